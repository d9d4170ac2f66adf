package a.a.a.u.h;

/** Download manager stand-in: migration to version 3. */
public class g extends a_2 {
    public g() {
        super(3, "ALTER TABLE requests ADD COLUMN status TEXT DEFAULT 'QUEUED'");
    }
}

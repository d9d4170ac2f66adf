package a.a.a.u.h;

/** Download manager stand-in: migration to version 5. */
public class c extends a_2 {
    public c() {
        super(5, "ALTER TABLE requests ADD COLUMN total INTEGER DEFAULT -1");
    }
}

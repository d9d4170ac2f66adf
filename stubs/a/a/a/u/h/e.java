package a.a.a.u.h;

/** Download manager stand-in: migration to version 7. */
public class e extends a_2 {
    public e() {
        super(7, "ALTER TABLE requests ADD COLUMN created INTEGER DEFAULT 0");
    }
}

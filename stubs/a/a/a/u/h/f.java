package a.a.a.u.h;

/** Download manager stand-in: migration to version 4. */
public class f extends a_2 {
    public f() {
        super(4, "ALTER TABLE requests ADD COLUMN downloaded INTEGER DEFAULT 0");
    }
}

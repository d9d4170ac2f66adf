package a.a.a.u.h;

/** Download manager stand-in: migration to version 6. */
public class b extends a_2 {
    public b() {
        super(6, "ALTER TABLE requests ADD COLUMN error TEXT DEFAULT 'NONE'");
    }
}

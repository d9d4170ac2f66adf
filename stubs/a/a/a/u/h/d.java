package a.a.a.u.h;

/** Download manager stand-in: migration to version 2. */
public class d extends a_2 {
    public d() {
        super(2, "ALTER TABLE requests ADD COLUMN group_id INTEGER");
    }
}

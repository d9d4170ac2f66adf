package a.a.a.z;

import a.a.a.u.g;

/** Download manager stand-in: where downloads are read from. */
public class a_2 {
    public final g database;

    public a_2(g database) {
        this.database = database;
    }
}

package a.a.a.u.h;

/** Download manager stand-in: a database migration to version, run as sql. */
public abstract class a_2 {
    public final int version;
    public final String sql;

    protected a_2(int version, String sql) {
        this.version = version;
        this.sql = sql;
    }
}

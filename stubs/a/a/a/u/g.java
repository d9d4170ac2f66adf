package a.a.a.u;

import java.util.List;

/** Download manager stand-in: hands database calls on one at a time. */
public class g implements e<d> {
    public final e<d> database;

    public g(e<d> database) {
        this.database = database;
    }

    public synchronized List<d> a(String column, Object value) {
        return database.a(column, value);
    }

    public synchronized void insert(d download) {
        database.insert(download);
    }

    public synchronized int update(d download) {
        return database.update(download);
    }

    public synchronized void delete(d download) {
        database.delete(download);
    }

    public synchronized void close() {
        database.close();
    }
}

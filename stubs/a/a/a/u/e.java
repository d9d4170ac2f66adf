package a.a.a.u;

import java.util.List;

/** Download manager stand-in: the downloads' database. */
public interface e<T> {
    /** The downloads whose column holds the value. */
    List<T> a(String column, Object value);

    void insert(T download);

    /** Stores the download's state; answers how many rows changed (0 once it was dropped). */
    int update(T download);

    void delete(T download);

    void close();
}

package a.a.b;

/** Download manager stand-in: a function that is handed a result. */
public interface m_2 {
    void a(Object value);
}

package a.a.b;

/** Download manager stand-in: a logger. */
public interface q_2 {
    void setEnabled(boolean enabled);

    void d(String message, Throwable t);
}

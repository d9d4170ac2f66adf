package a.a.a;

/** Download manager stand-in: downloads start in the order they were asked for. */
public enum q_2 {
    ASC
}

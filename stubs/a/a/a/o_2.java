package a.a.a;

/** Download manager stand-in: network type; GLOBAL_OFF sets no limit. */
public enum o_2 {
    GLOBAL_OFF
}

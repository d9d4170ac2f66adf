package a.a.a;

/** Download manager stand-in: why a download or request failed. */
public enum e {
    NONE, FILE_IN_USE, REQUEST_FAILED
}

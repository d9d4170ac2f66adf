package a.a.a;

/** Download manager stand-in: a download's status. */
public enum t {
    QUEUED, DOWNLOADING, COMPLETED, FAILED, REMOVED, DELETED
}

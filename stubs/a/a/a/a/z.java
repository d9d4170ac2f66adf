package a.a.a.a;

/** Download manager stand-in: the namespace's live settings. */
public class z {
    public final String namespace;

    public z(String namespace) {
        this.namespace = namespace;
    }
}

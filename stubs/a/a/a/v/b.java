package a.a.a.v;

/** Download manager stand-in: the namespace's group information. */
public class b {
    public final String namespace;

    public b(String namespace) {
        this.namespace = namespace;
    }
}

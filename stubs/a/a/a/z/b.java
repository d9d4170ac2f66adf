package a.a.a.z;

/** Download manager stand-in: the namespace's download coordinator. */
public class b {
    public final String namespace;
    public final a_2 provider;

    public b(String namespace, a_2 provider) {
        this.namespace = namespace;
        this.provider = provider;
    }
}

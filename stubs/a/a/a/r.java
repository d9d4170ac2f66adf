package a.a.a;

/** Download manager stand-in: a request to save url to file, in group c. */
public class r {
    public final String url, file;
    public int c;

    public r(String url, String file) {
        this.url = url;
        this.file = file;
    }
}

/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}

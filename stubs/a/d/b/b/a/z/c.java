/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.a.z;

public interface c {
    void a(b status);
}

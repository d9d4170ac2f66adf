/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.g.a;

public class gn2 {
    /** The remote ad service; there is none, so no ad is ever loaded. */
    public ll2 e;
}

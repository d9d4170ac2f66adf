package a.c.a.p;

import a.c.a.l.u.k_2;
import a.c.a.l.w.c.l_2;

/**
 * Image loader stand-in: request options; b flags, o transformation allowed, z transformation
 * required. The downsample strategy, transformation and disk cache are taken and not applied: the
 * ImageView's scale type does the scaling, and nothing is cached.
 */
public class a_2<T extends a_2<T>> {
    public int b;
    public boolean o = true, z;

    public static boolean f(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public T c_4() {
        return (T) this;
    }

    public T g(l_2 downsample, Object transformation) {
        return (T) this;
    }

    public T o(l_2 downsample, Object transformation) {
        return g(downsample, transformation);
    }

    public T e(k_2 diskCache) {
        return (T) this;
    }
}

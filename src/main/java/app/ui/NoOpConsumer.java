package app.ui;

import a.a.a.r;
import a.a.b.m_2;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class NoOpConsumer implements m_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    /**
     * Casts the argument to r and discards it; any other type throws ClassCastException.
     */
    @Override
    public final void a(Object obj) {
        r value = (r) obj;
        int i = MainActivity.flag;
    }
}

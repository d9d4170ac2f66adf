package app.ui;

import a.a.b.m_2;

public final class NoOpConsumer implements m_2 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    /**
     * The enqueued request is not needed.
     */
    @Override
    public final void a(Object obj) {
    }
}

/*
 * Shared no-op m_2 callback for calls whose result the caller does not need.
 */
package app.ui;

import a.a.b.m_2;

public final class IgnoreResultListener implements m_2 {
    public static final IgnoreResultListener INSTANCE = new IgnoreResultListener();

    @Override
    public final void a(Object value) {
        // the result is ignored
    }
}

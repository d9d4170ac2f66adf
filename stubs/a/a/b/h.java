package a.a.b;

import android.util.Log;

/** Download manager stand-in: a logger on android.util.Log; b is its tag. */
public class h implements q_2 {
    public String b;
    public boolean enabled;

    public h(boolean enabled, String tag) {
        this.enabled = enabled;
        this.b = tag;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void d(String message, Throwable t) {
        if (enabled) Log.e(b, message, t);
    }
}

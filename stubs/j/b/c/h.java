package j.b.c;

import android.app.Activity;

import j.m.b.r;

/** Activity base stand-in on android.app.Activity. */
public class h extends Activity {
    /** Checks that a permission request code fits in the lower 16 bits. */
    public final void o(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /** This activity's fragment manager. */
    public final r k() {
        return new r(getFragmentManager());
    }
}

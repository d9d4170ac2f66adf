package androidx.appcompat.app;

import android.content.DialogInterface;

/** Alert dialog params stand-in (see j.b.c.g.a_2). */
public class AlertController {
    /** d title, f message; g/h positive, i/j negative, k/l neutral button text and listener. */
    public static class b {
        public CharSequence d, f, g, i, k;
        public DialogInterface.OnClickListener h, j, l;
    }
}

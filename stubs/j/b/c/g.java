package j.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** Alert dialog stand-in: a_2 builds an android.app.AlertDialog from its params a. */
public class g {
    public static class a_2 {
        public final Context context;
        public final AlertController.b a = new AlertController.b();

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(context).setTitle(a.d).setMessage(a.f)
                    .setPositiveButton(a.g, a.h).setNegativeButton(a.i, a.j)
                    .setNeutralButton(a.k, a.l).create();
        }
    }
}

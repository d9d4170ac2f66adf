package a.c.a.p.h;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Image loader stand-in: a target that shows the loaded image in an ImageView. */
public abstract class e {
    public final ImageView view;

    public e(ImageView view) {
        this.view = view;
    }

    public abstract void a(Bitmap bitmap);
}

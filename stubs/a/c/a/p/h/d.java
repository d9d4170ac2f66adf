package a.c.a.p.h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Image loader stand-in: shows the image as a drawable. */
public class d extends e {
    public d(ImageView view) {
        super(view);
    }

    @Override
    public void a(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
}

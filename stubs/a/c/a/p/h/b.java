package a.c.a.p.h;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Image loader stand-in: shows the image as a bitmap. */
public class b extends e {
    public b(ImageView view) {
        super(view);
    }

    @Override
    public void a(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}

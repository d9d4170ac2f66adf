package a.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Image loader stand-in: a request for the image at G. t() fetches and decodes it off the main
 * thread and shows it in the target on the executor; a failed fetch leaves the view as it was.
 */
public class g extends a.c.a.p.a_2<g> {
    public final b loader;
    public final h manager;
    public final Class D;
    public final Context context;
    public Object G;
    public boolean J, I;
    public i_2 F;

    public g(b loader, h manager, Class transcodeClass, Context context) {
        this.loader = loader;
        this.manager = manager;
        this.D = transcodeClass;
        this.context = context;
    }

    /** Takes over the given options. */
    public g b(a.c.a.p.a_2<?> options) {
        b |= options.b;
        return this;
    }

    public void t(a.c.a.p.h.e target, Object listener, a.c.a.p.a_2<?> options, Executor executor) {
        String url = String.valueOf(G);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                executor.execute(() -> {
                    target.a(bitmap);
                    if (F != null && F.b != null) {
                        AlphaAnimation fade = new AlphaAnimation(0, 1);
                        fade.setDuration(F.b.duration);
                        target.view.startAnimation(fade);
                    }
                });
            } catch (Exception e) {
                // a failed fetch leaves the view as it was
            }
        }).start();
    }
}

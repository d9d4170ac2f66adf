package a.c.a.r;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Image loader stand-in: a runs work on the main thread. */
public final class e {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}

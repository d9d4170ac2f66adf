package a.a.b;

import android.os.Handler;
import android.os.HandlerThread;

/** Download manager stand-in: a background handler shared by c users; a guards b (closed) and c. */
public class o_2 {
    public final Object a = new Object();
    public boolean b;
    public int c;
    public final HandlerThread thread;
    public final Handler handler;

    public o_2(String namespace, Handler handler) {
        thread = handler == null ? new HandlerThread(namespace) : null;
        if (thread != null) thread.start();
        this.handler = thread != null ? new Handler(thread.getLooper()) : handler;
    }

    public void post(Runnable work) {
        synchronized (a) {
            if (!b) handler.post(work);
        }
    }

    /** One user less; the last one closes it. Answers whether it is closed. */
    public boolean release() {
        synchronized (a) {
            if (!b && --c <= 0) {
                b = true;
                if (thread != null) thread.quitSafely();
            }
            return b;
        }
    }
}

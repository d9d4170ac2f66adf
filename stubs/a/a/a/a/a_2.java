package a.a.a.a;

import android.os.Handler;

import a.a.a.l_2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/** Download manager stand-in: the listeners, called on the handler's (main) thread. */
public class a_2 {
    public final Set<l_2> listeners = new CopyOnWriteArraySet<>();
    public final Handler handler;

    public a_2(String namespace, a.a.a.z.b coordinator, a.a.a.z.a_2 provider, Handler handler) {
        this.handler = handler;
    }

    public void post(Consumer<l_2> call) {
        handler.post(() -> {
            for (l_2 listener : listeners) call.accept(listener);
        });
    }
}

package j.i.b;

import android.app.Notification;
import android.content.Context;

/** Notification builder stand-in on Notification.Builder: d title, c text, r icon and flags. */
public class l_2 {
    public final Notification.Builder builder;
    public final Notification r = new Notification();

    public l_2(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    public l_2 d(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public l_2 c(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Sets or clears a Notification flag. */
    public void e(int flag, boolean on) {
        r.flags = on ? r.flags | flag : r.flags & ~flag;
    }

    public Notification a() {
        Notification notification = builder.setSmallIcon(r.icon).build();
        notification.flags |= r.flags;
        return notification;
    }
}

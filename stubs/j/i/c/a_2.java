package j.i.c;

import android.content.Context;
import android.os.Process;

/** Self-permission check stand-in. */
public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

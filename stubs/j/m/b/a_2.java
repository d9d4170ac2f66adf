package j.m.b;

import android.app.Fragment;
import android.app.FragmentTransaction;

/** Fragment transaction stand-in on android.app.FragmentTransaction. */
public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(r manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Op 1 adds the fragment; any other op replaces the container's fragment. */
    public void e(int containerId, Fragment fragment, String tag, int op) {
        if (op == 1) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
    }

    /** Commits, allowing state loss or not. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}

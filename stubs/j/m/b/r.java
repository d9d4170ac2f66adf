package j.m.b;

import android.app.FragmentManager;

/** Fragment manager stand-in on android.app.FragmentManager. */
public class r {
    public final FragmentManager manager;

    public r(FragmentManager manager) {
        this.manager = manager;
    }
}

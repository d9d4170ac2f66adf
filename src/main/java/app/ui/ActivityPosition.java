/*
 * Immutable pair of a main activity and an integer index, both fixed when the object is built.
 */
package app.ui;

import com.garrorel.kdfvideosdownloader.MainActivity;

public final class ActivityPosition {
    public final MainActivity activity;
    public final int index;

    public ActivityPosition(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.index = i;
    }
}

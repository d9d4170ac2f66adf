/*
 * On onAdClosed, calls a on the activity's interstitialAd with a newly built e, once per close.
 */
package app.ui;

import a.d.b.b.a.c;
import a.d.b.b.a.e;

import com.garrorel.kdfvideosdownloader.MainActivity;

/**
 * Asks for the next interstitial when one closes.
 */
public final class InterstitialListener extends c {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.a(new e(new e.a_2()));
    }
}

/** Plain stand-in for the analytics service (not rebuilt here): it accepts its calls and sends nothing. */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // A new object on each call, where the library returns one shared instance.
        return new FirebaseAnalytics();
    }
}

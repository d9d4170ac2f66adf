/*
 * Stateless static helpers. They read Gson values as text, save an int preference, name the temp
 * download folder, reduce a URL to its site, fetch a body on a worker thread, and keep an opening
 * count in a preference.
 */
package com.garrorel.kdfvideosdownloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.ui.net.UrlFetchTask;

/**
 * The app's static helpers.
 */
public final class Utils {

    /**
     * The value under key as text, or "" when it is missing.
     */
    public static String getString(JsonObject object, String key) {
        return getString(object, key, "");
    }

    /**
     * The value under key as text, or fallback when it is missing.
     */
    public static String getString(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        if (value == null) {
            return fallback;
        }
        // Primitives come back unquoted, so 5 gives "5"; objects and arrays come back as their
        // JSON text, and a JSON null as "null".
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The download manager's temp folder, under the app's files dir.
     */
    public static String getTempDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/downloads_temp";
    }

    /**
     * The site of url: the last two labels of its host, such as "facebook.com", or "" without a host.
     */
    public static String getSite(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        String[] labels = host.split("\\.");
        // For "m.facebook.com" the labels are m, facebook and com, giving "facebook.com". A
        // one-label host such as "localhost" is returned whole.
        return labels.length < 2 ? host : labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    /**
     * Whether url may be opened: YouTube links may not.
     */
    public static boolean isAllowedUrl(String url) {
        String site = getSite(url);
        // A URL without a host gets the site "" and is allowed.
        return !site.equals("youtube.com") && !site.equals("youtu.be");
    }

    /**
     * The body at url, or null when it can't be fetched; fetched on a worker thread, as callers
     * run on the main thread.
     */
    public static String fetchBody(String url) {
        // The one-slot array carries the result out of the task. join makes the worker's write
        // visible here, and the slot stays null if nothing was written.
        String[] results = new String[1];
        Thread worker = new Thread(new UrlFetchTask(url, results));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // If this thread is interrupted, the wait ends early and the interrupt flag is set
            // again; the result may still be null.
            Thread.currentThread().interrupt();
        }
        return results[0];
    }

    /**
     * Counts the openings of the details screen: true on the fifth, and the count starts again.
     */
    public static boolean shouldShowInterstitial(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AdsShow", Context.MODE_PRIVATE);
        // With 4 stored, the count becomes 5, so this returns true and stores 0. With 2 stored, it
        // stores 3 and returns false.
        int count = prefs.getInt("ShowNo", 0) + 1;
        boolean show = count >= 5;
        putInt(prefs, "ShowNo", show ? 0 : count);
        return show;
    }
}

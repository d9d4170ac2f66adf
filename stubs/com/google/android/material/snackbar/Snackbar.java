package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

/** Snackbar stand-in: the message shows as a Toast; the action is not shown. */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    public final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Any other duration, the library's indefinite one too, gives a short Toast.
        return new Snackbar(Toast.makeText(view.getContext(), text, duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        return this;
    }

    public void show() {
        toast.show();
    }
}

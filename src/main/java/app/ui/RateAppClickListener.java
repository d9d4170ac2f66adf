/*
 * Uses the one Context it was given both to read the package name and to start the view intent.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Yes, Sure": opens the app's store page and closes the dialog.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The market URI is built from getPackageName, so the page opened follows the package the
        // app runs as.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        dialogInterface.dismiss();
    }
}

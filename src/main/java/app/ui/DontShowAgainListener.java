/*
 * Dialog button listener that stores a persistent "dontshowagain" flag through the given
 * preferences editor and then closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DontShowAgainListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public DontShowAgainListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null editor skips saving, but the dialog is still dismissed below.
        if (this.editor != null) {
            SharedPreferences.Editor editor = this.editor;
            editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is stored before the dialog closes.
            this.editor.commit();
        }
        dialogInterface.dismiss();
    }
}

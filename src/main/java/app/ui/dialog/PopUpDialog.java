/*
 * Builds an AlertDialog from the fragment's arguments, which must be set, since getArguments is
 * read without a null check.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * A dialog with the "title", "sub_title" and "description" arguments and an OK button.
 */
public class PopUpDialog extends j.m.b.c {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // sub_title and description are joined by a newline and trimmed. With only description
        // "Hi" the message is "Hi"; with neither it is empty.
        String message = (args.getString("sub_title", "") + "\n" + args.getString("description", "")).trim();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

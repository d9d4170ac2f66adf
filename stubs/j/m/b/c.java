package j.m.b;

import android.app.DialogFragment;
import android.os.Bundle;

/** Dialog fragment stand-in: f0 dismissed, g0 shown by the app, R sets the arguments. */
public class c extends DialogFragment {
    public boolean f0, g0;

    public void R(Bundle arguments) {
        setArguments(arguments);
    }
}

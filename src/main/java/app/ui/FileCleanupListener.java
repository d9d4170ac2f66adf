package app.ui;

import android.util.Log;

import com.garrorel.kdfvideosdownloader.MainActivity;

import a.a.a.c;
import a.a.b.m_2;

import java.io.File;
import java.util.List;

public final class FileCleanupListener implements m_2 {
    public final MainActivity activity;

    public FileCleanupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object value) {
        // The value must be a List of c; any other type fails the cast.
        for (c info : (List<c>) value) {
            Log.v("DEVELOPER: ", info.N());
            File f = new File(info.N());
            // Entries whose N() path no longer exists on disk are removed by their j() id.
            if (!f.exists())
                activity.fetch.remove(info.j());
        }

        // The dialog closes only after the whole list is checked. An exception in the loop leaves
        // it open. Without the permissions no dialog was shown.
        if (activity.progressDialog != null) {
            activity.progressDialog.hide();
            activity.progressDialog.dismiss();
        }
    }
}

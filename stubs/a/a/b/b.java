package a.a.b;

import android.content.Context;

import java.io.File;

/** Download manager stand-in: storage resolver; a() makes a file's folder when missing. */
public class b {
    public final Context context;
    public final String tempDir;

    public b(Context context, String tempDir) {
        this.context = context;
        this.tempDir = tempDir;
    }

    public File a(String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null) folder.mkdirs();
        return file;
    }
}

package a.a.a.u;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import a.a.a.a.z;
import a.a.a.t;
import a.a.a.u.h.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Download manager stand-in: the database on SQLite, one file per namespace. A new database gets
 * the first table and then every migration.
 */
public class f extends SQLiteOpenHelper implements e<d> {
    public final a_2[] migrations;

    public f(Context context, String namespace, a.a.b.q_2 logger, a_2[] migrations, z liveSettings,
             boolean checksEnabled, a.a.b.b storageResolver) {
        super(context, namespace + ".db", null, migrations.length + 1);
        this.migrations = migrations;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE requests (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, file TEXT UNIQUE)");
        onUpgrade(db, 1, migrations.length + 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (a_2 migration : migrations) {
            if (migration.version > oldVersion && migration.version <= newVersion) db.execSQL(migration.sql);
        }
    }

    @Override
    public List<d> a(String column, Object value) {
        List<d> downloads = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM requests WHERE " + column + " = ?",
                new String[]{String.valueOf(value)})) {
            while (c.moveToNext()) {
                d download = new d();
                download.id = c.getInt(c.getColumnIndexOrThrow("id"));
                download.url = c.getString(c.getColumnIndexOrThrow("url"));
                download.file = c.getString(c.getColumnIndexOrThrow("file"));
                download.group = c.getInt(c.getColumnIndexOrThrow("group_id"));
                download.status = t.valueOf(c.getString(c.getColumnIndexOrThrow("status")));
                download.downloaded = c.getLong(c.getColumnIndexOrThrow("downloaded"));
                download.total = c.getLong(c.getColumnIndexOrThrow("total"));
                download.error = a.a.a.e.valueOf(c.getString(c.getColumnIndexOrThrow("error")));
                download.created = c.getLong(c.getColumnIndexOrThrow("created"));
                downloads.add(download);
            }
        }
        return downloads;
    }

    private static ContentValues values(d download) {
        ContentValues values = new ContentValues();
        values.put("url", download.url);
        values.put("file", download.file);
        values.put("group_id", download.group);
        values.put("status", download.status.name());
        values.put("downloaded", download.downloaded);
        values.put("total", download.total);
        values.put("error", download.error.name());
        values.put("created", download.created);
        return values;
    }

    @Override
    public void insert(d download) {
        download.id = (int) getWritableDatabase().insertOrThrow("requests", null, values(download));
    }

    @Override
    public int update(d download) {
        return getWritableDatabase().update("requests", values(download), "id = ?", new String[]{String.valueOf(download.id)});
    }

    @Override
    public void delete(d download) {
        getWritableDatabase().delete("requests", "id = ?", new String[]{String.valueOf(download.id)});
    }
}

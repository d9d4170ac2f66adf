package a.a.a.u;

import a.a.a.c;
import a.a.a.t;

/** Download manager stand-in: a stored download. */
public class d implements c {
    public int id, group;
    public String url, file;
    public t status = t.QUEUED;
    public long downloaded, total = -1, created;
    public a.a.a.e error = a.a.a.e.NONE;

    public int j() {
        return id;
    }

    public String N() {
        return file;
    }

    public t B() {
        return status;
    }

    public long u() {
        return created;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return status == t.COMPLETED ? 100 : total > 0 ? (int) (downloaded * 100 / total) : -1;
    }

    public a.a.a.e getError() {
        return error;
    }
}

package a.a.a.a;

import android.os.Handler;

import a.a.a.f;
import a.a.a.g;
import a.a.a.l_2;
import a.a.a.r;
import a.a.a.t;
import a.a.b.m_2;
import a.a.b.o_2;
import a.a.b.q_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download manager stand-in: the client. Database work runs on the shared background handler,
 * transfers on a pool of the configured size, and results and listener calls on the main handler.
 */
public class d implements f {
    public final String namespace;
    public final g config;
    public final o_2 background;
    public final Handler main;
    public final a.a.a.z.b coordinator;
    public final q_2 logger;
    public final a_2 listeners;
    public final a.a.a.u.g database;
    public final ExecutorService pool;

    public d(String namespace, g config, o_2 background, Handler main, a.a.a.z.b coordinator, q_2 logger,
             a_2 listeners, a.a.a.u.g database) {
        this.namespace = namespace;
        this.config = config;
        this.background = background;
        this.main = main;
        this.coordinator = coordinator;
        this.logger = logger;
        this.listeners = listeners;
        this.database = database;
        pool = Executors.newFixedThreadPool(config.c);
    }

    @Override
    public f m(r request, m_2 onEnqueued, m_2 onError) {
        background.post(() -> {
            if (!database.a("file", request.file).isEmpty()) {
                main.post(() -> onError.a(a.a.a.e.FILE_IN_USE));
                return;
            }
            a.a.a.u.d download = new a.a.a.u.d();
            download.url = request.url;
            download.file = request.file;
            download.group = request.c;
            download.created = System.currentTimeMillis();
            database.insert(download);
            main.post(() -> onEnqueued.a(request));
            listeners.post(l -> l.m(download));
            // The queued call always reports false for waiting on the network, and the transfer
            // starts without any network check, whereas the library holds a download back while
            // its required network is missing.
            listeners.post(l -> l.y(download, false));
            pool.execute(() -> run(download));
        });
        return this;
    }

    private void run(a.a.a.u.d download) {
        download.status = t.DOWNLOADING;
        if (database.update(download) == 0) return;
        listeners.post(l -> l.l(download));
        long start = System.currentTimeMillis();
        long[] reported = {0};
        try {
            File file = config.n.a(download.file);
            boolean finished = config.f.a(download.url, file, (done, total) -> {
                download.downloaded = done;
                download.total = total;
                long now = System.currentTimeMillis();
                if (now - reported[0] < config.d) return true;
                reported[0] = now;
                if (database.update(download) == 0) return false;
                long perSecond = done * 1000 / Math.max(1, now - start);
                long eta = total > 0 && perSecond > 0 ? (total - done) * 1000 / perSecond : -1;
                listeners.post(l -> l.b(download, eta, perSecond));
                return true;
            });
            download.status = t.COMPLETED;
            if (finished && database.update(download) > 0) listeners.post(l -> l.x(download));
        } catch (Exception e) {
            logger.d("Download failed: " + download.url, e);
            download.status = t.FAILED;
            download.error = a.a.a.e.REQUEST_FAILED;
            if (database.update(download) > 0) listeners.post(l -> l.c(download, download.error, e));
        }
    }

    private f query(String column, Object value, m_2 func) {
        background.post(() -> {
            List<a.a.a.c> downloads = new ArrayList<>(database.a(column, value));
            main.post(() -> func.a(downloads));
        });
        return this;
    }

    @Override
    public f k(t status, m_2 func) {
        return query("status", status.name(), func);
    }

    @Override
    public f l(int group, m_2 func) {
        return query("group_id", group, func);
    }

    @Override
    public f j(l_2 listener) {
        listeners.listeners.add(listener);
        return this;
    }

    @Override
    public f e(l_2 listener) {
        listeners.listeners.remove(listener);
        return this;
    }

    private f drop(int id, t status) {
        background.post(() -> {
            for (a.a.a.u.d download : database.a("id", id)) {
                database.delete(download);
                if (status == t.DELETED) new File(download.file).delete();
                download.status = status;
                listeners.post(l -> {
                    if (status == t.DELETED) l.i(download);
                    else l.g(download);
                });
            }
        });
        return this;
    }

    @Override
    public f remove(int id) {
        return drop(id, t.REMOVED);
    }

    @Override
    public f n(int id) {
        return drop(id, t.DELETED);
    }

    @Override
    public void close() {
        pool.shutdown();
        synchronized (x.a_5) {
            if (background.c <= 1) background.post(database::close);
            if (background.release()) x.b.remove(namespace);
        }
    }
}

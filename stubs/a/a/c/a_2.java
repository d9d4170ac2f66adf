package a.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.function.BiPredicate;

/** Download manager stand-in: the HTTP downloader, on HttpURLConnection (a null proxy: none). */
public class a_2 implements a.a.b.e {
    public final Proxy proxy;
    /**
     * The type is kept but never read, so each file comes over one connection, whereas the
     * library's parallel type fetches ranged parts.
     */
    public final a.a.b.e.a_2 type;

    public a_2(Proxy proxy, a.a.b.e.a_2 type) {
        this.proxy = proxy;
        this.type = type;
    }

    @Override
    public boolean a(String url, File file, BiPredicate<Long, Long> progress) throws IOException {
        URL address = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? address.openConnection() : address.openConnection(proxy));
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            long total = connection.getContentLengthLong(), done = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (!progress.test(done, total)) return false;
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}

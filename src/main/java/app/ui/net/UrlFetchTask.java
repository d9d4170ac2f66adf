/*
 * Runnable that reads the whole body at a URL over HttpURLConnection and hands the text back
 * through an array supplied by the caller. The caller reads results[0] once run has finished. That
 * slot is written only on success, so after an IOException it keeps whatever it held before. The
 * connection and the reader are released in the finally block on both paths.
 */
package app.ui.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlFetchTask implements Runnable {
    public final String url;
    /**
     * Output slot: results[0] receives the body, so the array needs at least one element.
     */
    public final String[] results;

    public UrlFetchTask(final String url, final String[] results) {
        this.url = url;
        this.results = results;
    }

    @Override
    public final void run() {
        String response = null;
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            final URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            final InputStream stream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(stream));
            final StringBuilder buffer = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so a newline is added after each line;
                // "a\r\nb" comes back as "a\nb\n".
                buffer.append(String.valueOf(line)).append("\n");
            }
            response = buffer.toString();
            this.results[0] = response;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // A failure while closing is only printed; it cannot replace the body already stored.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

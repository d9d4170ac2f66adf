package app.ui.model;

import a.d.b.c.a_2;
import com.google.gson.JsonObject;

public class VideoFormat  implements Comparable {
    public String  url;
    public String   format;
    public String width;
    public String height;
    public String ext;
    public String formatId;

    @Override
    public int compareTo(Object o) {
        VideoFormat other = (VideoFormat)o;
        // Compares formatId as text, so "10" sorts before "9".
        return this.formatId.compareTo((other).formatId);
    }
    public VideoFormat(JsonObject entry) {
        format = a_2.w(entry, "format");
        url = a_2.w(entry, "url");
        a_2.x(entry, "acodec", "unknown");
        a_2.x(entry, "vcodec", "unknown");
        // Missing width, height, ext and format_id fall back to "unknown".
        width = a_2.x(entry, "width", "unknown");
        height = a_2.x(entry, "height", "unknown");
        ext = a_2.x(entry, "ext", "unknown");
        a_2.x(entry, "filesize", "unknown");
        formatId = a_2.x(entry, "format_id","unknown");
    }

}

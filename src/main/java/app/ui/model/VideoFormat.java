/*
 * One video format read from a JSON object, with URL, format, size, extension and format id all
 * kept as strings and ordered by format id.
 */
package app.ui.model;

import com.garrorel.kdfvideosdownloader.Utils;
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
        // The ids are compared as text, not as numbers, so "10" sorts before "9".
        return this.formatId.compareTo((other).formatId);
    }
    public VideoFormat(JsonObject entry) {
        // format and url use the lookup without a fallback, while width, height, ext and formatId
        // fall back to "unknown".
        format = Utils.getString(entry, "format");
        url = Utils.getString(entry, "url");
        Utils.getString(entry, "acodec", "unknown");
        Utils.getString(entry, "vcodec", "unknown");
        width = Utils.getString(entry, "width", "unknown");
        height = Utils.getString(entry, "height", "unknown");
        ext = Utils.getString(entry, "ext", "unknown");
        Utils.getString(entry, "filesize", "unknown");
        formatId = Utils.getString(entry, "format_id","unknown");
    }

}

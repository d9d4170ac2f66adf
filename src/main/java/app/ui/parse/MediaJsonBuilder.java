/*
 * Turns a quoted, Java-escaped JSON string into a compact JSON summary with title, thumbnail,
 * duration and a list of formats. Gson parses the text once the outer quotes are cut off and the
 * escapes are undone. Each entry of mediaDefinitions becomes a FormatEntry, and
 * FormatEntry.toString writes the objects in that list. A failure during parsing is printed and
 * keeps the formats read so far. When there are none, an empty builder is returned in place of
 * JSON.
 */
package app.ui.parse;

import com.garrorel.kdfvideosdownloader.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.apache.commons.text.StringEscapeUtils;

import java.util.ArrayList;

public class MediaJsonBuilder {

    public static StringBuilder buildMediaJson(final String responseBody) {
        String thumbnail = "";
        final StringBuilder builder = new StringBuilder();
        String duration = "NaN";
        final ArrayList<FormatEntry> formats = new ArrayList<>();
        // substring(1, length - 1) needs at least two characters: with one or none it throws, and
        // this happens outside the try block.
        final String decodedResponse = StringEscapeUtils.unescapeJava(responseBody.substring(1, responseBody.length() - 1));
        String title = "";
        try {
            final JsonObject jsonResponse = new Gson().fromJson(decodedResponse, JsonObject.class);
            // If a key is missing, get returns null and this call throws, which ends parsing
            // before any format is read.
            title = jsonResponse.get("video_title").getAsString();
            thumbnail = jsonResponse.get("image_url").getAsString();
            duration = jsonResponse.get("video_duration").getAsString();
            // Entries are read in order, so a failure midway keeps the earlier formats and drops
            // the rest.
            final JsonArray media = jsonResponse.getAsJsonArray("mediaDefinitions");
            for (int i = 0; i < media.size(); ++i) {
                final JsonObject jsonObject = media.get(i).getAsJsonObject();
                final String url = Utils.getString(jsonObject, "videoUrl");
                final String quality = Utils.getString(jsonObject, "quality");
                final FormatEntry f = new FormatEntry();
                f.url = url;
                f.quality = quality;
                formats.add(f);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty result is an empty builder, not an empty JSON object, so callers must check the
        // length before parsing it.
        if (formats.size() == 0) {
            return new StringBuilder();
        }
        // The header values are escaped here, while each FormatEntry escapes its own fields.
        builder.append("{\"title\": \"").append(escapeJson(title)).append("\",\"thumbnail\": \"").append(escapeJson(thumbnail));
        builder.append("\",\"duration\": \"").append(escapeJson(duration)).append("\",\"formats\": [");
        for (final FormatEntry next : formats) {
            builder.append(next);
            builder.append(",");
        }
        // drop the trailing comma
        builder.deleteCharAt(builder.length() - 1);
        // With two formats the output ends as "formats": [{...},{...}]}, because the loop adds a
        // comma after every entry and the last one is removed.
        builder.append("]}");
        return builder;
    }

    /**
     * Escapes a value so it stays inside one JSON string, using the same rules as the helper in
     * FormatEntry.
     */
    private static String escapeJson(final String value) {
        final String text = String.valueOf(value);
        final StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char ch = text.charAt(i);
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
            }
        }
        return out.toString();
    }
}

package app.ui.parse;

import com.garrorel.kdfvideosdownloader.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class VimeoJsonBuilder {

    public static StringBuilder buildVimeoJson(final String responseBody) {
        String thumbnail = "";
        final StringBuilder builder = new StringBuilder();
        String duration = "NaN";
        final ArrayList<FormatEntry> formats = new ArrayList<>();

        // Drops the first and last characters, which also throws outside the try block when the
        // body has fewer than two characters.
        String str = responseBody.substring(1, responseBody.length() - 1);
        String urlStr;
        if (!str.startsWith("https:") && !str.startsWith("http:")) {
            urlStr = "https://" + str;
        }else {
            urlStr = str;
        }
        String title = "";
        try {
            final String response = Utils.fetchBody(urlStr);
            final JsonObject root = new Gson().fromJson(response, JsonObject.class);
            // Title, thumbnail and duration come from the "video" object, and the formats come
            // from a separate "request" branch of the same root.
            final JsonObject jsonObject = root.getAsJsonObject("video");
            title = jsonObject.getAsJsonPrimitive("title").getAsString();
            // The thumbnail is the "base" value inside "thumbs", so that nested object must exist.
            thumbnail = jsonObject.getAsJsonObject("thumbs").getAsJsonPrimitive("base").getAsString();
            duration = jsonObject.getAsJsonPrimitive("duration").getAsString();
            // Each object on this path must exist, or getAsJsonObject returns null and the next
            // call throws, which ends parsing with no formats.
            final JsonArray progressive = root.getAsJsonObject("request").getAsJsonObject("files").getAsJsonArray("progressive");
            for (int i = 0; i < progressive.size(); ++i) {
                final JsonObject f = progressive.get(i).getAsJsonObject();
                // The mime must equal "video/mp4" exactly, so any other type or spelling is
                // skipped.
                if (Utils.getString(f, "mime").equals("video/mp4")) {
                    String url = Utils.getString(f, "url");
                    // Entries with an empty URL are left out, so they never reach the output.
                    if (!url.isEmpty()) {
                        final String quality = Utils.getString(f, "quality");
                        final FormatEntry e = new FormatEntry();
                        e.url=url;
                        // The quality gets a prefix, so 720p is listed as "Quality 720p".
                        e.quality="Quality "+quality;
                        formats.add(e);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // No usable entry, whether from a failed fetch or from filtering, gives an empty builder
        // and not JSON.
        if (formats.size() == 0) {
            return new StringBuilder();
        }
        // The header values are escaped here, while each FormatEntry escapes its own quality and
        // URL.
        builder.append("{\"title\": \"").append(escapeJson(title)).append("\",\"thumbnail\": \"").append(escapeJson(thumbnail));
        builder.append("\",\"duration\": \"").append(escapeJson(duration)).append("\",\"formats\": [");
        for (final FormatEntry next : formats) {
            builder.append(next);
            builder.append(",");
        }
        // drop the trailing comma
        builder.deleteCharAt(builder.length() - 1);
        // The loop leaves a comma after every entry, and the last one is removed first, so one
        // format gives [{...}] with no trailing comma.
        builder.append("]}");
        return builder;
    }

    /**
     * Escapes quotes, backslashes, control characters and the two Unicode line separators so each
     * header value stays one JSON string.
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

/*
 * Turns the string that evaluateJavascript hands back from a page's extraction script into one
 * JSON text of title, thumbnail, an optional duration and a formats array, then passes it with the
 * page URL to MainActivity.onVideoExtracted. VideoWebViewClient.onPageFinished creates one for
 * each finished page and passes the site key from Utils.getSite, which picks a branch of the
 * switch. Four branches parse the text with Gson and rebuild the JSON themselves, while the Vimeo
 * key and every other key go to the builders in app.ui.parse. An empty or "null" value goes to the
 * error dialog and never reaches onVideoExtracted.
 */
package app.ui;

import android.webkit.ValueCallback;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.apache.commons.text.StringEscapeUtils;
import app.ui.parse.FormatEntry;
import app.ui.parse.MediaJsonBuilder;
import app.ui.parse.VimeoJsonBuilder;

import java.util.ArrayList;

public final class ExtractionCallback implements ValueCallback {
    /**
     * Gives access to the activity, which owns both the error dialog and the success handler.
     */
    public final VideoWebViewClient webViewClient;
    /**
     * url is the finished page's address, reported both on failure and with the result; site is
     * the key that picks the switch branch.
     */
    public final String url, site;

    public ExtractionCallback(VideoWebViewClient webViewClient, String url, String site) {
        this.webViewClient = webViewClient;
        this.url = url;
        this.site = site;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String json = (String) value;
        // evaluateJavascript yields "null" when the script returns undefined or null, as the
        // generic script does when the page has no video element, so that case is reported as a
        // failed extraction.
        if (json.isEmpty() || json.equals("null")) {
            webViewClient.activity.showExtractionError(webViewClient.activity.context, new Throwable("Fail to extract"), url);
            return;
        }
        StringBuilder result = new StringBuilder();
        // Each hand-built branch leaves result empty when no format was gathered, so the receiver
        // gets an empty builder rather than partial JSON.
        switch (site) {
            // The script for this key returns the page variables as one JSON string, with
            // mediaDefinitions replaced by the raw text fetched from the first mp4 media URL.
            case "pornhub.com": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                long duration = 0;
                // strip the quotes around the JavaScript string result
                String jsonSt = json.substring(1, json.length() - 1);
                // After the quotes are stripped, the text still carries JSON string escapes such
                // as \", so it is JSON-unescaped before parsing.
                jsonSt = StringEscapeUtils.unescapeJson(jsonSt);
                // Any exception, such as a missing key making get return null, is printed and
                // swallowed; formats added before it are kept, so a failure partway through the
                // array still yields the earlier entries.
                try {
                    Gson parser = new Gson();
                    JsonObject jsonObject = parser.fromJson(jsonSt, JsonObject.class);
                    title = jsonObject.get("video_title").getAsString();
                    thumbnail = jsonObject.get("image_url").getAsString();
                    duration = jsonObject.get("video_duration").getAsLong();
                    JsonArray array = jsonObject.getAsJsonArray("mediaDefinitions");
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject obj = array.get(i).getAsJsonObject();
                        // Only mp4 entries with a non-empty videoUrl become formats, and a quality
                        // of 720 is shown as Quality 720p.
                        if (Utils.getString(obj, "format").equals("mp4")) {
                            String vid = Utils.getString(obj, "videoUrl");
                            if (!vid.isEmpty()) {
                                String qual = Utils.getString(obj, "quality");
                                FormatEntry format = new FormatEntry();
                                format.url = vid;
                                format.quality = "Quality " + qual + "p";
                                formats.add(format);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (formats.size() == 0) {
                    result = new StringBuilder();
                } else {
                    // Title and thumbnail are JSON-escaped so that a quote in a page title cannot
                    // end the string early; duration is written inside quotes, for example
                    // "duration": "125".
                    result.append("{\"title\": \"");
                    result.append(StringEscapeUtils.escapeJson(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(StringEscapeUtils.escapeJson(thumbnail));
                    result.append("\",\"duration\": \"");
                    result.append(duration);
                    result.append("\",\"formats\": [");
                    // Each FormatEntry is written through its own toString and followed by a
                    // comma.
                    for (FormatEntry format : formats) {
                        result.append(format);
                        result.append(",");
                    }
                    result.deleteCharAt(result.length() - 1); //deletes the last comma
                    result.append("]}");
                }
            }
            break;
            case "pornhdvideos.net": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                // strip the quotes around the JavaScript string result
                String jsonSt = json.substring(1, json.length() - 1);
                // Unlike the first branch, this one uses Java unescaping to undo the escapes left
                // inside the quoted result.
                jsonSt = StringEscapeUtils.unescapeJava(jsonSt);
                String duration = "NaN";
                try {
                    Gson parser = new Gson();
                    JsonObject jsonObject = parser.fromJson(jsonSt, JsonObject.class);
                    title = jsonObject.get("video_title").getAsString();
                    thumbnail = jsonObject.get("image_url").getAsString();
                    duration = jsonObject.get("video_duration").getAsString();
                    JsonArray array = jsonObject.getAsJsonArray("mediaDefinitions");
                    // Every entry is kept, with no format filter and no check for an empty URL,
                    // and its quality string is used as sent, such as Default Quality from the
                    // page script.
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject obj = array.get(i).getAsJsonObject();
                        String vid = Utils.getString(obj, "videoUrl");
                        String qual = Utils.getString(obj, "quality");
                        FormatEntry format = new FormatEntry();
                        format.url = vid;
                        format.quality = qual;
                        formats.add(format);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (formats.size() == 0) {
                    result = new StringBuilder();
                } else {
                    result.append("{\"title\": \"");
                    result.append(StringEscapeUtils.escapeJson(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(StringEscapeUtils.escapeJson(thumbnail));
                    result.append("\",\"duration\": \"");
                    result.append(duration);
                    result.append("\",\"formats\": [");
                    for (FormatEntry format : formats) {
                        result.append(format);
                        result.append(",");

                    }
                    result.deleteCharAt(result.length() - 1); //deletes the last comma
                    result.append("]}");
                }
            }
            break;
            case "redtube.com": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                long duration = 0;
                // This key's script returns an object rather than a string, so evaluateJavascript
                // already delivers it as JSON and no unquoting is needed.
                try {
                    Gson parser = new Gson();
                    JsonObject jsonObject = parser.fromJson(json, JsonObject.class);
                    title = jsonObject.get("title").getAsString();
                    thumbnail = jsonObject.get("poster").getAsString();
                    duration = jsonObject.get("duration").getAsLong();
                    // The array key here is mediaDefinition, without the trailing s that the other
                    // branches read.
                    JsonArray array = jsonObject.getAsJsonArray("mediaDefinition");
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject obj = array.get(i).getAsJsonObject();
                        if (Utils.getString(obj, "format").equals("mp4")) {
                            String vid = Utils.getString(obj, "videoUrl");
                            if (!vid.isEmpty()) {
                                String qual = Utils.getString(obj, "quality");
                                FormatEntry format = new FormatEntry();
                                format.url = vid;
                                format.quality = "Quality " + qual + "p";
                                formats.add(format);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (formats.size() == 0)
                    result = new StringBuilder();
                else {
                    result.append("{\"title\": \"");
                    result.append(StringEscapeUtils.escapeJson(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(StringEscapeUtils.escapeJson(thumbnail));
                    result.append("\",\"duration\": \"");
                    result.append(duration);
                    result.append("\",\"formats\": [");
                    for (FormatEntry format : formats) {
                        result.append(format);
                        result.append(",");
                    }
                    // Drops the trailing comma; the list is non-empty here, so at least one comma
                    // exists, and for example A,B, becomes A,B.
                    result.deleteCharAt(result.length() - 1);
                    result.append("]}");
                }
            }
            break;
            // Both keys share one script and one branch; the output has no duration field, and the
            // page script sends a High Quality entry and a Low Quality entry.
            case "xnxx.com":
            case "xvideos.com": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                // strip the quotes around the JavaScript string result
                String jsonSt = StringEscapeUtils.unescapeJava(json.substring(1, json.length() - 1));
                try {
                    Gson parser = new Gson();
                    JsonObject jsonObject = parser.fromJson(jsonSt, JsonObject.class);
                    title = jsonObject.get("video_title").getAsString();
                    thumbnail = jsonObject.get("image_url").getAsString();
                    JsonArray array = jsonObject.getAsJsonArray("mediaDefinitions");
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject obj = array.get(i).getAsJsonObject();
                        String vid = Utils.getString(obj, "videoUrl");
                        String qual = Utils.getString(obj, "quality");
                        FormatEntry format = new FormatEntry();
                        format.url = vid;
                        format.quality = qual;
                        formats.add(format);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (formats.size() == 0) {
                    result = new StringBuilder();
                } else {
                    result.append("{\"title\": \"");
                    result.append(StringEscapeUtils.escapeJson(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(StringEscapeUtils.escapeJson(thumbnail));
                    result.append("\",\"formats\": [");
                    for (FormatEntry format : formats) {
                        result.append(format);
                        result.append(",");
                    }
                    result.deleteCharAt(result.length() - 1); //deletes the last comma
                    result.append("]}");
                }
            }
            break;
            // The Vimeo script returns a config URL rather than media data, and the whole value is
            // handed to VimeoJsonBuilder.
            case "vimeo.com": {
                result = VimeoJsonBuilder.buildVimeoJson(json);
            }
            break;
            // Any key not matched above, including instagram.com, tiktok.com and facebook.com,
            // goes to MediaJsonBuilder; onPageFinished sends such pages the generic video-element
            // script.
            case "instagram.com":
            default:
                result = MediaJsonBuilder.buildMediaJson(json);
                break;
        }
        // Reached by every non-empty value, including an empty builder when nothing was parsed;
        // what happens to that is decided by onVideoExtracted.
        MainActivity.onVideoExtracted(webViewClient.activity, result, url);
    }
}

package app.ui;

import android.webkit.ValueCallback;

import com.garrorel.kdfvideosdownloader.MainActivity;

import a.d.e.i_2;
import a.d.e.k_2;
import a.d.e.q_2;
import app.ui.parse.FormatEntry;
import app.ui.parse.MediaJsonBuilder;
import app.ui.parse.VimeoJsonBuilder;

import java.util.ArrayList;

/**
 * Turns an onPageFinished script result into one JSON shape, with title, thumbnail, optional
 * duration and formats, and passes it to onVideoExtracted.
 */
public final class ExtractionCallback implements ValueCallback {
    public final VideoWebViewClient webViewClient;
    public final String url, site;

    public ExtractionCallback(VideoWebViewClient webViewClient, String url, String site) {
        this.webViewClient = webViewClient;
        this.url = url;
        this.site = site;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // evaluateJavascript delivers a JSON-encoded value: a quoted string, or "null" when the
        // script returned null or undefined.
        String json = (String) value;
        if (json.isEmpty() || json.equals("null")) {
            webViewClient.activity.showExtractionError(webViewClient.activity.context, new Throwable("Fail to extract"), url);
            return;
        }
        // When no format is found, an empty builder is what gets passed on.
        StringBuilder result = new StringBuilder();
        switch (site) {
            case "pornhub.com": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                long duration = 0;
                // strip the quotes around the JavaScript string result
                String jsonSt = json.substring(1, json.length() - 1);
                // After the quotes are stripped, the text still carries JSON string escapes such
                // as \", so it passes through p.a.a.b.a_2.b.b before parsing.
                jsonSt = p.a.a.b.a_2.b.b(jsonSt);
                try {
                    i_2 parser = new i_2();
                    q_2 jsonObject = parser.b(jsonSt, q_2.class);
                    title = jsonObject.l("video_title").k();
                    thumbnail = jsonObject.l("image_url").k();
                    // Read as a number because this site's script inserts duration unquoted.
                    duration = jsonObject.l("video_duration").j();
                    k_2 array = jsonObject.m("mediaDefinitions");
                    for (int i = 0; i < array.size(); i++) {
                        q_2 obj = array.l(i).h();
                        // Only mp4 entries with a non-empty videoUrl become formats. A quality of
                        // "720" is labelled "Quality 720p".
                        if (a.d.b.c.a_2.w(obj, "format").equals("mp4")) {
                            String vid = a.d.b.c.a_2.w(obj, "videoUrl");
                            if (!vid.isEmpty()) {
                                String qual = a.d.b.c.a_2.w(obj, "quality");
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
                    result.append("{\"title\": \"");
                    result.append(p.a.a.b.a_2.a.b(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(p.a.a.b.a_2.a.b(thumbnail));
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
            case "pornhdvideos.net": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                // strip the quotes around the JavaScript string result
                String jsonSt = json.substring(1, json.length() - 1);
                jsonSt = p.a.a.a.b.a(jsonSt);
                String duration = "NaN";
                try {
                    i_2 parser = new i_2();
                    q_2 jsonObject = parser.b(jsonSt, q_2.class);
                    title = jsonObject.l("video_title").k();
                    thumbnail = jsonObject.l("image_url").k();
                    // Read as a string because this script quotes it. If parsing fails before this
                    // line, it stays "NaN".
                    duration = jsonObject.l("video_duration").k();
                    k_2 array = jsonObject.m("mediaDefinitions");
                    for (int i = 0; i < array.size(); i++) {
                        q_2 obj = array.l(i).h();
                        String vid = a.d.b.c.a_2.w(obj, "videoUrl");
                        String qual = a.d.b.c.a_2.w(obj, "quality");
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
                    result.append(p.a.a.b.a_2.a.b(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(p.a.a.b.a_2.a.b(thumbnail));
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
                try {
                    i_2 parser = new i_2();
                    // The script returned an object, so the value is parsed as is without
                    // unquoting. The array key here is "mediaDefinition", singular.
                    q_2 jsonObject = parser.b(json, q_2.class);
                    title = jsonObject.l("title").k();
                    thumbnail = jsonObject.l("poster").k();
                    duration = jsonObject.l("duration").j();
                    k_2 array = jsonObject.m("mediaDefinition");
                    for (int i = 0; i < array.size(); i++) {
                        q_2 obj = array.l(i).h();
                        if (a.d.b.c.a_2.w(obj, "format").equals("mp4")) {
                            String vid = a.d.b.c.a_2.w(obj, "videoUrl");
                            if (!vid.isEmpty()) {
                                String qual = a.d.b.c.a_2.w(obj, "quality");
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
                    result.append(p.a.a.b.a_2.a.b(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(p.a.a.b.a_2.a.b(thumbnail));
                    result.append("\",\"duration\": \"");
                    result.append(duration);
                    result.append("\",\"formats\": [");
                    for (FormatEntry format : formats) {
                        result.append(format);
                        result.append(",");
                    }
                    // Drops the trailing comma, as in the other cases.
                    result.deleteCharAt(result.length() - 1);
                    result.append("]}");
                }
            }
            break;
            case "xnxx.com":
            case "xvideos.com": {
                ArrayList<FormatEntry> formats = new ArrayList<>();
                String title = "", thumbnail = "";
                // strip the quotes around the JavaScript string result
                String jsonSt = p.a.a.a.b.a(json.substring(1, json.length() - 1));
                try {
                    i_2 parser = new i_2();
                    q_2 jsonObject = parser.b(jsonSt, q_2.class);
                    title = jsonObject.l("video_title").k();
                    thumbnail = jsonObject.l("image_url").k();
                    k_2 array = jsonObject.m("mediaDefinitions");
                    for (int i = 0; i < array.size(); i++) {
                        q_2 obj = array.l(i).h();
                        String vid = a.d.b.c.a_2.w(obj, "videoUrl");
                        String qual = a.d.b.c.a_2.w(obj, "quality");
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
                    result.append(p.a.a.b.a_2.a.b(title));
                    result.append("\",\"thumbnail\": \"");
                    result.append(p.a.a.b.a_2.a.b(thumbnail));
                    // These sites give no duration, so the output has no duration key.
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
            case "vimeo.com": {
                result = VimeoJsonBuilder.buildVimeoJson(json);
            }
            break;
            case "instagram.com":
            // Instagram and every site without its own case, including the generic first-video
            // script, go through MediaJsonBuilder.
            default:
                result = MediaJsonBuilder.buildMediaJson(json);
                break;
        }
        MainActivity.onVideoExtracted(webViewClient.activity, result, url);
    }
}

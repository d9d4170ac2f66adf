/*
 * Tests video detection. For each site, a finished page or loaded resource makes the activity
 * evaluate a script. The test answers with the string the script would return, and a lit fab must
 * then open VideoDetailsActivity with the expected title and first format URL. Other tests cover
 * results that must be ignored, the JavaScript bridge that turns a DASH manifest into formats, the
 * details screen, interception of m3u8 requests, and MediaJsonBuilder on its own. The local server
 * from AppTestBase serves the config and playlist the app fetches.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.R;
import com.garrorel.kdfvideosdownloader.gui.VideoDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import app.ui.parse.MediaJsonBuilder;

/** Video detection on each site, and the details screen. */
public class ExtractionTest extends AppTestBase {
    /** The script's string result as evaluateJavascript delivers it; ' stands for ". */
    static String quoted(String json) {
        // Replaces ' with " first, then escapes backslashes before quotes so the added backslashes
        // are not doubled. For the text P\'h this gives P\\\"h inside the quotes. Decoding the
        // string once gives P\"h, and parsing that JSON gives P"h, the expected title.
        return '"' + json.replace('\'', '"').replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static String media(String title, String url) {
        // A result in the common shape, with the duration as a string and one Default-quality
        // definition; title and url go in unescaped.
        return quoted("{'video_title':'" + title + "','image_url':'i','video_duration':'12','mediaDefinitions':[{'videoUrl':'" + url + "','quality':'Default'}]}");
    }

    String vimeoConfig() throws Exception {
        // Serves a config whose progressive list has webm before mp4, and returns its URL as a
        // quoted string. The cases expect the mp4 entry as the first format and the title from the
        // config.
        return '"' + serve("/config", ("{'video':{'title':'Vm','thumbs':{'base':'t'},'duration':90},'request':{'files':{'progressive':["
                + "{'mime':'video/webm','url':'http://v/vm.webm','quality':'360p'},{'mime':'video/mp4','url':'http://v/vm.mp4','quality':'720p'}]}}}")
                .replace('\'', '"').getBytes()) + '"';
    }

    static boolean lit(MainActivity activity) {
        // The fab counts as lit when its tint's default color is colorAccent.
        return activity.fab.getBackgroundTintList().getDefaultColor() == activity.getColor(R.color.colorAccent);
    }

    /** Lets the page's script answer result, and checks the fab opens the details of title's first format url. */
    static void assertFound(MainActivity activity, String result, String title, String url) throws Exception {
        // Answers the most recent evaluateJavascript call with result, as the page would.
        shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(result);
        assertTrue(lit(activity));
        activity.fab.performClick();
        Intent details = started(activity);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        JSONObject info = new JSONObject(details.getStringExtra("VideoInfo"));
        assertEquals(title, info.getString("title"));
        assertEquals(url, info.getJSONArray("formats").getJSONObject(0).getString("url"));
        activity.showLoading();
    }

    @Test
    public void finishedPagesOfEachSiteFindTheVideo() throws Exception {
        MainActivity activity = launch(true);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Each case holds the page URL, the script result, the expected title and the expected
        // first URL. The first case lists an hls definition before the mp4 one, expects the mp4,
        // and gives its duration as a number. The third result is a bare JSON object, not a quoted
        // string. The last URL belongs to no listed site.
        String[][] cases = {
                {"https://www.pornhub.com/view_video.php?viewkey=1", quoted("{'video_title':'P\\'h','image_url':'i','video_duration':125,'mediaDefinitions':["
                        + "{'format':'hls','videoUrl':'http://v/ph.m3u8','quality':'720'},{'format':'mp4','videoUrl':'http://v/ph.mp4','quality':'720'}]}"), "P\"h", "http://v/ph.mp4"},
                {"https://pornhdvideos.net/v/1", media("H\\'d", "http://v/hd.mp4"), "H\"d", "http://v/hd.mp4"},
                {"https://www.redtube.com/1", "{'title':'R\\'t','poster':'p','duration':60,'mediaDefinition':[{'format':'mp4','videoUrl':'http://v/rt.mp4','quality':'480'}]}"
                        .replace('\'', '"'), "R\"t", "http://v/rt.mp4"},
                {"https://www.xnxx.com/video1", quoted("{'video_title':'X\\'v','image_url':'i','mediaDefinitions':[{'videoUrl':'http://v/xv.mp4','quality':'High'}]}"), "X\"v", "http://v/xv.mp4"},
                {"https://vimeo.com/1", vimeoConfig(), "Vm", "http://v/vm.mp4"},
                {"https://example.com/page", media("Ex", "http://v/ex.mp4"), "Ex", "http://v/ex.mp4"},
        };
        for (String[] c : cases) {
            client.onPageFinished(activity.webView, c[0]);
            assertFound(activity, c[1], c[2], c[3]);
        }
    }

    @Test
    public void noResultOrAGooglePageLeavesTheFabGrey() {
        MainActivity activity = launch(true);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A Google page must not evaluate any script.
        client.onPageFinished(activity.webView, "https://www.google.com/search?q=a");
        assertNull(shadowOf(activity.webView).getLastEvaluatedJavascript());
        // Three results must be ignored: the text null, an empty string, and a result whose
        // definitions key is renamed. The page is finished again each time, so the callback being
        // answered belongs to that run.
        for (String result : new String[]{"null", "", media("Ex", "x").replace("mediaDefinitions", "none")}) {
            client.onPageFinished(activity.webView, "https://example.com/page");
            shadowOf(activity.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(result);
            assertTrue(!lit(activity));
            assertNull(activity.jsonResult);
        }
    }

    @Test
    public void resourcesOfInstagramTikTokAndVimeoInjectTheirScript() throws Exception {
        MainActivity activity = launch(true);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String[][] cases = {
                {"https://www.instagram.com/static/app.js", media("Ig", "http://v/ig.mp4"), "Ig", "http://v/ig.mp4"},
                {"https://www.tiktok.com/static/app.js", media("Tt", "http://v/tt.mp4"), "Tt", "http://v/tt.mp4"},
                {"https://vimeo.com/static/player.js", vimeoConfig(), "Vm", "http://v/vm.mp4"},
        };
        for (String[] c : cases) {
            // On these hosts a loaded resource, not a finished page, triggers the script.
            client.onLoadResource(activity.webView, c[0]);
            assertFound(activity, c[1], c[2], c[3]);
        }
        client.onLoadResource(activity.webView, "https://m.facebook.com/static/app.js");
        // A Facebook resource instead loads a javascript: URL into the WebView.
        assertTrue(activity.webView.getUrl().startsWith("javascript:"));
    }

    @Test
    public void facebookDashManifestBecomesFormats() throws Exception {
        MainActivity activity = launch(true);
        // The activity registers the bridge under the name Android, the name page scripts call.
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        // Two video and two audio Representations. The first BaseURL holds an &amp; entity, and
        // the period lasts PT1M23.5S, which must come out as 83 seconds (60 + 23, with the half
        // second dropped).
        String mpd = "<MPD xmlns='urn:mpeg:dash:schema:mpd:2011'><Period duration='PT1M23.5S'>"
                + "<AdaptationSet><Representation mimeType='video/mp4' FBQualityLabel='720p'><BaseURL>http://v/fb.mp4?a=1&amp;b=2</BaseURL></Representation>"
                + "<Representation mimeType='video/mp4' FBQualityLabel='360p'><BaseURL>http://v/fb360.mp4</BaseURL></Representation></AdaptationSet>"
                + "<AdaptationSet><Representation mimeType='audio/mp4'><BaseURL>http://v/a.mp4</BaseURL></Representation>"
                + "<Representation mimeType='audio/mp4'><BaseURL>http://v/b.mp4</BaseURL></Representation></AdaptationSet></Period></MPD>";
        bridge.sendJson(mpd, "Facebook", "https://m.facebook.com/");
        // Called with the title Facebook and the site root, the manifest must leave the fab grey.
        assertTrue(!lit(activity));
        // The page's script calls the bridge on a thread of its own.
        Throwable[] error = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                // A title with quotes and a backslash checks that the JSON the bridge builds
                // carries it through unchanged.
                bridge.sendJson(mpd, "My \"clip\" \\", "https://m.facebook.com/watch");
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        page.start();
        page.join();
        assertNull(error[0]);
        // Nothing reaches the views until the main thread runs.
        assertNull(activity.jsonResult);
        // Running the main looper applies the work the bridge posted from the page thread.
        idle();
        activity.fab.performClick();
        JSONObject info = new JSONObject(started(activity).getStringExtra("VideoInfo"));
        assertEquals("My \"clip\" \\", info.getString("title"));
        assertEquals("83", info.getString("duration"));
        // Only the two video Representations become formats; the audio set adds none.
        assertEquals(2, info.getJSONArray("formats").length());
        assertEquals("Quality 720p", info.getJSONArray("formats").getJSONObject(0).getString("format"));
        // The &amp; entity is decoded to & in the format URL.
        assertEquals("http://v/fb.mp4?a=1&b=2", info.getJSONArray("formats").getJSONObject(0).getString("url"));
        // A lone AdaptationSet or Representation comes out of the XML as an object, not an array.
        bridge.sendJson("<MPD><Period duration='PT5S'><AdaptationSet><Representation mimeType='video/mp4' FBQualityLabel='360p'>"
                + "<BaseURL>http://v/one.mp4</BaseURL></Representation></AdaptationSet></Period></MPD>", "One", "https://m.facebook.com/watch");
        activity.fab.performClick();
        info = new JSONObject(started(activity).getStringExtra("VideoInfo"));
        assertEquals("http://v/one.mp4", info.getJSONArray("formats").getJSONObject(0).getString("url"));
    }

    @Test
    public void detailsScreenShowsTheVideoAndReturnsThePickedFormat() {
        // A duration of 3725 seconds is 1 h, 2 min and 5 s, shown as 01:02:05. The JSON lists 720p
        // first, yet the screen must show 1080p in the first row.
        Intent intent = new Intent().putExtra("VideoInfo", "{'title':'Clip','duration':'3725','formats':[{'format':'720p','url':'u2','ext':'mp4','format_id':'9'},"
                .replace('\'', '"') + "{\"format\":\"1080p\",\"url\":\"u1\",\"ext\":\"webm\",\"format_id\":\"10\"}]}");
        VideoDetailsActivity details = start(Robolectric.buildActivity(VideoDetailsActivity.class, intent));
        assertEquals("Clip", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("01:02:05", ((TextView) details.findViewById(R.id.duration)).getText().toString());
        androidx.recyclerview.widget.RecyclerView rows = details.findViewById(R.id.recycler_view);
        assertEquals("1080p (webm)", ((TextView) rows.getChildAt(0).findViewById(R.id.formatText)).getText().toString());
        assertEquals("720p (mp4)", ((TextView) rows.getChildAt(1).findViewById(R.id.formatText)).getText().toString());
        // Clicking the first row must return RESULT_OK with that row's title, URL and extension,
        // and finish the screen.
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        Intent result = shadowOf(details).getResultIntent();
        assertEquals("Clip", result.getStringExtra("VideoName"));
        assertEquals("u1", result.getStringExtra("VideoUrl"));
        assertEquals("webm", result.getStringExtra("VideoExt"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void m3u8RequestsAreFetched() throws Exception {
        MainActivity activity = launch(true);
        String url = serve("/live.m3u8", "#EXTM3U".getBytes());
        // A minimal GET request for the playlist URL, not for the main frame.
        shadowOf(activity.webView).getWebViewClient().shouldInterceptRequest(activity.webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        });
        // The server logs a request before replying, so one entry means the playlist URL was
        // requested exactly once by the time the call returned.
        assertEquals(1, requests.size());
    }

    @Test
    public void mediaBuilderEscapesTitlesAndDropsAnEmptyResult() throws Exception {
        // The title text Say \'hi\' and the escaped quote in the URL must come out as plain double
        // quotes after building and parsing.
        StringBuilder json = MediaJsonBuilder.buildMediaJson(media("Say \\'hi\\'", "http://v/a\\'b.mp4"));
        JSONObject parsed = new JSONObject(json.toString());
        assertEquals("Say \"hi\"", parsed.getString("title"));
        assertEquals("http://v/a\"b.mp4", parsed.getJSONArray("formats").getJSONObject(0).getString("url"));
        // An empty definitions list and a result that is not JSON both give an empty builder
        // instead of an exception.
        assertEquals(0, MediaJsonBuilder.buildMediaJson(quoted("{'video_title':'x','image_url':'i','video_duration':'1','mediaDefinitions':[]}")).length());
        assertEquals(0, MediaJsonBuilder.buildMediaJson(quoted("not json")).length());
    }
}

/*
 * Drives video extraction in the activity's WebView by injecting JavaScript chosen by the site
 * key. onLoadResource runs on resource loads and, for the Instagram, TikTok and Vimeo keys, sends
 * a script's result to PageExtractionCallback. onPageFinished runs a site-specific or generic
 * script and sends its result to ExtractionCallback. Link clicks are checked with
 * Utils.isAllowedUrl and reloaded by hand, and page start, finish and error each refresh the
 * options menu.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.snackbar.Snackbar;
import com.garrorel.kdfvideosdownloader.MainActivity;
import com.garrorel.kdfvideosdownloader.Utils;

public class VideoWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public VideoWebViewClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Called for each resource a page loads, so a page's script can run many times, and each run
     * for the Instagram, TikTok and Vimeo keys calls showLoading again.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        String site = Utils.getSite(url);
        // Search-result pages are skipped here; onPageFinished reports them as an extraction error
        // instead.
        if(site.equals("google.com"))
            return;
        String command = "";
        switch (site) {
            // The Facebook script runs through a javascript: URL rather than evaluateJavascript
            // and returns before showLoading. It hands the first inline video's dashManifest, the
            // page title and the location to the page-side Android object. It also deletes the
            // data-sigil marker so that the same element is not sent again on a later run.
            case "facebook.com":
                command = "(window.onload = function () { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){if (el[i].hasAttribute(\"data-sigil\")) {var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;if (el[i].hasAttribute(\"data-store\")) {console.log(i);var jsonData = JSON.parse(el[i].dataset.store);window.Android.sendJson(jsonData['dashManifest'],document.getElementsByTagName('title')[0].innerHTML,window.location.href);return ;}}}}})()";
                activity.webView.loadUrl("javascript:" + command);
                return;
            case "instagram.com":
            case "tiktok.com":
                // Assigning the function to window.onload and calling it at once makes it run now
                // and again on load. With no video element it returns undefined, which
                // evaluateJavascript reports as "null", so PageExtractionCallback shows the error.
                command = "(window.onload = function() { var title = document.getElementsByTagName(\"title\")[0].innerHTML;var player = document.getElementsByTagName(\"video\")[0];var result ='{ \"video_title\":\"'; if(player != null){result += JSON.stringify(String(title)).slice(1, -1); result += '\",\"image_url\":\"'; result += player.poster; result += '\",\"video_duration\":\"'; result += player.duration; result += '\",\"mediaDefinitions\":['; result += '{\"videoUrl\":\"'; result += player.getAttribute(\"src\"); result += '\",\"quality\":\"Default Quality\"}]}'; return result;}})();";
                break;
            case "vimeo.com":
                // Returns the first data-fallback-url value with fallback?js swapped for config
                // and any leading // removed, so //host/v/fallback?js becomes host/v/config.
                command = "(function() { var fallbacklist = document.querySelectorAll('[data-fallback-url]'); var url = fallbacklist[0][\"dataset\"][\"fallbackUrl\"]; url = url.replace(\"fallback?js\",\"config\"); if(url.startsWith(\"//\"))    url = url.substr(2); return url;})();";
                break;
            default:
                // Any other key does nothing on resource loads.
                return;
        }
        activity.showLoading();
        activity.webView.evaluateJavascript(command, new PageExtractionCallback(this, site));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.invalidateOptionsMenu();
        String command;
        String site = Utils.getSite(url);
        // Search-result pages get the error dialog at once, and no script is run for them.
        if(site.equals("google.com")){
            activity.showExtractionError(activity.context, new Throwable("Fail to extract"), url);
            return;
        }
        // The generic video-element script is the fallback for every key not listed below, whose
        // results ExtractionCallback then passes to MediaJsonBuilder.
        command = "(window.onload = function() { var title = document.getElementsByTagName(\"title\")[0].innerHTML;var player = document.getElementsByTagName(\"video\")[0];var result ='{ \"video_title\":\"'; if(player != null){result += JSON.stringify(String(title)).slice(1, -1); result += '\",\"image_url\":\"'; result += player.poster; result += '\",\"video_duration\":\"'; result += player.duration; result += '\",\"mediaDefinitions\":['; result += '{\"videoUrl\":\"'; result += player.getAttribute(\"src\"); result += '\",\"quality\":\"Default Quality\"}]}'; return result;}})();";
        switch (site){
            case "pornhdvideos.net":
                command = "(function() { var title = document.getElementsByTagName(\"title\")[0].innerHTML;var player = document.getElementById(\"videoPlayer\");var vids = $(\"#videoPlayer source\").attr(\"src\");var result ='{ \"video_title\":\"'; result += JSON.stringify(String(title)).slice(1, -1); result += '\",\"image_url\":\"'; result += player.poster; result += '\",\"video_duration\":\"'; result += player.duration; result += '\",\"mediaDefinitions\":['; result += '{\"videoUrl\":\"'; result += vids; result += '\",\"quality\":\"Default Quality\"}]}'; return result;})();";
                break;
            case "redtube.com":
                // Returns the player setup object itself rather than a string, which is why
                // ExtractionCallback parses it without unquoting.
                command = "(function() { var player = document.getElementById('redtube-player'); var playerDiv = \"playerDiv_\" + player.getAttribute(\"data-video-id\"); var result = page_params.video_player_setup[playerDiv][\"createPlayerSetup\"][\"mainRoll\"];return result;})();";
                break;
            case "xvideos.com":
            case "xnxx.com":
                command = "(function() { var result ='{ \"video_title\":\"'; result += JSON.stringify(String(html5player['video_title'])).slice(1, -1); result += '\",\"image_url\":\"'; result += html5player['url_thumb']; result += '\",\"mediaDefinitions\":['; result += '{\"videoUrl\":\"'; result += html5player['url_high']; result += '\",\"quality\":\"High Quality\"},{\"videoUrl\":\"'; result += html5player['url_low']; result += '\",\"quality\":\"Low Quality\"}]}'; return result;})();";
                break;
            case "vimeo.com":
                command = "(function() { var fallbacklist = document.querySelectorAll('[data-fallback-url]'); var url = fallbacklist[0][\"dataset\"][\"fallbackUrl\"]; url = url.replace(\"fallback?js\",\"config\"); if(url.startsWith(\"//\"))    url = url.substr(2); return url;})();";
                break;
            case "pornhub.com":
                // Finds the flashvars_ variable with a regex on the page HTML and fetches the
                // first mp4 media URL with a synchronous XMLHttpRequest. It then splices the
                // response text in unquoted as mediaDefinitions, and video_duration is also left
                // unquoted.
                command = "(function() { function httpGet(theUrl)\n  {\n    var xmlHttp = null;\n    xmlHttp = new XMLHttpRequest();\n    xmlHttp.open( \"GET\", theUrl, false );\n    xmlHttp.send( null );\n    return xmlHttp.responseText;\n  }\n\nvar htmlCode = document.body.innerHTML;\nvar patt = /flashvars_([^\\s]+)/i;\nvar flashVars = htmlCode.match(patt)[0];\nvar title = window[flashVars]['video_title'];\nvar thumbnail = window[flashVars]['image_url'];\nvar duration = window[flashVars]['video_duration'];\nvar mediaDefinitions = window[flashVars]['mediaDefinitions'];\n\nvar mediaUrl = \"\";\nfor(var i=0;i<mediaDefinitions.length; i++)\n{\nif(mediaDefinitions[i]['format'] == \"mp4\"){\nmediaUrl = mediaDefinitions[i]['videoUrl'];\nbreak;\n}\n}\nvar mediaJson = httpGet(mediaUrl); \nvar result ='{ \"video_title\":\"';\nresult += JSON.stringify(String(title)).slice(1, -1);\nresult += '\",\"image_url\":\"';\nresult += thumbnail;\nresult += '\",\"video_duration\":'; result += duration; result += ',\"mediaDefinitions\":';\nresult += mediaJson;\nresult += '}';return result;})();";
                break;
        }
        // The url captured here, not the WebView's later URL, is what ExtractionCallback reports.
        activity.webView.evaluateJavascript(command, new ExtractionCallback(this, url, site));
    }

    /**
     * Both overloads return true, so the WebView never navigates on its own, and each allowed URL
     * is loaded by hand after showLoading.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Utils.isAllowedUrl(url)) {
            activity.showLoading();
            activity.webView.loadUrl(url);
        } else {
            Snackbar snackbar;
            snackbar = Snackbar.make(view, "Due to legal restrictions, videos from YouTube CANNOT be downloaded.", Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
        }
        return true;
    }

    /**
     * Newer request overload, which makes the same check and gives the same handling as the String
     * overload above.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (Utils.isAllowedUrl(url)) {
            activity.showLoading();
            activity.webView.loadUrl(url);
        } else {
            Snackbar snackbar;
            snackbar = Snackbar.make(view, "Due to legal restrictions, videos from YouTube CANNOT be downloaded.", Snackbar.LENGTH_LONG);
            snackbar.setAction("Action", null);
            snackbar.show();
        }
        return true;
    }

    /**
     * Runs off the UI thread for every request. URLs containing .m3u8 are passed to
     * Utils.fetchBody, and the request then loads normally because super's response is returned.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                      WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.v("urlIntercept", url);
        if (url.contains(".m3u8")) {
            Utils.fetchBody(url);
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Refreshing the menu on start, finish and error lets the activity rebuild its items for the
     * new page state.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.invalidateOptionsMenu();
    }
}

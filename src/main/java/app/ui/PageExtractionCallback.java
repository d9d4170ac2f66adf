/*
 * Receives the results of the scripts that VideoWebViewClient.onLoadResource runs on resource
 * loads and forwards them to MainActivity.onVideoExtracted. The Instagram, TikTok and Facebook
 * keys go to MediaJsonBuilder and the Vimeo key to VimeoJsonBuilder, while any other key leaves
 * the result an empty builder. The page URL is read from the WebView when the value arrives, not
 * when the script started.
 */
package app.ui;

import android.webkit.ValueCallback;

import com.garrorel.kdfvideosdownloader.MainActivity;

import app.ui.parse.MediaJsonBuilder;
import app.ui.parse.VimeoJsonBuilder;

public final class PageExtractionCallback implements ValueCallback {
    public final VideoWebViewClient webViewClient;
    public final String site;


    public PageExtractionCallback(VideoWebViewClient webViewClient, String site) {
        this.webViewClient = webViewClient;
        this.site = site;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String json = (String) value;
        if (json.isEmpty() || json.equals("null")) {
            String url = webViewClient.activity.webView.getUrl();
            webViewClient.activity.showExtractionError(webViewClient.activity.context, new Throwable("Fail to extract"), url);
            return;
        }

        StringBuilder result = new StringBuilder();
        switch (site) {
            case "instagram.com":
            case "tiktok.com":
            case "facebook.com":
                result = MediaJsonBuilder.buildMediaJson(json);
                break;
            case "vimeo.com":
                result = VimeoJsonBuilder.buildVimeoJson(json);
                break;
        }

        String url = webViewClient.activity.webView.getUrl();
        MainActivity.onVideoExtracted(webViewClient.activity, result, url);
    }
}

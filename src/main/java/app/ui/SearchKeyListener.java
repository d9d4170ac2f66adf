/*
 * Turns Enter in the activity's search box into a Google search opened through
 * MainActivity.openUrl. Only the key-down event of Enter is consumed by returning true; its key-up
 * and every other key return false, so the view handles them normally.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.garrorel.kdfvideosdownloader.MainActivity;
import org.apache.commons.text.StringEscapeUtils;

public class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public SearchKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER: {
                    String query = activity.searchInput.getText().toString();
                    // The typed text is JSON-escaped before it is placed in the q
                    // parameter.
                    activity.openUrl(String.format("https://www.google.com/search?q=%s", StringEscapeUtils.escapeJson(query)));
                    return true;
                }
            }
        }
        return false;
    }
}

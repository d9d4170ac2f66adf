/*
 * Holds its views as children, unlike the library's Group, which sets visibility on the views its
 * referenced ids name.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Group stand-in: a LinearLayout that shows or hides the views it holds. */
public class Group extends LinearLayout {
    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/** Bottom bar stand-in: one button per item of its app:menu resource; a click checks the item and tells the listener. */
public class BottomNavigationView extends LinearLayout {
    public final Menu menu;
    public b listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new android.view.MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setOnClickListener(v -> {
                // Checks the item whatever the listener answers, unlike the library, which selects
                // it only with no listener or when the listener answers true.
                item.setChecked(true);
                if (listener != null) listener.a(item);
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(b listener) {
        this.listener = listener;
    }

    /** Called with the item that was selected. */
    public interface b {
        boolean a(MenuItem item);
    }
}

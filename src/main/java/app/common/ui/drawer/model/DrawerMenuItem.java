package app.common.ui.drawer.model;

import android.view.View;

/**
 * One drawer row: its title, an icon (a drawable, or an image url for custom links) and what a
 * tap does.
 */
public class DrawerMenuItem {
    public final String title;
    public final int iconRes;
    public final String iconUrl;
    public final View.OnClickListener listener;

    public DrawerMenuItem(String title, int iconRes, View.OnClickListener listener) {
        this.title = title;
        this.iconRes = iconRes;
        this.iconUrl = null;
        this.listener = listener;
    }

    public DrawerMenuItem(String title, String iconUrl, View.OnClickListener listener) {
        this.title = title;
        this.iconRes = 0;
        this.iconUrl = iconUrl;
        this.listener = listener;
    }
}

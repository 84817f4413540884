package app.common.ui.drawer.model;

/**
 * One social network icon of the drawer and the url it opens.
 */
public class SocialNetworkItem {
    public final int iconRes;
    public final String url;

    public SocialNetworkItem(int iconRes, String url) {
        this.iconRes = iconRes;
        this.url = url;
    }
}

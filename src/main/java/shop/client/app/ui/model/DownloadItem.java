package shop.client.app.ui.model;

/** One file the user may download: the product it came with, its name and link. */
public class DownloadItem {
    public final String productName;
    public final String name;
    public final String link;
    public final String id;

    public DownloadItem(String productName, String name, String link, String id) {
        this.productName = productName;
        this.name = name;
        this.link = link;
        this.id = id;
    }
}

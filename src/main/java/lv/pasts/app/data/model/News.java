package lv.pasts.app.data.model;

/**
 * A news item shown in the "new function" dialog.
 */
public class News {
    private String description;
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

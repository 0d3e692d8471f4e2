/*
 * Plain data holder for one category: its numeric id, title and thumbnail URL, which the
 * categories screen fills from the JSON fields Id, Title and Image.
 */
package pk.melvabex.talentApp.model;

/**
 * A category of recordings.
 */
public class Category {
    private int id;
    private String title, thumbnailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}

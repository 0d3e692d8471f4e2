/*
 * Plain data holder for one recording. Id, title, thumbnail and file URL have getters and setters:
 * the grids read title and thumbnail, and a tap reads id and file URL. The category, view and user
 * fields can only be set.
 */
package pk.melvabex.talentApp.model;

/**
 * A recording as the library lists show it.
 */
public class Library {
    private int id;
    private String title, thumbnailUrl, category, view, user, fileUrl;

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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

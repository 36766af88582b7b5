/*
 * Plain bean for one title of a home row: its id, name, portrait and landscape image URLs and an
 * info text, each with a getter and setter.
 */
package android.media.ViviTV.model;

/** A title of a Netflix-style row; an empty id marks a blank filler. */
public class HomeNetflixItem {
    /**
     * Kept as a String; nothing here checks or parses it.
     */
    private String id;
    private String movieName;
    private String imageUrl;
    /**
     * A second image URL alongside imageUrl; choosing which one to show is left to the caller.
     */
    private String landscapeImageUrl;
    private String info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    public void setLandscapeImageUrl(String landscapeImageUrl) {
        this.landscapeImageUrl = landscapeImageUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

/*
 * Plain bean holding a row's id, name and list of HomeNetflixItem titles, with a no-argument
 * constructor and setters for filling it field by field.
 */
package android.media.ViviTV.model;

import java.util.List;

/** A row of the Netflix-style home page: a named list of titles (fastjson bean: Id, Name, MovieList). */
public class HomeNetflixCategory {
    private String id;
    private String name;
    /**
     * May be null when never set, and the getter returns this list itself, not a copy.
     */
    private List<HomeNetflixItem> movieList;

    public HomeNetflixCategory() {
    }

    public HomeNetflixCategory(String id, String name, List<HomeNetflixItem> movieList) {
        this.id = id;
        this.name = name;
        this.movieList = movieList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HomeNetflixItem> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<HomeNetflixItem> movieList) {
        this.movieList = movieList;
    }
}

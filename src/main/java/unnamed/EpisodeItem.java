/*
 * One episode record holding its play sources, a free-type code that defaults to 1, and a
 * purchased flag, exposed both as public fields and through getters.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One episode of a source: its play sources and whether it is free or bought.
 */
public class EpisodeItem implements Serializable {
    public String id;
    public String title;
    public String fileId;
    public ArrayList<VideoSource> sources;
    /** 1 = free. */
    public int freeType = 1;
    public boolean purchased;

    public int getFreeType() {
        return freeType;
    }

    public boolean isPurchased() {
        return purchased;
    }
}

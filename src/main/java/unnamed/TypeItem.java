/*
 * A serializable holder of three string ids passed between screens.
 */
package unnamed;

import java.io.Serializable;

/** A video item handed to a details screen: its title (vod id), source group and episode. */
public class TypeItem implements Serializable {
    public String vodId;
    public String sourceId;
    public String episode;
}

package unnamed;

import java.io.Serializable;

/** A video item handed to a details screen: its source group and episode. */
public class TypeItem implements Serializable {
    public String sourceId;
    public String episode;
}

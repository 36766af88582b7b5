package unnamed;

import java.io.Serializable;

/** The home screen's recommendation list, handed on through TempDataStore ("tjlist"). */
public class RecommendList implements Serializable {
}

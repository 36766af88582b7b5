/*
 * Declares the actions the player's "more" menu asks its owner to perform.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The player's "more" menu: what it asks of the player.
 */
public class MenuController {
    /**
     * Implemented by the player; each method is one menu choice.
     */
    public interface Listener {
        void onShowUrlList(ArrayList<String> list);

        void onShowSubtitleList(ArrayList<String> list);

        void onRetry();

        void onAutoPlayChanged(boolean autoPlay);
    }
}

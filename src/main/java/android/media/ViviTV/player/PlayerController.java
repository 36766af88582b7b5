/*
 * Shows source labels in a ChoicePopup of strings. The host gives the names through
 * Callback.getSourceNames, and SourceCallback turns each one into a label. selectSourceGroup fills
 * the items and records which index counts as playing, so it has to run before a pick means
 * anything. onChosen compares the chosen position with that index: the same one replays through
 * PlayCallback, and any other is sent as a message to the host's Handler, which does the switch.
 */
package android.media.ViviTV.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import unnamed.ChoicePopup;

/**
 * The source (line) menu of the VOD player: lists the lines of the title, labelled by the host;
 * choosing the current one replays it, another one switches to it (the host's handler message 10,
 * arg1 = the line's index).
 */
public class PlayerController extends ChoicePopup<String> {
    /** Labels the sources. */
    public interface SourceCallback {
        /**
         * Receives one raw name from getSourceNames and returns the text shown for it.
         */
        String getSourceLabel(String name);

        boolean hasMultipleSources();
    }

    /** Plays what the menu chose. */
    public interface PlayCallback {
        void onPlayCurrent();

        void onSeekStep(int step);
    }

    /** What the menu asks of its host. */
    public interface Callback {
        void onShowUrlList(ArrayList<String> list);

        String getTitle();

        String switchDisplayMode(int direction);

        int getPlayerType();

        void onRelease();

        int getEpisodeCount();

        void onShowEpisodeDialog(boolean show);

        void onStopRequested();

        void onTrackButtonClick();

        ArrayList<String> getSourceNames();

        void onAttach(PlayerController controller);

        int getCurrentPosition();
    }

    /**
     * The host's handler. Messages sent here run on its looper, not inside onChosen.
     */
    private final Handler handler;
    private final Callback callback;
    private final SourceCallback sourceCallback;
    private final PlayCallback playCallback;
    private int selected;

    public PlayerController(Context context, Handler handler, Callback callback, SourceCallback sourceCallback,
                            PlayCallback playCallback) {
        super(context);
        this.handler = handler;
        this.callback = callback;
        this.sourceCallback = sourceCallback;
        this.playCallback = playCallback;
        // Called last, once handler and all callbacks are assigned, so the host may already call
        // selectSourceGroup from onAttach.
        callback.onAttach(this);
    }

    /** Marks the source playing now and fills the list from the host's sources. */
    public void selectSourceGroup(int index) {
        // Stored even when out of range. For example, 5 with 3 labels marks no item, and every
        // pick then counts as a switch.
        selected = index;
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> names = callback.getSourceNames();
        // Null names give an empty menu. The labels keep the order of the names, so position i is
        // source i.
        for (int i = 0; names != null && i < names.size(); i++) {
            labels.add(sourceCallback.getSourceLabel(names.get(i)));
        }
        setItems(labels);
        if (index >= 0 && index < labels.size()) {
            setSelected(labels.get(index));
        }
    }

    /** Closes the menu and forgets the marked source. */
    public void resetState() {
        dismiss();
        // After a reset, picking the first item replays rather than switches, until
        // selectSourceGroup runs again.
        selected = 0;
    }

    @Override
    protected void onChosen(int position, String item) {
        // Compares positions, not labels, so two sources with the same label still count as
        // different.
        if (position == selected) {
            playCallback.onPlayCurrent();
        } else {
            // obtainMessage(what, arg1, arg2) puts the position in arg1 and leaves arg2 at 0.
            handler.sendMessage(handler.obtainMessage(10, position, 0));
        }
    }

    /** Logs the player's debug text when shown. */
    public static void showDebugInfo(boolean show, String text) {
        if (show) {
            // Logs at debug level under the class tag; with show false nothing is written.
            Log.d("PlayerController", text);
        }
    }
}

/*
 * A wrap-content popup holding one TextView that shows the source name, title and definition of
 * the playing video. Each setter stores its part and redraws the joined line. setMessage() instead
 * puts free text in the view until the next setter call redraws the three parts.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The info panel over the video: source name, title and definition, or a message while loading.
 */
public class LoadingView extends PopupWindow {
    /**
     * The popup's whole content, built in the constructor.
     */
    private final TextView textView;
    private String sourceName = "";
    private String title = "";
    private String resolution = "";

    public LoadingView(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Parts are joined with two spaces each, empty parts included. With only the title "A" set,
     * the text is two spaces, "A", then two more spaces.
     */
    private void refresh() {
        textView.setText(sourceName + "  " + title + "  " + resolution);
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
        refresh();
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setResolution(VideoDefinition resolution) {
        // A null definition clears that part instead of showing "null".
        this.resolution = resolution == null ? "" : resolution.getName();
        refresh();
    }

    /**
     * The stored parts are left unchanged, so the next setter brings back the
     * source/title/definition line.
     */
    public void setMessage(String message) {
        textView.setText(message);
    }
}

/*
 * A bold TextView that suppresses the layout requests made while its text is being set, so a new
 * string only redraws it and does not lay out its parents again.
 */
package android.media.ViviTV.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A bold TextView of fixed size whose text changes do not lay out its parent again.
 */
public class TextViewBoldWithoutReLayout extends TextView {
    public boolean settingText;

    public TextViewBoldWithoutReLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The flag brackets only the super call, so requestLayout calls made during setText are
        // dropped.
        settingText = true;
        super.setText(text, type);
        settingText = false;
    }

    @Override
    public void requestLayout() {
        // Requests made outside setText, such as a size or padding change, still go through.
        if (!settingText) super.requestLayout();
    }
}

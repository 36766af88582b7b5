/*
 * Holds one online subtitle entry: its language, file URL and display style values.
 */
package unnamed;

/**
 * An online subtitle file of a video and the style it is shown in.
 */
public class OnlineSubtitle {
    public String language;
    public String url;
    public boolean customized;
    public int textSize;
    public int colorIndex;
    public int bottomMargin;
    public int subtitleIndex;

    public String getLanguage() {
        return language;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomized() {
        return customized;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getSubtitleIndex() {
        return subtitleIndex;
    }

    @Override
    public String toString() {
        // The menu shows each entry by this text, so the language is what the user sees and may be
        // null.
        return language;
    }
}

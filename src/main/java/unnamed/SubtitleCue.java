/*
 * An immutable subtitle cue holding its start, its end and its text.
 */
package unnamed;

/**
 * One subtitle cue: shown from start to end (ms of the video); its text is getText().
 */
public class SubtitleCue {
    private final long start;
    private final long end;
    private final String text;

    public SubtitleCue(long start, long end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }
}

/*
 * Holds one minute of a match timeline as Gson reads it: the home-side events shown above the line
 * and the away-side events below it.
 */
package unnamed;

import java.util.List;

/**
 * One minute of a match's timeline: the home team's events above it, the away team's below it.
 */
public class MatchGoalCardItem {
    public String name;
    /**
     * The minute of the match these events fall in.
     */
    private int time;
    /**
     * Either list may be null when that side has no events in the reply.
     */
    private List<MatchEvent> topEventList;
    private List<MatchEvent> bottomEventList;

    public int getTime() {
        return time;
    }

    public List<MatchEvent> getTopEventList() {
        return topEventList;
    }

    public List<MatchEvent> getBottomEventList() {
        return bottomEventList;
    }
}

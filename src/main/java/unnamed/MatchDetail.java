/*
 * Holds the detail of one match as Gson reads it from the match server. Any list is null when the
 * reply leaves it out, so readers must check before use.
 */
package unnamed;

import java.util.List;

/**
 * What the match page's detail tabs show: the timeline of goals, cards and substitutions, both
 * line-ups, the other matches of the league and the league table.
 */
public class MatchDetail {
    /**
     * Ordered by the server; each item groups the events of one minute.
     */
    private List<MatchGoalCardItem> goalCards;
    private List<String> homeLineUp;
    private List<String> awayLineUp;
    private List<MatchEvent> matches;
    private List<TeamStanding> leagueTable;

    public List<MatchGoalCardItem> getGoalCards() {
        return goalCards;
    }

    public List<String> getHomeLineUp() {
        return homeLineUp;
    }

    public List<String> getAwayLineUp() {
        return awayLineUp;
    }

    public List<MatchEvent> getMatches() {
        return matches;
    }

    public List<TeamStanding> getLeagueTable() {
        return leagueTable;
    }

    /** One row of the league table. */
    public static class TeamStanding {
        /**
         * Each field is taken as sent, none is computed here, and counts default to 0 when
         * missing.
         */
        public String team;
        public int played;
        public int won;
        public int drawn;
        public int lost;
        public int goalsFor;
        public int goalsAgainst;
        public int points;
    }
}

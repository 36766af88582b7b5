/*
 * Serves both as a listed match (ids, teams, logos, date and time, play address) and as a timeline
 * event (type and player). Each use fills only its own fields. It is Serializable so that it can
 * travel in an Intent extra. The TYPE_ constants are the values getType() is compared with.
 */
package unnamed;

import java.io.Serializable;

/**
 * One football match as the match server lists it (the match page's "matchItem"), and, in a match's
 * goal/card timeline, one event of it: a goal, a card or a substitution ({@link #getType()}) by a
 * player at a minute.
 */
public class MatchEvent implements Serializable {

    /**
     * Type strings compared with equals; any other value is drawn as a goal by the timeline
     * adapter.
     */
    public static final String TYPE_GOAL = "goal";
    public static final String TYPE_YELLOW_CARD = "yellow_card";
    public static final String TYPE_RED_CARD = "red_card";
    public static final String TYPE_UP_FIELD = "up_field";
    public static final String TYPE_LEAVE_FIELD = "leave_field";

    /**
     * The key under which subscriptions are stored.
     */
    private String matchId;
    /** A stream URL, or the id of a live channel that shows the match. */
    private String playUrl;
    /** yyyy-MM-dd */
    private String beginDate;
    /** HH:mm:ss */
    private String beginTime;
    private String homeTeamName;
    private String homeTeamLogo;
    private String awayTeamName;
    private String awayTeamLogo;
    private String leagueName;

    /**
     * Set only for timeline events; null on a listed match.
     */
    private String type;
    private String player;

    public String getMatchId() {
        return matchId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getType() {
        return type;
    }

    public String getPlayer() {
        return player;
    }
}

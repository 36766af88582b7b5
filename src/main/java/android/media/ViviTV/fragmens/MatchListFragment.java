/*
 * Formats each match from matchDetail.getMatches() as a row of date, time and a team pair, where
 * the team pair is itself built from the match_teams string.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchDetail;
import unnamed.MatchEvent;

/**
 * The match page's match-list tab: the other matches of the league, with date, time and teams.
 */
public class MatchListFragment extends MatchRowsFragment {

    public MatchDetail matchDetail;
    public MatchEvent matchEvent;

    public void setMatchDetail(MatchDetail matchDetail) {
        this.matchDetail = matchDetail;
    }

    public void setMatchEvent(MatchEvent matchEvent) {
        this.matchEvent = matchEvent;
    }

    @Override
    protected List<String> rows() {
        if (null == matchDetail || null == matchDetail.getMatches()) {
            // Returns null until both the detail and its match list are present, so refresh keeps
            // the previous list.
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (MatchEvent match : matchDetail.getMatches()) {
            // The team pair is formatted first and then passed into the row as its third argument.
            rows.add(getString(R.string.match_list_row, match.getBeginDate(), match.getBeginTime(),
                    getString(R.string.match_teams, match.getHomeTeamName(), match.getAwayTeamName())));
        }
        return rows;
    }
}

/*
 * Pairs the home and away line-ups by list position into formatted rows for MatchRowsFragment.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MatchDetail;
import unnamed.MatchEvent;

/**
 * The match page's line-up tab: one row per shirt, the home player beside the away player.
 */
public class MatchLineUpFragment extends MatchRowsFragment {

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
        if (null == matchDetail) {
            return null;
        }
        List<String> home = orEmpty(matchDetail.getHomeLineUp());
        List<String> away = orEmpty(matchDetail.getAwayLineUp());
        List<String> rows = new ArrayList<>();
        // Runs to the length of the longer list and fills the missing side with an empty string.
        // For example, 11 home and 9 away names give 11 rows, the last two with a blank away
        // player.
        for (int i = 0; i < Math.max(home.size(), away.size()); i++) {
            rows.add(getString(R.string.match_line_up_row, i < home.size() ? home.get(i) : "", i < away.size() ? away.get(i) : ""));
        }
        return rows;
    }

    private static List<String> orEmpty(List<String> list) {
        // Lets a missing line-up count as an empty one, so size() and the loop above need no null
        // check.
        return null == list ? Collections.emptyList() : list;
    }
}

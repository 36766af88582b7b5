package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchDetail;

/**
 * The match page's league-table tab: rank, team, played, won-drawn-lost, goals and points.
 */
public class LeagueTableFragment extends MatchRowsFragment {

    public List<MatchDetail.TeamStanding> leagueTable;

    public void setLeagueTable(List<MatchDetail.TeamStanding> leagueTable) {
        this.leagueTable = leagueTable;
    }

    @Override
    protected List<String> rows() {
        if (null == leagueTable) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < leagueTable.size(); i++) {
            MatchDetail.TeamStanding t = leagueTable.get(i);
            rows.add(getString(R.string.league_table_row, i + 1, t.team, t.played, t.won, t.drawn, t.lost,
                    t.goalsFor, t.goalsAgainst, t.points));
        }
        return rows;
    }
}

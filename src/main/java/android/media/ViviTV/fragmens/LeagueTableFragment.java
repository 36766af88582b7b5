/*
 * Turns the standings list into one formatted text row per team for MatchRowsFragment, taking the
 * rank from list position.
 */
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
            // Null tells refresh to keep the current list while no table is set. An empty table
            // still gives an empty row list.
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < leagueTable.size(); i++) {
            MatchDetail.TeamStanding standing = leagueTable.get(i);
            // The rank is the index plus one, so the list must already be in table order.
            rows.add(getString(R.string.league_table_row, i + 1, standing.team, standing.played, standing.won,
                    standing.drawn, standing.lost, standing.goalsFor, standing.goalsAgainst, standing.points));
        }
        return rows;
    }
}

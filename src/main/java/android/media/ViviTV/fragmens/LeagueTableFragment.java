package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchDetail;

/**
 * The match page's league-table tab: rank, team, played, won-drawn-lost, goals and points.
 */
public class LeagueTableFragment extends BaseSlaveFragment {

    public List<MatchDetail.TeamStanding> leagueTable;
    public ListView listView;

    public void setLeagueTable(List<MatchDetail.TeamStanding> leagueTable) {
        this.leagueTable = leagueTable;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnKeyListener(keyListener);
        refresh();
        return listView;
    }

    @Override
    public void refresh() {
        if (null == listView || null == leagueTable) {
            return;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < leagueTable.size(); i++) {
            MatchDetail.TeamStanding t = leagueTable.get(i);
            rows.add(getString(R.string.league_table_row, i + 1, t.team, t.played, t.won, t.drawn, t.lost,
                    t.goalsFor, t.goalsAgainst, t.points));
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}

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
import unnamed.MatchEvent;

/**
 * The match page's match-list tab: the other matches of the league, with date, time and teams.
 */
public class MatchListFragment extends BaseSlaveFragment {

    public MatchDetail matchDetail;
    public MatchEvent matchEvent;
    public ListView listView;

    public void setMatchDetail(MatchDetail matchDetail) {
        this.matchDetail = matchDetail;
    }

    public void setMatchEvent(MatchEvent matchEvent) {
        this.matchEvent = matchEvent;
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
        if (null == listView || null == matchDetail || null == matchDetail.getMatches()) {
            return;
        }
        List<String> rows = new ArrayList<>();
        for (MatchEvent match : matchDetail.getMatches()) {
            rows.add(getString(R.string.match_list_row, match.getBeginDate(), match.getBeginTime(),
                    getString(R.string.match_teams, match.getHomeTeamName(), match.getAwayTeamName())));
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}

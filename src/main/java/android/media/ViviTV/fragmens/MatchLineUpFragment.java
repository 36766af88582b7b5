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
import java.util.Collections;
import java.util.List;

import unnamed.MatchDetail;
import unnamed.MatchEvent;

/**
 * The match page's line-up tab: one row per shirt, the home player beside the away player.
 */
public class MatchLineUpFragment extends BaseSlaveFragment {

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
        if (null == listView || null == matchDetail) {
            return;
        }
        List<String> home = orEmpty(matchDetail.getHomeLineUp());
        List<String> away = orEmpty(matchDetail.getAwayLineUp());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < Math.max(home.size(), away.size()); i++) {
            rows.add(getString(R.string.match_line_up_row, i < home.size() ? home.get(i) : "", i < away.size() ? away.get(i) : ""));
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
    }

    private static List<String> orEmpty(List<String> list) {
        return null == list ? Collections.emptyList() : list;
    }
}

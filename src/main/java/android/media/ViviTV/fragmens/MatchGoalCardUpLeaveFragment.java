/*
 * Shows the match's goal, card and substitution entries in a horizontal RecyclerView built in
 * code, with MatchGoalCardUpLeaveAdapter drawing each entry. The setters only store data, so
 * refresh must run after them once the view exists.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.adapters.match.MatchGoalCardUpLeaveAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.MatchDetail;
import unnamed.MatchEvent;

/**
 * The match page's first tab: the timeline of goals, cards and substitutions, home team above,
 * away team below.
 */
public class MatchGoalCardUpLeaveFragment extends BaseSlaveFragment {

    public MatchDetail matchDetail;
    public MatchEvent matchEvent;
    public RecyclerView timeline;

    public void setMatchDetail(MatchDetail matchDetail) {
        this.matchDetail = matchDetail;
    }

    public void setMatchEvent(MatchEvent matchEvent) {
        this.matchEvent = matchEvent;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timeline = new RecyclerView(inflater.getContext());
        timeline.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        // The list itself takes focus, so the keyListener set on it receives the D-pad keys.
        timeline.setFocusable(true);
        timeline.setOnKeyListener(keyListener);
        // Does nothing when matchDetail was not set before the view was created.
        refresh();
        return timeline;
    }

    @Override
    public void refresh() {
        if (null == timeline || null == matchDetail) {
            return;
        }
        // A new adapter is built on each call, and a null goal list is shown as an empty one.
        timeline.setAdapter(new MatchGoalCardUpLeaveAdapter(timeline.getContext(),
                null == matchDetail.getGoalCards() ? new ArrayList<>() : matchDetail.getGoalCards()));
    }
}

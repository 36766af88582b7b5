/*
 * Lists matches as focusable rows and tracks which row last gained focus. Clicks go to the
 * listener fixed at construction. Focus changes go to an optional listener together with the row
 * selected before the change, and getSelectedPosition lets the screen return focus to that row.
 * The list is shared with the caller, who must notify after refilling it.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.MatchItem;

/**
 * The schedule's left menu: one focusable row per match (teams, then date and time). It keeps the
 * caller's list, which the caller refills in place.
 */
public class MatchScheduleLeftMenuAdapter extends RecyclerView.Adapter<MatchScheduleLeftMenuAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(int previousPosition, boolean focus, MatchItem focusedItem);
    }

    private final Context context;
    private final List<MatchItem> matches;
    private final OnItemClickListener clickListener;
    private OnItemFocusChangeListener focusChangeListener;
    /**
     * NO_POSITION until a row first gains focus; losing focus never clears it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MatchScheduleLeftMenuAdapter(Context context, List<MatchItem> matches, OnItemClickListener clickListener) {
        this.context = context;
        this.matches = matches;
        this.clickListener = clickListener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /** The row that last had focus, or the given default when none had. */
    public int getSelectedPosition(int defaultPosition) {
        // Before any focus, getSelectedPosition(0) returns 0. After row 4 had focus it returns 4,
        // even once focus has left the list.
        return selectedPosition == RecyclerView.NO_POSITION ? defaultPosition : selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_match_schedule_left_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchItem match = matches.get(position);
        holder.teams.setText(context.getString(R.string.match_teams, match.getHomeTeamName(), match.getAwayTeamName()));
        holder.time.setText(match.getBeginDate() + " " + match.getBeginTime());
        // Reports the position at click time, which is NO_POSITION (-1) for a row being removed.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(holder.getAdapterPosition()));
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            int current = holder.getAdapterPosition();
            // Ignores events from rows no longer bound to a position.
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            // Read before the update so the listener sees the earlier row. When focus moves from
            // row 2 to row 3, the loss reports (2, false, match 2) and the gain reports (2, true,
            // match 3), leaving 3 selected.
            int previous = selectedPosition;
            if (hasFocus) {
                selectedPosition = current;
            }
            if (null != focusChangeListener) {
                focusChangeListener.onItemFocusChange(previous, hasFocus, matches.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView teams;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            teams = itemView.findViewById(R.id.tv_match_teams);
            time = itemView.findViewById(R.id.tv_match_time);
        }
    }
}

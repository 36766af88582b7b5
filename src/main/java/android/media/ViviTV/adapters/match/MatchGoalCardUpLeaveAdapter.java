/*
 * Shows a match timeline of goals and cards. The caller's list is padded with an empty item at
 * each end, and position sets the view type: position 0 is the first type, the position
 * getItemCount() - 1 is the end type, and all others are middle. getItemViewType drives both the
 * layout choice in getItemLayoutId and the binding check in bindData. As a result, only middle
 * rows get a minute label and two event lists. Header and footer are turned on in the constructor,
 * and BaseRecyclerViewAdapter decides what they add.
 */
package android.media.ViviTV.adapters.match;

import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.BaseRecyclerViewAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchEvent;
import unnamed.MatchEventAdapter;
import unnamed.MatchGoalCardItem;

public class MatchGoalCardUpLeaveAdapter extends BaseRecyclerViewAdapter<MatchGoalCardUpLeaveAdapter.GoalCardViewHolder, MatchGoalCardItem> {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_MIDDLE = 2;
    public static final int TYPE_END = 3;

    // Wraps the list with an empty first and last item used for the start and end layouts
    public static List<MatchGoalCardItem> addPlaceholders(List<MatchGoalCardItem> list) {
        // The caller's list is left untouched and a new list of size n + 2 is returned, so 3 real
        // items become 5 with the real ones at positions 1 to 3; a null list throws in addAll.
        List<MatchGoalCardItem> placeholders = new ArrayList<>();
        MatchGoalCardItem first = new MatchGoalCardItem();
        first.name = "";
        placeholders.add(first);
        placeholders.addAll(list);
        MatchGoalCardItem end = new MatchGoalCardItem();
        end.name = "";
        placeholders.add(end);
        return placeholders;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The first test wins, so if the count is 1, position 0 is the first type, not the end
        // type. With two placeholders and one real item, positions 0, 1 and 2 map to first, middle
        // and end.
        if (position == 0) {
            return TYPE_FIRST;
        } else if (position == getItemCount() - 1) {
            return TYPE_END;
        } else {
            return TYPE_MIDDLE;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_FIRST) {
            return R.layout.layout_goal_card_item_first;
        } else if (viewType == TYPE_END) {
            return R.layout.layout_goal_card_item_end;
        } else {
            return R.layout.layout_goal_card_item;
        }
    }

    @Override
    public boolean isDividerEnabled() {
        return true;
    }

    public MatchGoalCardUpLeaveAdapter(Context context, List<MatchGoalCardItem> list) {
        // Padding happens before super runs, so the base adapter only ever holds the list with
        // placeholders.
        super(context, addPlaceholders(list));
        setHeaderEnabled(true);
        setFooterEnabled(true);
    }

    @Override
    public GoalCardViewHolder createViewHolder(@NonNull ViewGroup vg, int viewType, View itemView) {
        return new GoalCardViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull GoalCardViewHolder cardViewHolder, int position, MatchGoalCardItem item) {
        // The type is worked out again from the position so the holder can tell an edge row from a
        // real one.
        cardViewHolder.bindItem(getItemViewType(position), item);
    }

    public static class GoalCardViewHolder extends RecyclerView.ViewHolder {

        public GoalCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Null items, first-type rows and end-type rows return at once and keep their layout as
         * inflated. Only the middle layout is looked up for the three views below.
         */
        public void bindItem(int itemType, MatchGoalCardItem item) {
            if (item == null) return;
            if (itemType != TYPE_MIDDLE) return;
            ListView lvEventTop = itemView.findViewById(R.id.lv_event_item_top);
            TextView tvTime = itemView.findViewById(R.id.tv_time);
            ListView lvEventBottom = itemView.findViewById(R.id.lv_event_item_bottom);

            // The minute is shown with an apostrophe as its mark, so a time of 45 reads 45'.
            tvTime.setText(item.getTime() + "\'");

            List<MatchEvent> leftEventList = item.getTopEventList();
            // Each list is hidden when null or empty so it takes no room, and a fresh
            // MatchEventAdapter is set on every bind because holders are reused for other items.
            if (leftEventList != null && !leftEventList.isEmpty()) {
                lvEventTop.setVisibility(View.VISIBLE);
                lvEventTop.setAdapter(new MatchEventAdapter(leftEventList));
            } else {
                lvEventTop.setVisibility(View.GONE);
            }

            List<MatchEvent> rightEventList = item.getBottomEventList();
            if (rightEventList != null && !rightEventList.isEmpty()) {
                lvEventBottom.setVisibility(View.VISIBLE);
                lvEventBottom.setAdapter(new MatchEventAdapter(rightEventList));
            } else {
                lvEventBottom.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * A ListView adapter that shows one text row per match event. The row holds the player's name and,
 * on its left, an icon chosen from the event type. Rows are reused when the recycled view is
 * already a TextView.
 */
package unnamed;

import android.media.ViviTV.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The events of one minute of a match's timeline: each row is the player's name after the icon of
 * the event's type.
 */
public class MatchEventAdapter extends BaseAdapter {

    private final List<MatchEvent> events;

    public MatchEventAdapter(List<MatchEvent> events) {
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public MatchEvent getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of another kind is ignored and a new TextView is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        MatchEvent event = getItem(position);
        row.setText(event.getPlayer());
        // Only the left drawable is set; 0 for the others means no drawable there.
        row.setCompoundDrawablesWithIntrinsicBounds(iconOf(event.getType()), 0, 0, 0);
        return row;
    }

    /**
     * Compares against the TYPE_ constants with equals, so a null type matches none of them.
     */
    private static int iconOf(String type) {
        if (MatchEvent.TYPE_YELLOW_CARD.equals(type)) {
            return R.drawable.yellow_card;
        } else if (MatchEvent.TYPE_RED_CARD.equals(type)) {
            return R.drawable.red_card;
        } else if (MatchEvent.TYPE_UP_FIELD.equals(type)) {
            return R.drawable.up_field;
        } else if (MatchEvent.TYPE_LEAVE_FIELD.equals(type)) {
            return R.drawable.leave_field;
        }
        // Goals, null types and any unknown type all get the goal icon.
        return R.drawable.goal;
    }
}

/*
 * Shows each live category as a TextView holding its name, then passes the row to applyState.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the live category list: the category name.
 */
public class LiveCategoryAdapter extends SelectableListAdapter<LiveTypeInfo> {
    public LiveCategoryAdapter(Context context, List<LiveTypeInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, and anything else is replaced with
        // a fresh one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(getItem(position).getTname());
        applyState(row, position);
        return row;
    }
}

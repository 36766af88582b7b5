/*
 * Builds a ListView in code, hands it keyListener, and on each refresh fills it with rows()
 * through an ArrayAdapter.
 */
package android.media.ViviTV.fragmens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A match page tab that shows its data as one text row per line: the subclass makes the rows, or null while
 * it has no data yet.
 */
public abstract class MatchRowsFragment extends BaseSlaveFragment {

    public ListView listView;

    protected abstract List<String> rows();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnKeyListener(keyListener);
        refresh();
        return listView;
    }

    @Override
    public void refresh() {
        // rows() is only called once the list view exists. A null result keeps the current
        // adapter, so rows already shown stay on screen.
        List<String> rows = null == listView ? null : rows();
        if (null != rows) {
            listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
        }
    }
}

/*
 * Base popup that holds a single-choice ListView over its own items list. Subclasses fill it with
 * setItems, mark the current choice with setSelected and react in onChosen. The popup is focusable
 * so that the list receives key input, and it sits over a translucent black background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of choices with the current one checked; picking one closes the popup and hands
 * the choice to {@link #onChosen}. The player's menus (definition, speed, tracks ...) are built on it.
 */
public abstract class ChoicePopup<T> extends PopupWindow {
    protected final ListView listView;
    /**
     * The adapter wraps this same list, so the list must change only through setItems, which also
     * builds a fresh adapter.
     */
    protected final List<T> items = new ArrayList<>();

    public ChoicePopup(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is already closed by the time onChosen runs.
                dismiss();
                onChosen(position, items.get(position));
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
    }

    public void setItems(List<T> list) {
        items.clear();
        // A null list just empties the choices.
        if (list != null) {
            items.addAll(list);
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice,
                items));
    }

    public void setSelected(T item) {
        // indexOf compares with equals; an item that is not in the list leaves the check mark and
        // the scroll position unchanged.
        int i = items.indexOf(item);
        if (i >= 0) {
            listView.setItemChecked(i, true);
            listView.setSelection(i);
        }
    }

    protected abstract void onChosen(int position, T item);
}

/*
 * Keeps its own copy of the items and grows it by calling the subclass's loadPage on the calling
 * thread. reload clears the items and fetches the first page. Binding the last item posts a fetch
 * of the next page, and hasMore stays true only while pages come back full. Row creation sets the
 * registered listener as each row's click handler.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads its items a page at a time through loadPage(start, end): the first page on reload(),
 * the next one when the last item is bound, until a page comes back short. Each item view's click, and OK/ENTER on
 * it, goes to the listener given to registerListener (a View.OnClickListener).
 */
public abstract class RecyclerAdapterPTR<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH>
        implements View.OnKeyListener {
    public final Context context;
    /**
     * A copy: the list passed to the constructor is not kept, so later changes to it do not show
     * here.
     */
    public final List<T> items = new ArrayList<>();
    public int pageSize = 20;
    public boolean hasMore = true;
    /**
     * Used only when it is a View.OnClickListener; anything else is ignored.
     */
    public Object listener;

    public RecyclerAdapterPTR(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract List loadPage(int start, int end);

    public abstract void onBindItem(VH holder, int position);

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder onCreateItemHolder(View view);

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void registerListener(Object listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Drops the items and loads the first page again. */
    public void reload() {
        items.clear();
        hasMore = true;
        loadNextPage();
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void loadNextPage() {
        int start = items.size();
        List<T> page = hasMore ? loadPage(start, start + pageSize) : null;
        // With pageSize 20, a full page of 20 keeps hasMore true. A page of 7, or a null page,
        // sets it false, so loadPage is not called again until reload.
        hasMore = hasMore && page != null && page.size() >= pageSize;
        if (page != null && !page.isEmpty()) {
            items.addAll(page);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Only rows created after registerListener get the click handler.
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) listener);
        }
        return (VH) onCreateItemHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItem(holder, position);
        if (position == items.size() - 1 && hasMore) {
            int before = items.size();
            // Posted so the list is not changed during the bind pass. before marks exactly the new
            // rows: 20 items plus a page of 20 inserts positions 20 to 39.
            holder.itemView.post(() -> {
                loadNextPage();
                notifyItemRangeInserted(before, items.size() - before);
            });
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both press and release of OK or ENTER are consumed, but the click runs once, on release.
        if (event.getAction() == KeyEvent.ACTION_UP && listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(v);
        }
        return true;
    }
}

/*
 * Calls onLoadMore once the last item of a list becomes visible, guarded by the loading flag.
 */
package unnamed;

import android.widget.AbsListView;

/** Asks for more items once a list is scrolled to its last item, and not again while that load runs. */
public abstract class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    public boolean loading;

    public abstract void onLoadMore(int visibleItemCount, int firstVisibleItem);

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10, visible 5 and total 15 trigger a load. An empty list or a
        // list with no visible rows never does.
        if (!loading && totalItemCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before onLoadMore, so later scroll events are skipped until the subclass calls
            // setLoading(false) when its load ends.
            loading = true;
            onLoadMore(visibleItemCount, firstVisibleItem);
        }
    }
}

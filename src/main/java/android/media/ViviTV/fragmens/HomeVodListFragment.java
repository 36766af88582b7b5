/*
 * Shows a list of categories beside a grid of videos and loads the grid page by page for the
 * chosen category. loadCategories fetches the list on MainApp.executor, and showCategories fills
 * it and loads page 1 of the first entry. A row that keeps focus for a second, or a selected row,
 * goes through loadPage, which cancels the running request and resets paging on a new category.
 * Depending on MainApp.categoryPasswordEnabled, the request then goes either straight to
 * loadVodPage or through a CategoryAccessTask first. Scrolling near the end or pressing down at
 * the grid's bottom edge calls loadNextPage, and the loading flag, kept in step with
 * scrollListener, stops overlapping requests.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.BaseRecyclerViewAdapter;
import android.media.ViviTV.adapters.HomeCategoryAdapter;
import android.media.ViviTV.adapters.VodGridAdapter;
import android.media.ViviTV.biz.VideoCateBiz;
import android.media.ViviTV.databinding.HomeVodListBinding;
import android.media.ViviTV.view.FilterLayoutV2;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dolit.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ApiEndpoints;
import unnamed.ApiResult;
import unnamed.CategoryItem;
import unnamed.GridEdgeKeyListener;
import unnamed.KeyHelper;
import unnamed.LoadMoreScrollListener;
import unnamed.LoginErrorHandler;
import unnamed.MovieItem;
import unnamed.ToastUtil;
import unnamed.VodLauncher;
import unnamed.VideoFilterData;

public class HomeVodListFragment extends BaseHomeItemFragment
        implements BaseRecyclerViewAdapter.ItemClickListener<FilterLayoutV2.FilterItem>,
        AdapterView.OnItemClickListener, VodGridAdapter.ItemSelectListener {

    public HomeVodListBinding binding;
    public String categoryId;
    public Animation loadingAnimation;
    /**
     * The running page request, which loadPage cancels before it starts a new one.
     */
    public AsyncTask<Void, Integer, ApiResult<VideoFilterData>> loadTask;

    /**
     * When true, a leading category with id "0" is left out of the list.
     */
    public boolean skipAllItem = false;
    /**
     * Where requestContentFocus returns focus, set when focus leaves upward from the grid or from
     * the first category row.
     */
    public View lastFocusView;

    public CategoryItem selectedCategory;
    /**
     * Position of the row whose delayed load is scheduled or done; -1 lets the next focused row
     * schedule a load.
     */
    public int selectedPosition = -1;

    /**
     * Last category row to gain focus, focused again when a changed category comes back empty.
     */
    public View focusedView;

    /**
     * Category id of the newest request; results and lock checks for any other id are dropped by
     * loadVodPage.
     */
    public String lastRequestKey;
    /**
     * Password last entered for a locked category, resent for its pages after the first.
     */
    public String password = "";
    /**
     * Last page shown, 0 after resetPage; loadNextPage asks for the one after it.
     */
    public int currentPage = 0;
    /**
     * True from loadPage until the response is handled; loadNextPage does nothing while it is set.
     */
    public boolean loading = false;
    /**
     * Last non-empty page result, whose page count bounds loadNextPage and loadPage.
     */
    public VideoFilterData pageData;

    /**
     * Item of the most recently focused row, read by delayedSelectTask when it runs.
     */
    public FilterLayoutV2.FilterItem pendingItem;

    public final LoadMoreScrollListener scrollListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore(int visibleItemCount, int firstVisibleItem) {
            loadNextPage();
        }
    };

    // Holds the delayed category load. onDestroyView runs after the view has left the window, where
    // the view itself could no longer remove the load; this handler still can.
    private final Handler selectHandler = new Handler(Looper.getMainLooper());

    // Loads the category that kept the focus for the posted delay.
    public Runnable delayedSelectTask = new Runnable() {
        @Override
        public void run() {
            // Items that are not CategoryItem are ignored.
            CategoryItem category = (pendingItem instanceof CategoryItem) ? (CategoryItem) pendingItem : null;
            if (category == null) return;
            selectedCategory = category;

            // The row is highlighted and its page 1 loaded only now, after the delay.
            selectCategory(selectedPosition);
            loadPage(category.getId(), 1);
        }
    };

    @Override
    public void requestContentFocus() {
        // A visible reload button means the categories failed to load, so it takes focus before
        // anything else.
        if (binding.reloadBinding.reloadButton.getVisibility() == View.VISIBLE) {
            binding.reloadBinding.reloadButton.requestFocus();
            return;
        }

        if (lastFocusView != null && lastFocusView.isFocusable() && lastFocusView.getVisibility() == View.VISIBLE) {
            lastFocusView.requestFocus();
            return;
        }

        // With no usable last focus, focus falls to the first visible category row.
        focusChild(0);
    }

    @Override
    public void bindAdapter(BaseSpannableRecyclerViewAdapter adapter) {}

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflateWithParent gets a null parent and false, so the returned root is not attached
        // here.
        binding = HomeVodListBinding.inflateWithParent(inflater, null, false);

        binding.reloadBinding.reloadButton.setVisibility(View.GONE);
        // Each click retries the category request until one succeeds.
        binding.reloadBinding.reloadButton.setOnClickListener(v -> loadCategories());
        binding.emptyTipLayout.setVisibility(View.GONE);

        binding.leftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.videoGrid.setOnItemClickListener(this);

        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate);
        binding.loadingIndicatorLayout.setVisibility(View.GONE);

        setupListeners();

        // Called last, so the listeners and loading views it relies on are already set up.
        loadCategories();

        return binding.root;
    }

    /**
     * Appends only items whose id the adapter does not already hold, skipping nulls; each id is
     * checked with a linear scan of the adapter.
     */
    public final void addFilteredItems(VodGridAdapter adapter, List<MovieItem> newItems) {
        if (adapter == null || newItems == null || newItems.isEmpty()) return;

        ArrayList<MovieItem> filtered = new ArrayList<>();
        for (MovieItem item : newItems) {
            if (item == null) continue;
            if (!containsItem(adapter, item.getId())) {
                filtered.add(item);
            }
        }

        // Nothing is added when every new item was already present.
        if (!filtered.isEmpty()) {
            adapter.addItems(filtered);
        }
    }

    public final void loadCategories() {
        new AsyncTask<Void, Integer, VideoCateBiz.LoadCategoryResult>() {
            @Override
            public VideoCateBiz.LoadCategoryResult doInBackground(Void... params) {
                return VideoCateBiz.loadCategory(categoryId, "", true);
            }

            @Override
            public void onPostExecute(VideoCateBiz.LoadCategoryResult result) {
                // A null result shows the reload button and moves focus to it so the user can
                // retry.
                if (result == null) {
                    binding.reloadBinding.reloadButton.setVisibility(View.VISIBLE);
                    binding.reloadBinding.reloadButton.requestFocus();
                    return;
                }

                binding.reloadBinding.reloadButton.setVisibility(View.GONE);
                showCategories(result);
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Linear search by id over every adapter entry, used by addFilteredItems.
     */
    public final boolean containsItem(VodGridAdapter adapter, int id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object obj = adapter.getItem(i);
            if (obj instanceof MovieItem && ((MovieItem) obj).getId() == id) {
                return true;
            }
        }
        return false;
    }

    public final void focusCategoryItem() {
        HomeCategoryAdapter adapter = (binding.leftRecyclerView.getAdapter() instanceof HomeCategoryAdapter)
                ? (HomeCategoryAdapter) binding.leftRecyclerView.getAdapter()
                : null;

        if (adapter == null) return;

        // No selected row yet, so focus goes to the first visible row.
        int saved = adapter.getSelectedPosition();
        if (saved < 0) {
            focusChild(0);
            return;
        }

        LinearLayoutManager manager = (binding.leftRecyclerView.getLayoutManager() instanceof LinearLayoutManager)
                ? (LinearLayoutManager) binding.leftRecyclerView.getLayoutManager()
                : null;

        // findViewByPosition gives null when the selected row is not laid out, as when it is
        // scrolled off screen; the first visible row is used instead.
        View itemView = manager != null ? manager.findViewByPosition(saved) : null;

        if (itemView == null) {
            focusChild(0);
        } else {
            itemView.requestFocus();
        }
    }

    /**
     * Positions that do not hold a MovieItem are ignored.
     */
    public final void openItem(int position) {
        Object obj = binding.videoGrid.getItemAtPosition(position);
        MovieItem item = (obj instanceof MovieItem) ? (MovieItem) obj : null;
        if (item == null) return;
        VodLauncher.openDetail(getActivity(), item.getVodType(), item.getId());
    }

    public final void focusChild(int index) {
        if (binding == null) return;
        // The index counts visible child views of the list, not adapter positions; out-of-range
        // indexes do nothing.
        if (index < 0 || index >= binding.leftRecyclerView.getChildCount()) return;
        if (binding.leftRecyclerView.getChildCount() == 0) return;

        // Any exception from the focus request is swallowed.
        try {
            binding.leftRecyclerView.getChildAt(index).requestFocus();
        } catch (Exception ignored) {
        }
    }

    public final void hideLoading() {
        // Returns at once when there is no binding.
        if (binding == null) return;

        binding.loadingIndicatorLayout.setVisibility(View.GONE);

        View loadingView = binding.loadingBinding.loadingImage;
        if (loadingView != null && loadingAnimation != null) {
            loadingView.clearAnimation();
            loadingAnimation.cancel();
        }
    }

    public final void loadNextPage() {
        // Without a selected category or a first page, there is nothing to page, so the loading
        // flag is just cleared.
        if (selectedCategory == null || pageData == null) {
            finishLoading();
            return;
        }

        // A request already in flight is left to finish; no second one starts.
        if (loading) return;

        if (binding.videoGrid.getCount() == 0) {
            finishLoading();
            return;
        }

        // Example: currentPage 3 with a page count of 3 gives 4, which is past the end, so no
        // request is made.
        int nextPage = currentPage + 1;
        if (nextPage > pageData.getPageCount()) {
            finishLoading();
            return;
        }

        loadPage(selectedCategory.getId(), nextPage);
    }

    /**
     * Clears both the fragment's flag and the scroll listener's, so further scrolling can ask for
     * more.
     */
    public final void finishLoading() {
        loading = false;
        scrollListener.setLoading(false);
    }

    /**
     * Starts a page request for menuId, or does nothing when it is empty.
     */
    public final void loadPage(String menuId, int page) {
        if (TextUtils.isEmpty(menuId)) return;

        // Any running request is cancelled, whichever page it was for, and its spinner and flag
        // are cleared.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
            hideLoading();
            finishLoading();
        }

        // Compared with the previous key before it is overwritten, so two calls for the same
        // category give false.
        boolean menuChanged = !menuId.equals(lastRequestKey);
        lastRequestKey = menuId;

        // Paging restarts only when a new category is asked for at page 1.
        if (menuChanged && page == 1) {
            resetPage();
        }

        // Example: same category, page count 5, page 6 requested: nothing is loaded. A changed
        // category skips this check, since pageData still describes the old one.
        boolean reachEnd = (pageData != null && page > pageData.getPageCount());
        if (!menuChanged && reachEnd) {
            finishLoading();
            return;
        }

        // Set before either branch so loadNextPage stays blocked during a lock check too.
        loading = true;

        if (!MainApp.categoryPasswordEnabled) {
            loadVodPage(new HashMap<>(), page, menuId, menuChanged);
        } else {
            // This lock check is not stored in loadTask, so loadPage cannot cancel it; the key
            // guard in loadVodPage drops its result when the category changed. AsyncTask.execute
            // runs it on the serial default executor.
            new CategoryAccessTask(this, menuId, page, menuChanged).execute();
        }
    }

    /**
     * Fetches one page for menuId, with params carrying any password, and shows it in the grid.
     * Callers are loadPage and the lock-check path.
     */
    public final void loadVodPage(HashMap<String, String> params, int page, String menuId, boolean menuChanged) {
        // A lock check that ends after the user moved to another menu loads nothing.
        if (!menuId.equals(lastRequestKey)) return;
        loading = true;
        showLoading();

        loadTask = new AsyncTask<Void, Integer, ApiResult<VideoFilterData>>() {
            @Override
            public ApiResult<VideoFilterData> doInBackground(Void... voids) {
                // The caller's map gets the page number and the id key added to it on the
                // background thread.
                params.put("page", String.valueOf(page));

                // Same key rule as in CategoryAccessTask: "menuid" for categoryId "0", otherwise
                // "submenuid".
                String key = "0".equals(categoryId)
                        ? "menuid"
                        : "submenuid";

                params.put(key, menuId);

                return VideoCateBiz.loadFilter(ApiEndpoints.getVodListUrl(), params, getActivity(), true);
            }

            @Override
            public void onPostExecute(ApiResult<VideoFilterData> apiResult) {
                // A cancelled request, or one ending after the activity is gone or finishing, only
                // clears the loading state.
                if (isCancelled() || getActivity() == null || getActivity().isFinishing()) {
                    hideLoading();
                    finishLoading();
                    return;
                }

                try {
                    // A null result is passed on as code 0.
                    int code = apiResult == null ? 0 : apiResult.getCode();

                    // A login error shows the matching message, or a generic one when none is
                    // found; unless MainApp.suppressLoginError is set, the grid is left as it was.
                    if (AccountApi.isLoginError(code) && !MainApp.suppressLoginError) {
                        LoginErrorHandler.ErrorInfo remote = LoginErrorHandler.findError(getActivity(), code);
                        ToastUtil.showText(
                                getActivity(),
                                remote == null ? getString(R.string.loginValid_unknownError) : remote.message
                        );
                        return;
                    }

                    // Empty covers a null result, null data and data whose isEmpty is true.
                    boolean empty = (apiResult == null || apiResult.getData() == null || apiResult.getData().isEmpty());

                    // The empty tip is shown only for page 1; an empty later page keeps the grid
                    // as it was.
                    if (empty && page == 1) {
                        binding.emptyTipLayout.setVisibility(View.VISIBLE);
                    }

                    // An empty page returns before pageData and currentPage are updated, so paging
                    // state stays on the last good page.
                    if (empty) {
                        VodGridAdapter adapter = (binding.videoGrid.getAdapter() instanceof VodGridAdapter)
                                ? (VodGridAdapter) binding.videoGrid.getAdapter()
                                : null;

                        // For a changed category, focus moves back to the last focused category
                        // row, and the grid's old items are cleared in a post to the list's queue.
                        if (menuChanged && adapter != null) {
                            if (focusedView != null) focusedView.requestFocus();

                            binding.leftRecyclerView.post(() -> adapter.setItems(new ArrayList<>()));
                        }
                        return;
                    }

                    // Stored only for a non-empty page, so loadNextPage bounds its paging with
                    // this page count.
                    pageData = apiResult.getData();
                    currentPage = page;

                    ArrayList<MovieItem> list = pageData.items;
                    // Data is non-empty on this path, so the empty tip is hidden.
                    binding.emptyTipLayout.setVisibility(apiResult.getData().isEmpty() ? View.VISIBLE : View.GONE);

                    VodGridAdapter adapter = (binding.videoGrid.getAdapter() instanceof VodGridAdapter)
                            ? (VodGridAdapter) binding.videoGrid.getAdapter()
                            : null;

                    // The first page ever shown creates the grid's adapter with its select
                    // listener and spacing.
                    if (binding.videoGrid.getAdapter() == null) {
                        VodGridAdapter newAdapter = new VodGridAdapter(getActivity(), list, false);
                        newAdapter.itemSelectListener = HomeVodListFragment.this;
                        newAdapter.spacingRes = R.dimen.dimen_2dp_sw_320_dp;
                        binding.videoGrid.setAdapter(newAdapter);

                    } else if (page == 1) {
                        // Page 1 replaces the grid's items, while later pages are appended without
                        // ids already shown.
                        adapter.setItems(list);

                    } else {
                        addFilteredItems(adapter, list);
                    }

                } finally {
                    // Runs on every return above, including the login-error and empty cases, so
                    // the spinner and loading flag never stay set.
                    hideLoading();
                    finishLoading();
                }
            }
        }.executeOnExecutor(MainApp.executor);
    }

    /**
     * Only moves the highlight in the category list; loading is left to callers.
     */
    public final void selectCategory(int position) {
        HomeCategoryAdapter adapter = (binding.leftRecyclerView.getAdapter() instanceof HomeCategoryAdapter)
                ? (HomeCategoryAdapter) binding.leftRecyclerView.getAdapter()
                : null;

        if (adapter == null) return;
        adapter.setSelectedPosition(position);
    }

    /**
     * Page 0 means nothing shown, so the page 1 that follows is not treated as past the end.
     */
    public final void resetPage() {
        currentPage = 0;
        finishLoading();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Hides the empty tip and reload button so only the spinner and its text show while loading.
     */
    public final void showLoading() {
        if (binding == null) return;

        binding.emptyTipLayout.setVisibility(View.GONE);
        binding.reloadBinding.reloadButton.setVisibility(View.GONE);
        binding.loadingIndicatorLayout.setVisibility(View.VISIBLE);
        binding.loadingBinding.loadingText.setText(R.string.home_vod_list_loading);

        View loadingView = binding.loadingBinding.loadingImage;
        if (loadingView != null && loadingAnimation != null) {
            loadingView.startAnimation(loadingAnimation);
        }
    }

    public final void setupListeners() {
        // The scroll listener's onLoadMore calls loadNextPage as the grid nears its end.
        binding.videoGrid.setOnScrollListener(scrollListener);

        // Edge keys on the grid: down at the bottom loads more, up leaves for topFocusView, and
        // left returns to the selected category row.
        binding.videoGrid.setOnKeyListener(new GridEdgeKeyListener(binding.videoGrid) {
            @Override
            public void onBottomEdge() {
                loadNextPage();
            }

            @Override
            public boolean onTopEdge() {
                if (topFocusView != null) {
                    topFocusView.requestFocus();
                    lastFocusView = binding.videoGrid;
                    // The grid's focus is cleared in a post, after focus has moved up, and the
                    // grid is remembered so requestContentFocus can return to it.
                    topFocusView.post(() -> binding.videoGrid.clearFocus());
                }
                return true;
            }

            @Override
            public boolean onLeftEdge() {
                focusCategoryItem();
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the loading animation before the view goes away.
        hideLoading();
        // The pending category load and the page request end with the view; a new view loads again.
        selectedPosition = -1;
        selectHandler.removeCallbacks(delayedSelectTask);
        // Cancelling marks the task, so its onPostExecute does not reach the grid.
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroyView();
    }

    public final void showCategories(VideoCateBiz.LoadCategoryResult result) {
        // A missing filter map or empty "item" list only shows a no-data toast, and no page is
        // loaded.
        if (result.getFilterMap() == null) {
            ToastUtil.makeText(getActivity(), R.string.has_not_data).show();
            return;
        }

        @SuppressWarnings("unchecked")
        ArrayList<CategoryItem> categories = (ArrayList<CategoryItem>) (ArrayList<?>) result.getFilterMap().get("item");
        if (categories == null || categories.isEmpty()) {
            ToastUtil.makeText(getActivity(), R.string.has_not_data).show();
            return;
        }

        ArrayList<FilterLayoutV2.FilterItem> items = new ArrayList<>();
        // Example: ids "0", "12", "15" with skipAllItem give rows "12" and "15"; a list of only
        // "0" leaves nothing, which the check below reports.
        if (skipAllItem && "0".equals(categories.get(0).getId())) {
            items.addAll(categories.subList(1, categories.size()));
        } else {
            items.addAll(categories);
        }

        BaseRecyclerViewAdapter adapter = new HomeCategoryAdapter(getActivity(), items);
        adapter.itemClickListener = this;
        binding.leftRecyclerView.setAdapter(adapter);

        // The first row is taken to be a CategoryItem.
        CategoryItem first = items.isEmpty() ? null : (CategoryItem) items.get(0);
        if (first == null) {
            ToastUtil.makeText(getActivity(), R.string.has_not_data).show();
            return;
        }

        // The first category loads at once, without the focus delay.
        selectedCategory = first;
        loadPage(first.getId(), 1);
    }

    /**
     * A selected row loads page 1 of its category right away; items that are not CategoryItem are
     * ignored, and the event is always reported as handled.
     */
    @Override
    public boolean onCategorySelected(View view, int position, FilterLayoutV2.FilterItem item) {
        CategoryItem category = (item instanceof CategoryItem) ? (CategoryItem) item : null;
        if (category == null) return true;

        selectedCategory = category;
        selectCategory(position);
        loadPage(category.getId(), 1);
        return true;
    }

    /**
     * Clicks are not handled here, so they go on to default handling.
     */
    @Override
    public boolean onCategoryClick(View view, int position, FilterLayoutV2.FilterItem item) {
        return false;
    }

    /**
     * Debounces focus changes: each newly focused row cancels the earlier scheduled load and posts
     * its own after 1000 ms. Example: moving through three rows within a second loads only the
     * third.
     */
    @Override
    public boolean onCategoryFocusChanged(View view, int position, FilterLayoutV2.FilterItem item, boolean hasFocus) {
        if (hasFocus) {
            focusedView = view;
        }

        // Losing focus and focusing the row already scheduled both leave the pending load alone.
        if (!hasFocus) return true;
        if (selectedPosition == position) return true;

        pendingItem = item;
        selectedPosition = position;

        selectHandler.removeCallbacks(delayedSelectTask);
        selectHandler.postDelayed(delayedSelectTask, 1000);

        return true;
    }

    @Override
    public boolean onCategoryKeyEvent(View view, int position, FilterLayoutV2.FilterItem item, int keyCode, KeyEvent event) {
        // Left is consumed, so focus does not leave the list sideways.
        if (KeyHelper.isLeftKey(keyCode, event)) {
            return true;
        }

        // Right jumps to the first grid item when the grid has items; the key is consumed either
        // way.
        if (KeyHelper.isRightKey(keyCode, event)) {
            if (binding.videoGrid.getChildCount() > 0) {
                binding.videoGrid.setSelection(0);
                binding.videoGrid.requestFocus();
            }
            return true;
        }

        // Up from the first row moves to topFocusView, cancels the pending load and resets
        // selectedPosition so coming back schedules a load again.
        if (KeyHelper.isUpKey(keyCode, event) && position == 0 && topFocusView != null) {
            lastFocusView = binding.leftRecyclerView;
            topFocusView.requestFocus();
            selectedPosition = -1;
            selectHandler.removeCallbacks(delayedSelectTask);
            return true;
        }

        // Other keys go on to default handling.
        return false;
    }

    /**
     * Grid selection and clicks both open the item at that position.
     */
    @Override
    public void onVodItemClick(int position, MovieItem item) {
        openItem(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the video grid open an item.
        if (parent == binding.videoGrid) {
            openItem(position);
        }
    }
}

/*
 * Shows the home page as rows of categories, with a title and info panel and a poster preview for
 * the selected item. Selecting an item in the section adapter fills the panel at once, then tells
 * the ItemSelectListener after FOCUS_DELAY_MS, but only if no other item was selected in between.
 * A Handler, pendingRunnable and focusedItem are the state these paths share. createContentView
 * builds the adapter from whatever categories holds at that moment and sends an initial
 * notification. The grid and poster sizes are set in a post from onViewCreated, after the first
 * layout pass.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.TypeDetailsActivity;
import android.media.ViviTV.adapters.HomeNetflixSectionAdapter;
import android.media.ViviTV.databinding.FragmentHomeNetflixStyleItemBinding;
import android.media.ViviTV.model.HomeNetflixCategory;
import android.media.ViviTV.model.HomeNetflixItem;
import android.media.ViviTV.view.HomeNetflixVerticalGridView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dolit.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.MovieOpener;
import unnamed.ScreensaverUtils;
import unnamed.TypeItem;
import unnamed.EpisodeItem;
import unnamed.SourceGroup;
import unnamed.SourceGroupList;
import unnamed.VodDetailLoader;

public class HomeNetflixStyleItemFragment extends BaseHomeItemFragment {
    /**
     * Gap between a selection and the listener call; each new selection cancels the previous
     * pending call, so quick moves through a row reach the listener only for the item that stays
     * selected 300 ms.
     */
    public static final long FOCUS_DELAY_MS = 300L;

    public FragmentHomeNetflixStyleItemBinding binding;
    
    public ItemSelectListener listener;

    public HomeNetflixSectionAdapter sectionAdapter;
    
    public List<HomeNetflixCategory> categories;
    // 当前聚焦的节目
    public HomeNetflixItem focusedItem;


    // 延迟通知的Handler和任务
    public Handler handler;
    /**
     * Holds at most one scheduled notification; it is reset to null after it runs or is cancelled.
     */
    public Runnable pendingRunnable;


    @Override
    public void onPageShown() {
        super.onPageShown();
        // Focus is requested after a 200 ms delay; the poster is shown again because
        // createContentView and onFocusExit hide it.
        requestFirstItemFocus();
        binding.posterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindAdapter(BaseSpannableRecyclerViewAdapter adapter) {
    
    }

    /**
     * Filled in by applyGridLayout; applyPreviewSize reads it, so the grid layout has to be
     * applied first, as onViewCreated does.
     */
    public int itemWidth;

    /**
     * 应用预览大小和位置
     */
    public final void applyPreviewSize() {
        // With itemWidth 342 the poster becomes 342 by 513 px with a start margin of (int)205.2 =
        // 205.
        int height = itemWidth * 3 / 2;          // 固定 2:3
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.posterView.getLayoutParams();
        lp.width  = itemWidth;
        lp.height = height;
        lp.setMarginStart((int)(itemWidth * 0.6f));
        binding.posterView.setLayoutParams(lp);

    }

    /**
     * 应用列表大小和位置
     */
    public final void applyGridLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For widthPixels 1920 and homeColumnCount 5: 1920 / 5.6 = 342.86, truncated to 342, and
        // the grid is shifted left by (int)136.8 = 136 px.
        itemWidth  = (int) (metrics.widthPixels / ((float)MainApp.homeColumnCount + 0.6f)); // 屏幕宽度按 列数 + 0.6 均分
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.sectionGridView.getLayoutParams();
        int negativeOffset = -(int)(itemWidth * 0.4f);     // 固定 0.4 个条目宽度的偏移
        lp.setMargins(negativeOffset, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        binding.sectionGridView.setLayoutParams(lp);
    }
 
    public final void applyDimensions() {
        // When the flag is off, the text size and panel width from the layout file are kept.
        if (MainApp.useSw320Dimens) {
            int dimen15dpSw320dp = getResources().getDimensionPixelOffset(R.dimen.dimen_15dp_sw_320_dp);
            binding.movieNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen15dpSw320dp);
            ViewGroup.LayoutParams params = binding.infoPanel.getLayoutParams();
            params.width = getResources().getDimensionPixelOffset(R.dimen.dimen_250dp_sw_320_dp);
            binding.infoPanel.setLayoutParams(params);
        }
    }

    /**
     * 取消等待中的通知任务
     */
    public final void cancelPendingFocus() {
        // Once onDestroy has cleared handler, this does nothing.
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * 显示指定项目的详细信息
     * @param item 要显示的项目
     */
    public final void showItemDetails(HomeNetflixItem item) {
        if (item == null) return;
        
        focusedItem = item;

        // 根据文本行数动态调整最大行数
        binding.movieNameText.setText(item.getMovieName());
        // A count other than 1, including 0 before the text view has been laid out, limits the
        // description to 5 lines.
        int titleLines = binding.movieNameText.getLineCount();
        // 如果标题只有一行，则描述最多显示7行；如果有多行，则描述最多显示5行
        int maxLines = titleLines == 1 ? 7 : 5;
        binding.movieInfoText.setMaxLines(maxLines);

        binding.movieInfoText.setText(item.getInfo());

        // 取消之前可能存在的任务
        cancelPendingFocus();

        // 创建新的延迟通知任务
        pendingRunnable = new Runnable() {
            // focusedItem is checked by reference against the captured item, so a run for an item
            // that has since been replaced does not notify.
            @Override
            public void run() {    
                // 延迟后通知监听器，如果监听器存在且当前聚焦的项目仍然是原来的项目
                if (listener != null && focusedItem == item) {
                    listener.onItemSelected(item);
                }
                pendingRunnable = null;
            }
        };

        // 发送延迟任务
        handler.postDelayed(pendingRunnable, FOCUS_DELAY_MS);
    }
    
    /**
     * 获取第一个可用的节目项目
     * @return 第一个可用的节目项目，如果没有则返回null
     */
    public final HomeNetflixItem findFirstPlayableItem() {
        // Search order: the first item of category 0, then of category 1, then a scan over all
        // categories. For [empty list, null, [A, B]] the result is A, and null is returned when no
        // category has items.
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        
        // 优先从第一个分类获取
        HomeNetflixCategory firstCategory = categories.get(0);
        List<HomeNetflixItem> items = null;
        if (firstCategory != null) {
            items = firstCategory.getMovieList();
            if (items != null && !items.isEmpty()) {
                return items.get(0);
            }
        }
        
        // 如果第一个分类没有，且有第二个分类，则尝试从第二个分类获取
        if (categories.size() > 1) {
            HomeNetflixCategory secondCategory = categories.get(1);
            if (secondCategory != null) {
                items = secondCategory.getMovieList();
                if (items != null && !items.isEmpty()) {
                    return items.get(0);
                }
            }
        }
        
        // 遍历所有分类查找第一个有项目的分类
        for (HomeNetflixCategory category : categories) {
            if (category != null) {
                items = category.getMovieList();
                if (items != null && !items.isEmpty()) {
                    return items.get(0);
                }
            }
        }
        
        return null;
    }
    
    /**
     * 通知监听器处理当前项目
     */
    public final void notifyListener() {
        // 监听器存在时通知当前聚焦的项目
        if (listener != null) {
            // focusedItem may be null here when no category holds an item.
            listener.onItemSelected(focusedItem);
        }
    }
    
    /**
     * 请求第一个可见行获取焦点
     */
    public void requestFirstItemFocus() {
        // 延迟200ms后执行
        binding.sectionGridView.postDelayed(() -> {
            // 设置第一个项目的焦点
            RecyclerView.ViewHolder first =
                    binding.sectionGridView.findViewHolderForAdapterPosition(((LinearLayoutManager) binding.sectionGridView.getLayoutManager()).findFirstVisibleItemPosition());
            // The row only takes focus when the first visible holder is a SectionViewHolder with a
            // row view; an empty list yields no holder and nothing is focused.
            HomeNetflixSectionAdapter.SectionViewHolder vh = first instanceof HomeNetflixSectionAdapter.SectionViewHolder ? (HomeNetflixSectionAdapter.SectionViewHolder) first : null;
            View rowView = vh != null ? vh.getRowView() : null;
            if (rowView != null) {
                rowView.requestFocus();
            }
        }, 200);
    }
    
    public void postponeScreensaver() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Skipped once the fragment is detached and getActivity is null.
            ScreensaverUtils.postpone(activity, 5000L);
        }
    }

    /**
     * 设置分类数据并选出初始焦点项目
     */
    public void setCategories(List<HomeNetflixCategory> categories) {
        this.categories = categories;
        // Each new list resets the focus to its first playable item, or to null.
        this.focusedItem = findFirstPlayableItem();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public final void setupSectionAdapter() {
        // The same homeColumnCount is used by applyGridLayout to size the columns, so grid width
        // and item width stay consistent.
        sectionAdapter = new HomeNetflixSectionAdapter(getActivity(), categories, MainApp.homeColumnCount);
        sectionAdapter.setSelectionListener(new HomeNetflixSectionAdapter.SectionSelectionListener() {
            @Override
            public void onItemSelected(int sectionIndex, HomeNetflixItem item) {
                // 获取外部类实例来调用showItemDetails方法
                HomeNetflixStyleItemFragment.this.showItemDetails(item);
            }

            @Override
            public void onSelectionCleared() {
                // Cancels the pending notification when the adapter reports that nothing is
                // selected; focusedItem keeps its last value.
                cancelPendingFocus();
            }

            @Override
            public void onPlay() {
                // The id must parse as an int; a null or non-numeric id returns without loading
                // anything.
                if (null != focusedItem && null != focusedItem.getId()) {
                    final int tvid;
                    try {
                        tvid = Integer.parseInt(focusedItem.getId());
                    } catch (NumberFormatException ignored) {
                        return;
                    }
                    VodDetailLoader.load(getActivity(), tvid, null, new VodDetailLoader.Callback() {
                        @Override
                        public void onLoaded(SourceGroupList detail) {
                            TypeItem typeItem = new TypeItem();
                            typeItem.vodId = String.valueOf(tvid);
                            // Without sources, typeItem carries only vodId, so the details page
                            // opens without a source or episode.
                            List<SourceGroup> sources = detail.hasSources() ? detail.sources : new ArrayList<>();
                            if (sources.size() > 0) {
                                SourceGroup source = (SourceGroup) ListUtils.pick(sources, 1);
                                // sourceId is the position of the picked group in the list; if the
                                // third group is picked, sourceId is "2".
                                typeItem.sourceId = String.valueOf(sources.indexOf(source));
                                List<EpisodeItem> episodes = source.getEpisodes();
                                if (episodes != null && episodes.size() > 0) {
                                    // Uses the index of the last episode.
                                    typeItem.episode = String.valueOf(episodes.size() -1);
                                }
                            }
                            // Opened whenever loading succeeds; onFailed leaves the screen
                            // unchanged.
                            TypeDetailsActivity.start(getActivity(), typeItem, true, true);

                        }

                        @Override
                        public void onFailed(int code) {

                        }
                    });
                }
            }
        });

        sectionAdapter.setClickListener(new HomeNetflixSectionAdapter.SectionClickListener() {
            @Override
            public void onItemClick(int sectionIndex, HomeNetflixItem item) {
                // A first click on another item only selects it, and a click on the item that is
                // already focused (same id) opens it. Clicks do nothing while focusedItem is null.
                if (focusedItem != null) {
                    if (focusedItem.getId().equals(item.getId())) {
                        new MovieOpener((getActivity()), focusedItem.getId(), false).open();
                    } else {
                        showItemDetails(item);
                    }
                }

            }
        });
        binding.sectionGridView.setAdapter(sectionAdapter);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.sectionGridView.getLayoutManager();
        // Prefetches three rows ahead while the vertical list scrolls.
        layoutManager.setInitialPrefetchItemCount(3);
    }


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned rootView.
        binding = FragmentHomeNetflixStyleItemBinding.inflate(getLayoutInflater(), null, false);

        // 初始化Handler
        handler = new Handler(Looper.getMainLooper());
        
        // 尺寸
        applyDimensions();

        // 初始化内容
        initContent();

        // GONE and INVISIBLE keep the poster and grid hidden until onViewCreated's post has sized
        // them; INVISIBLE still lets the grid take part in layout.
        binding.posterView.setVisibility(View.GONE);
        binding.sectionGridView.setVisibility(View.INVISIBLE);
        return binding.rootView;
    }

    /**
     * 初始化内容显示
     */
    public final void initContent() {
        // 设置分类列表适配器
        setupSectionAdapter();
        
        // 手动触发一次，确保初始状态下监听器能正确接收焦点项目
        notifyListener();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.sectionGridView.setOnNetflixVerticalGridViewListener(new HomeNetflixVerticalGridView.OnNetflixVerticalGridViewListener() {
            @Override
            public void onFocusExit() {
                // topFocusView comes from the base fragment; leaving the grid also hides the
                // poster until onPageShown shows it again.
                topFocusView.requestFocus();
                binding.posterView.setVisibility(View.GONE);
            }
        });

        // The post runs after the first layout pass, so display metrics and layout params are
        // ready. Without a focused item that has a name, the grid stays invisible and is not
        // sized.
        binding.rootView.post(new Runnable() {
            @Override
            public void run() {
                if (null != focusedItem && null != focusedItem.getMovieName()) {
                    binding.movieNameText.setText(focusedItem.getMovieName());
                    binding.movieInfoText.setText(focusedItem.getInfo());
                    applyGridLayout();
                    binding.sectionGridView.setVisibility(View.VISIBLE);
                    applyPreviewSize();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // 取消等待中的任务并释放Handler
        cancelPendingFocus();
        // Dropping the handler after cancelling makes later cancelPendingFocus calls do nothing.
        handler = null;
    }

    /**
     * 项目选择监听器接口
     */
    public interface ItemSelectListener {
        /**
         * 当用户选择或聚焦一项目时调用
         * @param item 选中的项目
         */
        void onItemSelected(HomeNetflixItem item);
    }
}

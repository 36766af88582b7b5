/*
 * Shows matches in a left menu list, next to a right list whose layout is set up here. onCreate
 * binds the views, builds the left menu adapter over the shared matches list, and then starts a
 * load. When the load succeeds, the contents of matches are replaced in place and the adapter is
 * notified. Focusing a menu item records it and, if focus stays for 900 ms, passes it to
 * onMatchFocused. Clicking an item opens MatchPlayActivity with that item. In this class,
 * onMatchesLoaded and onMatchFocused have empty bodies, so subclasses can fill them in.
 */
package android.media.ViviTV.activity;

import android.content.Intent;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.MatchScheduleLeftMenuAdapter;
import android.media.ViviTV.databinding.ActivityMatchScheduleBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem;
import unnamed.MatchScheduleApi;
import unnamed.MessageHelper;

public class MatchScheduleActivity extends BaseActivity implements MatchScheduleLeftMenuAdapter.OnItemFocusChangeListener {

/*
* 所有比赛列表
* */


    public ActivityMatchScheduleBinding binding;

    public ProgressBar progressBar;

    public RecyclerView leftMenuRecyclerView;//左侧RecyclerView
    public RecyclerView matchRecyclerView;//右侧RecyclerView
    public Button backButton;
    public MatchScheduleLeftMenuAdapter leftMenuAdapter;


    public MatchItem selectedItem;
    /**
     * This is the same list object handed to the adapter in setupLeftMenu, so loads must change it
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    public List<MatchItem> matches = new ArrayList<>();


    /*
     * 请求数据并刷新左侧菜单
     *
     * */
    private void refreshMatches() {
        fetchMatches();
        // This runs right after the load starts, before its callback, so it redraws whatever
        // matches holds now; the loaded rows are shown by the notify inside onSuccess.
        leftMenuAdapter.notifyDataSetChanged();
    }

    /*
     *
     * 实际是请求数据
     * */
    private void fetchMatches() {
        MatchScheduleApi.loadMatchList(false, new MatchScheduleApi.Callback() {
            @Override
            public void onSuccess(List<MatchItem> list) {
                // Clearing and then adding keeps the adapter's list reference; the new list fully
                // replaces the old rows.
                matches.clear();
                matches.addAll(list);
                leftMenuAdapter.notifyDataSetChanged();
                onMatchesLoaded(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure, matches keeps its previous rows and only the message is shown.
                MessageHelper.showMessage(MatchScheduleActivity.this, msg);
            }
        });
    }

    public void onMatchesLoaded(List<MatchItem> matches) {

    }

    //初始化控件
    private void initViews() {
        leftMenuRecyclerView = binding.leftMenuList;
        matchRecyclerView = binding.matchList;

        progressBar = binding.progressBar;

        LinearLayoutManager matchLayoutManager = new LinearLayoutManager(this);
        matchLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration matchRecyclerViewDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        matchRecyclerViewDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_6dp_horizontal));
        matchRecyclerView.addItemDecoration(matchRecyclerViewDecoration);
        matchRecyclerView.setLayoutManager(matchLayoutManager);

        backButton=binding.backButton;
        backButton.setOnClickListener(v -> finish());

        // Must run after leftMenuRecyclerView is assigned above, because it sets that view's
        // layout manager and adapter.
        setupLeftMenu();
    }


    //左侧菜单项获得焦点后回调
    public void onMatchFocused(MatchItem match) {

    }


    /**
     * Posted with a delay from onItemFocusChange; each new focus cancels the pending post, so only
     * an item held for 900 ms is reported. For example, A focused at 0 ms and B at 500 ms gives
     * one call, for B, at 1400 ms.
     */
    public Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a run before any item has gained focus.
            if (selectedItem == null) return;
            onMatchFocused(selectedItem);
        }
    };

    @Override
    public void onItemFocusChange(int previousPosition, boolean focus, MatchItem focusedItem) {
        // Focus loss is ignored, so selectedItem keeps the last item that gained focus.
        if (focus) {
            selectedItem = focusedItem;
            leftMenuRecyclerView.removeCallbacks(selectRunnable);
            leftMenuRecyclerView.postDelayed(selectRunnable, 900L);
        }
    }


    /*
        监听事件 关闭页面
    * */
    private void onBackClicked(View view) {
        finish();
    }

    /*控制 左侧菜单*/

    public void onLeftMenuItemSelected(MatchItem match) {
        startActivity(new Intent(this, MatchPlayActivity.class).putExtra("matchItem", match));
    }

    private void setupLeftMenu() {
        leftMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        leftMenuAdapter = new MatchScheduleLeftMenuAdapter(this, matches, new MatchScheduleLeftMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes matches directly, because the adapter was built on this same
                // list.
                MatchItem match = matches.get(position);
                onLeftMenuItemSelected(match);
            }
        });
        leftMenuAdapter.setOnItemFocusChangeListener(this);
        leftMenuRecyclerView.setAdapter(leftMenuAdapter);
    }

    /*
     * 1.聚焦 左侧菜单当前选中的item
     * */
    public boolean focusCurrentItem() {
        // The cast assumes the adapter set in setupLeftMenu.
        MatchScheduleLeftMenuAdapter adapter = (MatchScheduleLeftMenuAdapter) leftMenuRecyclerView.getAdapter();

        int location = adapter.getSelectedPosition(0);//获取当前选中的 position
        if (location >= 0 && location < adapter.getItemCount()) {
            // RecyclerView keeps children only for rows on screen, so the adapter position is
            // turned into a child index relative to the first visible child.
            if (leftMenuRecyclerView.getChildCount() > 0) {
                View root = leftMenuRecyclerView.getChildAt(0);
                int rootPos = leftMenuRecyclerView.getChildAdapterPosition(root);
                // For example, a selected position of 7 with the first visible child at adapter
                // position 5 gives child index 2; an off-screen row makes this fall outside
                // 0..childCount-1, and false is returned.
                int itemPos = location - rootPos;
                if (itemPos >= 0 && itemPos < leftMenuRecyclerView.getChildCount()) {
                    View itemView = leftMenuRecyclerView.getChildAt(itemPos);
                    itemView.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }


    /*
     * 1.创建 左侧菜单
     * 2.创建右侧RecyclerView
     * 3.请求比赛数据
     * */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads its views.
        binding = ActivityMatchScheduleBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.root);

        initViews();

        // Runs after initViews so leftMenuAdapter exists when the load callback notifies it.
        refreshMatches();
    }

}

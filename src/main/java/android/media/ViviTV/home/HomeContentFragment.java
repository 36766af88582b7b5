/*
 * Builds the home tabs from menuItems. HomeActivity.createPage makes each page, a RadioButton is
 * added for each page, and a FragmentPagerAdapter on vpMain serves the pages from the pages list.
 * The portrait or landscape binding is chosen by the current orientation, and both give the same
 * tab group, pager and search button. refresh runs from onCreateView and from setMenuItems and
 * does nothing until both the view and the menu exist, so the two may come in either order.
 */
package android.media.ViviTV.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.databinding.FragmentHomeContentViewBinding;
import android.media.ViviTV.databinding.FragmentHomeContentViewPortraitBinding;
import android.media.ViviTV.fragmens.BaseHomeItemFragment;
import android.media.view.NonSwipeableViewPager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.HotelInfo;
import unnamed.MenuItem;

/**
 * The tabbed home content: one tab title in rg_title and one page in vp_main per menu entry that
 * has a page. The pages live in the activity's FragmentManager, so only the current one is
 * menu-visible there.
 */
public class HomeContentFragment extends Fragment implements HomeContract.HomeView {
    public HomeContract.HomePresenter presenter;
    public View rootView;
    public RadioGroup rgTitle;
    public NonSwipeableViewPager vpMain;
    public List<MenuItem> menuItems;
    /** The pages shown, parallel to the tab buttons. */
    public final List<Fragment> pages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ibSearch;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FragmentHomeContentViewPortraitBinding binding = FragmentHomeContentViewPortraitBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            rgTitle = binding.rgTitle;
            vpMain = binding.vpMain;
            ibSearch = binding.ibSearch;
        } else {
            FragmentHomeContentViewBinding binding = FragmentHomeContentViewBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
            rgTitle = binding.rgTitle;
            vpMain = binding.vpMain;
            ibSearch = binding.ibSearch;
        }
        ibSearch.setOnClickListener(v -> SearchActivity.startSearch(getActivity()));
        refresh();
        return rootView;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
        refresh();
    }

    /** Rebuilds the tabs and pages from the menu entries. */
    @Override
    public void refresh() {
        // vpMain is null until onCreateView, so a menu set earlier is kept and built then.
        if (vpMain == null || menuItems == null) {
            return;
        }
        // The cast requires a HomeActivity host; any other host throws ClassCastException.
        HomeActivity activity = (HomeActivity) requireActivity();
        rgTitle.removeAllViews();
        pages.clear();
        for (MenuItem mi : menuItems) {
            Fragment page = activity.createPage(mi);
            // Entries without a page get no tab, so tab and page indices count only the kept
            // entries. With menus A, B and C where B has no page, C is tab and page 1.
            if (page == null) {
                continue;
            }
            // index is captured for each tab, so its listeners switch to that tab's own page.
            final int index = pages.size();
            pages.add(page);
            RadioButton tab = new RadioButton(activity);
            // A generated id lets rgTitle.check select this button.
            tab.setId(View.generateViewId());
            tab.setText(mi.name);
            tab.setFocusable(true);
            // Moving focus along the tabs with the D-pad checks the tab and turns the page without
            // a click.
            tab.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    rgTitle.check(v.getId());
                    vpMain.setCurrentItem(index, false);
                }
            });
            tab.setOnClickListener(v -> vpMain.setCurrentItem(index, false));
            rgTitle.addView(tab);
            // Only BaseHomeItemFragment pages are handed their tab as top focus view.
            if (page instanceof BaseHomeItemFragment) {
                ((BaseHomeItemFragment) page).setTopFocusView(tab);
            }
        }
        // A fresh adapter on every refresh makes the pager read the rebuilt pages list. It uses
        // the activity's FragmentManager rather than this fragment's child manager.
        vpMain.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        });
        if (!pages.isEmpty()) {
            // Checks the first tab to match the first page; with no pages, nothing is checked.
            rgTitle.check(rgTitle.getChildAt(0).getId());
        }
    }

    @Override
    public void attachPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setContentBackground(Drawable bg) {
        if (rootView != null) {
            rootView.setBackground(bg);
        }
    }

    @Override
    public boolean openAllApps() {
        startActivity(new Intent(getActivity(), InstalledAppListActivity.class));
        // Always handles the request by opening the installed-app list.
        return true;
    }

    @Override
    public boolean handleBack() {
        // Never consumes back, which leaves it to the caller.
        return false;
    }

    @Override
    public void showHotelInfo(HotelInfo hotel) {
    }

    @Override
    public void showApps(List<AppInfo> apps) {
    }
}

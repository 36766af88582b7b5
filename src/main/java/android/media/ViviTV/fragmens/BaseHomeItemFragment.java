/*
 * Tracks whether a home pager page is visible by combining the menu-visibility flag with whether
 * the page's view exists, and calls onVisibilityChanged only on real changes. A flag set before
 * the view exists is ignored at first, and the posted check in onViewCreated applies it once the
 * view is laid out. The view's lifetime is mirrored in isReleased, set false when the view is
 * created and true when it is destroyed.
 */
package android.media.ViviTV.fragmens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dolit.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

/**
 * Base of the home pager's pages. Their hooks: content view: createContentView; grid adapter: bindAdapter;
 * focus into the page: requestContentFocus; visibility: onVisibilityChanged(true) → onPageShown. Visibility
 * follows the pager's setMenuVisibility (FragmentPagerAdapter marks only the current page menu-visible) once
 * the view exists, so the host need not call it.
 */
public abstract class BaseHomeItemFragment extends Fragment {
    /** The view to focus when focus leaves the page upward (the tab). */
    public View topFocusView;
    /** Set once the page's view is gone; late player callbacks check it. */
    public boolean isReleased;
    /**
     * The last visibility that was reported, used so the same state is never reported twice in a
     * row.
     */
    private boolean shown;

    public void setTopFocusView(View view) {
        topFocusView = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resetting on each view creation lets a recreated page report being shown again, even if
        // it was shown before its old view was destroyed.
        shown = false;
        isReleased = false;
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * Returning null, the default, gives the page no view, so updateVisibility never fires for it.
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting waits until the view is attached, then reads isMenuVisible at that moment. This
        // catches a setMenuVisibility(true) that arrived before getView was non-null.
        view.post(() -> updateVisibility(isMenuVisible()));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // May be called before onCreateView. updateVisibility then does nothing, and the posted
        // check in onViewCreated catches up.
        updateVisibility(menuVisible);
    }

    private void updateVisibility(boolean visible) {
        // Both guards are needed: no view means nothing to show, and an unchanged value means
        // nothing to report. For example, true followed by true fires onPageShown only once.
        if (getView() != null && visible != shown) {
            shown = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // Set before super runs, so callbacks that arrive during or after the teardown already see
        // the page as released.
        isReleased = true;
        super.onDestroyView();
    }

    public void onVisibilityChanged(boolean visible) {
        // Hiding does nothing by default. Subclasses override this method to react to hiding.
        if (visible) {
            onPageShown();
        }
    }

    public void onPageShown() {
    }

    public void bindAdapter(BaseSpannableRecyclerViewAdapter adapter) {
    }

    public void requestContentFocus() {
    }
}

/*
 * Only declares interfaces. HomeContentFragment implements HomeView and gets its HomePresenter
 * through attachPresenter, while a HomePresenterOwner gets one through setPresenter.
 */
package android.media.ViviTV.home;

import android.graphics.drawable.Drawable;

import java.util.List;

import unnamed.AppInfo;
import unnamed.HotelInfo;
import unnamed.NetworkState;

/**
 * The home screen's parts and how they talk: the host (HomePresenter, HomeActivity) drives the
 * top bar (HomePresenterOwner) and the content (HomeView: the tabbed pages or the hotel view).
 */
public interface HomeContract {

    interface HomePresenter {
        void updateLogo(String url);

        void updateTopAlpha(float alpha);

        void setTopBarHideable(boolean hideable);

        /** Moves focus from the top bar into the current page. */
        void focusContent();
    }

    interface HomeView {
        void refresh();

        void attachPresenter(HomePresenter presenter);

        void setContentBackground(Drawable bg);

        /**
         * Returns true when the request was handled; HomeContentFragment always opens the app list
         * and returns true.
         */
        boolean openAllApps();

        /**
         * Returns true when the view consumed the back press; HomeContentFragment always returns
         * false.
         */
        boolean handleBack();

        void showHotelInfo(HotelInfo hotel);

        void showApps(List<AppInfo> apps);
    }

    interface HomePresenterOwner {
        void updateTime();

        void setPresenter(HomePresenter presenter);

        void setBadgeVisible(boolean show);

        void onNetworkStateChanged(NetworkState state);

        void setTopAlpha(float alpha);

        void setLogoUrl(String url);

        void requestDefaultFocus();
    }
}

/*
 * Portrait top bar with a logo and a search icon. The logo URL can arrive before or after the view
 * exists. setLogoUrl keeps it in pendingLogoUrl, and onCreateView applies it, falling back to a
 * bundled drawable. setTopAlpha fades the whole bar and disables search once it is fully
 * transparent. updateTime, requestDefaultFocus, setPresenter, setBadgeVisible and
 * onNetworkStateChanged have empty bodies in this layout.
 */
package android.media.ViviTV.home;

import android.media.ViviTV.R;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.databinding.LayoutTopViewPortBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LogoLoader;
import unnamed.NetworkState;

public class HomeTopViewFragPort extends BaseHomeTopViewFragment implements View.OnClickListener{

    /**layout*/
    public LayoutTopViewPortBinding binding;

    /**
     * Holds the last logo URL set, so a view created later (again) shows it. onCreateView applies it.
     */
    public String pendingLogoUrl;

    @Override
    public void updateTime() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so layout parameters from the parent are not applied to
        // the root view.
        binding = LayoutTopViewPortBinding.inflate(inflater, null, false);
        binding.searchIcon.setOnClickListener(this);
        // With no stored URL, LogoLoader receives null and shows the placeholder drawable.
        if (!TextUtils.isEmpty(pendingLogoUrl)) {
            LogoLoader.load(binding.ivTopLogo, pendingLogoUrl, R.drawable.ic_home_top_logo_left);
        } else {
            LogoLoader.load(binding.ivTopLogo, null, R.drawable.ic_home_top_logo_left);
        }
        return binding.rootView;
    }

    @Override
    public void requestDefaultFocus() {

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity; only the search icon reacts.
        if(binding.searchIcon == v){
            SearchActivity.startSearch(getActivity());
        }
    }

    @Override public void setPresenter(HomeContract.HomePresenter presenter) {

    }

    @Override public void setTopAlpha(float alpha) {
        binding.rootView.setAlpha(alpha);
        // Search stays enabled at any nonzero alpha, including 0.1; only exactly 0 disables it.
        binding.searchIcon.setEnabled(alpha != 0.0F);
    }

    @Override public void setBadgeVisible(boolean show) {

    }

    /**
     * An empty URL is ignored and the current logo stays. The URL is always stored; before the view
     * exists, it is only stored.
     */
    @Override public void setLogoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        pendingLogoUrl = url;
        if (binding == null) {
            return;
        }
        LogoLoader.load(binding.ivTopLogo, url, R.drawable.ic_home_top_logo_left);
    }

    @Override public void onNetworkStateChanged(NetworkState state) {

    }

}

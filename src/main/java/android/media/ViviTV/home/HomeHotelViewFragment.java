/*
 * Builds a hotel home screen with reception and room phone lines, Wi-Fi details, a free-text info
 * block, a background image and a horizontal row of apps. A presenter is attached through
 * attachPresenter and pushes data in through showHotelInfo and showApps. showHotelInfo also calls
 * back into the presenter to set the logo, make the top bar opaque and keep it from hiding.
 * Clicking an app launches it if it is installed and installs it otherwise. An "about" entry is
 * prepended to the app list and is ignored on click. The binding is created in onCreateView, so
 * the show and set methods need the view to exist first.
 */
package android.media.ViviTV.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.adapters.InstalledAppListAdapterRv;
import android.media.ViviTV.databinding.HomeHotelFragmentBinding;
import android.media.ViviTV.utils.AppInstaller;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppLauncher;
import unnamed.HotelInfo;

public class HomeHotelViewFragment extends Fragment implements View.OnClickListener, HomeContract.HomeView {
    /**
     * Set by attachPresenter; it can still be null when showHotelInfo runs, which is why that
     * method checks it.
     */
    public HomeContract.HomePresenter presenter;
    /**
     * Assigned in onCreateView; setContentBackground, showHotelInfo and showApps dereference it
     * without a null check.
     */
    public HomeHotelFragmentBinding binding;

    /**
     * Only clicks do anything; focus or selection changes in the list are ignored.
     */
    public InstalledAppListAdapterRv.AppClickListener appClickListener = new InstalledAppListAdapterRv.AppClickListener() {
        @Override public void onItemClick(int position, AppInfo appInfo) {
            onAppSelected(appInfo);
        }

        @Override public void onItemSelected(int position, AppInfo appInfo) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeHotelFragmentBinding.inflate(inflater, container, false);
        return binding.rootView;
    }

    /**
     * Checks run in order: null, then the about entry, then install state. The about entry is
     * recognised only by its display name, so any app whose name equals that string is skipped as
     * well.
     */
    public final void onAppSelected(AppInfo app) {
        if (app==null){
            return;
        }
        // The leading "about" entry is not a launchable app
        String aboutName = getResources().getString(R.string.set_about_layout1);
        if(aboutName.equals(app.getName())){
            return;
        }
        if (app.isInstalled()){
            AppLauncher.launch(getActivity(), app.getPackageName());
        }else {
            // Not-installed apps go to AppInstaller, built from the fragment's context.
            AppInstaller appInstaller = new AppInstaller(getContext());
            appInstaller.install(app);
        }
    }

    @Override public void onClick(View view) {

    }

    @Override public void refresh() {

    }

    @Override public void attachPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null drawable falls back to the bundled default background resource rather than clearing
     * the background.
     */
    @Override public void setContentBackground(final Drawable bg) {
        if (bg == null){
            binding.layoutApps.setBackgroundResource(R.drawable.ic_bg_recycler_view);
        }else {
            binding.layoutApps.setBackground(bg);
        }
    }

    /**
     * Always reports the request as handled.
     */
    @Override public boolean openAllApps() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), InstalledAppListActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Returning false leaves the back key unconsumed for the caller to handle.
     */
    @Override public boolean handleBack() {
        return false;
    }

    @Override public void showHotelInfo(HotelInfo hotel) {
        // Each label is a string resource prefix followed directly by the hotel value, with no
        // separator added here.
        binding.tvReceptionPhone.setText(getResources().getString(R.string.reception_phone) + hotel.getReceptionPhone());
        binding.tvRoomPhone.setText(getResources().getString(R.string.room_phone) + hotel.getRoomPhone());
        binding.tvWifiHotspot.setText(getResources().getString(R.string.wifi_hotspot) + hotel.getWifiHotspot());
        binding.tvWifiPassword.setText(getResources().getString(R.string.wifi_pwd) + hotel.getWifiPassword());
        binding.tvHotelInfo.setText(hotel.getInfoText());
        // Image loading failures are only logged, so the presenter updates below still run.
        try{
            Picasso.with(getActivity()).load(hotel.getBackgroundUrl()).placeholder(R.drawable.bg_hotel_main_default).into(binding.ivHotelBackground);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(presenter!=null) {
            presenter.updateLogo(hotel.getLogoUrl());
            // Alpha 1f makes the top bar fully opaque, and setTopBarHideable(false) keeps it
            // visible on this screen.
            presenter.updateTopAlpha(1f);
            presenter.setTopBarHideable(false);
        }
    }

    /**
     * The incoming list is modified in place by add(0, …), so it must be mutable. Every app
     * therefore sits one position later in the adapter than in the caller's list.
     */
    @Override public void showApps(List<AppInfo> apps) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.rvApps.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_horizontal_14dp));
        binding.rvApps.addItemDecoration(divider);

        // The synthetic entry has only an icon and a name and no package; onAppSelected returns
        // early for it by matching that name.
        AppInfo appInfo = new AppInfo();
        appInfo.icon = getResources().getDrawable(R.drawable.icon_about);
        appInfo.name = getResources().getString(R.string.set_about_layout1);
        apps.add(0, appInfo);

        InstalledAppListAdapterRv adapter = new InstalledAppListAdapterRv(getActivity(), apps, false);
        adapter.itemClickListener = appClickListener;
        binding.rvApps.setAdapter(adapter);
    }

}

/*
 * Landscape home top bar showing a logo, clock, network icon, shortcut buttons, USB indicator, a
 * trial countdown and, for home style 3, a marquee. initViews wires clicks and D-pad-down
 * handling, which hands focus to the presenter's content, applies MainApp visibility flags and
 * registers as a USB listener. The marquee uses two timers. refreshTimer runs every 60 s, filters
 * active items and, when the set of ids differs, posts to the UI thread to restart marqueeTimer,
 * which cycles the items at the configured interval. Timer callbacks run off the UI thread and
 * recheck isAdded and binding. onDestroyView cancels both timers and nulls binding, and onDestroy
 * unregisters the USB listener.
 */
package android.media.ViviTV.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.FavVideoActivity;
import android.media.ViviTV.activity.PackagePurchaseActivity;
import android.media.ViviTV.activity.SearchActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.activity.UsbDeviceListActivity;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.media.ViviTV.databinding.FragmentHomeTopViewBinding;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ConfirmDialog;
import unnamed.DateTimeUtils;
import unnamed.LoginResult;
import unnamed.MarqueeConfig;
import unnamed.MarqueeItem;
import unnamed.NetworkState;

public class HomeTopViewFragment extends BaseHomeTopViewFragment implements View.OnClickListener, HomeContract.HomePresenterOwner, UsbReceiver.MediaListener {

    public FragmentHomeTopViewBinding binding;

    /**
     * Built once on the first mount and reused for later mounts.
     */
    public ConfirmDialog usbDialog;

    /**
     * Periodically checks the marquee list for changes
     */
    public Timer refreshTimer;

    /**
     * Rotates through the marquee items
     */
    public Timer marqueeTimer;

    /**
     * Set through setPresenter; the key listener checks it for null before use.
     */
    public HomeContract.HomePresenter presenter;

    /**
     * The list marqueeTimer is currently cycling and the baseline isMarqueeChanged compares
     * against; null until the first non-empty startMarquee.
     */
    public List<MarqueeItem> marqueeItems;

    /**
     * Index of the next marquee item to show; it carries over when a new list starts and is
     * wrapped to 0 when out of range.
     */
    public int marqueeIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeTopViewBinding.inflate(inflater, container, false);
        initViews();
        return binding.rootView;
    }

    @Override
    public void updateTime() {
        // After onDestroyView has nulled binding this is a no-op.
        if(binding == null) return;
        updateTimeText(binding.tvTime);
    }

    private void initViews(){
        if(!isAdded() || getActivity() == null || binding == null){
            return;
        }
        // Sets the clock synchronously so the label is filled before any asynchronous updateTime
        // call.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
        binding.tvTime.setText(sDateFormat.format(new Date()));
        binding.layoutHeader.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.btnSettings.setOnClickListener(this);

        binding.btnHistory.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);
        binding.btnUsb.setOnClickListener(this);
        // Hidden until onMediaMounted reports a device.
        binding.btnUsb.setVisibility(View.GONE);
        binding.btnSettingsShortcut.setVisibility(MainApp.showSettingsShortcut?View.VISIBLE:View.GONE);
        binding.btnSettingsShortcut.setOnClickListener(this);
        binding.btnPurchase.setOnClickListener(this);

        binding.btnSearch.setOnKeyListener(keyListener);
        binding.btnHistory.setOnKeyListener(keyListener);
        binding.btnFavorite.setOnKeyListener(keyListener);
        binding.btnSettings.setOnKeyListener(keyListener);
        binding.btnPurchase.setOnKeyListener(keyListener);

        binding.btnFavoriteAlt.setVisibility(!MainApp.showFavoriteShortcut ? View.GONE : View.VISIBLE);
        binding.btnFavoriteAlt.setOnClickListener(this);

        // Both start hidden so updateTrialInfo alone decides their visibility; its delayed second
        // run becomes a no-op if the view is gone by then.
        binding.btnPurchase.setVisibility(View.GONE);
        binding.tvTimeLeft.setVisibility(View.GONE);

        updateTrialInfo();
        binding.btnPurchase.postDelayed(this::updateTrialInfo, 1000);

        // Registered per view creation but unregistered only in onDestroy, so USB callbacks can
        // arrive without a view and rely on the binding null checks.
        UsbReceiver.registerListener(this);
        updateTopBar();
    }

    @Override public void setPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void setBadgeVisible(boolean show) {
        if (binding == null) return;
        binding.viewBadge.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override public void onNetworkStateChanged(NetworkState state) {
        if (binding == null) return;
        // Any other state leaves the current network icon unchanged.
        switch (state) {
            case DISCONNECT:
                binding.ivNetwork.setImageResource(R.drawable.et_disconnected);
                break;
            case ET_NORMAL:
                binding.ivNetwork.setImageResource(R.drawable.et_connect_normal);
                break;
            case WIFI:
                binding.ivNetwork.setImageResource(R.drawable.wifi0401);
                break;
            default:
        }
    }

    @Override public void setTopAlpha(float alpha) {
        if (binding != null) {
            // Only the top bar layout fades here, not the whole root view.
            binding.layoutTopBar.setAlpha(alpha);
        }
    }

    @Override public void setLogoUrl(String url) {

    }

    public final void cancelRefreshTimer(){
        // Cancel does not null the field; scheduleRefresh replaces it with a new Timer.
        if(refreshTimer != null){
            refreshTimer.cancel();
        }
    }

    public final void cancelMarqueeTimer(){
        if(marqueeTimer != null){
            marqueeTimer.cancel();
        }
    }

    /**
     * Needs a non-null binding and activity, which initViews has already checked. The image and
     * text logos are mutually exclusive, and hideLogo hides both. Home style 3 swaps search and
     * settings for the marquee. An item-list config starts refreshing only when its list is
     * non-empty; otherwise a non-rolling text is shown with horizontal padding from a dimension
     * resource.
     */
    public final void updateTopBar(){
        binding.ivLogo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_home_logo));
        binding.ivLogo.setVisibility(MainApp.useTextLogo ? View.GONE : View.VISIBLE);
        binding.layoutTextLogo.setVisibility(MainApp.useTextLogo ? View.VISIBLE : View.GONE);
        if (MainApp.hideLogo) {
            binding.layoutTextLogo.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.GONE);
        }

        if (MainApp.homeStyle == 3) {
            binding.btnSearch.setVisibility(View.GONE);
            binding.btnSettings.setVisibility(View.GONE);

            binding.tvMarquee.setVisibility(View.VISIBLE);
            MarqueeConfig config = MainApp.instance.getMarqueeConfig();
            if (config != null && config.useItemList()) {
                maybeScheduleRefresh(config.getItems());
            } else if(config != null && !config.getText().isEmpty()) {
                binding.tvMarquee.setText(config.getText());
                binding.tvMarquee.setNotLineRoll(true);
                int paddingPx = getResources().getDimensionPixelOffset(R.dimen.dimen_32dp_sw_320_dp);
                binding.layoutTopBar.setPadding(paddingPx, 0, paddingPx, 0);
            } else {
                binding.tvMarquee.setText("");
                binding.tvMarquee.setNotLineRoll(true);
                int paddingPx = getResources().getDimensionPixelOffset(R.dimen.dimen_32dp_sw_320_dp);
                binding.layoutTopBar.setPadding(paddingPx, 0, paddingPx, 0);
            }
        } else {
            binding.tvMarquee.setVisibility(View.GONE);
        }
    }

    @Override public void onMediaMounted(String path) {
        if (binding == null) return;
        binding.btnUsb.setVisibility(View.VISIBLE);
        if(usbDialog == null) {
            // The positive button routes to onUsbDialogConfirm; the negative button gets no
            // listener here.
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity())
                    .setTitle(R.string.title_dialog_default)
                    .setMessage(R.string.tips_usb_mounted)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.cancel);
            builder.setOnPositiveClickListener((dialog, which) -> onUsbDialogConfirm(dialog, which));
            usbDialog = builder.build();
        }
        // Any exception from show is logged so it does not escape the USB callback.
        try {
            usbDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override public void onMediaRemoved(String path) {
        if (binding == null) return;
        // The button stays visible while any other device is still mounted.
        binding.btnUsb.setVisibility(UsbReceiver.hasMountedDevices() ? View.VISIBLE : View.GONE);
    }

    /**
     * Both parameters are unused; it closes the shared dialog and opens the device list.
     */
    public final void onUsbDialogConfirm(ConfirmDialog dialog, View view) {
        usbDialog.cancel();
        UsbDeviceListActivity.startDeviceList(getActivity());
    }

    public final void maybeScheduleRefresh(List<MarqueeItem> items) {
        if (items != null && !items.isEmpty()) {
            scheduleRefresh(items);
        }
    }

    /**
     * Cancels any previous timer first, so at most one refresh timer runs. The first run comes
     * after 1500 ms and later runs every 60000 ms. Each run re-filters the same list reference,
     * dropping null and inactive items.
     */
    public final void scheduleRefresh(final List<MarqueeItem> items) {
        cancelRefreshTimer();
        if(items == null){
            return;
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread, so fragment state is checked before the views
                        // are touched.
                        if (!isAdded() || getActivity() == null || binding == null) {
                            return;
                        }
                        ArrayList<MarqueeItem> copy = new ArrayList<>();
                        for(int i = 0; i < items.size(); i++){
                            MarqueeItem item = items.get(i);
                            if(item != null && item.isActive()){
                                copy.add(item);
                            }
                        }
                        if (!isMarqueeChanged(copy)) {
                            return;
                        }
                        // startMarquee changes views, so it is posted to the UI thread.
                        binding.tvMarquee.post(() -> applyMarqueeList(copy));
                    }
                },
                1500L,
                60000L);
    }

    /**
     * Returns true when there is no current list or the sizes differ; otherwise it returns true
     * only if a new id is missing from the current ids, with the map used as a set. Example:
     * current ids [a,b] against new [b,a] gives false, so reordering does not restart the marquee.
     * New [a,a] against [a,b] also gives false.
     */
    public final boolean isMarqueeChanged(List<MarqueeItem> items) {
        if (items == null) {
            return false;
        }
        if (marqueeItems == null || items.size() != marqueeItems.size()) {
            return true;
        }
        final HashMap<String, String> newMap = new HashMap<>();
        for (int i = 0; i < marqueeItems.size(); i++){
            newMap.put(marqueeItems.get(i).getId(), "");
        }
        for (int i = 0; i < items.size(); i++) {
            if(!newMap.containsKey(items.get(i).getId())){
                return true;
            }
        }
        return false;
    }

    private void applyMarqueeList(List<MarqueeItem> items) {
        startMarquee(items);
    }

    /**
     * Runs on the UI thread. An empty list clears the text and resets it to white, but
     * marqueeItems is left unchanged on that path.
     */
    public final void startMarquee(List<MarqueeItem> items){
        if(items == null){
            return;
        }
        cancelMarqueeTimer();
        if (items.isEmpty()) {
            binding.tvMarquee.setText("");
            binding.tvMarquee.setTextColor(Color.WHITE);
            return;
        }

        // Defaults to 40 s, and config values of 0 or less are ignored. Example: an interval of 15
        // gives a period of 15 * 1000 = 15000 ms.
        int secondsTimeInterval = 40;
        MarqueeConfig config = MainApp.getInstance().getMarqueeConfig();
        if(config != null && config.getIntervalSeconds() > 0){
            secondsTimeInterval = config.getIntervalSeconds();
        }
        marqueeTimer = new Timer();

        // A delay of 0 shows the first item at once.
        marqueeTimer.schedule(
                new TimerTask(){
                    @Override
                    public void run(){
                        if(!isAdded() || getActivity() == null || binding == null){
                            return;
                        }
                        // Wrapping covers an index carried over from a longer list: at index 4 of
                        // a five-item list, a new two-item list resets it to 0.
                        if(marqueeIndex >= items.size() || marqueeIndex < 0) {
                            marqueeIndex = 0;
                        }
                        // The item is picked on the Timer thread; showItem applies it on the UI
                        // thread, rechecking state because the view may be gone by then.
                        final MarqueeItem marqueeItem = items.get(marqueeIndex);
                        binding.tvMarquee.post(() -> showItem(marqueeItem));
                        marqueeIndex ++;
                    }

                    private void showItem(final MarqueeItem marqueeItem) {
                        if (!isAdded() || getActivity() == null || binding == null) {
                            return;
                        }
                        binding.tvMarquee.setTextColor(Color.parseColor(marqueeItem.getTextColor()));
                        binding.tvMarquee.setText(marqueeItem.getText());
                        binding.tvMarquee.setSpeed(marqueeItem.getSpeed());
                        binding.tvMarquee.setTextSize(marqueeItem.getTextSize());
                        binding.tvMarquee.setNotLineRoll(true);
                    }
                },
                0L,
                secondsTimeInterval * 1000);

        // Assigned only after scheduling, making this list the baseline for the next
        // isMarqueeChanged check.
        marqueeItems = items;
    }

    public final void updateTrialInfo() {
        if (binding == null) return;
        // Without a login result, both the purchase button and the countdown are hidden. The
        // purchase button shows only for non-permanent accounts when purchaseHidden is off.
        LoginResult result = MainApp.getLoginResult();
        if(result != null) {
            if (!MainApp.purchaseHidden) {
                if(!result.isPermanent()) {
                    binding.btnPurchase.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPurchase.setVisibility(View.GONE);
                }
            } else {
                binding.btnPurchase.setVisibility(View.GONE);
            }

            binding.tvTimeLeft.setVisibility(MainApp.showTimeLeft ? View.VISIBLE : View.GONE);
            if (!MainApp.showTimeLeft) {
                return;
            }

            // Permanent accounts never show a countdown, even with showTimeLeft on.
            if(result.isPermanent()) {
                binding.tvTimeLeft.setVisibility(View.GONE);
                return;
            }

            int daysLeft = DateTimeUtils.daysUntil(result.getExpireDate());
            // Integer.MIN_VALUE from daysUntil and any span beyond 100 * 365 = 36500 days both
            // hide the countdown.
            if(daysLeft == Integer.MIN_VALUE || daysLeft > 100 * 365) {
                binding.tvTimeLeft.setVisibility(View.GONE);
                return;
            }
            // Past expiry dates give negative days, which are clamped so the text shows 0.
            daysLeft = Math.max(0, daysLeft);

            int color;
            int style;
            String trial = getString(R.string.time_left) + "\n" + String.format(getString(R.string.last_days), daysLeft);
            // Seven days or fewer uses the highlight color in bold: 7 is highlighted, while 8
            // stays white and normal.
            if (daysLeft <= 7) {
                color = ContextCompat.getColor(getContext(), R.color.theme_highlight);
                style = Typeface.BOLD;
            } else {
                color = ContextCompat.getColor(getContext(), android.R.color.white);
                style = Typeface.NORMAL;
            }
            binding.tvTimeLeft.setAlpha(1f);
            binding.tvTimeLeft.setText(trial);
            binding.tvTimeLeft.setTextColor(color);
            binding.tvTimeLeft.setTypeface(null, style);
        } else {
            binding.btnPurchase.setVisibility(View.GONE);
            binding.tvTimeLeft.setVisibility(View.GONE);
        }
    }

    /**
     * History and both favorite buttons open FavVideoActivity, told apart by the favType extra, 3
     * for history and 1 for favorites. The settings button builds an explicit intent, while the
     * shortcut uses SettingFragmentActivity.startSettings.
     */
    @Override public void onClick(View view) {
        Intent intent;
        if(view == binding.btnSearch){
            SearchActivity.startSearch(getActivity());
        }else if(view == binding.btnSettings){
            intent =  new Intent();
            intent.setClass(getContext(), SettingFragmentActivity.class);
            startActivity(intent);
        }else if(view == binding.btnUsb){
            UsbDeviceListActivity.startDeviceList(getActivity());
        }else if(view == binding.btnHistory){
            intent =  new Intent();
            intent.setClass(getContext(), FavVideoActivity.class);
            intent.putExtra("favType", 3);
            startActivity(intent);
        }else if(view == binding.btnFavorite || view == binding.btnFavoriteAlt){
            intent =  new Intent();
            intent.setClass(getContext(), FavVideoActivity.class);
            intent.putExtra("favType", 1);
            startActivity(intent);
        }else if(view == binding.btnPurchase){
            intent =  new Intent();
            intent.setClass(getContext(), PackagePurchaseActivity.class);
            startActivity(intent);
        }else if(view == binding.btnSettingsShortcut){
            SettingFragmentActivity.startSettings(getActivity());
        }
    }

    /**
     * Only a D-pad-down key press, with a presenter set, moves focus to the content and consumes
     * the event. Other keys and key-up events fall through to normal focus handling.
     */
    public final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && presenter != null) {
                presenter.focusContent();
                return true;
            }
            return false;
        }
    };

    @Override public void onDestroy() {
        super.onDestroy();
        UsbReceiver.unregisterListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers are cancelled before binding is cleared; tasks already posted still recheck
        // binding.
        cancelRefreshTimer();
        cancelMarqueeTimer();
        binding = null;
    }

    @Override public void requestDefaultFocus() {
        // Assumes the view exists; calling this after onDestroyView would hit a null binding.
        binding.btnSearch.requestFocus();
    }

}

/*
 * Runs the account authorization screen in settings. It shows the stored account, password, agent
 * code, hotel id and device details, and logs in on demand. A click on the active button checks
 * the inputs, posts STEP_PREPARE and runs performLogin on the shared executor. performLogin posts
 * STEP_CERTIFY, calls AccountApi.login, then posts STEP_DONE, and uiHandler turns that into status
 * text, global login state and optional navigation. The return button and handleBackKey both
 * either open the home screen when a valid login exists and needToHome is set, or broadcast an app
 * restart after an account switch. onCreateView must run before anything touches binding, and
 * nexusMode must be set before it because it picks the layout.
 */
package android.media.ViviTV.fragmens;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.activity.SettingFragmentActivity;
import android.media.ViviTV.broadcast.UpdateButtonClickReceiver;
import android.media.ViviTV.databinding.SettingLoginBinding;
import android.media.ViviTV.model.persistent.RechargeCardInfo;
import android.media.ViviTV.player.LivePlayer;
import android.media.ViviTV.utils.AppHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.SystemSettingsHelper;
import unnamed.LoginResult;
import unnamed.BoxInfo;
import unnamed.AccountApi;
import unnamed.TrialAccountResult;
import unnamed.DebugInfoUploadTask;
import unnamed.RecommendList;
import unnamed.HttpResponse;
import unnamed.ApiEndpoints;
import unnamed.ErrorMessageHelper;
import unnamed.TypeItem;
import unnamed.ErrorTextResolver;
import unnamed.ConfirmDialog;
import unnamed.PreferenceHelper;
import unnamed.VodRecordStore;
import unnamed.LoginStateNotifier;
import unnamed.EventTracker;
import unnamed.AccountConfig;
import unnamed.ToastUtil;
import unnamed.LoginValidator;
import unnamed.AppLauncher;
import unnamed.UpdateChecker;
import unnamed.TempDataStore;
import unnamed.ApiClient;

/**
 * Serves as the click listener for its own buttons, and onClick tells them apart by view id.
 */
public class SettingAuthorizationFragment extends BaseSlaveFragment implements View.OnClickListener {

    /**
     * Values used as msg.what for uiHandler, in this order: STEP_PREPARE from onClick on the main
     * thread, then STEP_CERTIFY and STEP_DONE from performLogin on a worker thread.
     */
    public static final int STEP_CERTIFY = 1;
    public static final int STEP_DONE = 2;
    public static final int STEP_PREPARE = 0;
    /**
     * Static, so a contact value fetched or read once is kept for every later instance in the
     * process, and loadContactWay then skips its download.
     */
    public static String contactWay;

    /**
     * Filled from the intent extra "statusMsg", which can be null. When it is non-empty,
     * refreshLoginInfo shows it in place of the computed status. A click on the active button
     * clears it.
     */
    public String statusMsg = "";
    /**
     * Both values are only carried through to the home intent, so the next screen gets the same
     * type list and recommendation list.
     */
    public ArrayList<TypeItem> typeList;
    public RecommendList recommendList;
    public SettingLoginBinding binding;
    /**
     * Assigned on the worker thread in performLogin before STEP_DONE is posted, then read on the
     * main thread by the handler. It stays null until a login runs in this fragment.
     */
    public LoginResult loginResult;
    /**
     * Captured from the inputs at click time. The handler saves these values, not the current
     * text, after a valid login.
     */
    public String accountName;
    public String password;
    /**
     * Read from the intent in onCreateView. It picks the active button label, and it lets the
     * return button and the back key open the home screen.
     */
    public boolean needToHome = false;
    /**
     * Set only by the switch-account confirmation. Together with MainApp.restartOnAccountSwitch it
     * makes return and back broadcast an app restart.
     */
    public boolean restartPending = false;
    public VodRecordStore configManager;
    public UpdateButtonClickReceiver updateReceiver;
    /**
     * Chooses the setting_login_nexus layout and the login label, and makes a valid login trigger
     * a return click automatically.
     */
    public boolean nexusMode = false;
    public LoginListener loginListener;
    public ExecutorService executor = MainApp.executor;
    /**
     * Cleared in onCreateView when MainApp.fetchContactWay is set, so initViews skips the
     * AccountConfig contact and loadContactWay downloads it instead.
     */
    public boolean allowRemoteContact = true;
    public boolean showContactWay = false;
    /**
     * Wraps the blocking login for the executor. Any exception is printed here instead of escaping
     * into the executor thread.
     */
    public Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                performLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set on STEP_DONE so that refreshLoginInfo moves focus to the return button once after a
     * valid login, then clears it again.
     */
    public boolean focusPending = false;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Every
     * view update below relies on that being the main thread, since performLogin posts here from a
     * worker thread. A message that arrives once the fragment has left its activity is dropped.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case STEP_PREPARE:
                    setStatusText(R.string.prepare_certification);
                    break;
                case STEP_CERTIFY:
                    setStatusText(R.string.certification);
                    break;
                case STEP_DONE:
                    // Must be set before refreshLoginInfo below, which reads it to decide whether
                    // to move focus.
                    focusPending = true;
                    // Re-enables the button that onClick disabled while the login was running.
                    binding.activeButton.setEnabled(true);

                    // Writes the raw status first. refreshLoginInfo may then replace it with
                    // statusMsg or recompute it.
                    setStatusMessage(getLoginStatusText(loginResult));
                    refreshLoginInfo(loginResult);

                    // Only a valid result is published to MainApp. A failed attempt leaves the
                    // previous global login untouched.
                    if (loginResult != null && loginResult.isValid()) {
                        MainApp.getInstance().onLoginSuccess();

                        MainApp.loginResult = loginResult;
                        List<RechargeCardInfo> cardInfos = MainApp.loginResult.getRechargeCards();
                        if (cardInfos != null) {
                            MainApp.setRechargeCards(cardInfos);
                        }
                        MainApp.saveAccount(accountName, password);
                        if (MainApp.agentCodeEnabled) {
                            MainApp.setAgentCode(binding.agentCodeInput.getText().toString().trim());
                        }
                        // Both branches simulate a return click, which opens the home screen only
                        // when needToHome is set and the stored result is valid.
                        if (nexusMode) {
                            onClick(binding.returnButton);
                        }
                        if (MainApp.returnAfterLogin) {
                            setStatusMessage(getString(R.string.login_success));
                            onClick(binding.returnButton);
                        }
                    }
                    // Called after every finished login, successful or not.
                    if (loginListener != null) {
                        loginListener.onLoginFinished();
                    }
                    break;
            }
        }
    };

    /**
     * Maps the login status code to a message and falls back to the unknown-error text. Codes 2
     * and -3 share one message, and so do -1 and -2. Code 5 gives the same text as code 10 when
     * MainApp.useDeviceLimitText is set. A null result gets the certification failure text
     * instead.
     */
    public final String getLoginStatusText(LoginResult loginResult) {
        if (loginResult == null) {
            return getCertificationFailText();
        }
        String statusText = getString(R.string.loginValid_unknownError);
        switch (loginResult.getStatus()) {
            case 4:
                statusText = MainApp.showCertifiedText ? getString(R.string.certified) :

                        getString(R.string.effective);
                break;
            case 8:
                statusText = MainApp.showNotPaidText ? getString(R.string.loginValid_noPayed) :
                        getString(R.string.not_certified);
                break;
            case 3:
                statusText = getString(R.string.loginValid_expired);
                break;
            case -3:
            case 2:
                statusText = getString(R.string.loginValid_serverError);
                break;
            case -2:
            case -1:
                statusText = getString(R.string.loginValid_localError);
                break;
            case 1:
                statusText = getString(R.string.loginValid_passwordError);
                break;
            case 0:
                statusText = getString(R.string.loginValid_userNameNoExist);
                break;
            case 7:
                statusText = getString(R.string.loginValid_noUserNameOrNoPassword);
                break;
            case 6:
                statusText = getString(R.string.loginValid_serverOperateFail);
                break;
            case 5:
                statusText = getString(R.string.loginValid_userNameUsedInOtherDevice);
                if (MainApp.useDeviceLimitText) {
                    statusText = getString(R.string.device_login_at_same_time_exceed);
                }
                break;
            case 9:
                statusText = getString(R.string.loginValid_branchVersionNotMatch);
                break;
            case 10://帐号超出同时登录设备
                statusText = getString(R.string.device_login_at_same_time_exceed);
                break;
            case 11:
                statusText = getString(R.string.account_forbidden);
                break;
            case 12:
                // Appends a fixed code to the message, giving for example "<user-not-exist
                // text>(-1020)".
                statusText = String.format(Locale.CHINA, "%s(%d)", getString(R.string.loginValid_userNameNoExist), -1020);
                break;
            case 14:
                // The account_using_now string is a format string that receives the maximum login
                // count from AccountConfig.
                statusText = String.format(Locale.CHINA, getString(R.string.account_using_now), AccountConfig.getInstance().getMaxLoginCount());
                break;
            default:
                // Any other code shows the server's error message when it has one, and otherwise
                // keeps the unknown-error text.
                if (!TextUtils.isEmpty(loginResult.getErrorMessage()))
                    statusText = loginResult.getErrorMessage();
                break;
        }

        return statusText;
    }

    /**
     * Uses the generic failure text only when AccountApi reports last error code 0. Otherwise it
     * asks ErrorMessageHelper for a message for the stored lastError.
     */
    public final String getCertificationFailText() {
        String statusText = getString(R.string.certification_fail);
        if (AccountApi.getLastErrorCode() == 0) {
            return statusText;
        }
        return ErrorMessageHelper.getMessage(AccountApi.lastError, getActivity());
    }

    public final void setStatusText(@StringRes int stringID) {
        binding.stateText.setText(stringID);
    }

    public final void setStatusMessage(String status) {
        binding.stateText.setText(status);
    }

    /**
     * Recolours the status background after every edit of the user name. It reads the field
     * loginResult, so nothing changes until a login has run here.
     */
    public TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateStateIndicator(loginResult, binding);
        }
    };

    /**
     * Status 4 gets the active background and any other status the inactive one. A null result
     * leaves the background unchanged.
     */
    public static void updateStateIndicator(LoginResult loginResult, SettingLoginBinding binding) {
        if (loginResult == null) return;
        if (loginResult.getStatus() == 4) {
            binding.stateText.setBackgroundResource(R.drawable.bg_account_state_active);
        } else {
            binding.stateText.setBackgroundResource(R.drawable.bg_account_state_active_not);
        }
    }

    /**
     * Has an effect on layout and labels only if called before onCreateView.
     */
    public void setNexusMode(boolean nexusMode) {
        this.nexusMode = nexusMode;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * On confirm, clears the global login, recharge cards and saved credentials, then resets the
     * form. It leaves needToHome false and restartPending true, so a later return click either
     * broadcasts a restart or just finishes the activity.
     */
    public final void showSwitchAccountDialog() {
        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(getActivity()).setTitle(R.string.title_dialog_default)
                .setMessage(R.string.switch_account_tip)
                .setPositiveButton(R.string.ok).setNegativeButton(R.string.cancel);
        dialogBuilder.setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                MainApp.setLoginInfo(null);
                MainApp.setRechargeCards(null);
                MainApp.saveAccount("", "");
                // Needs configManager, which initViews assigns, so the dialog can only follow view
                // creation.
                preloadSettings();
                binding.userNameInput.setText("");
                binding.passwordInput.setText("");
                setStatusMessage("");
                // Puts the label back to the login wording for the current mode, matching how
                // initViews labels the button when needToHome is set.
                binding.activeButton.setText(ErrorTextResolver.getText(SettingAuthorizationFragment.this, R.string.access_authentication_information));
                if (nexusMode) {
                    binding.activeButton.setText(ErrorTextResolver.getText(SettingAuthorizationFragment.this, R.string.login));
                }
                binding.returnButton.setVisibility(View.GONE);
                needToHome = false;
                restartPending = true;
            }
        });
        dialogBuilder.build().show();
    }

    /**
     * Asks before opening the system settings. The negative listener does nothing.
     */
    public final void showSystemSettingDialog() {
        new ConfirmDialog.Builder(getActivity())
                .setMessage(ErrorTextResolver.getText(this, R.string.need_open_system_setting))
                .setPositiveButton(R.string.ok).setNegativeButton(R.string.cancel)
                .setOnPositiveClickListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        SystemSettingsHelper.openSystemSettings(getActivity(), null);
                    }
                })
                .setOnNegativeClickListener(new ConfirmDialog.ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {

                    }
                })
                .build().show();
    }

    /**
     * Guards against being asked for focus before onCreateView has created the binding.
     */
    @Override
    public void requestInitialFocus() {
        if (binding != null && binding.userNameInput != null) {
            binding.userNameInput.requestFocus();
        }
    }

    /**
     * Runs on the login worker thread. It notifies only when MainApp reports no current activity,
     * and otherwise leaves the state to the screens in front.
     */
    public final void notifyLoginState() {
        if (MainApp.getInstance().getCurrentActivity() != null) {
            return;
        }
        LoginStateNotifier.notifyLoginState(loginResult, true);
    }

    /**
     * Updates the dates, focus, button label and status from the given result. Later steps
     * override earlier ones, so the order below matters.
     */
    public final void refreshLoginInfo(LoginResult loginResult) {
        if (loginResult != null) {
            binding.startDateText.setText(loginResult.getStartDate());
            if (loginResult.isPermanent()) {
                binding.endDateText.setText(R.string.no_expiration_date);
            } else {
                binding.endDateText.setText(loginResult.getExpireDate());
            }
            if (loginResult.isValid() && focusPending) {
                focusPending = false;
                binding.returnButton.requestFocus();
            }
            // Status 4 shows the return button. The check for an invalid or null result further
            // down can hide it again.
            binding.returnButton.setVisibility(loginResult.getStatus() == 4 ? View.VISIBLE : View.GONE);
        }
        if (MainApp.compactSettingLayout) {
            updateStateIndicator(loginResult, binding);
        }
        String activeStr = ErrorTextResolver.getText(this, R.string.access_authentication_information);
        if (nexusMode) {
            activeStr = ErrorTextResolver.getText(this, R.string.login);
        }
        // The login wording appears only while needToHome is set. Otherwise the button offers an
        // account change.
        binding.activeButton.setText(needToHome ? activeStr : ErrorTextResolver.getText(this, R.string.change_account));

        // The computed status is shown only when an account name is saved. With no account,
        // whatever text is already there stays.
        if (!TextUtils.isEmpty(MainApp.getAccountName())) {
            setStatusMessage(getLoginStatusText(loginResult));
        }

        if (statusMsg != null && !statusMsg.isEmpty()) {
            setStatusMessage(statusMsg);
        }
        // Any missing or invalid result forces the login button visible and the return button
        // hidden, whatever status 4 did above.
        if (loginResult == null || !loginResult.isValid()) {
            binding.activeButton.setVisibility(View.VISIBLE);
            binding.returnButton.setVisibility(View.GONE);
        }

        // An IP access flag of 0 triggers the region restriction toast. The same flag blocks
        // navigation in onClick and handleBackKey.
        if (loginResult != null && loginResult.getIpAccessFlag() == 0) {
            String loginIsWrongError = getString(R.string.limitChineseLandIPAccess);
            ToastUtil.makeText(getActivity(), loginIsWrongError, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts null because adjustLayoutSizes passes null when a row's first child is not a
     * TextView.
     */
    public final void alignTextLeft(TextView textView) {
        if (textView == null) {
            return;
        }

        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }


    /**
     * Only LinearLayout parameters are changed, and other layout types are left as they are. The
     * left margin is always zeroed. The state text keeps a wrap-content width and its old top
     * margin, while every other control gets the fixed width and a 6dp top margin.
     */
    public final void setViewWidth(View view, int width) {
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = null;
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = ((LinearLayout.LayoutParams)view.getLayoutParams());
        }

        if (layoutParams != null) {
            layoutParams.leftMargin = 0;

            if (view.getId() == R.id.tv_state) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp_sw_320_dp);
                layoutParams.width = width;
            }

            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Acts only inside SettingFragmentActivity with MainApp.showCheckUpdateButton set. In that
     * case it keeps the registered receiver in updateReceiver for onDestroy to unregister.
     * Otherwise updateReceiver stays null and the button is hidden.
     */
    public final void setupUpdateButton() {
        if (MainApp.showCheckUpdateButton && getActivity() instanceof SettingFragmentActivity) {
            binding.checkUpdateButton.setOnClickListener(this);
            updateReceiver = new UpdateButtonClickReceiver(getActivity());
            UpdateButtonClickReceiver.register(getActivity(), updateReceiver);

            //调整检测更新按钮的位置
            binding.rightBottomWrapper.setVerticalGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams = null;
            if (binding.rightBottomWrapper.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) binding.rightBottomWrapper.getLayoutParams();
            }

            if (layoutParams != null) {
                layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_8dp_sw_320_dp);
                layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_4dp_sw_320_dp);
                binding.rightBottomWrapper.setLayoutParams(layoutParams);
            }

            //显示 binding.checkUpdateButton
            binding.checkUpdateButton.setVisibility(View.VISIBLE);
        } else {
            //隐藏 binding.checkUpdateButton
            binding.checkUpdateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the compact layout only inside SettingFragmentActivity. The left column becomes
     * controlWidth plus 20dp wide and centred, and each listed row is stacked vertically with a
     * left-aligned label and a value control of controlWidth.
     */
    public final void adjustLayoutSizes() {
        if (MainApp.compactSettingLayout && getActivity() instanceof SettingFragmentActivity) {

            //隐藏 macAddressWrapper
            if (MainApp.hideMacAddress) {
                // Runs after initViews set this row INVISIBLE, so in compact mode the row is
                // removed from the layout completely.
                binding.macAddressWrapper.setVisibility(View.GONE);
            }
            int controlWidth = getResources().getDimensionPixelSize(R.dimen.dimen_186dp_sw_320_dp);

            binding.connectWayLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams;

            layoutParams = binding.leftWrapper.getLayoutParams();
            layoutParams.width = controlWidth + getResources().getDimensionPixelSize(R.dimen.dimen_20dp_sw_320_dp);
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams)layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            binding.leftWrapper.setLayoutParams(layoutParams);


            LinearLayout.LayoutParams paramsLL = null;
            if (binding.buttonWrapper.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                paramsLL = (LinearLayout.LayoutParams)binding.buttonWrapper.getLayoutParams();
            }

            if (paramsLL != null) {
                paramsLL.gravity = Gravity.LEFT;
                paramsLL.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_9dp_sw_320_dp);

                binding.buttonWrapper.setLayoutParams(paramsLL);
            }


            LinearLayout[] wrappers = {binding.accountWrapper,
                    binding.passwordWrapper,
                    binding.hotelNumWrapper,
                    binding.activeTimeWrapper,
                    binding.deviceNumberWrapper,
                    binding.expireWrapper,
                    binding.currentStatusWrapper,
                    binding.macAddressWrapper};

            for (int i = 0; i < wrappers.length; i++) {
                LinearLayout wrapper = wrappers[i];
                LinearLayout.LayoutParams wrapperLP = null;
                layoutParams = wrapper.getLayoutParams();
                // Rows lose any fixed height, so the stacked label and control can size
                // themselves.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    wrapperLP = ((LinearLayout.LayoutParams)layoutParams);
                    wrapperLP.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_6dp_sw_320_dp);
                }
                wrapper.setLayoutParams(layoutParams);

                // The current-status row stays horizontal. Every other listed row puts its label
                // above its control.
                if (wrapper.getId() != R.id.rl_current_status_wrapper) {
                    //转为上下结构
                    wrapper.setOrientation(LinearLayout.VERTICAL);
                }
                
                if (wrapper.getChildCount() > 0) {
                    alignTextLeft(wrapper.getChildAt(0) instanceof TextView ? (TextView) wrapper.getChildAt(0) : null);
                }

                if (wrapper.getChildCount() >= 2) {
                    setViewWidth(wrapper.getChildAt(1), controlWidth);
                }
            }
        }
    }

    /**
     * Downloads the contact text from "<base url>files/contact_way.txt" only when it is wanted and
     * not yet known. A missing response yields null and a non-200 or empty reply yields "".
     * onPostExecute ignores both, so the label keeps its earlier text.
     */
    public final void loadContactWay() {
        if (showContactWay && TextUtils.isEmpty(contactWay)) {
            new AsyncTask<Void, Integer, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    HttpResponse response = ApiClient.get(String.format(Locale.CHINA, "%sfiles/contact_way.txt", ApiEndpoints.getBaseUrl()), false);
                    if (response == null) {
                        return null;
                    }
                    String responseString = response.getBody();
                    if (response.getStatusCode() != 200 || responseString.isEmpty()) {
                        return "";
                    }
                    return responseString;
                }

                @Override
                protected void onPostExecute(String s) {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    contactWay = s;
                    binding.contactWayText.setText(contactWay);
                }
            }.executeOnExecutor(executor);
        }
    }

    /**
     * Calls preload on the record store with five fixed arguments in the order shown.
     * configManager must already be assigned by initViews.
     */
    public final void preloadSettings() {
        configManager.preload(1);
        configManager.preload(5);
        configManager.preload(2);
        configManager.preload(3);
        configManager.preload(4);
    }

    /**
     * Fills the form from global state, wires the listeners and then adjusts the layout. The text
     * watcher is added only after the user name has been prefilled, so the prefill does not fire
     * it.
     */
    public final void initViews(View view) {
        //登录按钮在不同版本对应的文案不同
        String activeStr = ErrorTextResolver.getText(this, R.string.access_authentication_information);
        if (nexusMode) {
            activeStr = ErrorTextResolver.getText(this, R.string.login);
        }
        binding.activeButton.setText(needToHome ? activeStr : ErrorTextResolver.getText(this, R.string.change_account));

        configManager = VodRecordStore.getInstance(getActivity());
        binding.activeButton.setOnClickListener(this);
        binding.returnButton.setOnClickListener(this);

        binding.userNameInput.setText(MainApp.getAccountName());
        binding.passwordInput.setText(MainApp.getPassword());

        binding.trialButton.setVisibility(View.GONE);

        binding.contactWayText.setClickable(true);
        binding.contactWayText.setOnClickListener(this);

        if (allowRemoteContact) {
            // Skipped when fetchContactWay cleared allowRemoteContact. loadContactWay then
            // supplies the value instead.
            contactWay = AccountConfig.getInstance() != null ? AccountConfig.getInstance().getContactWay() : "";
        }
        if (!TextUtils.isEmpty(contactWay)) {
            binding.contactWayText.setText(contactWay);
        }

        binding.macHashIdText.setText(MainApp.macHashId);

        MainApp applicationExt = (MainApp) getActivity().getApplicationContext();
        // Overwrites the value set just above with the application's own mac hash, so this value
        // is the one shown.
        binding.macHashIdText.setText(applicationExt.getMacHashId());
        binding.macAddressText.setText(BoxInfo.getMacAddress());

        if (MainApp.hideMacAddress) {
            //隐藏 macAddressWrapper
            binding.macAddressWrapper.setVisibility(View.INVISIBLE);
        }

        if (MainApp.agentCodeEnabled) { //显示 agentWrapper
            binding.agentWrapper.setVisibility(View.VISIBLE);

            //设置代理商编码是否可编辑、代理商编码默认是否显示
            binding.agentCodeInput.setEnabled(TextUtils.isEmpty(MainApp.getAgentCode()));
            binding.agentCodeInput.setTextColor(MainApp.getAgentCode().isEmpty() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_99));
            binding.agentCodeInput.setText(MainApp.getAgentCode());
        } else {
            binding.agentWrapper.setVisibility(View.GONE);
        }

        // Uses the global MainApp.loginResult, because the field of the same name is still null
        // when the view is first built.
        refreshLoginInfo(MainApp.loginResult);

        binding.activeButton.setOnKeyListener(keyListener);
        binding.userNameInput.setOnKeyListener(keyListener);
        binding.passwordInput.setOnKeyListener(keyListener);
        binding.userNameInput.addTextChangedListener(accountWatcher);

        boolean simple = nexusMode && MainApp.hideExpireInNexus;
        int expireVisibility = AccountConfig.getInstance().isExpireVisible() ? View.VISIBLE : View.GONE;
        // Nexus mode with MainApp.hideExpireInNexus set always hides the expiry row. Otherwise
        // AccountConfig decides.
        binding.expireWrapper.setVisibility(simple ? View.GONE : expireVisibility);
        binding.deviceNumberWrapper.setVisibility(AccountConfig.getInstance().isDeviceNumberVisible() ? View.VISIBLE : View.GONE);
        binding.hotelIdInput.setText(PreferenceHelper.getString(getActivity(), "hotelId"));
        binding.hotelNumWrapper.setVisibility(MainApp.hotelIdRequired ? View.VISIBLE : View.GONE);
        String versionStr = getString(R.string.aboutus_version) + AppLauncher.getVersionName(getActivity());
        binding.versionText.setText(versionStr);
        binding.deviceInfoText.setText(getDeviceInfoText());

        binding.systemSettingButton.setVisibility(MainApp.showSystemSetting ? View.VISIBLE : View.GONE);
        binding.systemSettingButton.setOnClickListener(this);

        //设置检测密码展示的组件
        if (binding.checkPasswordButton != null) {
            binding.checkPasswordButton.setVisibility(MainApp.showPasswordToggle ? View.VISIBLE : View.GONE);
            binding.checkPasswordButton.setOnClickListener(this);
        }

        applyRoomAccountHints();

        // Runs after the visibility settings above, so compact mode can override them, for example
        // the mac row.
        adjustLayoutSizes();

        //设置界面检测更新的按钮
        setupUpdateButton();
    }

    /**
     * On every third long press of the active button, the counter resets and a debug upload starts
     * with the typed credentials. Returning true consumes each long press. The counter lives in
     * this listener and is not saved.
     */
    public final void setupAccountLongClick() {
        if (binding.activeButton == null) {
            return;
        }

        binding.activeButton.setOnLongClickListener(new View.OnLongClickListener() {
            public int clickCount = 0;

            @Override
            public boolean onLongClick(View v) {
                if (++clickCount >= 3) {
                    clickCount = 0;
                    String username = binding.userNameInput.getText().toString().trim();
                    String password = binding.passwordInput.getText().toString().trim();
                    new DebugInfoUploadTask(getActivity(), username, password).executeOnExecutor(MainApp.executor);
                }

                return true;
            }
        });
    }

    /**
     * Relabels the user name field as a room account only when the app type is 3 and room accounts
     * are not disabled.
     */
    public final void applyRoomAccountHints() {
        if (MainApp.getAppType() != 3) {
            return;
        }

        if (MainApp.disableRoomAccount) {
            return;
        }

        binding.userNameLabel.setText(R.string.room_account);
        binding.userNameInput.setHint(R.string.hint_room_account);
    }

    /**
     * Runs on an executor thread and blocks on the network call. loginResult is assigned before
     * STEP_DONE is posted, so the handler sees the new value.
     */
    public final void performLogin() {
        uiHandler.sendEmptyMessage(SettingAuthorizationFragment.STEP_CERTIFY);
        loginResult = AccountApi.login(getActivity(), ApiEndpoints.getBaseUrl(), true,
                accountName, password);

        notifyLoginState();

        uiHandler.sendEmptyMessage(STEP_DONE);
    }

    /**
     * MainApp.livePlayerAsHome picks between LivePlayer and HomeActivity. The intent is built from
     * the application context.
     */
    @NonNull
    public final Intent createHomeIntent() {
        Class<?> homeClazz = MainApp.livePlayerAsHome ? LivePlayer.class : HomeActivity.class;
        return new Intent(MainApp.appContext, homeClazz);
    }

    /**
     * Reads the extras that the return and back paths hand on to the home screen. "tjlist" is
     * taken from TempDataStore here and put back there before launching.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        typeList = (ArrayList<TypeItem>) getActivity().getIntent().getSerializableExtra("typelist");
        Object recommendListInstance = TempDataStore.getInstance().get("tjlist");
        recommendList = recommendListInstance instanceof RecommendList ? ((RecommendList) recommendListInstance) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initViews so that its contact handling and the later loadContactWay call both
        // see the fetch mode.
        if (MainApp.fetchContactWay) {
            showContactWay = true;
            allowRemoteContact = false;
        }
        View rootView = inflater.inflate(R.layout.setting_login, null);
        if (nexusMode) {
            rootView = inflater.inflate(R.layout.setting_login_nexus, null);
        }
        binding = SettingLoginBinding.bind(rootView);
        // Both intent extras are read before initViews, because the button label and status text
        // depend on them.
        needToHome = getActivity().getIntent().getBooleanExtra("needToHome", false);
        statusMsg = getActivity().getIntent().getStringExtra("statusMsg");

        initViews(rootView);
        // Must follow initViews, since the download result is written into the bound view.
        loadContactWay();

        setupAccountLongClick();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Passes whatever setupUpdateButton stored, which is null when the update button was not
        // set up.
        UpdateButtonClickReceiver.unregister(getActivity(), updateReceiver);

        super.onDestroy();
    }

    /**
     * A non-back key returns false at once. A valid login with needToHome set and an IP flag other
     * than 0 opens the home screen, finishes the activity and consumes the key. A pending account
     * switch broadcasts a restart but returns false, so the back press still goes on.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (needToHome && MainApp.loginResult != null && LoginValidator.isValid(MainApp.loginResult)
                && MainApp.loginResult.getIpAccessFlag() != 0) {
            Intent intent = createHomeIntent();
            if (recommendList != null) {
                TempDataStore.getInstance().put("tjlist", recommendList);
                intent.putExtra("typelist", typeList);
            }
            needToHome = false;
            MainApp.enteredFromLogin = true;
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            return true;
        }

        if (MainApp.restartOnAccountSwitch && restartPending) {
            Intent restartIntent = new Intent(MainApp.ACTION_RESTART_APP);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(restartIntent);
            return false;
        }

        return false;
    }

    /**
     * Builds one line from the IP, the mac address and hash, and the SDK level. It uses the
     * external or the local IP as BoxInfo prefers. Empty parts are skipped, so a device with
     * neither gives just "SDK: 29 ". Any exception yields an empty string.
     */
    public final String getDeviceInfoText() {
        try {
            StringBuilder sb = new StringBuilder();
            String ip;
            if (BoxInfo.useExternalIp()) {
                ip = BoxInfo.getExternalIp(false);
            } else {
                ip = BoxInfo.getLocalIp(false);
            }

            if (!TextUtils.isEmpty(ip)) {
                sb.append(String.format(Locale.CHINA, "IP: %s ", ip));
            }

            String mac = BoxInfo.getMacAddress();
            String machash = BoxInfo.getMacHash();

            // Both values are formatted once either one is non-empty. A null one prints as "null".
            if (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(machash)) {
                sb.append(String.format(Locale.CHINA,  "MAC: %s %s ", mac, machash));
            }

           sb.append(String.format(Locale.CHINA,  "SDK: %d ", Build.VERSION.SDK_INT));

            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        final int vID = v.getId();
        if (vID == R.id.btn_active) {
            statusMsg = "";
            // With an existing global login and needToHome not set, a restart requirement or the
            // restart-on-switch setting makes the button ask to switch accounts instead of logging
            // in.
            if (!needToHome && MainApp.loginResult != null && MainApp.loginResult.isRestartRequired()) {
                showSwitchAccountDialog();
                return;
            }

            if (!needToHome && MainApp.loginResult != null && MainApp.restartOnAccountSwitch) {
                showSwitchAccountDialog();
                return;
            }

            accountName = binding.userNameInput.getText().toString().trim();
            password = binding.passwordInput.getText().toString().trim();
            String hotelId = binding.hotelIdInput.getText().toString().trim();

            // With agent codes enabled, an empty account name makes the button request a trial
            // account using the typed agent code. An empty agent code only shows a hint.
            if (MainApp.agentCodeEnabled && accountName.isEmpty()) {
                String agentCode = binding.agentCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(agentCode)) {
                    String emptyHint = "请输入代理商码";
                    ToastUtil.makeText(getActivity(), emptyHint, Toast.LENGTH_SHORT).show();
                } else {
                    requestTrialAccount(agentCode);
                }
                return;
            }

            if (MainApp.hotelIdRequired && TextUtils.isEmpty(hotelId)) {
                ToastUtil.makeTextRes(getActivity(), R.string.hint_hotel_id, Toast.LENGTH_SHORT).show();
                return;
            }

            String previousHotelId = PreferenceHelper.getString(getActivity(), "hotelId");
            // Marks "hotel_id_changed" as "1" only when a previous id existed and differs. The new
            // id is stored even when it is empty.
            if (!TextUtils.isEmpty(previousHotelId) && !previousHotelId.equals(hotelId)) {
                PreferenceHelper.putString(getActivity(), "hotel_id_changed", "1");
            }
            PreferenceHelper.putString(getActivity(), "hotelId", hotelId);
            MainApp.hotelId = hotelId;

            if (accountName.isEmpty()) {
                String emptyHint = ErrorTextResolver.getText(this, R.string.user_accountNameHint);
                ToastUtil.makeText(getActivity(), emptyHint, Toast.LENGTH_LONG).show();
                return;
            } else if (password.isEmpty()) {
                String emptyHint = ErrorTextResolver.getText(this, R.string.user_accountPasswordHint);
                ToastUtil.makeText(getActivity(), emptyHint, Toast.LENGTH_LONG).show();
                return;
            }
            // Posts the first step, hands the login to the executor, then disables the button
            // until STEP_DONE re-enables it.
            uiHandler.sendEmptyMessage(SettingAuthorizationFragment.STEP_PREPARE);
            executor.execute(loginRunnable);
            binding.activeButton.setEnabled(false);
        } else if (vID == R.id.btn_return) {
            if (needToHome && MainApp.loginResult != null && MainApp.loginResult.isValid()) {
                // The region restriction also blocks leaving for the home screen, matching the
                // toast in refreshLoginInfo.
                if (MainApp.loginResult.getIpAccessFlag() == 0) {
                    String hint = getString(R.string.limitChineseLandIPAccess);
                    ToastUtil.makeText(getActivity(), hint, Toast.LENGTH_LONG).show();
                    return;
                }

                // A result that needs a restart, or MainApp.relaunchOnReturn, restarts the app
                // instead of opening the home screen.
                if (MainApp.loginResult.isRestartRequired() || MainApp.relaunchOnReturn) {
                    preloadSettings();
                    EventTracker.track("K8");
                    AppHelper.restart(true);
                    return;
                }

                Intent intent = createHomeIntent();
                if (recommendList != null) {
                    TempDataStore.getInstance().put("tjlist", recommendList);
                    intent.putExtra("typelist", typeList);
                }
                // Cleared before launching, so the checks after this block run with needToHome
                // false.
                needToHome = false;
                MainApp.enteredFromLogin = true;
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }

            if (MainApp.restartOnAccountSwitch && restartPending) {
                Intent restartIntent = new Intent(MainApp.ACTION_RESTART_APP);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(restartIntent);
                return;
            }

            // When no home launch is expected, return simply closes the settings activity.
            if (!needToHome) {
                getActivity().finish();
            }
        } else if (vID == R.id.btn_trial) {
            requestTrialAccount("");
        } else if (vID == R.id.tv_contact_way) {
            // 点击联系方式时不做处理
        } else if (vID == R.id.btn_system_setting) {
            showSystemSettingDialog();
        } else if (vID == binding.checkUpdateButton.getId()) {
            UpdateChecker.startUpdateCheck(getActivity(), true);
        } else if (vID == R.id.ib_check_pwd) {
            //检测密码
            passwordVisible = !passwordVisible;
            // Shows the password as plain text or masked, and sets the eye icon to match.
            if (passwordVisible) {
                binding.checkPasswordButton.setImageResource(R.drawable.icon_check_pwd_eye_open);
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.checkPasswordButton.setImageResource(R.drawable.icon_check_pwd_eye_close);
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            //使光标保存在最后一位
            binding.passwordInput.setSelection(binding.passwordInput.getText().length());
        }
    }

    /**
     * Starts false, so the first press of the toggle reveals the password.
     */
    public boolean passwordVisible = false;
    /**
     * Runs the trial request on the executor and disables the trial button during the request.
     * Codes 0 and -8 fill in the returned credentials and click the active button, which starts a
     * normal login with them. A null result shows the failure text followed by "-1000". Any other
     * code shows the message followed by the code, for example "<message>-5".
     */
    public final void requestTrialAccount(final String agentCode) {
        new AsyncTask<Void, Integer, TrialAccountResult>() {
            @Override
            protected void onPreExecute() {
                setStatusText(R.string.getting_trial_account);
                binding.trialButton.setEnabled(false);
            }

            @Override
            protected TrialAccountResult doInBackground(Void... voids) {
                return AccountApi.requestTrialAccount(getActivity(), agentCode);
            }

            @Override
            protected void onPostExecute(TrialAccountResult resultObject) {
                binding.trialButton.setEnabled(true);

                if (resultObject == null) {
                    setStatusMessage(ErrorTextResolver.getText(SettingAuthorizationFragment.this, R.string.get_trial_account_failed) + "-1000");
                } else if (resultObject.getCode() == 0 || resultObject.getCode() == -8) {
                    binding.userNameInput.setText(resultObject.getAccount());
                    binding.passwordInput.setText(resultObject.getPassword());
                    binding.activeButton.performClick();
                } else {
                    setStatusMessage(resultObject.getMessage() + resultObject.getCode());
                }
            }
        }.executeOnExecutor(executor);
    }

    /**
     * Called on the main thread after every STEP_DONE, whatever the login outcome.
     */
    public interface LoginListener {
        void onLoginFinished();
    }

}

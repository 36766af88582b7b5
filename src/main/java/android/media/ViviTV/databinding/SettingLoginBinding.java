/*
 * Holds typed references to the views of the setting_login layout, a screen of buttons, text
 * inputs, wrapper layouts and text labels. The inflate overloads inflate that layout and hand its
 * root to bind. bind resolves each required child by id in a fixed order, stops at the first one
 * not found and throws a NullPointerException naming it; otherwise it passes all views to the
 * constructor. The constructor stores them under field names that differ from its parameter names,
 * so the id a field came from shows only by following the argument order through bind.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance refers to the views of one inflated root; binding a second root produces a
 * separate instance with its own references.
 */
public final class SettingLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names here do not follow the ids: this one is filled from the btn_active view, and the
   * same renaming applies to most fields below.
   */
  @NonNull
  public final Button activeButton;

  @NonNull
  public final Button checkUpdateButton;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final Button systemSettingButton;

  @NonNull
  public final Button trialButton;

  @NonNull
  public final EditText agentCodeInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText userNameInput;

  /**
   * Filled from edt_hotel_id, the only text input whose id lies outside the edt_auth group.
   */
  @NonNull
  public final EditText hotelIdInput;

  /**
   * Filled from ib_check_pwd; bind requires an ImageButton at that id, so a plain Button there
   * fails the assignment cast.
   */
  @NonNull
  public final ImageButton checkPasswordButton;

  @NonNull
  public final LinearLayout accountWrapper;

  @NonNull
  public final LinearLayout activeTimeWrapper;

  @NonNull
  public final LinearLayout agentWrapper;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final LinearLayout deviceNumberWrapper;

  @NonNull
  public final LinearLayout expireWrapper;

  @NonNull
  public final LinearLayout hotelNumWrapper;

  @NonNull
  public final LinearLayout leftWrapper;

  @NonNull
  public final LinearLayout macAddressWrapper;

  @NonNull
  public final LinearLayout passwordWrapper;

  @NonNull
  public final LinearLayout rightBottomWrapper;

  @NonNull
  public final RelativeLayout connectWayLayout;

  /**
   * Filled from the rl_current_status_wrapper view; the field keeps the LinearLayout type that
   * bind uses for the lookup, not the type its prefix suggests.
   */
  @NonNull
  public final LinearLayout currentStatusWrapper;

  @NonNull
  public final TextView contactWayText;

  @NonNull
  public final TextView deviceInfoText;

  @NonNull
  public final TextView endDateText;

  /**
   * Apart from rootView, the only field that keeps its parameter's name; its sibling label
   * tv_lbl_user_name is stored as userNameLabel.
   */
  @NonNull
  public final TextView tvLblAgentCode;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final TextView macAddressText;

  @NonNull
  public final TextView macHashIdText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView versionText;

  /**
   * Parameters are named after the layout ids while fields use other names; the assignments below
   * are the only mapping between them, and no argument is checked for null.
   */
  public SettingLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActive,
      @NonNull Button btnCheckUpdate, @NonNull Button btnReturn, @NonNull Button btnSystemSetting,
      @NonNull Button btnTrial, @NonNull EditText edtAuthAgentCode,
      @NonNull EditText edtAuthPassword, @NonNull EditText edtAuthUserName,
      @NonNull EditText edtHotelId, @NonNull ImageButton ibCheckPwd,
      @NonNull LinearLayout llAccountWrapper, @NonNull LinearLayout llActiveTime,
      @NonNull LinearLayout llAgentWrapper, @NonNull LinearLayout llButtonWrapper,
      @NonNull LinearLayout llDeviceNumberWrapper, @NonNull LinearLayout llExpireWrapper,
      @NonNull LinearLayout llHotelNum, @NonNull LinearLayout llLeftWrapper,
      @NonNull LinearLayout llMacAddress, @NonNull LinearLayout llPasswordWrapper,
      @NonNull LinearLayout llRightBottomWrapper, @NonNull RelativeLayout rlConnectWay,
      @NonNull LinearLayout rlCurrentStatusWrapper, @NonNull TextView tvContactWay,
      @NonNull TextView tvDeviceInfo, @NonNull TextView tvEndDate,
      @NonNull TextView tvLblAgentCode, @NonNull TextView tvLblUserName,
      @NonNull TextView tvMacAddress, @NonNull TextView tvMacHashId, @NonNull TextView tvStartDate,
      @NonNull TextView tvState, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.activeButton = btnActive;
    this.checkUpdateButton = btnCheckUpdate;
    this.returnButton = btnReturn;
    this.systemSettingButton = btnSystemSetting;
    this.trialButton = btnTrial;
    this.agentCodeInput = edtAuthAgentCode;
    this.passwordInput = edtAuthPassword;
    this.userNameInput = edtAuthUserName;
    this.hotelIdInput = edtHotelId;
    this.checkPasswordButton = ibCheckPwd;
    this.accountWrapper = llAccountWrapper;
    this.activeTimeWrapper = llActiveTime;
    this.agentWrapper = llAgentWrapper;
    this.buttonWrapper = llButtonWrapper;
    this.deviceNumberWrapper = llDeviceNumberWrapper;
    this.expireWrapper = llExpireWrapper;
    this.hotelNumWrapper = llHotelNum;
    this.leftWrapper = llLeftWrapper;
    this.macAddressWrapper = llMacAddress;
    this.passwordWrapper = llPasswordWrapper;
    this.rightBottomWrapper = llRightBottomWrapper;
    this.connectWayLayout = rlConnectWay;
    this.currentStatusWrapper = rlCurrentStatusWrapper;
    this.contactWayText = tvContactWay;
    this.deviceInfoText = tvDeviceInfo;
    this.endDateText = tvEndDate;
    this.tvLblAgentCode = tvLblAgentCode;
    this.userNameLabel = tvLblUserName;
    this.macAddressText = tvMacAddress;
    this.macHashIdText = tvMacHashId;
    this.startDateText = tvStartDate;
    this.stateText = tvState;
    this.versionText = tvVersion;
  }

  /**
   * Returns the view bind received and cast to RelativeLayout, so callers get the layout's top
   * element rather than any parent it was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root is not attached, and its layout parameters from the XML
   * have no parent to resolve against.
   */
  @NonNull
  public static SettingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; a non-null
    // parent only supplies LayoutParams at this step.
    View root = inflater.inflate(R.layout.setting_login, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView before any
    // view lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so if bind throws for a missing view, the root stays added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id first, so after a break id holds the one that failed; the fixed order
    // decides which id is reported when several views are missing.
    missingId: {
      id = R.id.btn_active;
      // The generic lookup casts on assignment; a view with this id but another class throws
      // ClassCastException, which this block does not catch.
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_check_update;
      Button btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_system_setting;
      Button btnSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSystemSetting == null) {
        break missingId;
      }

      id = R.id.btn_trial;
      Button btnTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnTrial == null) {
        break missingId;
      }

      id = R.id.edt_auth_agent_code;
      EditText edtAuthAgentCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAuthAgentCode == null) {
        break missingId;
      }

      id = R.id.edt_auth_password;
      EditText edtAuthPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtAuthPassword == null) {
        break missingId;
      }

      id = R.id.edt_auth_user_name;
      EditText edtAuthUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtAuthUserName == null) {
        break missingId;
      }

      id = R.id.edt_hotel_id;
      EditText edtHotelId = ViewBindings.findChildViewById(rootView, id);
      if (edtHotelId == null) {
        break missingId;
      }

      id = R.id.ib_check_pwd;
      ImageButton ibCheckPwd = ViewBindings.findChildViewById(rootView, id);
      if (ibCheckPwd == null) {
        break missingId;
      }

      id = R.id.ll_account_wrapper;
      LinearLayout llAccountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAccountWrapper == null) {
        break missingId;
      }

      id = R.id.ll_active_time;
      LinearLayout llActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTime == null) {
        break missingId;
      }

      id = R.id.ll_agent_wrapper;
      LinearLayout llAgentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAgentWrapper == null) {
        break missingId;
      }

      id = R.id.ll_button_wrapper;
      LinearLayout llButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llButtonWrapper == null) {
        break missingId;
      }

      id = R.id.ll_device_number_wrapper;
      LinearLayout llDeviceNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNumberWrapper == null) {
        break missingId;
      }

      id = R.id.ll_expire_wrapper;
      LinearLayout llExpireWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llExpireWrapper == null) {
        break missingId;
      }

      id = R.id.ll_hotel_num;
      LinearLayout llHotelNum = ViewBindings.findChildViewById(rootView, id);
      if (llHotelNum == null) {
        break missingId;
      }

      id = R.id.ll_left_wrapper;
      LinearLayout llLeftWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llLeftWrapper == null) {
        break missingId;
      }

      id = R.id.ll_mac_address;
      LinearLayout llMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMacAddress == null) {
        break missingId;
      }

      id = R.id.ll_password_wrapper;
      LinearLayout llPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.ll_right_bottom_wrapper;
      LinearLayout llRightBottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llRightBottomWrapper == null) {
        break missingId;
      }

      id = R.id.rl_connect_way;
      RelativeLayout rlConnectWay = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectWay == null) {
        break missingId;
      }

      id = R.id.rl_current_status_wrapper;
      // Looked up as LinearLayout despite its rl prefix; this type must agree with both the field
      // and the class declared for that id in the layout.
      LinearLayout rlCurrentStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentStatusWrapper == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      TextView tvContactWay = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWay == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_lbl_agent_code;
      TextView tvLblAgentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLblAgentCode == null) {
        break missingId;
      }

      id = R.id.tv_lbl_user_name;
      TextView tvLblUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLblUserName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_hash_id;
      TextView tvMacHashId = ViewBindings.findChildViewById(rootView, id);
      if (tvMacHashId == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; with twelve LinearLayout and ten
      // TextView parameters, a swapped pair of the same type still compiles and silently exchanges
      // views.
      return new SettingLoginBinding((RelativeLayout) rootView, btnActive, btnCheckUpdate,
          btnReturn, btnSystemSetting, btnTrial, edtAuthAgentCode, edtAuthPassword, edtAuthUserName,
          edtHotelId, ibCheckPwd, llAccountWrapper, llActiveTime, llAgentWrapper, llButtonWrapper,
          llDeviceNumberWrapper, llExpireWrapper, llHotelNum, llLeftWrapper, llMacAddress,
          llPasswordWrapper, llRightBottomWrapper, rlConnectWay, rlCurrentStatusWrapper, tvContactWay,
          tvDeviceInfo, tvEndDate, tvLblAgentCode, tvLblUserName, tvMacAddress, tvMacHashId,
          tvStartDate, tvState, tvVersion);
    }
    // Runs only after a break; if tv_version were the only absent view, every earlier lookup would
    // pass and the message would carry that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

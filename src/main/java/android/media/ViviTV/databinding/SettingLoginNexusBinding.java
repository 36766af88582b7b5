/*
 * Binds the views of the setting_login_nexus layout to typed final fields so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * ID in a fixed order and passes them all to the constructor, which only stores them. A binding is
 * therefore either complete, with every field non-null, or never created, because a missing child
 * ends bind with a NullPointerException naming the first absent ID.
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
 * Holds only view references and no other state; getRoot is the one method the ViewBinding
 * interface requires.
 */
public final class SettingLoginNexusBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it is given to RelativeLayout, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Like every field below, the buttons are found under rootView by ID in bind, assigned once in
   * the constructor and never reassigned.
   */
  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnCheckUpdate;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnSystemSetting;

  @NonNull
  public final Button btnTrial;

  /**
   * Editable text fields; the binding only holds them, and reading or writing their text is up to
   * the code that owns the binding.
   */
  @NonNull
  public final EditText edtAuthAgentCode;

  @NonNull
  public final EditText edtAuthPassword;

  @NonNull
  public final EditText edtAuthUserName;

  @NonNull
  public final EditText edtHotelId;

  @NonNull
  public final ImageButton ibCheckPwd;

  /**
   * Containers are looked up the same way as leaf views; holding a container gives direct access
   * to its whole subtree.
   */
  @NonNull
  public final LinearLayout llAccountWrapper;

  @NonNull
  public final LinearLayout llActiveTime;

  @NonNull
  public final LinearLayout llAgentWrapper;

  @NonNull
  public final LinearLayout llButtonWrapper;

  @NonNull
  public final LinearLayout llDeviceNumberWrapper;

  @NonNull
  public final LinearLayout llExpireWrapper;

  @NonNull
  public final LinearLayout llHotelNum;

  @NonNull
  public final LinearLayout llLeftWrapper;

  @NonNull
  public final LinearLayout llMacAddress;

  @NonNull
  public final LinearLayout llPasswordWrapper;

  @NonNull
  public final LinearLayout llRightBottomWrapper;

  /**
   * Each field's declared type must match, or be a supertype of, the view class used for that ID
   * in the layout, since bind assigns the looked-up view straight to that type.
   */
  @NonNull
  public final RelativeLayout rlConnectWay;

  @NonNull
  public final LinearLayout rlCurrentStatusWrapper;

  @NonNull
  public final TextView tvContactWay;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvLblAgentCode;

  @NonNull
  public final TextView tvLblUserName;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMacHashId;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order must match the argument order in bind exactly; adding a view means changing
   * the field, this parameter list, the assignment and the lookup in bind together.
   */
  public SettingLoginNexusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActive,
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
    // Plain stores with no null checks; the @NonNull promise is kept by bind, which never reaches
    // the constructor if any lookup returned null.
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnReturn = btnReturn;
    this.btnSystemSetting = btnSystemSetting;
    this.btnTrial = btnTrial;
    this.edtAuthAgentCode = edtAuthAgentCode;
    this.edtAuthPassword = edtAuthPassword;
    this.edtAuthUserName = edtAuthUserName;
    this.edtHotelId = edtHotelId;
    this.ibCheckPwd = ibCheckPwd;
    this.llAccountWrapper = llAccountWrapper;
    this.llActiveTime = llActiveTime;
    this.llAgentWrapper = llAgentWrapper;
    this.llButtonWrapper = llButtonWrapper;
    this.llDeviceNumberWrapper = llDeviceNumberWrapper;
    this.llExpireWrapper = llExpireWrapper;
    this.llHotelNum = llHotelNum;
    this.llLeftWrapper = llLeftWrapper;
    this.llMacAddress = llMacAddress;
    this.llPasswordWrapper = llPasswordWrapper;
    this.llRightBottomWrapper = llRightBottomWrapper;
    this.rlConnectWay = rlConnectWay;
    this.rlCurrentStatusWrapper = rlCurrentStatusWrapper;
    this.tvContactWay = tvContactWay;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvEndDate = tvEndDate;
    this.tvLblAgentCode = tvLblAgentCode;
    this.tvLblUserName = tvLblUserName;
    this.tvMacAddress = tvMacAddress;
    this.tvMacHashId = tvMacHashId;
    this.tvStartDate = tvStartDate;
    this.tvState = tvState;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLoginNexusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLoginNexusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the root gets layout params generated by
    // parent while the returned view is the root itself rather than the parent.
    View root = inflater.inflate(R.layout.setting_login_nexus, parent, false);
    // Attaching happens only after inflation, so a parent that receives the view does not yet hold
    // a binding for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run on the new tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static SettingLoginNexusBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and lands at the throw below; the label and
    // the later String share a name but live in separate namespaces.
    missingId: {
      id = R.id.btn_active;
      // findChildViewById searches the descendants of rootView and returns null when the ID is
      // absent; if a view with that ID exists but is of another class, the cast to Button fails
      // with ClassCastException instead of null.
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
      // Only this lookup requests a RelativeLayout; the other containers are requested as
      // LinearLayout.
      RelativeLayout rlConnectWay = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectWay == null) {
        break missingId;
      }

      id = R.id.rl_current_status_wrapper;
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

      // Reached only after all lookups succeeded; the cast of rootView is where a root of the
      // wrong class surfaces.
      return new SettingLoginNexusBinding((RelativeLayout) rootView, btnActive, btnCheckUpdate,
          btnReturn, btnSystemSetting, btnTrial, edtAuthAgentCode, edtAuthPassword, edtAuthUserName,
          edtHotelId, ibCheckPwd, llAccountWrapper, llActiveTime, llAgentWrapper, llButtonWrapper,
          llDeviceNumberWrapper, llExpireWrapper, llHotelNum, llLeftWrapper, llMacAddress,
          llPasswordWrapper, llRightBottomWrapper, rlConnectWay, rlCurrentStatusWrapper,
          tvContactWay, tvDeviceInfo, tvEndDate, tvLblAgentCode, tvLblUserName, tvMacAddress,
          tvMacHashId, tvStartDate, tvState, tvVersion);
    }
    // Example: if btn_active is found but btn_check_update is not, id still equals
    // R.id.btn_check_update here, and getResourceName returns the full package:type/entry form
    // ending in id/btn_check_update.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the integer ID, so the missing view can be
    // located in the layout without decoding numbers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

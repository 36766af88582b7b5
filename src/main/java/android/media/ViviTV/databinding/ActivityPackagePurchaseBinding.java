/*
 * Holds typed references to the views of the activity_package_purchase layout, including a nested
 * binding for its included title bar. inflate builds the layout and passes the root to bind, which
 * looks up each required view in order and stops at the first that is absent; only a complete set
 * reaches the constructor. Several fields are named differently from their layout IDs, so trace a
 * field to its view through the constructor assignments.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.widget.HorizontalRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPackagePurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with ID edt_cpf.
   */
  @NonNull
  public final EditText cpfInput;

  @NonNull
  public final LinearLayout llCpfSection;

  @NonNull
  public final LinearLayout llCpfWrapper;

  @NonNull
  public final LinearLayout llListAndCpf;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * Holds the view with ID ll_support.
   */
  @NonNull
  public final LinearLayout extraLayout;

  /**
   * Holds the view with ID recycler_view.
   */
  @NonNull
  public final HorizontalRecyclerView packageList;

  /**
   * A binding object, not a View; the title bar's own views are reached through it.
   */
  @NonNull
  public final LayoutTitleBarCommonBinding rlMainTitleBarCommon;

  @NonNull
  public final TextView tvCpfLabel;

  @NonNull
  public final TextView tvCpfNotice;

  /**
   * Holds the view with ID tv_expire_days.
   */
  @NonNull
  public final TextView expireText;

  /**
   * Holds the view with ID tv_protocol.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView tvRechargeHint;

  @NonNull
  public final TextView tvSupportTip;

  /**
   * Arguments are stored without null checks, in the order bind passes them. tvExpireDays,
   * tvProtocol, tvRechargeHint and tvSupportTip are all TextViews, and five parameters are
   * LinearLayouts, so reordering here or in bind alone still compiles but crosses fields.
   */
  public ActivityPackagePurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtCpf, @NonNull LinearLayout llCpfSection,
      @NonNull LinearLayout llCpfWrapper, @NonNull LinearLayout llListAndCpf,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llSupport,
      @NonNull HorizontalRecyclerView recyclerView,
      @NonNull LayoutTitleBarCommonBinding rlMainTitleBarCommon, @NonNull TextView tvCpfLabel,
      @NonNull TextView tvCpfNotice, @NonNull TextView tvExpireDays, @NonNull TextView tvProtocol,
      @NonNull TextView tvRechargeHint, @NonNull TextView tvSupportTip) {
    this.rootView = rootView;
    this.cpfInput = edtCpf;
    this.llCpfSection = llCpfSection;
    this.llCpfWrapper = llCpfWrapper;
    this.llListAndCpf = llListAndCpf;
    this.llProtocol = llProtocol;
    this.extraLayout = llSupport;
    this.packageList = recyclerView;
    this.rlMainTitleBarCommon = rlMainTitleBarCommon;
    this.tvCpfLabel = tvCpfLabel;
    this.tvCpfNotice = tvCpfNotice;
    this.expireText = tvExpireDays;
    this.actionText = tvProtocol;
    this.tvRechargeHint = tvRechargeHint;
    this.tvSupportTip = tvSupportTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackagePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root rather than the parent; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_package_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackagePurchaseBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path after this block can name the first
    // missing view.
    missingId: {
      id = R.id.edt_cpf;
      EditText edtCpf = ViewBindings.findChildViewById(rootView, id);
      if (edtCpf == null) {
        break missingId;
      }

      id = R.id.ll_cpf_section;
      LinearLayout llCpfSection = ViewBindings.findChildViewById(rootView, id);
      if (llCpfSection == null) {
        break missingId;
      }

      id = R.id.ll_cpf_wrapper;
      LinearLayout llCpfWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llCpfWrapper == null) {
        break missingId;
      }

      id = R.id.ll_list_and_cpf;
      LinearLayout llListAndCpf = ViewBindings.findChildViewById(rootView, id);
      if (llListAndCpf == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_support;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_main_title_bar_common;
      // Found as a plain View because it is the root of an included layout; whatever the nested
      // bind call below throws propagates out unchanged, since nothing here catches it.
      View rlMainTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTitleBarCommon == null) {
        break missingId;
      }
      LayoutTitleBarCommonBinding binding_rlMainTitleBarCommon = LayoutTitleBarCommonBinding.bind(rlMainTitleBarCommon);

      id = R.id.tv_cpf_label;
      TextView tvCpfLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCpfLabel == null) {
        break missingId;
      }

      id = R.id.tv_cpf_notice;
      TextView tvCpfNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvCpfNotice == null) {
        break missingId;
      }

      id = R.id.tv_expire_days;
      TextView tvExpireDays = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDays == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_recharge_hint;
      TextView tvRechargeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeHint == null) {
        break missingId;
      }

      id = R.id.tv_support_tip;
      TextView tvSupportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityPackagePurchaseBinding((RelativeLayout) rootView, edtCpf, llCpfSection,
          llCpfWrapper, llListAndCpf, llProtocol, llSupport, recyclerView,
          binding_rlMainTitleBarCommon, tvCpfLabel, tvCpfNotice, tvExpireDays, tvProtocol,
          tvRechargeHint, tvSupportTip);
    }
    // Example: if ll_support is absent, the five lookups before it succeed, id holds
    // R.id.ll_support, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

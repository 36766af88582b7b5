/*
 * Holds direct references to the views of the activity_scan_purchase layout so callers need no
 * repeated lookups. Either inflate overload creates that layout and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and throws at the first one that is absent.
 * Only when all are found does it build the object through the constructor, wrapping the title bar
 * child in its own LayoutTitleBarCommonBinding. Every field is final, so one instance describes
 * exactly one inflated tree.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanPurchaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RadioButton rbAliScan;

  @NonNull
  public final RadioButton rbPixScan;

  @NonNull
  public final RadioButton rbWxScan;

  @NonNull
  public final RadioGroup rgPayType;

  /**
   * A nested binding for the included title bar rather than a view; the bar's own children are
   * reached through that object's fields.
   */
  @NonNull
  public final LayoutTitleBarCommonBinding rlMainTitleBarCommon;

  @NonNull
  public final RelativeLayout rlPaymentPrice;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView tvCheck;

  /**
   * Holds the view found under R.id.tv_pay_type, because the constructor stores its tvPayType
   * argument here.
   */
  @NonNull
  public final TextView tvPayHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Not a constructor argument: the constructor fills it by searching the root for
   * R.id.tv_vip_package, so bind's missing-view check does not cover this view.
   */
  @NonNull
  public final TextView tvVipPackage;

  /**
   * Stores views that bind has already resolved, in the same order bind passes them; the only
   * lookup done here is the one for tvVipPackage.
   */
  public ActivityScanPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llPrice, @NonNull RadioButton rbAliScan,
      @NonNull RadioButton rbPixScan, @NonNull RadioButton rbWxScan, @NonNull RadioGroup rgPayType,
      @NonNull LayoutTitleBarCommonBinding rlMainTitleBarCommon,
      @NonNull RelativeLayout rlPaymentPrice, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlQrCode, @NonNull TextView tvCheck, @NonNull TextView tvPayType,
      @NonNull TextView tvPrice, @NonNull TextView tvRefresh, @NonNull TextView tvRemainingTime,
      @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivQrCode = ivQrCode;
    this.llPrice = llPrice;
    this.rbAliScan = rbAliScan;
    this.rbPixScan = rbPixScan;
    this.rbWxScan = rbWxScan;
    this.rgPayType = rgPayType;
    this.rlMainTitleBarCommon = rlMainTitleBarCommon;
    this.rlPaymentPrice = rlPaymentPrice;
    this.rlPrice = rlPrice;
    this.rlQrCode = rlQrCode;
    this.tvCheck = tvCheck;
    this.tvPayHint = tvPayType;
    this.tvPrice = tvPrice;
    this.tvRefresh = tvRefresh;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSymbol = tvSymbol;
    // Searches the tree under the root parameter at construction time; findViewById returns null
    // when no view in that tree carries the ID.
    this.tvVipPackage = rootView.findViewById(R.id.tv_vip_package);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityScanPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view; the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_scan_purchase, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers must
    // supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every absent view. Each step stores its ID in id before
    // searching, so a break leaves id naming exactly the missing view. For example, if iv_qr_code
    // is absent, iv_loading has already been found and id equals R.id.iv_qr_code.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rb_ali_scan;
      RadioButton rbAliScan = ViewBindings.findChildViewById(rootView, id);
      if (rbAliScan == null) {
        break missingId;
      }

      id = R.id.rb_pix_scan;
      RadioButton rbPixScan = ViewBindings.findChildViewById(rootView, id);
      if (rbPixScan == null) {
        break missingId;
      }

      id = R.id.rb_wx_scan;
      RadioButton rbWxScan = ViewBindings.findChildViewById(rootView, id);
      if (rbWxScan == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgPayType == null) {
        break missingId;
      }

      // The included title bar is fetched as a plain View and passed to its binding's bind, which
      // builds the nested binding before the remaining lookups run.
      id = R.id.rl_main_title_bar_common;
      View rlMainTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
      if (rlMainTitleBarCommon == null) {
        break missingId;
      }
      LayoutTitleBarCommonBinding binding_rlMainTitleBarCommon = LayoutTitleBarCommonBinding.bind(rlMainTitleBarCommon);

      id = R.id.rl_payment_price;
      RelativeLayout rlPaymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentPrice == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root is cast to RelativeLayout here,
      // so a layout with another root type throws ClassCastException at this point.
      return new ActivityScanPurchaseBinding((RelativeLayout) rootView, ivLoading, ivQrCode,
          llPrice, rbAliScan, rbPixScan, rbWxScan, rgPayType, binding_rlMainTitleBarCommon,
          rlPaymentPrice, rlPrice, rlQrCode, tvCheck, tvPayType, tvPrice, tvRefresh,
          tvRemainingTime, tvSymbol);
    }
    // getResourceName turns the int ID into its full package:type/name text, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

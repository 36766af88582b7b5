/*
 * Holds typed references to the views of the search_new_with_voice layout so callers can reach
 * them without repeated lookups. Both inflate overloads lead into bind. bind resolves each
 * required child by id under the root and builds a nested PlayerBufProBinding for the included
 * loading indicator. It then passes everything to the constructor, and a missing view instead ends
 * the lookup with a NullPointerException naming the id. A built instance exposes only final fields
 * and the root, so it holds no mutable state of its own.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.media.ViviTV.view.FiveLine;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances normally come from bind or inflate; calling the constructor directly skips every
 * lookup check, so each argument must already be the matching view from one inflated layout.
 */
public final class SearchNewWithVoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to RelativeLayout, so a layout
   * whose top element is another class fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flKeyboardWrapper;

  @NonNull
  public final ImageView ivSpeechSearch;

  /**
   * Declared with the app's own FiveLine type, so the view under iv_voice_loading must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final FiveLine ivVoiceLoading;

  /**
   * Not a view but the child binding of the included loading-indicator layout, created in bind
   * from the view found under layout_loading_indicator.
   */
  @NonNull
  public final PlayerBufProBinding layoutLoadingIndicator;

  @NonNull
  public final ListView lvHotWordLayoutSearchNew;

  @NonNull
  public final RelativeLayout rlHotWordWrapperLayoutSearchNew;

  @NonNull
  public final RelativeLayout rlKeyboard;

  @NonNull
  public final RelativeLayout rlSearchKeyboardInput;

  @NonNull
  public final RelativeLayout rlVoiceState;

  @NonNull
  public final TextView searchAll;

  @NonNull
  public final TextView searchArt;

  @NonNull
  public final Button searchBtnReport;

  @NonNull
  public final TextView searchCartoon;

  @NonNull
  public final TextView searchDoc;

  @NonNull
  public final TextView searchEmptyText;

  @NonNull
  public final TextView searchFilm;

  @NonNull
  public final ImageView searchHengXian;

  @NonNull
  public final TextView searchHot;

  @NonNull
  public final TextView searchKeybordHint;

  @NonNull
  public final EditText searchKeybordInput;

  @NonNull
  public final GridView searchResult;

  @NonNull
  public final LinearLayout searchRightLayout;

  @NonNull
  public final LinearLayout searchTopTables;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView tvNoHotWordLayoutSearchNew;

  @NonNull
  public final TextView tvVoiceState;

  @NonNull
  public final ImageView txtSearchShuXian;

  public SearchNewWithVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flKeyboardWrapper, @NonNull ImageView ivSpeechSearch,
      @NonNull FiveLine ivVoiceLoading, @NonNull PlayerBufProBinding layoutLoadingIndicator,
      @NonNull ListView lvHotWordLayoutSearchNew,
      @NonNull RelativeLayout rlHotWordWrapperLayoutSearchNew, @NonNull RelativeLayout rlKeyboard,
      @NonNull RelativeLayout rlSearchKeyboardInput, @NonNull RelativeLayout rlVoiceState,
      @NonNull TextView searchAll, @NonNull TextView searchArt, @NonNull Button searchBtnReport,
      @NonNull TextView searchCartoon, @NonNull TextView searchDoc,
      @NonNull TextView searchEmptyText, @NonNull TextView searchFilm,
      @NonNull ImageView searchHengXian, @NonNull TextView searchHot,
      @NonNull TextView searchKeybordHint, @NonNull EditText searchKeybordInput,
      @NonNull GridView searchResult, @NonNull LinearLayout searchRightLayout,
      @NonNull LinearLayout searchTopTables, @NonNull TextView searchTv,
      @NonNull TextView tvNoHotWordLayoutSearchNew, @NonNull TextView tvVoiceState,
      @NonNull ImageView txtSearchShuXian) {
    this.rootView = rootView;
    this.flKeyboardWrapper = flKeyboardWrapper;
    this.ivSpeechSearch = ivSpeechSearch;
    this.ivVoiceLoading = ivVoiceLoading;
    this.layoutLoadingIndicator = layoutLoadingIndicator;
    this.lvHotWordLayoutSearchNew = lvHotWordLayoutSearchNew;
    this.rlHotWordWrapperLayoutSearchNew = rlHotWordWrapperLayoutSearchNew;
    this.rlKeyboard = rlKeyboard;
    this.rlSearchKeyboardInput = rlSearchKeyboardInput;
    this.rlVoiceState = rlVoiceState;
    this.searchAll = searchAll;
    this.searchArt = searchArt;
    this.searchBtnReport = searchBtnReport;
    this.searchCartoon = searchCartoon;
    this.searchDoc = searchDoc;
    this.searchEmptyText = searchEmptyText;
    this.searchFilm = searchFilm;
    this.searchHengXian = searchHengXian;
    this.searchHot = searchHot;
    this.searchKeybordHint = searchKeybordHint;
    this.searchKeybordInput = searchKeybordInput;
    this.searchResult = searchResult;
    this.searchRightLayout = searchRightLayout;
    this.searchTopTables = searchTopTables;
    this.searchTv = searchTv;
    this.tvNoHotWordLayoutSearchNew = tvNoHotWordLayoutSearchNew;
    this.tvVoiceState = tvVoiceState;
    this.txtSearchShuXian = txtSearchShuXian;
  }

  /**
   * Satisfies ViewBinding by returning the same RelativeLayout that bind received, which is the
   * layout's top element rather than any parent it was added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters from the XML get no parent to
   * resolve against and the root is not attached anywhere; the caller must add it.
   */
  @NonNull
  public static SearchNewWithVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNewWithVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root rather than
    // parent; a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.search_new_with_voice, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static SearchNewWithVoiceBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed; only a
    // full pass of every check reaches the return inside it.
    missingId: {
      id = R.id.fl_keyboard_wrapper;
      // findChildViewById is generic, so the cast to the declared type happens on assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      FrameLayout flKeyboardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flKeyboardWrapper == null) {
        break missingId;
      }

      id = R.id.iv_speech_search;
      ImageView ivSpeechSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechSearch == null) {
        break missingId;
      }

      id = R.id.iv_voice_loading;
      FiveLine ivVoiceLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceLoading == null) {
        break missingId;
      }

      id = R.id.layout_loading_indicator;
      // Kept as a plain View because it is only handed to the nested binding below.
      View layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingIndicator == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the included layout; a failure there
      // throws from inside that call, so the message names an id of the included layout.
      PlayerBufProBinding binding_layoutLoadingIndicator = PlayerBufProBinding.bind(layoutLoadingIndicator);

      id = R.id.lv_hot_word_layout_search_new;
      ListView lvHotWordLayoutSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (lvHotWordLayoutSearchNew == null) {
        break missingId;
      }

      id = R.id.rl_hot_word_wrapper_layout_search_new;
      RelativeLayout rlHotWordWrapperLayoutSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (rlHotWordWrapperLayoutSearchNew == null) {
        break missingId;
      }

      id = R.id.rl_keyboard;
      RelativeLayout rlKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rlKeyboard == null) {
        break missingId;
      }

      id = R.id.rl_search_keyboard_input;
      RelativeLayout rlSearchKeyboardInput = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchKeyboardInput == null) {
        break missingId;
      }

      id = R.id.rl_voice_state;
      RelativeLayout rlVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceState == null) {
        break missingId;
      }

      id = R.id.search_all;
      TextView searchAll = ViewBindings.findChildViewById(rootView, id);
      if (searchAll == null) {
        break missingId;
      }

      id = R.id.search_art;
      TextView searchArt = ViewBindings.findChildViewById(rootView, id);
      if (searchArt == null) {
        break missingId;
      }

      id = R.id.search_btn_report;
      Button searchBtnReport = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnReport == null) {
        break missingId;
      }

      id = R.id.search_cartoon;
      TextView searchCartoon = ViewBindings.findChildViewById(rootView, id);
      if (searchCartoon == null) {
        break missingId;
      }

      id = R.id.search_doc;
      TextView searchDoc = ViewBindings.findChildViewById(rootView, id);
      if (searchDoc == null) {
        break missingId;
      }

      id = R.id.search_empty_text;
      TextView searchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyText == null) {
        break missingId;
      }

      id = R.id.search_film;
      TextView searchFilm = ViewBindings.findChildViewById(rootView, id);
      if (searchFilm == null) {
        break missingId;
      }

      id = R.id.searchHengXian;
      ImageView searchHengXian = ViewBindings.findChildViewById(rootView, id);
      if (searchHengXian == null) {
        break missingId;
      }

      id = R.id.search_hot;
      TextView searchHot = ViewBindings.findChildViewById(rootView, id);
      if (searchHot == null) {
        break missingId;
      }

      id = R.id.search_keybord_hint;
      TextView searchKeybordHint = ViewBindings.findChildViewById(rootView, id);
      if (searchKeybordHint == null) {
        break missingId;
      }

      id = R.id.search_keybord_input;
      EditText searchKeybordInput = ViewBindings.findChildViewById(rootView, id);
      if (searchKeybordInput == null) {
        break missingId;
      }

      id = R.id.search_result;
      GridView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.searchRightLayout;
      LinearLayout searchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRightLayout == null) {
        break missingId;
      }

      id = R.id.search_top_tables;
      LinearLayout searchTopTables = ViewBindings.findChildViewById(rootView, id);
      if (searchTopTables == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_no_hot_word_layout_search_new;
      TextView tvNoHotWordLayoutSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHotWordLayoutSearchNew == null) {
        break missingId;
      }

      id = R.id.tv_voice_state;
      TextView tvVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceState == null) {
        break missingId;
      }

      id = R.id.txtSearchShuXian;
      ImageView txtSearchShuXian = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchShuXian == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; with eleven TextView
      // arguments among them, a swapped pair still compiles and silently binds the wrong views.
      return new SearchNewWithVoiceBinding((RelativeLayout) rootView, flKeyboardWrapper,
          ivSpeechSearch, ivVoiceLoading, binding_layoutLoadingIndicator, lvHotWordLayoutSearchNew,
          rlHotWordWrapperLayoutSearchNew, rlKeyboard, rlSearchKeyboardInput, rlVoiceState,
          searchAll, searchArt, searchBtnReport, searchCartoon, searchDoc, searchEmptyText,
          searchFilm, searchHengXian, searchHot, searchKeybordHint, searchKeybordInput,
          searchResult, searchRightLayout, searchTopTables, searchTv, tvNoHotWordLayoutSearchNew,
          tvVoiceState, txtSearchShuXian);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package-qualified
    // resource name so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

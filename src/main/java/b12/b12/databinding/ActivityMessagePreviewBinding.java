/*
 * Maps the activity_message_preview layout onto twenty-five typed fields: eleven TextViews, a
 * WebView, a RecyclerView, a CircleImageView, a ToggleButton and a MaterialButton, three plain
 * View fields, three layout containers, the toolbar and app bar, and one nested loading-view
 * binding. inflate builds the tree and calls bind. bind resolves the children one at a time in the
 * order of its statements and throws a NullPointerException that names the first absent ID. On
 * success it passes all of them to the private constructor, after which the public final fields
 * are fixed.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMessagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ToggleButton btnFavorite;

  @NonNull
  public final MaterialButton btnUndelete;

  /**
   * Typed only as View, so bind accepts any widget with this ID; the same holds for line and
   * startCircle.
   */
  @NonNull
  public final View endCircle;

  @NonNull
  public final CircleImageView ivTenant;

  /**
   * A ConstraintLayout found under the root by R.id.lay_calendar; it is a separate object from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layCalendar;

  @NonNull
  public final LinearLayout layChips;

  @NonNull
  public final RelativeLayout layDeleted;

  @NonNull
  public final View line;

  /**
   * Holds the binding made from the child at R.id.loadingView; views inside that include are
   * reached through it.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final View startCircle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtEndHeader;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtFromLabel;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtStartHeader;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTo;

  /**
   * Obtained like the others; bind only looks it up and does no setup on it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Takes arguments in the same order as the fields and as bind's lookups; with twenty-six
   * parameters of repeated types, swapping two TextViews would still compile, so the argument
   * order in the call at the end of bind must stay aligned with this list.
   */
  private ActivityMessagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ToggleButton btnFavorite,
      @NonNull MaterialButton btnUndelete, @NonNull View endCircle, @NonNull CircleImageView ivTenant,
      @NonNull ConstraintLayout layCalendar, @NonNull LinearLayout layChips,
      @NonNull RelativeLayout layDeleted, @NonNull View line, @NonNull LoadingViewBinding loadingView,
      @NonNull RecyclerView rvAttachments, @NonNull View startCircle,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtCategory, @NonNull TextView txtDate,
      @NonNull TextView txtEndDate, @NonNull TextView txtEndHeader, @NonNull TextView txtFrom,
      @NonNull TextView txtFromLabel, @NonNull TextView txtStartDate,
      @NonNull TextView txtStartHeader, @NonNull TextView txtSubject, @NonNull TextView txtTitle,
      @NonNull TextView txtTo, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFavorite = btnFavorite;
    this.btnUndelete = btnUndelete;
    this.endCircle = endCircle;
    this.ivTenant = ivTenant;
    this.layCalendar = layCalendar;
    this.layChips = layChips;
    this.layDeleted = layDeleted;
    this.line = line;
    this.loadingView = loadingView;
    this.rvAttachments = rvAttachments;
    this.startCircle = startCircle;
    this.toolbar = toolbar;
    this.txtCategory = txtCategory;
    this.txtDate = txtDate;
    this.txtEndDate = txtEndDate;
    this.txtEndHeader = txtEndHeader;
    this.txtFrom = txtFrom;
    this.txtFromLabel = txtFromLabel;
    this.txtStartDate = txtStartDate;
    this.txtStartHeader = txtStartHeader;
    this.txtSubject = txtSubject;
    this.txtTitle = txtTitle;
    this.txtTo = txtTo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced false and adds the root itself below; a true flag with a
    // null parent fails with a NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // id is set before every lookup, so on a break it carries the failing ID out of this labelled
    // block to the code after it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      // findChildViewById returns a generic type, so a view of another class at this ID throws
      // ClassCastException at this assignment instead of reaching the missing-ID path.
      ToggleButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_undelete;
      MaterialButton btnUndelete = ViewBindings.findChildViewById(rootView, id);
      if (btnUndelete == null) {
        break missingId;
      }

      id = R.id.end_circle;
      // Only a null result breaks out here; because the local is a plain View, no type check can
      // fail.
      View endCircle = ViewBindings.findChildViewById(rootView, id);
      if (endCircle == null) {
        break missingId;
      }

      id = R.id.iv_tenant;
      CircleImageView ivTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivTenant == null) {
        break missingId;
      }

      id = R.id.lay_calendar;
      ConstraintLayout layCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layCalendar == null) {
        break missingId;
      }

      id = R.id.lay_chips;
      LinearLayout layChips = ViewBindings.findChildViewById(rootView, id);
      if (layChips == null) {
        break missingId;
      }

      id = R.id.lay_deleted;
      RelativeLayout layDeleted = ViewBindings.findChildViewById(rootView, id);
      if (layDeleted == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapped right after its own null check; errors from LoadingViewBinding.bind propagate
      // unchanged.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.start_circle;
      View startCircle = ViewBindings.findChildViewById(rootView, id);
      if (startCircle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Lookups follow statement order, not layout position: if both txt_endDate and txt_title
      // were absent, txt_endDate is the one reported.
      id = R.id.txt_endDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txt_endHeader;
      TextView txtEndHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtEndHeader == null) {
        break missingId;
      }

      id = R.id.txt_from;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txt_from_label;
      TextView txtFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFromLabel == null) {
        break missingId;
      }

      id = R.id.txt_startDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txt_startHeader;
      TextView txtStartHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtStartHeader == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_to;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; reaching the return below means all twenty-five children were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, so a missing child is reported before a root
      // of another type could cause a ClassCastException.
      return new ActivityMessagePreviewBinding((ConstraintLayout) rootView, appBarLayout,
          btnFavorite, btnUndelete, endCircle, ivTenant, layCalendar, layChips, layDeleted, line,
          binding_loadingView, rvAttachments, startCircle, toolbar, txtCategory, txtDate, txtEndDate,
          txtEndHeader, txtFrom, txtFromLabel, txtStartDate, txtStartHeader, txtSubject, txtTitle,
          txtTo, webView);
    }
    // Converts the integer ID to its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

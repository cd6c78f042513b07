/*
 * Binds the activity_message_comments layout to fourteen typed fields: a RecyclerView, a
 * NestedScrollView, an EditText, four ImageButtons, a LinearLayout and a RelativeLayout, a
 * TextView, the toolbar and app bar, plus nested bindings for the loading and nothing-to-show
 * views. inflate creates the tree and delegates to bind. bind resolves every child in a fixed
 * order, wraps the two included layouts in their own binding objects, and throws a
 * NullPointerException naming the first child it cannot find.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityMessageCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnFile;

  @NonNull
  public final ImageButton btnGallery;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout layAttach;

  @NonNull
  public final RelativeLayout layInput;

  /**
   * Holds the binding built from the child found at R.id.loadingView; views inside that include
   * are reached through it, not through fields here.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Same pattern as loadingView, built from the child at R.id.nothingToShowView.
   */
  @NonNull
  public final NothingToShowViewBinding nothingToShowView;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtDisabled;

  /**
   * Only bind calls this, after every argument has passed its null check; the nested bindings
   * arrive already built.
   */
  private ActivityMessageCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnFile,
      @NonNull ImageButton btnGallery, @NonNull ImageButton btnRecord, @NonNull ImageButton btnSend,
      @NonNull EditText etInput, @NonNull LinearLayout layAttach, @NonNull RelativeLayout layInput,
      @NonNull LoadingViewBinding loadingView, @NonNull NestedScrollView nestedScrollView,
      @NonNull NothingToShowViewBinding nothingToShowView, @NonNull RecyclerView rvComments,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtDisabled) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFile = btnFile;
    this.btnGallery = btnGallery;
    this.btnRecord = btnRecord;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.layAttach = layAttach;
    this.layInput = layInput;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.nothingToShowView = nothingToShowView;
    this.rvComments = rvComments;
    this.toolbar = toolbar;
    this.txtDisabled = txtDisabled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when true, the root is added by the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCommentsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Locals are declared inside this labelled block, so a break skips the constructor call and
    // falls through to the error path with id set to the last ID tried.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnFile;
      // findChildViewById is generic, so if the view at this ID is not an ImageButton the
      // assignment throws ClassCastException rather than breaking out.
      ImageButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.lay_attach;
      LinearLayout layAttach = ViewBindings.findChildViewById(rootView, id);
      if (layAttach == null) {
        break missingId;
      }

      id = R.id.lay_input;
      RelativeLayout layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Wrapped right after its null check; a failure inside LoadingViewBinding.bind propagates
      // without the missing-ID message.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nothingToShowView;
      View nothingToShowView = ViewBindings.findChildViewById(rootView, id);
      if (nothingToShowView == null) {
        break missingId;
      }
      // The raw View is found first so its absence takes the missing-ID path; only then is it
      // handed to NothingToShowViewBinding.bind.
      NothingToShowViewBinding binding_nothingToShowView =
          NothingToShowViewBinding.bind(nothingToShowView);

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_disabled;
      TextView txtDisabled = ViewBindings.findChildViewById(rootView, id);
      if (txtDisabled == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityMessageCommentsBinding((ConstraintLayout) rootView, appBarLayout, btnFile,
          btnGallery, btnRecord, btnSend, etInput, layAttach, layInput, binding_loadingView,
          nestedScrollView, binding_nothingToShowView, rvComments, toolbar, txtDisabled);
    }
    // Turns the failing ID into its resource name; getResourceName throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the child request layout, finding the app bar, two action buttons, loading include,
 * profile list, toolbar and header text and exposing them as final fields. Construction runs from
 * inflate to bind to the private constructor. bind returns a binding only after all seven lookups
 * succeed, so a caller never receives a partly filled object.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class ActivityChildRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnLate;

  @NonNull
  public final MaterialButton btnPickup;

  /**
   * Holds the nested binding for the included loading layout, not the included root view itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView rvProfiles;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtHeader;

  private ActivityChildRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnLate,
      @NonNull MaterialButton btnPickup, @NonNull LoadingViewBinding loadingView,
      @NonNull RecyclerView rvProfiles, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLate = btnLate;
    this.btnPickup = btnPickup;
    this.loadingView = loadingView;
    this.rvProfiles = rvProfiles;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the root is created detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate returns the layout root instead of parent.
    // The root is added afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_child_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_late;
      // The element type is inferred from the assignment, so a view with this id of another class
      // fails with ClassCastException here rather than yielding null.
      MaterialButton btnLate = ViewBindings.findChildViewById(rootView, id);
      if (btnLate == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      MaterialButton btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Exceptions thrown by LoadingViewBinding.bind propagate directly and do not pass through
      // the missing-id report below.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.rv_profiles;
      RecyclerView rvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvProfiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      return new ActivityChildRequestBinding((ConstraintLayout) rootView, appBarLayout, btnLate,
          btnPickup, binding_loadingView, rvProfiles, toolbar, txtHeader);
    }
    // id still names the lookup that failed; for example, a layout lacking btn_pickup yields a
    // message with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the activity_about_b12 layout.
 */
public final class ActivityAboutB12Binding implements ViewBinding {
  /**
   * Root of activity_about_b12, returned by getRoot for setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteUser;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtContactUs;

  @NonNull
  public final TextView txtWebsite;

  /**
   * Private, so instances come only from bind after every required view was found. That is what
   * makes the NonNull fields hold.
   */
  private ActivityAboutB12Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDeleteUser, @NonNull LoadingViewBinding loadingView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtAppVersion,
      @NonNull TextView txtContactUs, @NonNull TextView txtWebsite) {
    this.rootView = rootView;
    this.btnDeleteUser = btnDeleteUser;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.txtAppVersion = txtAppVersion;
    this.txtContactUs = txtContactUs;
    this.txtWebsite = txtWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are ignored and setContentView supplies
   * its own.
   */
  @NonNull
  public static ActivityAboutB12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutB12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_about_b12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutB12Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_deleteUser;
      MaterialButton btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included layout is bound at once, so its own views are looked up before the toolbar
      // is.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_appVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txt_contactUs;
      TextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtContactUs == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      // The cast requires the root of activity_about_b12 to be a LinearLayout.
      return new ActivityAboutB12Binding((LinearLayout) rootView, btnDeleteUser,
          binding_loadingView, toolbar, txtAppVersion, txtContactUs, txtWebsite);
    }
    // For example "b12.b12:id/toolbar" when the toolbar is absent. id always holds the last lookup
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a view fails with NullPointerException, which is the type a caller has to
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

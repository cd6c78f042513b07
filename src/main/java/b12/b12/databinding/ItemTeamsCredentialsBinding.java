/*
 * Wraps one inflated item_teams_credentials row: its ConstraintLayout root plus six child views
 * held as typed fields, so callers never look ids up again. Both inflate overloads end in bind,
 * which resolves each child in a fixed order and only then calls the private constructor. Because
 * bind is the only caller of that constructor, every instance holds all six views non-null. A
 * layout lacking any of these ids makes bind throw rather than return a partial binding.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemTeamsCredentialsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final LinearProgressIndicator loadingView;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailHeader;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPassword;

  private ItemTeamsCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReset, @NonNull LinearProgressIndicator loadingView,
      @NonNull TextView txtEmail, @NonNull TextView txtEmailHeader, @NonNull TextView txtName,
      @NonNull TextView txtPassword) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.loadingView = loadingView;
    this.txtEmail = txtEmail;
    this.txtEmailHeader = txtEmailHeader;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamsCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached row with no layout params taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamsCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately
    // below, so both paths reach the same bind call.
    View root = inflater.inflate(R.layout.item_teams_credentials, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamsCredentialsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_reset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_email_header;
      TextView txtEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailHeader == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemTeamsCredentialsBinding((ConstraintLayout) rootView, btnReset, loadingView,
          txtEmail, txtEmailHeader, txtName, txtPassword);
    }
    // Only the first missing id gets here: if btn_reset is found but loadingView is not, the
    // message names loadingView's resource and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

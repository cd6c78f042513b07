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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the activity_number_login layout; the e-mail login button starts hidden.
 */
public final class ActivityNumberLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEmailLogin;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtCountryCode;

  /**
   * Private so only bind creates instances, which guarantees every field is non-null.
   */
  private ActivityNumberLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEmailLogin, @NonNull MaterialButton btnNext,
      @NonNull TextInputEditText etPhoneNumber, @NonNull LoadingViewBinding loadingView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtCountryCode) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnNext = btnNext;
    this.etPhoneNumber = etPhoneNumber;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.txtCountryCode = txtCountryCode;
  }

  /**
   * This is the same view that was passed to bind. It is attached to a parent only if inflate was
   * asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams. Use the
   * three-argument form when those attributes matter.
   */
  @NonNull
  public static ActivityNumberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when the root is not attached, parent still supplies the LayoutParams for the root's
   * layout_ attributes.
   */
  @NonNull
  public static ActivityNumberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_number_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // findChildViewById searches only below rootView. A root that is not a ViewGroup therefore
    // fails the first lookup here and never reaches the cast.
    missingId: {
      id = R.id.btn_emailLogin;
      MaterialButton btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // The include's ID lands on the included layout's root, so it is fetched as a plain View and
      // handed to the nested bind.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes here, before the toolbar and country code are
      // checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_countryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      // The cast requires the root of activity_number_login to be a LinearLayout.
      return new ActivityNumberLoginBinding((LinearLayout) rootView, btnEmailLogin, btnNext,
          etPhoneNumber, binding_loadingView, toolbar, txtCountryCode);
    }
    // id still holds the lookup that failed. For example, if only the toolbar is absent, the
    // message names R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the code verification layout, finding the app bar, next button, pin field, loading
 * include, toolbar and three text views and keeping each as a final field. inflate creates the
 * root and delegates to bind. bind checks eight ids in sequence and either builds the binding or
 * throws, naming the first absent id. The binding holds no state beyond these references.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.poovam.pinedittextfield.SquarePinField;

public final class ActivityCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final SquarePinField etCode;

  /**
   * Nested binding for the included loading layout; bind creates it from the include's root view.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtEnterCodeHint;

  @NonNull
  public final TextView txtLoginTypeHint;

  @NonNull
  public final TextView txtUserInput;

  private ActivityCodeVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnNext,
      @NonNull SquarePinField etCode, @NonNull LoadingViewBinding loadingView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtEnterCodeHint,
      @NonNull TextView txtLoginTypeHint, @NonNull TextView txtUserInput) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.txtEnterCodeHint = txtEnterCodeHint;
    this.txtLoginTypeHint = txtLoginTypeHint;
    this.txtUserInput = txtUserInput;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is always the layout root. With
    // attachToParent true the root is added manually, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order the fields are declared, which fixes which id is reported when
    // several are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      // A view with this id but another class makes the inferred cast fail with
      // ClassCastException, which bypasses the missing-id report.
      SquarePinField etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_enter_code_hint;
      TextView txtEnterCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterCodeHint == null) {
        break missingId;
      }

      id = R.id.txt_login_type_hint;
      TextView txtLoginTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginTypeHint == null) {
        break missingId;
      }

      id = R.id.txt_user_input;
      TextView txtUserInput = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInput == null) {
        break missingId;
      }

      // The constructor takes three TextViews in a row, so the argument order must match the
      // parameter order; a swap compiles but wires the wrong views.
      return new ActivityCodeVerificationBinding((ConstraintLayout) rootView, appBarLayout, btnNext,
          etCode, binding_loadingView, toolbar, txtEnterCodeHint, txtLoginTypeHint, txtUserInput);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing et_code is reported
    // by that complete name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

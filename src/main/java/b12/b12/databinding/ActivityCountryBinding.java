/*
 * Binds the country selection layout: the app bar, next button, loading include, country spinner,
 * toolbar and two hint text views become final fields. Both inflate overloads end in bind. bind
 * returns a binding only when all seven ids resolve and otherwise throws with the first missing
 * one.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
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

public final class ActivityCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Refers to the nested binding of the loading include, through which its own views are accessed.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final Spinner spCountries;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtEnterHint;

  @NonNull
  public final TextView txtYourHint;

  private ActivityCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnNext,
      @NonNull LoadingViewBinding loadingView, @NonNull Spinner spCountries,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtEnterHint,
      @NonNull TextView txtYourHint) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.loadingView = loadingView;
    this.spCountries = spCountries;
    this.toolbar = toolbar;
    this.txtEnterHint = txtEnterHint;
    this.txtYourHint = txtYourHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but no attachment keeps the XML layout params while returning the
    // layout root; the later addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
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

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Created before the remaining lookups run, so a failure inside the loading include is
      // thrown before sp_countries, the toolbar or the hint views are checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.sp_countries;
      // The Spinner type is checked at this assignment; a view with this id of another class
      // throws ClassCastException instead of breaking to the report.
      Spinner spCountries = ViewBindings.findChildViewById(rootView, id);
      if (spCountries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_enter_hint;
      TextView txtEnterHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterHint == null) {
        break missingId;
      }

      id = R.id.txt_your_hint;
      TextView txtYourHint = ViewBindings.findChildViewById(rootView, id);
      if (txtYourHint == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The root is cast to ConstraintLayout, so a layout
      // with another root class throws here.
      return new ActivityCountryBinding((ConstraintLayout) rootView, appBarLayout, btnNext,
          binding_loadingView, spCountries, toolbar, txtEnterHint, txtYourHint);
    }
    // For example, if txt_your_hint is the only absent view, id still holds it and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

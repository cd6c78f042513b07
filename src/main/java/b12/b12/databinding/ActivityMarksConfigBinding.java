/*
 * Gives typed access to the views of the activity_marks_config layout: three MaterialSpinner
 * fields, a submit button, the toolbar and app bar, and a nested binding for the loading view.
 * Both inflate overloads build the view tree and end in bind. bind checks every required child and
 * either throws a NullPointerException naming the first absent one or returns an instance whose
 * final fields never change afterwards.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ActivityMarksConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final MaterialSpinner spChild;

  @NonNull
  public final MaterialSpinner spSubject;

  @NonNull
  public final MaterialSpinner spTerm;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way in, and it passes only views it has already found.
   */
  private ActivityMarksConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnSubmit,
      @NonNull LoadingViewBinding loadingView, @NonNull MaterialSpinner spChild,
      @NonNull MaterialSpinner spSubject, @NonNull MaterialSpinner spTerm,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSubmit = btnSubmit;
    this.loadingView = loadingView;
    this.spChild = spChild;
    this.spSubject = spSubject;
    this.spTerm = spTerm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarksConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params built from a parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarksConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches with addView below, so attachToParent true with a null
    // parent throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_marks_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarksConfigBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // whose search came back null.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the include root is found; anything LoadingViewBinding.bind throws passes
      // straight out, not through the missing-ID message.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.sp_child;
      MaterialSpinner spChild = ViewBindings.findChildViewById(rootView, id);
      if (spChild == null) {
        break missingId;
      }

      id = R.id.sp_subject;
      MaterialSpinner spSubject = ViewBindings.findChildViewById(rootView, id);
      if (spSubject == null) {
        break missingId;
      }

      id = R.id.sp_term;
      MaterialSpinner spTerm = ViewBindings.findChildViewById(rootView, id);
      if (spTerm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root that is not
      // a ConstraintLayout could cause a ClassCastException.
      return new ActivityMarksConfigBinding((ConstraintLayout) rootView, appBarLayout, btnSubmit,
          binding_loadingView, spChild, spSubject, spTerm, toolbar);
    }
    // Resolves the number to a resource name so the message names the layout entry rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the activity_tenant_academic_options layout; both fields are non-null once
 * bind returns.
 */
public final class ActivityTenantAcademicOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTenantOptions;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so only bind creates instances, which guarantees both fields are non-null.
   */
  private ActivityTenantAcademicOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTenantOptions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvTenantOptions = rvTenantOptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityTenantAcademicOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when the root is not attached, parent still supplies the LayoutParams for the root's
   * layout_ attributes.
   */
  @NonNull
  public static ActivityTenantAcademicOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_tenant_academic_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenantAcademicOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Only descendants of rootView are searched. A root that is not a ViewGroup fails the first
    // lookup instead of reaching the cast.
    missingId: {
      id = R.id.rv_tenantOptions;
      RecyclerView rvTenantOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvTenantOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_tenant_academic_options to be a LinearLayout.
      return new ActivityTenantAcademicOptionsBinding((LinearLayout) rootView, rvTenantOptions,
          toolbar);
    }
    // id still holds the lookup that failed. For example, if only the list is absent, the message
    // names R.id.rv_tenantOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

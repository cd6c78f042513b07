package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

/**
 * Holds the views of the fragment_tenants layout; both fields are non-null once bind returns.
 */
public final class FragmentTenantsBinding implements ViewBinding {
  /**
   * Unlike the other screens here, the root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding of the layout included under the noSubscriptionView ID.
   */
  @NonNull
  public final NoSubscriptionsViewBinding noSubscriptionView;

  @NonNull
  public final RecyclerView rvTenants;

  /**
   * Private; only bind creates it, with both lookups already done.
   */
  private FragmentTenantsBinding(@NonNull FrameLayout rootView,
      @NonNull NoSubscriptionsViewBinding noSubscriptionView, @NonNull RecyclerView rvTenants) {
    this.rootView = rootView;
    this.noSubscriptionView = noSubscriptionView;
    this.rvTenants = rvTenants;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.fragment_tenants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.noSubscriptionView;
      View noSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views. A gap there throws before
      // rv_tenants is looked up.
      NoSubscriptionsViewBinding binding_noSubscriptionView =
          NoSubscriptionsViewBinding.bind(noSubscriptionView);

      id = R.id.rv_tenants;
      RecyclerView rvTenants = ViewBindings.findChildViewById(rootView, id);
      if (rvTenants == null) {
        break missingId;
      }

      // The cast requires the root of fragment_tenants to be a FrameLayout.
      return new FragmentTenantsBinding((FrameLayout) rootView, binding_noSubscriptionView,
          rvTenants);
    }
    // Names the first absent view in lookup order, noSubscriptionView before rv_tenants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

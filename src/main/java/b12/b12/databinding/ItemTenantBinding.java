/*
 * Holds one inflated item_tenant row: a ConstraintLayout root with a CircleImageView and a
 * TextView. The inflate overloads both hand the new view to bind, which checks both ids before
 * building the binding, so an instance never holds a null child.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTenantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivTenant;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so bind is the only way in and its null checks always run first.
   */
  private ItemTenantBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivTenant,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.ivTenant = ivTenant;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tenant, parent, false);
    // Inflation above only borrows the parent's layout params; attaching is a separate step and
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenantBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_tenant;
      CircleImageView ivTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivTenant == null) {
        break missingId;
      }

      // txt_name is also used by other row layouts, but the lookup is scoped to this rootView, so
      // only this row's view is found.
      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemTenantBinding((ConstraintLayout) rootView, ivTenant, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item_tenant_option entry: a RelativeLayout root holding a CardView, an icon ImageView
 * and a name TextView. Both inflate overloads pass their new view to bind, which looks the three
 * ids up in order and builds the binding only when all are found. Otherwise it throws with the
 * name of the first missing id.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

public final class ItemTenantOptionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type to callers without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView containerLay;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final TextView txtOptionName;

  private ItemTenantOptionBinding(@NonNull RelativeLayout rootView, @NonNull CardView containerLay,
      @NonNull ImageView ivOptionIcon, @NonNull TextView txtOptionName) {
    this.rootView = rootView;
    this.containerLay = containerLay;
    this.ivOptionIcon = ivOptionIcon;
    this.txtOptionName = txtOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenantOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent gives the root correct layout params even when it is not attached;
   * attachToParent true then requires that parent to be non-null.
   */
  @NonNull
  public static ItemTenantOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tenant_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenantOptionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // container_lay is checked first, so a layout missing both it and the icon reports
      // container_lay only.
      id = R.id.container_lay;
      CardView containerLay = ViewBindings.findChildViewById(rootView, id);
      if (containerLay == null) {
        break missingId;
      }

      id = R.id.iv_optionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.txt_optionName;
      TextView txtOptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ItemTenantOptionBinding((RelativeLayout) rootView, containerLay, ivOptionIcon,
          txtOptionName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

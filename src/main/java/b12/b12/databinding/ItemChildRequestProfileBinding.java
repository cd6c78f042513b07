/*
 * Binds the item_child_request_profile layout, whose root is a RelativeLayout. It exposes a
 * circular image, a selection image, a MaterialSpinner and a name label. bind checks the four
 * children in field order and only then builds the holder. Both inflate paths end in bind, so a
 * holder never exists with a view left unresolved.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChildRequestProfileBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, unlike the ConstraintLayout roots of the other item
   * bindings here. Callers typed to a specific root class must match it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final MaterialSpinner spGate;

  @NonNull
  public final TextView txtName;

  private ItemChildRequestProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivImage, @NonNull ImageView selectedView,
      @NonNull MaterialSpinner spGate, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.selectedView = selectedView;
    this.spGate = spGate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRequestProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRequestProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attaching is done separately below, and parent
    // must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.item_child_request_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRequestProfileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      CircleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.sp_gate;
      MaterialSpinner spGate = ViewBindings.findChildViewById(rootView, id);
      if (spGate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root element is of
      // any other type.
      return new ItemChildRequestProfileBinding((RelativeLayout) rootView, ivImage, selectedView,
          spGate, txtName);
    }
    // This is reached only through a break, and id still holds the lookup that failed. For
    // example, it is R.id.sp_gate when the spinner is absent but both images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item_user_active_trip row: a ConstraintLayout root holding a map button, a round
 * profile image, a status icon and two text views. Both inflate overloads pass the view to bind,
 * which finds all five children in a fixed order before calling the private constructor. An
 * instance therefore holds every view non-null, and a layout missing an id throws during bind
 * instead of failing later when a field is used.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUserActiveTripBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which is the view a list adapter or parent would
   * attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCheckMap;

  @NonNull
  public final CircleImageView ivProfilePicture;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private ItemUserActiveTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCheckMap, @NonNull CircleImageView ivProfilePicture,
      @NonNull ImageView ivStatus, @NonNull TextView txtName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnCheckMap = btnCheckMap;
    this.ivProfilePicture = ivProfilePicture;
    this.ivStatus = ivStatus;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserActiveTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserActiveTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params; the
    // attach, if asked for, happens next.
    View root = inflater.inflate(R.layout.item_user_active_trip, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserActiveTripBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order here fixes which id is reported: if btn_checkMap and iv_status are both
      // absent, only btn_checkMap is named.
      id = R.id.btn_checkMap;
      ImageButton btnCheckMap = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckMap == null) {
        break missingId;
      }

      id = R.id.iv_profilePicture;
      CircleImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemUserActiveTripBinding((ConstraintLayout) rootView, btnCheckMap,
          ivProfilePicture, ivStatus, txtName, txtStatus);
    }
    // Reached only by a break above, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

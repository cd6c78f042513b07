package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the activity_map layout. The map fragment under the map ID is reached through
 * the fragment manager, not through this binding.
 */
public final class ActivityMapBinding implements ViewBinding {
  /**
   * Returned by getRoot. Only the private constructor writes it, and only bind calls that
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library. The class in the layout must
   * match, or binding throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfilePicture;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  /**
   * txtName and txtStatus share a type, so swapping their arguments still compiles but shows each
   * value in the other's view.
   */
  private ActivityMapBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivProfilePicture, @NonNull ImageView ivStatus,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.ivProfilePicture = ivProfilePicture;
    this.ivStatus = ivStatus;
    this.toolbar = toolbar;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build LayoutParams for the root, so the root's layout_
   * attributes are lost until it is added to a container.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even unattached, parent sets the LayoutParams type for the root. A null parent with
   * attachToParent true throws.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run in alphabetical order of ID. If iv_status and txt_name are both missing, the
    // message names iv_status.
    missingId: {
      id = R.id.iv_profilePicture;
      CircleImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.iv_status;
      // The found view is cast to ImageView, so a view of another class under iv_status throws
      // ClassCastException.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The cast requires the root of activity_map to be a LinearLayout.
      return new ActivityMapBinding((LinearLayout) rootView, ivProfilePicture, ivStatus, toolbar,
          txtName, txtStatus);
    }
    // The binding is returned only from inside the block, so a partly filled binding is never
    // handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

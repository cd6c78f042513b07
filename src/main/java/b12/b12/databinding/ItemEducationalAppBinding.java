/*
 * Binds the item_educational_app layout. It exposes three MaterialButtons, a CardView container,
 * an icon, a details LinearLayout and five text views. Inflation always goes through bind, which
 * finds the eleven children in field order and stops at the first absent one, so a built holder
 * has every field set. The holder keeps only the views, with no data and no listeners.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.button.MaterialButton;

public final class ItemEducationalAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAttachments;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnOpen;

  /**
   * A child CardView found by ID, separate from the ConstraintLayout root that getRoot returns.
   */
  @NonNull
  public final CardView containerLay;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layDetails;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtSupportEmail;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * follows the field declarations.
   */
  private ItemEducationalAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAttachments, @NonNull MaterialButton btnDownload,
      @NonNull MaterialButton btnOpen, @NonNull CardView containerLay, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layDetails, @NonNull TextView txtDescription, @NonNull TextView txtName,
      @NonNull TextView txtPassword, @NonNull TextView txtSupportEmail,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btnAttachments = btnAttachments;
    this.btnDownload = btnDownload;
    this.btnOpen = btnOpen;
    this.containerLay = containerLay;
    this.ivIcon = ivIcon;
    this.layDetails = layDetails;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
    this.txtSupportEmail = txtSupportEmail;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEducationalAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller owns the returned root and must add it to a
    // view hierarchy for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_educational_app, parent, false);
    // Attaching after a non-attaching inflate keeps the returned root the item itself rather than
    // the parent. When this flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationalAppBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // There are eleven checks in a row, and id is reset before each, so whichever
    // findChildViewById call returns null decides the name in the exception. For example, with
    // btn_open missing, the first two buttons are found, id becomes R.id.btn_open, and the
    // remaining eight lookups never run.
    missingId: {
      id = R.id.btn_attachments;
      MaterialButton btnAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachments == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_open;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.container_lay;
      CardView containerLay = ViewBindings.findChildViewById(rootView, id);
      if (containerLay == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lay_details;
      LinearLayout layDetails = ViewBindings.findChildViewById(rootView, id);
      if (layDetails == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // These resource names use mixed case, txt_supportEmail and txt_userName, and must match the
      // layout's IDs exactly, case included.
      id = R.id.txt_supportEmail;
      TextView txtSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportEmail == null) {
        break missingId;
      }

      id = R.id.txt_userName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only after all eleven views are found. The root cast requires a ConstraintLayout.
      return new ItemEducationalAppBinding((ConstraintLayout) rootView, btnAttachments, btnDownload,
          btnOpen, containerLay, ivIcon, layDetails, txtDescription, txtName, txtPassword,
          txtSupportEmail, txtUserName);
    }
    // The message carries the full resource name, so the missing child can be identified without
    // mapping the integer back by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

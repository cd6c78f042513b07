/*
 * Binds the item_calendar_message layout, which holds a CircleImageView for the tenant and four
 * text views for date, duration, recipients and title. The inflate overloads create the tree and
 * hand it to bind. bind requires all five children before it builds the holder, so every public
 * field is non-null once an instance exists.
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

public final class ItemCalendarMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivTenant;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtRecipients;

  @NonNull
  public final TextView txtTitle;

  private ItemCalendarMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivTenant, @NonNull TextView txtDate,
      @NonNull TextView txtDuration, @NonNull TextView txtRecipients, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivTenant = ivTenant;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtRecipients = txtRecipients;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against a container. Use
    // the three-argument form when the row's size attributes must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMessageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // The five lookups run in field order, and the first null breaks out and skips the rest. So
    // only the earliest missing ID is named, even if several are absent. If iv_tenant is found but
    // txt_date is not, id equals R.id.txt_date when the block exits.
    missingId: {
      id = R.id.iv_tenant;
      CircleImageView ivTenant = ViewBindings.findChildViewById(rootView, id);
      if (ivTenant == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_recipients;
      TextView txtRecipients = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipients == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemCalendarMessageBinding((ConstraintLayout) rootView, ivTenant, txtDate,
          txtDuration, txtRecipients, txtTitle);
    }
    // getResourceName turns the integer ID back into its readable name for the message. This line
    // is reached only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

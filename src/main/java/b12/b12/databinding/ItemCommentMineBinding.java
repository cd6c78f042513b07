/*
 * Binds the item_comment_mine layout: a content container, a circular image, a RecyclerView for
 * attachments, and message and time text. Either inflate overload produces the tree and passes it
 * to bind. bind finds all five children and builds a holder whose fields never change. The
 * RecyclerView is only located here, and nothing in this class configures it.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CircleImageView ivImage;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  private ItemCommentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout content, @NonNull CircleImageView ivImage,
      @NonNull RecyclerView rvAttachments, @NonNull TextView txtMessage,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.content = content;
    this.ivImage = ivImage;
    this.rvAttachments = rvAttachments;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is unattached. With no parent, its
    // root layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was
    // missing. content is checked first, so a layout lacking it reports content even if later
    // children are also gone.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CircleImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemCommentMineBinding((ConstraintLayout) rootView, content, ivImage, rvAttachments,
          txtMessage, txtTime);
    }
    // Gives a name ending in id/rv_attachments when that RecyclerView is the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the fragment_tenant_info layout; the locked overlay starts hidden.
 */
public final class FragmentTenantInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a generic lookup, so a view of a non-ImageView class under iv_coverImage fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView ivCoverImage;

  /**
   * Typed as CircleImageView. The view under iv_tenantLogo must be that class or a subclass of it.
   */
  @NonNull
  public final CircleImageView ivTenantLogo;

  @NonNull
  public final LinearLayout layLocked;

  @NonNull
  public final RecyclerView rvTenantOptions;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller, and every argument comes from a successful lookup.
   */
  private FragmentTenantInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoverImage,
      @NonNull CircleImageView ivTenantLogo, @NonNull LinearLayout layLocked,
      @NonNull RecyclerView rvTenantOptions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ivCoverImage = ivCoverImage;
    this.ivTenantLogo = ivTenantLogo;
    this.layLocked = layLocked;
    this.rvTenantOptions = rvTenantOptions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.fragment_tenant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The lookup order here decides which ID is named when several are absent.
      id = R.id.iv_coverImage;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_tenantLogo;
      CircleImageView ivTenantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTenantLogo == null) {
        break missingId;
      }

      id = R.id.lay_locked;
      LinearLayout layLocked = ViewBindings.findChildViewById(rootView, id);
      if (layLocked == null) {
        break missingId;
      }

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

      // The cast requires the root of fragment_tenant_info to be a LinearLayout.
      return new FragmentTenantInfoBinding((LinearLayout) rootView, ivCoverImage, ivTenantLogo,
          layLocked, rvTenantOptions, toolbar);
    }
    // Resolves id to a name like package:id/lay_locked for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

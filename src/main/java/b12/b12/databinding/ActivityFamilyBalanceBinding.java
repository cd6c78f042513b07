package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the activity_family_balance layout; the family id and Mozon lines start
 * hidden.
 */
public final class ActivityFamilyBalanceBinding implements ViewBinding {
  /**
   * Returned by getRoot. Only the private constructor writes it, and only bind calls that
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtFamilyId;

  @NonNull
  public final TextView txtMozon;

  /**
   * txtBalance, txtFamilyId and txtMozon share a type, so swapping their arguments still compiles
   * but binds the wrong views.
   */
  private ActivityFamilyBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingViewBinding loadingView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtBalance, @NonNull TextView txtFamilyId, @NonNull TextView txtMozon) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.txtBalance = txtBalance;
    this.txtFamilyId = txtFamilyId;
    this.txtMozon = txtMozon;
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
  public static ActivityFamilyBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even unattached, parent sets the LayoutParams type for the root. A null parent with
   * attachToParent true throws.
   */
  @NonNull
  public static ActivityFamilyBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_family_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run in alphabetical order of ID. If loadingView and txt_mozon are both missing,
    // loadingView is named.
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar and the three text lookups, so any exception it
      // raises comes first.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      // The found view is cast to TextView, so a view of another class under this ID throws
      // ClassCastException.
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_familyId;
      TextView txtFamilyId = ViewBindings.findChildViewById(rootView, id);
      if (txtFamilyId == null) {
        break missingId;
      }

      id = R.id.txt_mozon;
      TextView txtMozon = ViewBindings.findChildViewById(rootView, id);
      if (txtMozon == null) {
        break missingId;
      }

      // The cast requires the root of activity_family_balance to be a LinearLayout.
      return new ActivityFamilyBalanceBinding((LinearLayout) rootView, binding_loadingView, toolbar,
          txtBalance, txtFamilyId, txtMozon);
    }
    // The binding is returned only from inside the block, so a partly filled binding is never
    // handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

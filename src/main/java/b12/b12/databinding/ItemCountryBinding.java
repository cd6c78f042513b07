/*
 * Binds the item_country layout, a LinearLayout root that holds a flag image and a title text.
 * bind finds the two children, then passes the same root view twice. It goes once into the private
 * root that getRoot returns and once into the public rootView field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryTitle;

  /**
   * This is the same object as rootView_ and getRoot(). It is not looked up by ID, so its presence
   * is never checked and it cannot trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  private ItemCountryBinding(@NonNull LinearLayout rootView_, @NonNull ImageView countryFlag,
      @NonNull TextView countryTitle, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.countryFlag = countryFlag;
    this.countryTitle = countryTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      // Both casts here apply to the same root, so a root that is not a LinearLayout throws
      // ClassCastException before the constructor runs.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ItemCountryBinding((LinearLayout) rootView, countryFlag, countryTitle, rootView_);
    }
    // Only country_flag or country_title can be reported, with country_flag checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

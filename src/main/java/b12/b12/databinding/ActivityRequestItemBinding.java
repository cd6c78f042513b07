package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds the views of the activity_request_item layout. Only the first radio button has an ID; the
 * second needs none.
 */
public final class ActivityRequestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final TextInputLayout dateInput;

  @NonNull
  public final TextInputEditText etDate;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton radioParent;

  @NonNull
  public final MaterialSpinner spDeliveryOption;

  @NonNull
  public final MaterialSpinner spSubProfile;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so only bind creates instances, which guarantees every field is non-null.
   */
  private ActivityRequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequest, @NonNull TextInputLayout dateInput,
      @NonNull TextInputEditText etDate, @NonNull LoadingViewBinding loadingView,
      @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton radioParent,
      @NonNull MaterialSpinner spDeliveryOption, @NonNull MaterialSpinner spSubProfile,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.dateInput = dateInput;
    this.etDate = etDate;
    this.loadingView = loadingView;
    this.radioGroup = radioGroup;
    this.radioParent = radioParent;
    this.spDeliveryOption = spDeliveryOption;
    this.spSubProfile = spSubProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when the root is not attached, parent still supplies the LayoutParams for the root's
   * layout_ attributes.
   */
  @NonNull
  public static ActivityRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // findChildViewById searches only below rootView. A root that is not a ViewGroup fails the
    // first lookup and never reaches the cast.
    missingId: {
      id = R.id.btn_request;
      MaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      // The text layout and its edit text are looked up separately, so both IDs must be present.
      id = R.id.date_input;
      TextInputLayout dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.et_date;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes here, before the radio group and spinners are
      // checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The button is found from rootView, not through radioGroup, so nothing here checks that it
      // sits inside that group.
      id = R.id.radio_parent;
      MaterialRadioButton radioParent = ViewBindings.findChildViewById(rootView, id);
      if (radioParent == null) {
        break missingId;
      }

      // Both spinners share one type, so swapped IDs would still compile and would bind each field
      // to the other spinner.
      id = R.id.sp_deliveryOption;
      MaterialSpinner spDeliveryOption = ViewBindings.findChildViewById(rootView, id);
      if (spDeliveryOption == null) {
        break missingId;
      }

      id = R.id.sp_subProfile;
      MaterialSpinner spSubProfile = ViewBindings.findChildViewById(rootView, id);
      if (spSubProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_request_item to be a LinearLayout.
      return new ActivityRequestItemBinding((LinearLayout) rootView, btnRequest, dateInput, etDate,
          binding_loadingView, radioGroup, radioParent, spDeliveryOption, spSubProfile, toolbar);
    }
    // id still holds the lookup that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

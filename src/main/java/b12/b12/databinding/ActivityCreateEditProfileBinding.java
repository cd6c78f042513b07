/*
 * Collects the root and eighteen child references of the profile editing layout into final fields,
 * one of them a nested LoadingViewBinding for the included loading layout. Callers get an instance
 * through inflate, which creates the root and delegates, or through bind on an existing root. bind
 * looks up each id in field order and calls the private constructor only when all eighteen are
 * found; otherwise it throws, naming the first absent id. Several fields share a type, so their
 * positions in the constructor call carry their identity.
 */
package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCreateEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnChoosePic;

  /**
   * Same type as imageLayout; the two are told apart only by their ids and their constructor
   * positions.
   */
  @NonNull
  public final RelativeLayout btnOther;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * One of six TextInputEditText fields; their assignments must follow the parameter list exactly,
   * since the compiler cannot catch a swap among them.
   */
  @NonNull
  public final TextInputEditText etDateOfBirth;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etNationality;

  @NonNull
  public final TextInputEditText etSecondName;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView ivArrow;

  /**
   * The lookup below fails with ClassCastException if the layout declares a different view class
   * for this id.
   */
  @NonNull
  public final CircleImageView ivPicture;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final LinearLayout optionalLayout;

  @NonNull
  public final MaterialRadioButton radioFemale;

  @NonNull
  public final MaterialRadioButton radioMale;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nineteen parameters in the order bind passes them; reordering either side without the other
   * silently swaps same-typed views.
   */
  private ActivityCreateEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnChoosePic,
      @NonNull RelativeLayout btnOther, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etDateOfBirth, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText etNationality, @NonNull TextInputEditText etSecondName,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView ivArrow,
      @NonNull CircleImageView ivPicture, @NonNull LoadingViewBinding loadingView,
      @NonNull LinearLayout optionalLayout, @NonNull MaterialRadioButton radioFemale,
      @NonNull MaterialRadioButton radioMale, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnChoosePic = btnChoosePic;
    this.btnOther = btnOther;
    this.btnSave = btnSave;
    this.etDateOfBirth = etDateOfBirth;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etNationality = etNationality;
    this.etSecondName = etSecondName;
    this.imageLayout = imageLayout;
    this.ivArrow = ivArrow;
    this.ivPicture = ivPicture;
    this.loadingView = loadingView;
    this.optionalLayout = optionalLayout;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout params; the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root that bind needs. When
    // attachToParent is true, addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_create_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Eighteen lookups run in field order; for example, with btn_save and et_email both absent,
    // only btn_save is reported because the first break ends the search.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_choosePic;
      // Element types come from the assignment target, so a mismatched view class throws
      // ClassCastException here instead of taking the missing-id path.
      ImageButton btnChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePic == null) {
        break missingId;
      }

      id = R.id.btn_other;
      RelativeLayout btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_dateOfBirth;
      TextInputEditText etDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_firstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_lastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_nationality;
      TextInputEditText etNationality = ViewBindings.findChildViewById(rootView, id);
      if (etNationality == null) {
        break missingId;
      }

      id = R.id.et_secondName;
      TextInputEditText etSecondName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondName == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      CircleImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Bound immediately, so a problem inside the include is thrown before optional_layout, the
      // radio buttons and the toolbar are looked up.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.optional_layout;
      LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.radio_female;
      // radioFemale and radioMale share a type, so only their ids keep them apart.
      MaterialRadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      MaterialRadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast needs a ConstraintLayout root,
      // and the argument order must mirror the constructor because six of the arguments are
      // TextInputEditText.
      return new ActivityCreateEditProfileBinding((ConstraintLayout) rootView, appBarLayout,
          btnChoosePic, btnOther, btnSave, etDateOfBirth, etEmail, etFirstName, etLastName,
          etNationality, etSecondName, imageLayout, ivArrow, ivPicture, binding_loadingView,
          optionalLayout, radioFemale, radioMale, toolbar);
    }
    // id holds the failing lookup, and getResourceName expands it to the full "package:type/entry"
    // string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

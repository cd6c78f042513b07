package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds the views of the activity_home_filter layout; all fields are non-null once bind returns.
 */
public final class ActivityHomeFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. Only the private constructor writes it, and only bind calls that
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final TextInputEditText etEndDate;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final LinearLayout layCustomDate;

  @NonNull
  public final MaterialRadioButton radCustom;

  @NonNull
  public final MaterialRadioButton radMonth;

  @NonNull
  public final MaterialRadioButton radNone;

  @NonNull
  public final MaterialRadioButton radWeek;

  /**
   * It is bound apart from the four MaterialRadioButton fields, and this class does not link the
   * group to those buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView rvTenants;

  /**
   * MaterialSpinner comes from the jaredrummler materialspinner library. The class in the layout
   * must match, or binding throws ClassCastException.
   */
  @NonNull
  public final MaterialSpinner spCategory;

  @NonNull
  public final MaterialSpinner spSubject;

  @NonNull
  public final SwitchMaterial switchDeleted;

  @NonNull
  public final SwitchMaterial switchFavorite;

  @NonNull
  public final SwitchMaterial switchUnread;

  @NonNull
  public final SwitchMaterial switchUrgent;

  @NonNull
  public final TextView tenantHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments are positional, and several share a type: two TextInputEditText, four
   * MaterialRadioButton and four SwitchMaterial. Swapping any two still compiles but binds the
   * wrong views.
   */
  private ActivityHomeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApply, @NonNull TextInputEditText etEndDate,
      @NonNull TextInputEditText etStartDate, @NonNull LinearLayout layCustomDate,
      @NonNull MaterialRadioButton radCustom, @NonNull MaterialRadioButton radMonth,
      @NonNull MaterialRadioButton radNone, @NonNull MaterialRadioButton radWeek,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView rvTenants,
      @NonNull MaterialSpinner spCategory, @NonNull MaterialSpinner spSubject,
      @NonNull SwitchMaterial switchDeleted, @NonNull SwitchMaterial switchFavorite,
      @NonNull SwitchMaterial switchUnread, @NonNull SwitchMaterial switchUrgent,
      @NonNull TextView tenantHeader, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.layCustomDate = layCustomDate;
    this.radCustom = radCustom;
    this.radMonth = radMonth;
    this.radNone = radNone;
    this.radWeek = radWeek;
    this.radioGroup = radioGroup;
    this.rvTenants = rvTenants;
    this.spCategory = spCategory;
    this.spSubject = spSubject;
    this.switchDeleted = switchDeleted;
    this.switchFavorite = switchFavorite;
    this.switchUnread = switchUnread;
    this.switchUrgent = switchUrgent;
    this.tenantHeader = tenantHeader;
    this.toolbar = toolbar;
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
  public static ActivityHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even unattached, parent sets the LayoutParams type for the root. A null parent with
   * attachToParent true throws.
   */
  @NonNull
  public static ActivityHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_home_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // All eighteen lookups run in alphabetical order of ID, not layout order. If rad_week and
    // toolbar are both missing, the message names rad_week.
    missingId: {
      id = R.id.btn_apply;
      // Each found view is cast to its declared type, so a class change in the layout throws
      // ClassCastException here instead of the missing-view error.
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.et_endDate;
      TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.et_startDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.lay_customDate;
      // It is typed as LinearLayout, so turning lay_customDate into another container type makes
      // this assignment throw ClassCastException.
      LinearLayout layCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (layCustomDate == null) {
        break missingId;
      }

      id = R.id.rad_custom;
      MaterialRadioButton radCustom = ViewBindings.findChildViewById(rootView, id);
      if (radCustom == null) {
        break missingId;
      }

      id = R.id.rad_month;
      MaterialRadioButton radMonth = ViewBindings.findChildViewById(rootView, id);
      if (radMonth == null) {
        break missingId;
      }

      id = R.id.rad_none;
      MaterialRadioButton radNone = ViewBindings.findChildViewById(rootView, id);
      if (radNone == null) {
        break missingId;
      }

      id = R.id.rad_week;
      MaterialRadioButton radWeek = ViewBindings.findChildViewById(rootView, id);
      if (radWeek == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // RadioGroup is looked up after the rad_ IDs only because radio_group sorts after them
      // alphabetically.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rv_tenants;
      RecyclerView rvTenants = ViewBindings.findChildViewById(rootView, id);
      if (rvTenants == null) {
        break missingId;
      }

      id = R.id.sp_category;
      MaterialSpinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.sp_subject;
      MaterialSpinner spSubject = ViewBindings.findChildViewById(rootView, id);
      if (spSubject == null) {
        break missingId;
      }

      id = R.id.switch_deleted;
      SwitchMaterial switchDeleted = ViewBindings.findChildViewById(rootView, id);
      if (switchDeleted == null) {
        break missingId;
      }

      id = R.id.switch_favorite;
      SwitchMaterial switchFavorite = ViewBindings.findChildViewById(rootView, id);
      if (switchFavorite == null) {
        break missingId;
      }

      id = R.id.switch_unread;
      SwitchMaterial switchUnread = ViewBindings.findChildViewById(rootView, id);
      if (switchUnread == null) {
        break missingId;
      }

      id = R.id.switch_urgent;
      SwitchMaterial switchUrgent = ViewBindings.findChildViewById(rootView, id);
      if (switchUrgent == null) {
        break missingId;
      }

      id = R.id.tenant_header;
      TextView tenantHeader = ViewBindings.findChildViewById(rootView, id);
      if (tenantHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_home_filter to be a LinearLayout.
      return new ActivityHomeFilterBinding((LinearLayout) rootView, btnApply, etEndDate,
          etStartDate, layCustomDate, radCustom, radMonth, radNone, radWeek, radioGroup, rvTenants,
          spCategory, spSubject, switchDeleted, switchFavorite, switchUnread, switchUrgent,
          tenantHeader, toolbar);
    }
    // The binding is returned only from inside the block, so a partly filled binding is never
    // handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds the views of the activity_tenant_feedback layout; the subject spinner and the attachment
 * list start hidden.
 */
public final class ActivityTenantFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFile;

  @NonNull
  public final ImageButton btnGallery;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etBody;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvProfiles;

  @NonNull
  public final MaterialSpinner spSubject;

  @NonNull
  public final MaterialSpinner spType;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so only bind creates instances, which guarantees every field is non-null.
   */
  private ActivityTenantFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFile, @NonNull ImageButton btnGallery, @NonNull ImageButton btnRecord,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etBody,
      @NonNull LoadingViewBinding loadingView, @NonNull RecyclerView rvAttachments,
      @NonNull RecyclerView rvProfiles, @NonNull MaterialSpinner spSubject,
      @NonNull MaterialSpinner spType, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnFile = btnFile;
    this.btnGallery = btnGallery;
    this.btnRecord = btnRecord;
    this.btnSubmit = btnSubmit;
    this.etBody = etBody;
    this.loadingView = loadingView;
    this.rvAttachments = rvAttachments;
    this.rvProfiles = rvProfiles;
    this.spSubject = spSubject;
    this.spType = spType;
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
  public static ActivityTenantFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when the root is not attached, parent still supplies the LayoutParams for the root's
   * layout_ attributes.
   */
  @NonNull
  public static ActivityTenantFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_tenant_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTenantFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // findChildViewById searches only below rootView. A root that is not a ViewGroup fails the
    // first lookup and never reaches the cast.
    missingId: {
      // These three button IDs are camelCase, unlike the snake_case IDs further down. Each
      // constant must match its layout ID exactly.
      id = R.id.btnFile;
      ImageButton btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_body;
      TextInputEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes here, before the lists and spinners are
      // checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The two lists share one type, as do the two spinners. Swapped IDs would still compile and
      // would bind the wrong view.
      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.rv_profiles;
      RecyclerView rvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvProfiles == null) {
        break missingId;
      }

      id = R.id.sp_subject;
      MaterialSpinner spSubject = ViewBindings.findChildViewById(rootView, id);
      if (spSubject == null) {
        break missingId;
      }

      id = R.id.sp_type;
      MaterialSpinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_tenant_feedback to be a LinearLayout.
      return new ActivityTenantFeedbackBinding((LinearLayout) rootView, btnFile, btnGallery,
          btnRecord, btnSubmit, etBody, binding_loadingView, rvAttachments, rvProfiles, spSubject,
          spType, toolbar);
    }
    // id still holds the lookup that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

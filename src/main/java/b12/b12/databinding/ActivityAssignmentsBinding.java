package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Holds the views of the activity_assignments layout; the child spinner starts hidden.
 */
public final class ActivityAssignmentsBinding implements ViewBinding {
  /**
   * Root of activity_assignments, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Nested binding of the layout included under the nothingToShowView ID.
   */
  @NonNull
  public final NothingToShowViewBinding nothingToShowView;

  @NonNull
  public final RecyclerView rvAssignments;

  /**
   * AssignmentsActivity shows it only after children are loaded and never hides it again.
   */
  @NonNull
  public final MaterialSpinner spChild;

  /**
   * AssignmentsActivity treats position 1 as graded assignments and any other position as active
   * ones.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after all six views and both included layouts are found.
   */
  private ActivityAssignmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingViewBinding loadingView, @NonNull NothingToShowViewBinding nothingToShowView,
      @NonNull RecyclerView rvAssignments, @NonNull MaterialSpinner spChild,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.nothingToShowView = nothingToShowView;
    this.rvAssignments = rvAssignments;
    this.spChild = spChild;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are ignored, and setContentView supplies its
   * own.
   */
  @NonNull
  public static ActivityAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignmentsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Bound immediately, so the included loading layout is checked before the empty-state one.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nothingToShowView;
      View nothingToShowView = ViewBindings.findChildViewById(rootView, id);
      if (nothingToShowView == null) {
        break missingId;
      }
      NothingToShowViewBinding binding_nothingToShowView =
          NothingToShowViewBinding.bind(nothingToShowView);

      id = R.id.rv_assignments;
      RecyclerView rvAssignments = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignments == null) {
        break missingId;
      }

      id = R.id.sp_child;
      MaterialSpinner spChild = ViewBindings.findChildViewById(rootView, id);
      if (spChild == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of activity_assignments to be a LinearLayout.
      return new ActivityAssignmentsBinding((LinearLayout) rootView, binding_loadingView,
          binding_nothingToShowView, rvAssignments, spChild, tabLayout, toolbar);
    }
    // For example "b12.b12:id/tab_layout" when the tab row is absent. id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

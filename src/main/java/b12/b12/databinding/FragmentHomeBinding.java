package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import b12.b12.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the fragment_home layout. The search view is not a field: it is the action
 * view of the first item of the toolbar menu.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClearFilters;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final MaterialButton btnSelectAll;

  /**
   * Typed as LinearLayout. A different view class under lay_filters throws ClassCastException
   * during bind rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout layFilters;

  /**
   * Nested binding of the layout included under the listLoadingView ID.
   */
  @NonNull
  public final ListLoadingViewBinding listLoadingView;

  /**
   * Nested binding of the layout included under the loadingView ID.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Nested binding of the layout included under the noSubscriptionView ID.
   */
  @NonNull
  public final NoSubscriptionsViewBinding noSubscriptionView;

  /**
   * Nested binding of the layout included under the nothingToShowView ID.
   */
  @NonNull
  public final NothingToShowViewBinding nothingToShowView;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvProfiles;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtProfilesHeader;

  /**
   * Sixteen positional arguments. Three RecyclerViews and two ImageButtons share types, so a
   * swapped pair here compiles and silently binds the wrong view.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClearFilters,
      @NonNull ImageButton btnFilter, @NonNull MaterialButton btnSelectAll,
      @NonNull LinearLayout layFilters, @NonNull ListLoadingViewBinding listLoadingView,
      @NonNull LoadingViewBinding loadingView, @NonNull NestedScrollView nestedScroll,
      @NonNull NoSubscriptionsViewBinding noSubscriptionView,
      @NonNull NothingToShowViewBinding nothingToShowView, @NonNull SwipeRefreshLayout pullRefresh,
      @NonNull RecyclerView rvFilters, @NonNull RecyclerView rvMessages,
      @NonNull RecyclerView rvProfiles, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtProfilesHeader) {
    this.rootView = rootView;
    this.btnClearFilters = btnClearFilters;
    this.btnFilter = btnFilter;
    this.btnSelectAll = btnSelectAll;
    this.layFilters = layFilters;
    this.listLoadingView = listLoadingView;
    this.loadingView = loadingView;
    this.nestedScroll = nestedScroll;
    this.noSubscriptionView = noSubscriptionView;
    this.nothingToShowView = nothingToShowView;
    this.pullRefresh = pullRefresh;
    this.rvFilters = rvFilters;
    this.rvMessages = rvMessages;
    this.rvProfiles = rvProfiles;
    this.toolbar = toolbar;
    this.txtProfilesHeader = txtProfilesHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_clearFilters;
      ImageButton btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_selectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.lay_filters;
      LinearLayout layFilters = ViewBindings.findChildViewById(rootView, id);
      if (layFilters == null) {
        break missingId;
      }

      // listLoadingView and loadingView are separate IDs with separate nested bindings. Each must
      // be present, and a failure names whichever is reached first.
      id = R.id.listLoadingView;
      View listLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (listLoadingView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views before the lookups below run.
      ListLoadingViewBinding binding_listLoadingView = ListLoadingViewBinding.bind(listLoadingView);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.noSubscriptionView;
      View noSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionView == null) {
        break missingId;
      }
      // Nested bind; a gap inside the included layout throws from here with that layout's ID.
      NoSubscriptionsViewBinding binding_noSubscriptionView =
          NoSubscriptionsViewBinding.bind(noSubscriptionView);

      id = R.id.nothingToShowView;
      View nothingToShowView = ViewBindings.findChildViewById(rootView, id);
      if (nothingToShowView == null) {
        break missingId;
      }
      NothingToShowViewBinding binding_nothingToShowView =
          NothingToShowViewBinding.bind(nothingToShowView);

      id = R.id.pull_refresh;
      SwipeRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      // The three RecyclerViews are told apart only by ID, since all have the same type.
      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rv_profiles;
      RecyclerView rvProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvProfiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_profilesHeader;
      TextView txtProfilesHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtProfilesHeader == null) {
        break missingId;
      }

      // The cast requires the root of fragment_home to be a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, btnClearFilters, btnFilter,
          btnSelectAll, layFilters, binding_listLoadingView, binding_loadingView, nestedScroll,
          binding_noSubscriptionView, binding_nothingToShowView, pullRefresh, rvFilters, rvMessages,
          rvProfiles, toolbar, txtProfilesHeader);
    }
    // The name has the form package:id/entry. An id with no resource entry throws
    // Resources.NotFoundException before the NPE.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

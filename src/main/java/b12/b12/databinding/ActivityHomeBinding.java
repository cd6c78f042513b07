package b12.b12.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import b12.b12.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of the activity_home layout. The root DrawerLayout carries the drawer_layout ID,
 * so drawerLayout and getRoot return the same object.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationDrawer;

  @NonNull
  public final ViewPager2 pagerContainer;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavBar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationDrawer, @NonNull ViewPager2 pagerContainer) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.drawerLayout = drawerLayout;
    this.navigationDrawer = navigationDrawer;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build LayoutParams for the root, so the root's layout_
   * attributes are lost until it is added to a container.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even unattached, parent sets the LayoutParams type for the root. A null parent with
   * attachToParent true throws.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // The order is bottom_nav_bar, the root cast, navigation_drawer, then pager_container. A root
    // that is not a DrawerLayout throws ClassCastException once bottom_nav_bar is found, before
    // the last two are checked.
    missingId: {
      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      // The root itself carries this ID, so it is the root view cast rather than a lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer;
      NavigationView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.pager_container;
      // The found view is cast to ViewPager2, so a different class under pager_container throws
      // ClassCastException, not the missing-view error.
      ViewPager2 pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      // The cast requires the root of activity_home to be a DrawerLayout.
      return new ActivityHomeBinding((DrawerLayout) rootView, bottomNavBar, drawerLayout,
          navigationDrawer, pagerContainer);
    }
    // The binding is returned only from inside the block, so a partly filled binding is never
    // handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

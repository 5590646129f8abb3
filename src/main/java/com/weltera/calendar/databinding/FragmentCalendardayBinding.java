/*
 * Binds the fragment_calendarday layout: a CoordinatorLayout root holding an app bar and a
 * ViewPager2 of day pages. inflate creates the tree and passes it to bind. bind finds both
 * children by id, app bar first, and throws an exception naming the first id it cannot find, so a
 * built binding always holds both views.
 */
package com.weltera.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.weltera.calendar.R;

public final class FragmentCalendardayBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ViewPager2 calendarDayPager;

  private FragmentCalendardayBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, ViewPager2 calendarDayPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.calendarDayPager = calendarDayPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentCalendardayBinding inflate(LayoutInflater inflater) {
    // Produces a root with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static FragmentCalendardayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching layout params without
    // adding it. The optional addView below attaches it, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_calendarday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCalendardayBinding bind(View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // id is set before each lookup and a null result breaks out of the block. If both views are
    // missing, the app bar is checked first, so its id is the one reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_day_pager;
      ViewPager2 calendarDayPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayPager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after the children are resolved, so a differently typed
      // root fails with a ClassCastException rather than the missing-view error.
      return new FragmentCalendardayBinding((CoordinatorLayout) rootView, appBarLayout,
          calendarDayPager);
    }
    // Resolves the id of the view that was not found into its resource name for the message. An id
    // with no resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one day page of the calendar: a ConstraintLayout root holding an empty-state LinearLayout
 * and a CalendarWidgetView. inflate builds the tree from fragment_calendarday_page and then calls
 * bind. bind resolves the empty-state view first and the widget second. If either is absent, it
 * throws an exception naming that id, so a built binding never holds a null view.
 */
package com.weltera.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltera.calendar.R;
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView;

public final class FragmentCalendardayPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout calendarEmptyStateView;

  public final CalendarWidgetView calendarWidget;

  private FragmentCalendardayPageBinding(ConstraintLayout rootView,
      LinearLayout calendarEmptyStateView, CalendarWidgetView calendarWidget) {
    this.rootView = rootView;
    this.calendarEmptyStateView = calendarEmptyStateView;
    this.calendarWidget = calendarWidget;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCalendardayPageBinding inflate(LayoutInflater inflater) {
    // Builds an unattached page whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentCalendardayPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root fitting layout params. Attaching happens below, and
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendarday_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCalendardayPageBinding bind(View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, each storing its id before searching. Example: if
    // calendar_widget is missing but the empty-state view exists, id is left at
    // R.id.calendar_widget when the break leaves the block.
    missingId: {
      id = R.id.calendar_empty_state_view;
      LinearLayout calendarEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEmptyStateView == null) {
        break missingId;
      }

      id = R.id.calendar_widget;
      CalendarWidgetView calendarWidget = ViewBindings.findChildViewById(rootView, id);
      if (calendarWidget == null) {
        break missingId;
      }

      // Casting the root after both lookups means a root that is not a ConstraintLayout fails here
      // with a ClassCastException, not with the missing-view message.
      return new FragmentCalendardayPageBinding((ConstraintLayout) rootView, calendarEmptyStateView,
          calendarWidget);
    }
    // Only reachable by a break. The id left by the failed lookup is converted to its resource
    // name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

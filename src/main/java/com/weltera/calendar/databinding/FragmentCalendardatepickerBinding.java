/*
 * Binds the views of the fragment_calendardatepicker layout to typed final fields: header texts,
 * offline and sync indicators, a toolbar, a container of weekday labels and a week stripe pager.
 * Either inflate method builds the view tree and then calls bind. bind looks up each required
 * child by id in a fixed order and throws at the first one that is absent. A binding is therefore
 * only ever built with every field set. getRoot returns the top element, which bind casts to
 * LinearLayout.
 */
package com.weltera.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltera.calendar.R;
import com.weltera.common.ui.LockableViewPager;

public final class FragmentCalendardatepickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView headerDateTextView;

  public final TextView headerTimeEntriesDurationTextView;

  public final ImageView offlineIndicator;

  public final ImageView syncIndicator;

  public final MaterialToolbar toolbar;

  public final TextView weekDayFiveLabel;

  public final TextView weekDayFourLabel;

  public final TextView weekDayOneLabel;

  public final TextView weekDaySevenLabel;

  public final TextView weekDaySixLabel;

  public final TextView weekDayThreeLabel;

  public final TextView weekDayTwoLabel;

  public final ConstraintLayout weekLabelsContainer;

  public final LockableViewPager weekStripePager;

  private FragmentCalendardatepickerBinding(LinearLayout rootView,
      TextView headerDateTextView, TextView headerTimeEntriesDurationTextView,
      ImageView offlineIndicator, ImageView syncIndicator,
      MaterialToolbar toolbar, TextView weekDayFiveLabel,
      TextView weekDayFourLabel, TextView weekDayOneLabel,
      TextView weekDaySevenLabel, TextView weekDaySixLabel,
      TextView weekDayThreeLabel, TextView weekDayTwoLabel,
      ConstraintLayout weekLabelsContainer, LockableViewPager weekStripePager) {
    this.rootView = rootView;
    this.headerDateTextView = headerDateTextView;
    this.headerTimeEntriesDurationTextView = headerTimeEntriesDurationTextView;
    this.offlineIndicator = offlineIndicator;
    this.syncIndicator = syncIndicator;
    this.toolbar = toolbar;
    this.weekDayFiveLabel = weekDayFiveLabel;
    this.weekDayFourLabel = weekDayFourLabel;
    this.weekDayOneLabel = weekDayOneLabel;
    this.weekDaySevenLabel = weekDaySevenLabel;
    this.weekDaySixLabel = weekDaySixLabel;
    this.weekDayThreeLabel = weekDayThreeLabel;
    this.weekDayTwoLabel = weekDayTwoLabel;
    this.weekLabelsContainer = weekLabelsContainer;
    this.weekStripePager = weekStripePager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCalendardatepickerBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragmentCalendardatepickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // always false here, and the addView below does it instead, so bind sees the same
    // detached-then-added tree either way.
    View root = inflater.inflate(R.layout.fragment_calendardatepicker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCalendardatepickerBinding bind(View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup and leaves this block on a null result, so only a
    // complete set of views reaches the constructor call inside. Example: if sync_indicator is
    // absent, id stays at R.id.sync_indicator, the toolbar and later lookups are skipped, and that
    // name appears in the exception.
    missingId: {
      id = R.id.headerDateTextView;
      TextView headerDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerDateTextView == null) {
        break missingId;
      }

      id = R.id.headerTimeEntriesDurationTextView;
      TextView headerTimeEntriesDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeEntriesDurationTextView == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      ImageView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.sync_indicator;
      ImageView syncIndicator = ViewBindings.findChildViewById(rootView, id);
      if (syncIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekDayFiveLabel;
      TextView weekDayFiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDayFiveLabel == null) {
        break missingId;
      }

      id = R.id.weekDayFourLabel;
      TextView weekDayFourLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDayFourLabel == null) {
        break missingId;
      }

      id = R.id.weekDayOneLabel;
      TextView weekDayOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDayOneLabel == null) {
        break missingId;
      }

      id = R.id.weekDaySevenLabel;
      TextView weekDaySevenLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySevenLabel == null) {
        break missingId;
      }

      id = R.id.weekDaySixLabel;
      TextView weekDaySixLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySixLabel == null) {
        break missingId;
      }

      id = R.id.weekDayThreeLabel;
      TextView weekDayThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDayThreeLabel == null) {
        break missingId;
      }

      id = R.id.weekDayTwoLabel;
      TextView weekDayTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTwoLabel == null) {
        break missingId;
      }

      id = R.id.week_labels_container;
      ConstraintLayout weekLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekLabelsContainer == null) {
        break missingId;
      }

      id = R.id.week_stripe_pager;
      LockableViewPager weekStripePager = ViewBindings.findChildViewById(rootView, id);
      if (weekStripePager == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root of the wrong type
      // therefore fails with a ClassCastException, not with the missing-view message.
      return new FragmentCalendardatepickerBinding((LinearLayout) rootView, headerDateTextView,
          headerTimeEntriesDurationTextView, offlineIndicator, syncIndicator, toolbar,
          weekDayFiveLabel, weekDayFourLabel, weekDayOneLabel, weekDaySevenLabel, weekDaySixLabel,
          weekDayThreeLabel, weekDayTwoLabel, weekLabelsContainer, weekStripePager);
    }
    // Reached only through a break. getResourceName turns the last attempted id into its full
    // resource name for the message, and throws Resources.NotFoundException if that id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

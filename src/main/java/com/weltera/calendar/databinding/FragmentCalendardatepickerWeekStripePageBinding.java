/*
 * Binds one page of the week stripe in the date picker: a current-day indicator image and seven
 * weekday text views, all inside a ConstraintLayout root. inflate creates the page from
 * fragment_calendardatepicker_week_stripe_page and hands it to bind. bind resolves each child id
 * in turn and stops at the first view it cannot find, throwing an exception that names that id.
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
package com.weltera.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltera.calendar.R;

public final class FragmentCalendardatepickerWeekStripePageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView currentDayIndicator;

  public final TextView weekDayFiveText;

  public final TextView weekDayFourText;

  public final TextView weekDayOneText;

  public final TextView weekDaySevenText;

  public final TextView weekDaySixText;

  public final TextView weekDayThreeText;

  public final TextView weekDayTwoText;

  private FragmentCalendardatepickerWeekStripePageBinding(ConstraintLayout rootView,
      ImageView currentDayIndicator, TextView weekDayFiveText,
      TextView weekDayFourText, TextView weekDayOneText,
      TextView weekDaySevenText, TextView weekDaySixText,
      TextView weekDayThreeText, TextView weekDayTwoText) {
    this.rootView = rootView;
    this.currentDayIndicator = currentDayIndicator;
    this.weekDayFiveText = weekDayFiveText;
    this.weekDayFourText = weekDayFourText;
    this.weekDayOneText = weekDayOneText;
    this.weekDaySevenText = weekDaySevenText;
    this.weekDaySixText = weekDaySixText;
    this.weekDayThreeText = weekDayThreeText;
    this.weekDayTwoText = weekDayTwoText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCalendardatepickerWeekStripePageBinding inflate(
      LayoutInflater inflater) {
    // Inflates a standalone, unattached page with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentCalendardatepickerWeekStripePageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done explicitly
    // afterwards, so the caller must supply a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendardatepicker_week_stripe_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCalendardatepickerWeekStripePageBinding bind(View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Every lookup records its id first, so when a view is missing, the break leaves id pointing
    // at that view. Example: without weekDaySixText, id ends as R.id.weekDaySixText and the last
    // two lookups never run.
    missingId: {
      id = R.id.currentDayIndicator;
      ImageView currentDayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentDayIndicator == null) {
        break missingId;
      }

      id = R.id.weekDayFiveText;
      TextView weekDayFiveText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayFiveText == null) {
        break missingId;
      }

      id = R.id.weekDayFourText;
      TextView weekDayFourText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayFourText == null) {
        break missingId;
      }

      id = R.id.weekDayOneText;
      TextView weekDayOneText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayOneText == null) {
        break missingId;
      }

      id = R.id.weekDaySevenText;
      TextView weekDaySevenText = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySevenText == null) {
        break missingId;
      }

      id = R.id.weekDaySixText;
      TextView weekDaySixText = ViewBindings.findChildViewById(rootView, id);
      if (weekDaySixText == null) {
        break missingId;
      }

      id = R.id.weekDayThreeText;
      TextView weekDayThreeText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayThreeText == null) {
        break missingId;
      }

      id = R.id.weekDayTwoText;
      TextView weekDayTwoText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTwoText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found, so a root of
      // another type shows up here as a ClassCastException.
      return new FragmentCalendardatepickerWeekStripePageBinding((ConstraintLayout) rootView,
          currentDayIndicator, weekDayFiveText, weekDayFourText, weekDayOneText, weekDaySevenText,
          weekDaySixText, weekDayThreeText, weekDayTwoText);
    }
    // Only a break reaches this line. The numeric id is turned into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

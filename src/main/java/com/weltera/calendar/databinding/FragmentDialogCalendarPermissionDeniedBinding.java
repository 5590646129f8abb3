/*
 * Inflates the permission-denied dialog layout and keeps typed references to its root and five
 * child views. Both inflate overloads end in bind, which looks up each view by id and builds the
 * holder only when all five are found. Otherwise it throws, naming the first missing id. Callers
 * reach the views through the public final fields.
 */
package com.weltera.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltera.calendar.R;

public final class FragmentDialogCalendarPermissionDeniedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button allowAccessButton;

  public final Button continueButton;

  public final TextView message;

  public final ImageView spider;

  public final TextView title;

  private FragmentDialogCalendarPermissionDeniedBinding(ConstraintLayout rootView,
      Button allowAccessButton, Button continueButton, TextView message,
      ImageView spider, TextView title) {
    this.rootView = rootView;
    this.allowAccessButton = allowAccessButton;
    this.continueButton = continueButton;
    this.message = message;
    this.spider = spider;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDialogCalendarPermissionDeniedBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentDialogCalendarPermissionDeniedBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the return value the layout's own root rather than
    // parent. Passing parent still lets the root's layout params be built for it, and attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.fragment_dialog_calendar_permission_denied, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDialogCalendarPermissionDeniedBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.allow_access_button;
      Button allowAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.spider;
      ImageView spider = ViewBindings.findChildViewById(rootView, id);
      if (spider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDialogCalendarPermissionDeniedBinding((ConstraintLayout) rootView,
          allowAccessButton, continueButton, message, spider, title);
    }
    // Only reached through a break, so id holds the first lookup that returned null. For example,
    // if continue_button is absent, the message names it and message, spider and title are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

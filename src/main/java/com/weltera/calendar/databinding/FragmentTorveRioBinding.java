/*
 * Binds a card layout, inflated from fragment_connect_calendars, that has a close button, an
 * action button, and title and message texts. inflate builds the tree and calls bind. bind looks
 * up the four child views by id, throws an exception naming the first one missing, and fills
 * contextualMenuBottomSheet with the root itself rather than with a looked-up child. The root must
 * be a MaterialCardView, since bind casts it twice.
 */
package com.weltera.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.weltera.calendar.R;

public final class FragmentTorveRioBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ImageButton closeButton;

  public final Button torveRioButton;

  public final MaterialCardView contextualMenuBottomSheet;

  public final TextView messageTextView;

  public final TextView titleTextView;

  private FragmentTorveRioBinding(MaterialCardView rootView,
      ImageButton closeButton, Button torveRioButton,
      MaterialCardView contextualMenuBottomSheet, TextView messageTextView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.torveRioButton = torveRioButton;
    this.contextualMenuBottomSheet = contextualMenuBottomSheet;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FragmentTorveRioBinding inflate(LayoutInflater inflater) {
    // Inflates the card with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentTorveRioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent shape the root's layout params. The
    // explicit addView below attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_calendars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTorveRioBinding bind(View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Each child lookup sets id before searching and breaks out on null. Example: if
    // message_text_view is absent, id stays at R.id.message_text_view and the title lookup is
    // skipped.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connect_calendars_button;
      Button torveRioButton = ViewBindings.findChildViewById(rootView, id);
      if (torveRioButton == null) {
        break missingId;
      }

      // The root view itself is the bottom sheet card.
      MaterialCardView contextualMenuBottomSheet = (MaterialCardView) rootView;

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same root object is passed as both the root and contextualMenuBottomSheet, so
      // getRoot() and that field always return one and the same view.
      return new FragmentTorveRioBinding((MaterialCardView) rootView, closeButton,
          torveRioButton, contextualMenuBottomSheet, messageTextView, titleTextView);
    }
    // Reached only from a break. The last recorded id is turned into a resource name for the
    // exception text, and an id with no name makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the overlay layout, whose root view is itself a BalloonAnchorOverlayView, so getRoot and
 * balloonOverlayView both return that one view; both inflate overloads end in bind.
 */
package com.skydoves.balloon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.R;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class LayoutBalloonOverlayBinding implements ViewBinding {
  @NonNull
  private final BalloonAnchorOverlayView rootView;

  @NonNull
  public final BalloonAnchorOverlayView balloonOverlayView;

  private LayoutBalloonOverlayBinding(@NonNull BalloonAnchorOverlayView rootView,
      @NonNull BalloonAnchorOverlayView balloonOverlayView) {
    this.rootView = rootView;
    this.balloonOverlayView = balloonOverlayView;
  }

  @Override
  @NonNull
  public BalloonAnchorOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalloonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false returns the view detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalloonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that inflate returns the layout root rather than the parent;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_balloon_overlay, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalloonOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root of any other type throws ClassCastException.
    BalloonAnchorOverlayView balloonOverlayView = (BalloonAnchorOverlayView) rootView;

    return new LayoutBalloonOverlayBinding((BalloonAnchorOverlayView) rootView, balloonOverlayView);
  }
}

// Stand-in for the skydoves balloon library, which no registry here serves. A balloon is a tooltip
// made with Android's own PopupWindow: it holds an inflated layout with an arrow on its top or
// bottom edge, is shown above an anchor view (showAlignTop), follows the anchor on update, and is
// dismissed on click, on a touch outside it, or when its lifecycle owner pauses, as its builder
// asks. Only the members the app calls are here.
package com.skydoves.balloon;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class Balloon implements DefaultLifecycleObserver {
  private final Builder builder;
  private final PopupWindow popupWindow;
  private final LinearLayout root;
  private final View contentView;
  private final ArrowView arrowView;
  private boolean destroyed;
  private int xOffset;
  private int yOffset;

  private Balloon(Builder builder) {
    this.builder = builder;
    Context context = builder.context;
    // A missing layout throws Resources.NotFoundException, as the callers expect.
    contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);

    FrameLayout body = new FrameLayout(context);
    // With no background colour set, the body gets no background here, whereas the library draws
    // the balloon on black by default.
    if (builder.backgroundColorRes != 0) {
      body.setBackgroundColor(ContextCompat.getColor(context, builder.backgroundColorRes));
    }
    body.addView(contentView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // With no arrow colour set, the arrow is black here, whereas the library tints it with the
    // balloon's background colour.
    int arrowColor = builder.arrowColorRes != 0
        ? ContextCompat.getColor(context, builder.arrowColorRes)
        : Color.BLACK;
    arrowView = new ArrowView(context, arrowColor, builder.arrowOrientation, builder.arrowPosition);

    root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, builder.arrowSizePx);
    LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        builder.heightPx > 0 ? builder.heightPx : ViewGroup.LayoutParams.WRAP_CONTENT);
    if (builder.arrowOrientation == ArrowOrientation.TOP) {
      root.addView(arrowView, arrowParams);
      root.addView(body, bodyParams);
    } else {
      root.addView(body, bodyParams);
      root.addView(arrowView, arrowParams);
    }
    root.setOnClickListener(view -> {
      if (builder.onBalloonClickListener != null) {
        builder.onBalloonClickListener.onBalloonClick(view);
      }
      if (builder.dismissWhenClicked) {
        dismiss();
      }
    });

    popupWindow = new PopupWindow(root,
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setAnimationStyle(0);
    popupWindow.setOutsideTouchable(builder.dismissWhenTouchOutside);
    popupWindow.setTouchInterceptor((view, event) -> {
      if (event.getAction() == MotionEvent.ACTION_OUTSIDE && builder.dismissWhenTouchOutside) {
        dismiss();
        return true;
      }
      return false;
    });
    popupWindow.setOnDismissListener(() -> {
      if (builder.onBalloonDismissListener != null) {
        builder.onBalloonDismissListener.onBalloonDismiss();
      }
    });

    if (builder.lifecycleOwner != null) {
      builder.lifecycleOwner.getLifecycle().addObserver(this);
    }
  }

  public boolean isShowing() {
    return popupWindow.isShowing();
  }

  /** The layout the balloon holds, as inflated from the builder's layout resource. */
  public View getContentView() {
    return contentView;
  }

  /** Width in pixels: the fixed or ratio width, else the width the content wants (at most the screen's). */
  public int getMeasuredWidth() {
    int fixed = builder.resolvedWidthPx();
    if (fixed > 0) {
      return fixed;
    }
    root.measure(
        View.MeasureSpec.makeMeasureSpec(builder.displayWidthPx(), View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return root.getMeasuredWidth();
  }

  /** Height in pixels of the balloon with its arrow, at its measured width. */
  public int getMeasuredHeight() {
    root.measure(
        View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return root.getMeasuredHeight();
  }

  /**
   * Shows the balloon above the anchor, centred on it horizontally; xOff moves it right and yOff
   * down from there. Nothing happens while it shows already or after its lifecycle ended.
   */
  public void showAlignTop(View anchor, int xOff, int yOff) {
    if (isShowing() || destroyed) {
      return;
    }
    xOffset = xOff;
    yOffset = yOff;
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    popupWindow.setWidth(width);
    popupWindow.setHeight(height);
    popupWindow.showAsDropDown(anchor, dropDownX(anchor, width), dropDownY(anchor, height));
    // Only OVERSHOOT is animated here, scaling the balloon up from the arrow's edge over 300 ms.
    // Any other animation, or none (the builder starts with null), shows it at once, whereas the
    // library also animates FADE, ELASTIC and CIRCULAR.
    if (builder.balloonAnimation == BalloonAnimation.OVERSHOOT) {
      root.setPivotX(width * builder.arrowPosition);
      root.setPivotY(builder.arrowOrientation == ArrowOrientation.TOP ? 0f : height);
      root.setScaleX(0f);
      root.setScaleY(0f);
      root.animate().scaleX(1f).scaleY(1f)
          .setInterpolator(new OvershootInterpolator()).setDuration(300L).start();
    }
  }

  /** Moves a showing balloon to the anchor's current place, with the offsets it was shown with. */
  public void update(View anchor) {
    if (!isShowing()) {
      return;
    }
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    popupWindow.update(anchor, dropDownX(anchor, width), dropDownY(anchor, height), width, height);
  }

  public void dismiss() {
    if (popupWindow.isShowing()) {
      root.animate().cancel();
      popupWindow.dismiss();
    }
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
    if (builder.dismissWhenLifecycleOnPause) {
      dismiss();
    }
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    destroyed = true;
    dismiss();
    owner.getLifecycle().removeObserver(this);
  }

  private int dropDownX(View anchor, int width) {
    return (anchor.getMeasuredWidth() - width) / 2 + xOffset;
  }

  // showAsDropDown places the popup below the anchor, so going up by the balloon's and the
  // anchor's heights puts it above.
  private int dropDownY(View anchor, int height) {
    return -(height + anchor.getMeasuredHeight()) + yOffset;
  }

  /** The balloon's arrow: a triangle at arrowPosition (0..1) along its edge, pointing away from it. */
  private static final class ArrowView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ArrowOrientation orientation;
    private final float position;

    ArrowView(Context context, int color, ArrowOrientation orientation, float position) {
      super(context);
      paint.setColor(color);
      paint.setStyle(Paint.Style.FILL);
      this.orientation = orientation;
      this.position = position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      float height = getHeight();
      float halfBase = height;
      float centre = Math.max(halfBase, Math.min(getWidth() - halfBase, getWidth() * position));
      path.reset();
      if (orientation == ArrowOrientation.TOP) {
        path.moveTo(centre, 0f);
        path.lineTo(centre + halfBase, height);
        path.lineTo(centre - halfBase, height);
      } else {
        path.moveTo(centre - halfBase, 0f);
        path.lineTo(centre + halfBase, 0f);
        path.lineTo(centre, height);
      }
      path.close();
      canvas.drawPath(path, paint);
    }
  }

  public static class Builder {
    private final Context context;
    private int layoutRes;
    private float widthRatio;
    private int widthPx;
    private int heightPx;
    private ArrowOrientation arrowOrientation = ArrowOrientation.BOTTOM;
    private ArrowOrientationRules arrowOrientationRules = ArrowOrientationRules.ALIGN_FIXED;
    private float arrowPosition = 0.5f;
    private int arrowColorRes;
    private int arrowSizePx;
    private BalloonAnimation balloonAnimation;
    private int backgroundColorRes;
    private boolean dismissWhenClicked;
    private boolean dismissWhenLifecycleOnPause;
    private boolean dismissWhenOverlayClicked;
    /**
     * False unless set here, whereas the library dismisses on an outside touch by default.
     */
    private boolean dismissWhenTouchOutside;
    private OnBalloonClickListener onBalloonClickListener;
    private OnBalloonDismissListener onBalloonDismissListener;
    private LifecycleOwner lifecycleOwner;

    public Builder(Context context) {
      this.context = context;
      this.arrowSizePx = dpToPx(12);
      // The balloon follows the lifecycle of the activity it is built in, even through wrappers.
      Context current = context;
      while (current != null) {
        if (current instanceof LifecycleOwner) {
          lifecycleOwner = (LifecycleOwner) current;
          break;
        }
        current = current instanceof ContextWrapper ? ((ContextWrapper) current).getBaseContext() : null;
      }
    }

    public Builder setLayout(int layoutRes) {
      this.layoutRes = layoutRes;
      return this;
    }

    /** Width as a share of the screen width; 0 leaves the width set by setWidth in charge. */
    public Builder setWidthRatio(float widthRatio) {
      this.widthRatio = widthRatio;
      return this;
    }

    public Builder setWidth(int widthDp) {
      this.widthPx = dpToPx(widthDp);
      return this;
    }

    /** Sets the width in pixels, as measured by the caller; it replaces any width ratio. */
    public Builder setMeasuredWidth(int widthPx) {
      this.widthPx = widthPx;
      this.widthRatio = 0f;
      return this;
    }

    /** The fixed width in pixels (0 when none is set). */
    public int getWidth() {
      return widthPx;
    }

    public Builder setHeight(int heightDp) {
      this.heightPx = dpToPx(heightDp);
      return this;
    }

    public Builder setArrowOrientation(ArrowOrientation arrowOrientation) {
      this.arrowOrientation = arrowOrientation;
      return this;
    }

    public Builder setArrowOrientationRules(ArrowOrientationRules arrowOrientationRules) {
      this.arrowOrientationRules = arrowOrientationRules;
      return this;
    }

    /** Place of the arrow along the balloon's edge, from 0 (start) to 1 (end). */
    public Builder setArrowPosition(float arrowPosition) {
      this.arrowPosition = arrowPosition;
      return this;
    }

    public Builder setArrowColorResource(int colorRes) {
      this.arrowColorRes = colorRes;
      return this;
    }

    public Builder setArrowSize(int sizeDp) {
      this.arrowSizePx = dpToPx(sizeDp);
      return this;
    }

    public Builder setBalloonAnimation(BalloonAnimation balloonAnimation) {
      this.balloonAnimation = balloonAnimation;
      return this;
    }

    public Builder setBackgroundColorResource(int colorRes) {
      this.backgroundColorRes = colorRes;
      return this;
    }

    public Builder setDismissWhenClicked(boolean dismiss) {
      this.dismissWhenClicked = dismiss;
      return this;
    }

    public Builder setDismissWhenLifecycleOnPause(boolean dismiss) {
      this.dismissWhenLifecycleOnPause = dismiss;
      return this;
    }

    /** This stand-in draws no overlay behind the balloon, so there is no overlay to click. */
    public Builder setDismissWhenOverlayClicked(boolean dismiss) {
      this.dismissWhenOverlayClicked = dismiss;
      return this;
    }

    public Builder setDismissWhenTouchOutside(boolean dismiss) {
      this.dismissWhenTouchOutside = dismiss;
      return this;
    }

    public Builder setOnBalloonClickListener(OnBalloonClickListener listener) {
      this.onBalloonClickListener = listener;
      return this;
    }

    public Builder setOnBalloonDismissListener(OnBalloonDismissListener listener) {
      this.onBalloonDismissListener = listener;
      return this;
    }

    /** Ties the balloon to this lifecycle: it is dismissed on destroy (and on pause if asked). */
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = lifecycleOwner;
      return this;
    }

    public LifecycleOwner getLifecycleOwner() {
      return lifecycleOwner;
    }

    public Balloon build() {
      return new Balloon(this);
    }

    private int resolvedWidthPx() {
      if (widthRatio > 0f) {
        return (int) (displayWidthPx() * widthRatio);
      }
      return widthPx;
    }

    private int displayWidthPx() {
      return context.getResources().getDisplayMetrics().widthPixels;
    }

    private int dpToPx(int dp) {
      return (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
  }
}

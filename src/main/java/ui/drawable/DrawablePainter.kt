/*
 * Adapts an Android Drawable into a Compose Painter. Two Compose state fields, updated by
 * DrawableCallback when the drawable invalidates, make Compose redraw it and pick up size changes.
 * The remember lifecycle owns the drawable's wiring: onRemembered attaches the callback, shows the
 * drawable and starts animation, while onForgotten and onAbandoned stop, hide and detach it.
 */
package ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 */
public class DrawablePainter(public val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Bumped on each drawable invalidation, and read in onDraw so that any change schedules a
     * redraw.
     */
    internal val invalidationCount = mutableStateOf(0)
    /**
     * Backs intrinsicSize as state, so readers are notified when the drawable's size changes.
     */
    internal val intrinsicSizeState = mutableStateOf(drawable.intrinsicSize)
    /**
     * Created on the first attach in onRemembered, then reused for every later attach.
     */
    private val callback: Drawable.Callback by lazy { DrawableCallback(this) }

    init {
        // Give the drawable its intrinsic bounds if it has any
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha runs from 0 to 1 and maps to 0..255, so 0.5 gives 128 because 127.5 rounds
        // up, and values outside the range are clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirectionInt = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        return drawable.setLayoutDirection(layoutDirectionInt)
    }

    override fun onRemembered() {
        // Attaching the callback routes the drawable's invalidations and animation scheduling to
        // this painter.
        drawable.callback = callback
        drawable.setVisible(true, true)
        // Start animating the drawable if it is an Animatable
        when (drawable) {
            is Animatable -> drawable.start()
            else -> {}
        }
    }

    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        // Stop animating the drawable if it is an Animatable
        when (drawable) {
            is Animatable -> drawable.stop()
            else -> {}
        }
        drawable.setVisible(false, false)
        // Clearing the callback means later invalidations from the drawable no longer reach this
        // painter.
        drawable.callback = null
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reference the backing state so we get invalidated
        @Suppress("unused")
        val count = invalidationCount.value
        // Set the drawable's bounds and draw it
        drawable.setBounds(0, 0, this.size.width.roundToInt(), this.size.height.roundToInt())

        // Saving and restoring keeps the drawable's changes to the canvas from leaking into later
        // drawing, even if draw throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}

/**
 * The drawable's intrinsic size, or [Size.Unspecified] if it has none.
 */
internal val Drawable.intrinsicSize: Size
    get() = when {
        // A negative dimension means the drawable has no intrinsic size, so both must be
        // non-negative.
        intrinsicWidth >= 0 && intrinsicHeight >= 0 ->
            Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
        else -> Size.Unspecified
    }

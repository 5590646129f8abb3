package ui.drawable

import android.graphics.drawable.Drawable

/**
 * A [Drawable.Callback] for the [DrawablePainter].
 */
internal class DrawableCallback(
    private val painter: DrawablePainter,
) : Drawable.Callback {
    /**
     * Runs whenever the drawable redraws itself, including each animation frame, so both state
     * writes must stay cheap.
     */
    override fun invalidateDrawable(d: Drawable) {
        // Update the invalidation count. This causes the painter to invalidate.
        painter.invalidationCount.value++

        // Update the intrinsic size state. This will automatically cause the painter to invalidate if changed.
        painter.intrinsicSizeState.value = painter.drawable.intrinsicSize
    }

    /**
     * The drawable's `when` is an uptime-based time, which is what Handler.postAtTime expects, so
     * it is passed through unchanged.
     */
    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        MainHandlerHolder.mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        // Removes every pending post of this runnable on the main handler, whichever drawable
        // scheduled it.
        MainHandlerHolder.mainHandler.removeCallbacks(what)
    }

}

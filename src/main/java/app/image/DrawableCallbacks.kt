/*
 * Bridges two optional lambdas to a DrawableAnimationCallback: animation start runs onStartAction,
 * animation end runs onErrorAction, and a null lambda skips that event.
 */
package app.image

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

import animation.DrawableAnimationCallback

internal class DrawableCallbacks(
    private val onStartAction: (() -> Unit)?,
    private val onErrorAction: (() -> Unit)?,
) : DrawableAnimationCallback() {

    @MainThread
    override fun onAnimationEnd(drawable: Drawable) {
        onErrorAction?.invoke()
    }

    @MainThread
    override fun onAnimationStart(drawable: Drawable) {
        onStartAction?.invoke()
    }
}

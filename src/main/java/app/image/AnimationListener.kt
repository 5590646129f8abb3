/*
 * Adapts two optional lambdas to Animatable2 animation callbacks: start runs the first, end runs
 * the second, and a null lambda makes that event a no-op.
 */
package app.image

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

internal class AnimationListener(
    private val onStartAction: (() -> Unit)?,
    private val onEndAction: (() -> Unit)?,
) : Animatable2.AnimationCallback() {

    @MainThread
    override fun onAnimationStart(drawable: Drawable) {
        onStartAction?.invoke()
    }

    @MainThread
    override fun onAnimationEnd(drawable: Drawable) {
        onEndAction?.invoke()
    }
}

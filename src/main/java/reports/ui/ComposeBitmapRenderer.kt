/*
 * Renders a composable off screen into a Bitmap and reports the outcome through a CaptureState.
 * hostComposable runs inside a composition, finds the Activity behind the current context and
 * launches renderToBitmap once. renderToBitmap places an invisible ComposeView inside a
 * ScreenCaptureContinuation container and attaches that container to the host view's root so
 * Android measures and lays it out. It then suspends until layout, draws the view into an
 * ARGB_8888 bitmap and detaches everything. Both the success and failure paths write Success or
 * Error into captureState.state and set captureOptions back to null, so options set before a
 * capture apply to that capture only.
 */
package reports.ui

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The Activity is looked up again on each recomposition, but the capture itself starts only from
 * the effect below. That effect is keyed on Unit, so a later change of content or captureState
 * does not start a new capture.
 */
@Composable
fun hostComposable(captureState: CaptureState, content: @Composable () -> Unit) {
    // The host's view is used by renderToBitmap only for its root view and its measured height.
    val composeView = LocalView.current

    // Access the current Android context from within a composable
    val currentContext = LocalContext.current

    // Walks the baseContext chain until it reaches an Activity. The ContextWrapper check comes
    // first, and an Activity passes it because Activity extends ContextWrapper. A context that is
    // not a ContextWrapper ends the walk with IllegalStateException, which the catch turns into an
    // Error state.
    val activity = try {
        var context = currentContext
        while (true) {
            if (context !is ContextWrapper) {
                throw IllegalStateException("Did not find activity")
            }
            if (context is Activity) {
                break
            }
            context = context.baseContext
        }
        context as Activity
    } catch (e: Throwable) {
        captureState.state.value = ImageState.Error(throwable = e)
        captureState.captureOptions = null

        // Returning here skips the LaunchedEffect, so no capture runs for this composition.
        return
    }

    // Run the capture once when entering the composition
    LaunchedEffect(Unit) {
        renderToBitmap(
            content = content,
            activity = activity,
            view = composeView,
            captureState = captureState,
        )
    }
}

/**
 * The function suspends only while it waits for layout. Every exit path publishes Success or Error
 * and clears captureOptions.
 */
suspend fun renderToBitmap(
    content: @Composable () -> Unit,
    activity: Activity,
    view: View,
    captureState: CaptureState,
) {
    // Create a ComposeView that hosts the content to capture
    val composeView = ComposeView(activity).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // Make view invisible
        alpha = 0f
    }

    // Width is captureOptions.width, or -1 (the value of MATCH_PARENT) when it is absent. Height
    // is captureOptions.height, or the host's measuredHeight when it is absent. For example,
    // options with width 1080 and no height give a container 1080 wide and as tall as the host.
    val composeContent = ScreenCaptureContinuation(activity, null).also { r ->
        r.layoutParams = ViewGroup.LayoutParams(
            captureState.captureOptions?.width ?: -1, captureState.captureOptions?.height ?: view.measuredHeight
        )

        // The container is hidden as well as the content, so the attached views never show on
        // screen.
        r.alpha = 0f

        r.addView(composeView)

        // Attach the container to the host view's root so it gets measured and laid out
        val hostParent = view.rootView as? ViewGroup

        hostParent?.addView(r)
    }

    try {
        // Set to content in the composeView
        composeView.setContent(content)

        // Wait for the view to be laid out
        suspendCoroutine<Unit> { continuation ->
            if (composeView.isLaidOut && !composeView.isLayoutRequested) {
                // The view is already laid out with no pending request, so the coroutine continues
                // at once.
                continuation.resume(Unit)
            } else {
                // Otherwise the coroutine resumes on the first layout pass that reports a change.
                composeView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener is removed before resuming, so a later layout cannot resume
                        // the continuation a second time, which would throw IllegalStateException.
                        v.removeOnLayoutChangeListener(this)
                        continuation.resume(Unit)
                    }
                })
            }
        }

        // Create a bitmap to capture the composeView's content
        val bitmap = Bitmap.createBitmap(
            composeView.measuredWidth,
            composeView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        // Create a canvas to draw the composeView's content onto the bitmap
        composeView.draw(Canvas(bitmap))

        // Publish the captured bitmap
        captureState.state.value = ImageState.Success(bitmap)
        captureState.captureOptions = null

        // Teardown runs after the result is published: the composition is disposed, the container
        // is emptied, and then it is detached from the root.
        composeView.disposeComposition()

        composeContent.removeAllViews()

        // While the container is still attached, its rootView is the same root it was added to.
        val hostParent = composeContent.rootView as? ViewGroup

        hostParent?.removeView(composeContent)
    } catch (e: Throwable) {
        // A zero measured width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException, which lands in this catch. The same teardown as the success
        // path runs before the Error is published.
        composeView.disposeComposition()

        composeContent.removeAllViews()

        val hostParent = composeContent.rootView as? ViewGroup

        hostParent?.removeView(composeContent)

        // Publish the failure
        captureState.state.value = ImageState.Error(throwable = e)
        captureState.captureOptions = null
    }
}

/*
 * Drives a swipeable modal sheet between Hidden, HalfExpanded and Expanded by wrapping
 * SwipeableState with show, reopen and direct move calls. show picks its target from the route's
 * entry in peekHeights. Both show and reopen fall back to full expansion through tryExpanding when
 * half expansion throws IllegalStateException. Any failure that remains after that is logged with
 * Timber and rethrown to the caller. confirmValueChange is handed to SwipeableState as its veto on
 * value changes.
 */
package app.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Dp
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
internal class ModalBottomSheetState @OptIn(ExperimentalMaterialApi::class) constructor(
    initialValue: BottomSheetValue,
    animationSpec: AnimationSpec<Float>,
    private val peekHeights: Map<String, Dp>,
    internal val confirmValueChange: (BottomSheetValue) -> Boolean,
    internal val onTappedOutside: () -> Unit,
) : SwipeableState<BottomSheetValue>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmValueChange,
) {
    /**
     * True for every value other than Hidden, so a half-expanded sheet counts as visible.
     */
    val isVisible get() = currentValue != BottomSheetValue.Hidden

    suspend fun reopen() {
        try {
            animateTo(BottomSheetValue.HalfExpanded)
        } catch (_: IllegalStateException) {
            tryExpanding()
        }
    }

    suspend fun show(route: String, useFullScreen: Boolean) {
        val initialValue =
            when {
                useFullScreen -> BottomSheetValue.Expanded
                // Routes without a peek height open fully; for example, show("x", false) with no
                // "x" key targets Expanded, while a present key targets HalfExpanded.
                route !in peekHeights -> BottomSheetValue.Expanded
                else -> BottomSheetValue.HalfExpanded
            }
        try {
            animateTo(initialValue)
        } catch (initialException: IllegalStateException) {
            when (initialValue) {
                BottomSheetValue.Expanded -> {
                    Timber.d(initialException, "Failed to Expand on first attempt")
                    // Full expansion has no further fallback, so the original exception reaches
                    // the caller.
                    throw initialException
                }
                // A failed half expansion falls back to expanding the sheet fully.
                BottomSheetValue.HalfExpanded -> {
                    Timber.d(initialException, "Failed to Half Expand")
                    tryExpanding()
                }
                else -> {}
            }
        }
    }

    suspend fun expand() = animateTo(BottomSheetValue.Expanded)

    suspend fun halfExpand() = animateTo(BottomSheetValue.HalfExpanded)

    suspend fun hide() = animateTo(BottomSheetValue.Hidden)

    private suspend fun tryExpanding() {
        try {
            animateTo(BottomSheetValue.Expanded)
        } catch (expandingException: Exception) {
            Timber.d(
                expandingException,
                "Failed to Expand after trying to Half Expand",
            )
            // The exception is logged here and then rethrown, so callers of show and reopen see
            // the same error.
            throw expandingException
        }
    }
}

/*
 * Restart callback for RevealedActions alone. Its fields are fully typed, so the only cast is the
 * Composer taken from the first argument; the second argument is ignored.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import timelog.ActionLoadingState
import timelog.SwipeDirection

private class SwipeRowContentLambdaSingle(private val onContinueTapped: (() -> Unit), private val onDeleteTapped: (() -> Unit), private val onAddAsFavoriteTapped: (() -> Unit), val favoriteActionLoading: ActionLoadingState, private val flag: Boolean, private val changedFlags: Int, private val swipeDirection: SwipeDirection) : (Any?, Any?) -> Any? {
   override fun invoke(p1: Any?, p2: Any?): Any? {
      // The argument order differs from the field order: the swipe direction goes first.
      RevealedActions(swipeDirection, onContinueTapped, onDeleteTapped, onAddAsFavoriteTapped, favoriteActionLoading, flag, p1 as Composer, updateChangedFlags(changedFlags or 1))
      return Unit
   }
}

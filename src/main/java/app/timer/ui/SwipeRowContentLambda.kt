/*
 * Restarts either the revealed swipe actions or the sign-in button, picked by caseIndex; the
 * Composer comes in as the first argument and the second is ignored. The fields captured,
 * onAddAsFavoriteTapped and favoriteActionLoading are typed loosely because each case casts them
 * to different types.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.auth.google.GoogleSignInButton
import timelog.ActionLoadingState
import timelog.SwipeDirection

// Restart lambda shared by the revealed swipe actions and the Google sign-in button.
private class SwipeRowContentLambda(private val caseIndex: Int, private val flag: Boolean, private val onContinueTapped: (() -> Unit), private val onDeleteTapped: (() -> Unit), private val changedFlags: Int, private val captured: Any, private val onAddAsFavoriteTapped: Function<Unit>, val favoriteActionLoading: Any) : (Any?, Any?) -> Any? {
   override fun invoke(p1: Any?, p2: Any?): Any? {
      when (caseIndex) {
         0 -> {
            val swipeToRevealDirection = captured as SwipeDirection
            RevealedActions(swipeToRevealDirection, onContinueTapped, onDeleteTapped, onAddAsFavoriteTapped as () -> Unit, favoriteActionLoading as ActionLoadingState, flag, p1 as Composer, updateChangedFlags(changedFlags or 1))
            return Unit
         }
         else -> {
            val googleClientId = captured as String
            // In the sign-in case the favorite-named slots carry the authentication failure and
            // success callbacks, so callers must fill them in that order.
            val onAuthenticationFailed = onAddAsFavoriteTapped as (Any?) -> Unit
            val onAuthenticationSucceeded = favoriteActionLoading as (Any?) -> Unit
            GoogleSignInButton(googleClientId, flag, onContinueTapped, onDeleteTapped, onAuthenticationFailed, onAuthenticationSucceeded, p1 as Composer, updateChangedFlags(changedFlags or 1))
            return Unit
         }
      }
   }
}

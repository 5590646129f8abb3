/*
 * Starts the Play in-app review flow when the rating view state asks for it, and suspends until
 * the review listener resumes.
 */
package app.timer.ui

import android.content.Context
import androidx.compose.runtime.State
import app.feedback.ui.UserRatingStoreViewModel
import app.feedback.ui.UserRatingViewState
import app.rating.RatingAction
import app.util.TimeWidgetUpdater
import rating.view.RatingViewDisplayState
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.suspendCoroutine

private suspend fun showInAppRating(
   ratingStoreViewModel: UserRatingStoreViewModel,
   context: Context,
   viewState: State<UserRatingViewState>,
) {
   // The state is read once on entry; any other display state makes this return without
   // dispatching anything.
   if (viewState.value.ratingViewDisplayState == RatingViewDisplayState.ShowInAppRating) {
      ratingStoreViewModel.dispatch(RatingAction.InAppReviewStarted)
      val manager = ReviewManagerFactory.create(context)
      // Returns without a review when no activity is found for the context, after
      // InAppReviewStarted has already been dispatched.
      val activity = TimeWidgetUpdater.findActivity(context) ?: return
      // Suspends until the review flow listener resumes the continuation.
      suspendCoroutine { continuation ->
         manager.requestReviewFlow().addOnCompleteListener(PlayStoreReviewLauncher(manager, activity, continuation))
      }
   }
}

/*
 * Events driving the goal congratulations pager; page taps carry the index of the tapped page.
 */
package goals.congratulations

sealed class CongratulationsViewAction {
    data object Dismiss : CongratulationsViewAction()
    data class OnNextTapped(val index: Int) : CongratulationsViewAction()
    data class OnPreviousTapped(val index: Int) : CongratulationsViewAction()
    /**
     * Returned by SetCongratulationsAsSeenEffect once its repository call completes.
     */
    data object CongratulationsMarkedAsSeen : CongratulationsViewAction()
}

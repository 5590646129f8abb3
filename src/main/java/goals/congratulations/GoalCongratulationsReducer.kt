/*
 * Closes the goal congratulations dialog in two steps. Dismiss returns an effect that marks the
 * goals as seen, and that effect answers with CongratulationsMarkedAsSeen, which navigates back
 * and queues a full sync. Next on the last page feeds Dismiss back in, so it closes the same way.
 * Previous taps and other next taps change nothing.
 */
package goals.congratulations

import app.effects2.SyncController
import app.navigation.navigateBack
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.komposable.extensions.effectOf
import app.sync.enqueueFullSyncAndGetStatus
import com.weltera.models.domain.SyncReason

class GoalCongratulationsReducer(
    private val syncController: SyncController,
    private val setCongratulationsAsSeenEffectFactory: SetCongratulationsAsSeenEffect.SetCongratulationsAsSeenEffectFactory
) : Reducer<GoalCongratulationsState, CongratulationsViewAction> {

    override fun reduce(
        state: Store2<GoalCongratulationsState>,
        action: CongratulationsViewAction
    ): List<Effect<CongratulationsViewAction>> = when (action) {
        is CongratulationsViewAction.Dismiss -> {
            // Takes the ids of every goal in state, so all pages are marked as seen, not only
            // those the user viewed.
            val goalLocalIds = state.state().goals.map { tag -> tag.id }

            listOf(
                setCongratulationsAsSeenEffectFactory.create(goalLocalIds)
            )
        }

        is CongratulationsViewAction.CongratulationsMarkedAsSeen -> {
            state.navigateBack()
            // Its result is this branch's value, so whatever effects the sync call returns are
            // what this action emits.
            syncController.enqueueFullSyncAndGetStatus(SyncReason.GoalUpdated)
        }

        is CongratulationsViewAction.OnPreviousTapped -> emptyList()

        is CongratulationsViewAction.OnNextTapped -> {
            // Tapping next on the last page closes the dialog
            if (action.index == state.state().goals.size - 1) {
                // With three goals, index 2 is the last page and emits Dismiss, while index 0 or 1
                // returns no effects.
                effectOf(CongratulationsViewAction.Dismiss)
            } else emptyList()
        }
    }
}

/*
 * Renders the goal editor as a Compose view. It derives an AddEditGoalState from every timer-store
 * state, skips values equal to the last one, and draws AddEditGoalScreen with the latest. Each
 * action the screen sends goes back to the same store, wrapped as TimerAction.AddEditGoal, so the
 * screen reads from and writes to one store. The store must be set before onCreateView runs, which
 * the Hilt base does on attach.
 */
package addedit.goal.ui

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.timer2.TimerState
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.timer2.Action as TimerAction

/**
 * The goal editor (Destination.AddEditGoal): draws the timer state's editable goal and hands the
 * screen's actions to the timer store, whose AddEditGoalReducer handles them.
 */
@AndroidEntryPoint
class AddEditGoalFragment : Hilt_AddEditGoalFragment() {
    @Inject
    lateinit var timerStore: Store<TimerState, TimerAction>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView {
            val editor by timerStore.state
                .map { AddEditGoalState.fromTimerState(it) }
                .distinctUntilChanged()
                .collectAsState(null)
            // Nothing is drawn until the first state arrives, because the collector starts at
            // null.
            editor?.let { state ->
                AddEditGoalScreen(state) { action: GoalEditAction -> timerStore.dispatch(TimerAction.AddEditGoal(action)) }
            }
        }
}

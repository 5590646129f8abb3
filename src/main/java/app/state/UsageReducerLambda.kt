/*
 * With `$id` 0 it copies pomodoro info from a DataState.PomodoroInfoLoaded into a LoadingState;
 * otherwise it forwards a TimeEntryEditAction to the StartEditStoreViewModel in `$name` and
 * returns that call's result.
 */
package app.state

import app.startedit.StartEditStoreViewModel
import app.timeentry.TimeEntryEditAction

internal class UsageReducerLambda(private val `$id`: Int, private val `$name`: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        0 -> { val state = p1 as LoadingState
            val pomodoroInfoLoaded = this.`$name` as DataState.PomodoroInfoLoaded
            state.copy(pomodoroInfo = pomodoroInfoLoaded.pomodoroInfo) }
        else -> { val action = p1 as TimeEntryEditAction
            val viewModel = this.`$name` as StartEditStoreViewModel
            viewModel.invoke(action) }
    }
}

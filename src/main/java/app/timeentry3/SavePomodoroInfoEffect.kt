/*
 * Saves pomodoro info, which may be null, through the tag repository, then echoes the same value
 * back as a stored-info update action.
 */
package app.timeentry3

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TagRepository
import app.timeentry2.PomodoroInfo

class SavePomodoroInfoEffect(
    private val pomodoroInfo: PomodoroInfo?,
    private val repository: TagRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<TimeEntryAction> {
    override suspend fun execute(): TimeEntryAction {
        repository.saveTag(pomodoroInfo)
        // The action is built only after the save returns, so if the save throws, no action is
        // produced.
        return TimeEntryAction.StoredPomodoroInfoUpdated(pomodoroInfo)
    }

    interface Factory {
        fun create(pomodoroInfo: PomodoroInfo?): SavePomodoroInfoEffect
    }
}

/*
 * A zero-argument action where variant decides how type is cast. 0 sends OpenSettings, 1 calls it,
 * 2 posts Unit, and any other value returns the result of delegate.create().
 */
package app.timer.ui

import app.sync.tracking.CachedDatabaseProvider
import com.weltera.timer.pomodoro.domain.PomodoroAction
import signals.EventChannel

class SwitchedActionLambda(private val variant: Int, private val type: Any) :
	() -> Any? {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(): Any? =
		when (variant) {
			0 -> (type as (PomodoroAction) -> Unit)(PomodoroAction.OpenSettings)
			1 -> (type as () -> Unit).invoke()
			2 -> {
				(type as EventChannel).post(Unit)
				Unit
			}
			else -> (type as CachedDatabaseProvider).delegate.create()
		}
}

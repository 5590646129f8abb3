package repository

import Og.v_2
import app.mapper.mapSuspending
import app.model.DatabasePomodoroInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Turns a pomodoro list into a flow driven by its first entry, passing the list size along.
 */
internal class PomodoroInfoFlatMapper(private val repository: Repository) {
	suspend operator fun invoke(collector: FlowCollector<Any?>, pomodoros: List<DatabasePomodoroInfo>, ) {

		// Falls back to a single null when there is no pomodoro or no mapped flow
		val flow = (v_2.T(pomodoros) as DatabasePomodoroInfo?)?.let { firstPomodoro ->

			firstPomodoro.mapSuspending(size = pomodoros.size, logDropped = PomodoroInfoLoadSuspend(null, repository))
		} ?: flowOf(null)
		// Forwards every value of the chosen flow before this call returns.
		collector.emitAll(flow)


	}

}

package flowextensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.Executable

/**
 * Runs the selector on each state of the flow.
 */
fun <State, Result> Flow<State>.selectWith(selector: Executable<State, Result>): Flow<Result> =
    map { selector.execute(it) }

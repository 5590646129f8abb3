/*
 * Copies a TasksLoaded action's tasks into a LoadingState; any other action throws at the cast.
 */
package app.state

class SingleActionReducer(val action: DataState) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val state = p1 as LoadingState

        return state.copy(
            tasks = (action as DataState.TasksLoaded).tasks
        )
    }
}

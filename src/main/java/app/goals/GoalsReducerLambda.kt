/*
 * Sets the toast message to the reducer's workspaceId; GoalsReducer applies it for
 * HideGoalsTapped.
 */
package app.goals

internal class GoalsReducerLambda(
    private val reducer: GoalsReducer,
) : (GoalsState) -> GoalsState {
    override fun invoke(state: GoalsState): GoalsState {
        return state.copy(
            timeEntryState = state.timeEntryState.copy(
                toastMessageToShow = reducer.workspaceId,
            )
        )
    }
}

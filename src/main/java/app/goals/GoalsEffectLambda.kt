/*
 * Sets the toast message to the reducer's timezoneName; GoalsReducer applies it when
 * CreateGoalTapped arrives with four or more goals.
 */
package app.goals

internal class GoalsEffectLambda(
    private val reducer: GoalsReducer,
) : (GoalsState) -> GoalsState {
    override fun invoke(state: GoalsState): GoalsState {
        return state.copy(
            timeEntryState = state.timeEntryState.copy(
                toastMessageToShow = reducer.timezoneName,
            )
        )
    }
}

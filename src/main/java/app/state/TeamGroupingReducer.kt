package app.state

/**
 * The reducer must be given a TeamLoaded, because any other DataState throws ClassCastException
 * when it is invoked.
 */
internal class TeamGroupingReducer(private val action: DataState) : Function1<LoadingState, LoadingState> {
	override fun invoke(state: LoadingState): LoadingState {
		val teamState = action as DataState.TeamLoaded

		// If two members share a userId, associateBy keeps the last one, and the same applies to
		// groups with the same id.
		val teamMembers = teamState.teams.mapValues {
			it.value.members.associateBy { member -> member.userId }
		}

		val teamGroups = teamState.teams.mapValues {
			it.value.groups.associateBy { group -> group.id }
		}

		return state.copy(
			teamMembers = teamMembers,
			userGroups = teamGroups
		)
	}
}

package teammembers

import api.error.DataApi
import com.weltera.komposable.scope.DispatcherProvider

/**
 * Holds the client used to load members and groups for one organization and workspace.
 */
internal class TeamMembersLoader(
    val usersClient: DataApi,
    private val dispatcherProvider: DispatcherProvider
)

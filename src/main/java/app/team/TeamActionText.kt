package app.team

import app.timeentry2.WorkspaceId

// Only the type names are written out, never the values themselves.
fun TeamAction.describe(): String =
    when (this) {
        is TeamAction.LoadTeam -> "Load team for workspace Anon[${WorkspaceId::class.simpleName}]"
        is TeamAction.TeamLoaded -> "Team loaded for workspace Anon[${WorkspaceId::class.simpleName}]"
        is TeamAction.TeamLoadingFailed ->
            "Team loading failed for workspace Anon[${WorkspaceId::class.simpleName}] with Anon[${Exception::class.simpleName}]"
    }

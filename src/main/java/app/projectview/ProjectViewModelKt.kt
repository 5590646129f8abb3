/*
 * Extension functions that look up a project in the receiver map and its client name in a second
 * map to build a ProjectViewModel. Another function formats a label from that result. A null id or
 * an unknown project gives null, and a null view model gives an empty label.
 */
package app.projectview

import android.text.SpannableStringBuilder
import android.text.SpannedString
import app.timeentry2.Client
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.Project
import app.timeentry2.Project.ProjectId
import app.timeentry2.TimeEntry

fun Map<ProjectId, Project>.fromTimeEntry(timeEntry: TimeEntry, clients: Map<ClientLocalId, Client>): ProjectViewModel? {
    return findViewModel(timeEntry.projectId, clients)
}

fun Map<ProjectId, Project>.findViewModel(id: ProjectId?, clients: Map<ClientLocalId, Client>): ProjectViewModel? {
    return if (id == null) {
        null
    } else {
        get(id)?.fromProject(clients)
    }
}

fun Project.fromProject(clients: Map<ClientLocalId, Client>): ProjectViewModel {
    // A client missing from the map leaves clientName null.
    return ProjectViewModel(id, name, color, clients[clientId]?.name)
}

fun ProjectViewModel?.formatLabel(extraLabel: String?): CharSequence {
    return if (this == null) {
        ""
    } else {
        val builder = SpannableStringBuilder()
        builder.append(name)
        if (extraLabel != null) {
            // For example, the name "Work" with the extra label "Bug" gives "Work: Bug".
            builder.append(": $extraLabel")
        }
        return SpannedString(builder)
    }
}

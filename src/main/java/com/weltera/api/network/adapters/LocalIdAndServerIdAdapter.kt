/*
 * Converts each typed local or server id wrapper to and from a bare JSON number, so models carry
 * distinct id types while the JSON holds a plain long. Moshi chooses among these methods by their
 * annotation and their parameter and return types, so method names have no effect on which one
 * runs. Each @FromJson method wraps the already parsed long in its type, and each @ToJson method
 * returns the wrapper's value. A type that has only a writer here can be written by this class but
 * not read back by it.
 */
package com.weltera.api.network.adapters

import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import app.timeentry2.Goal
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.ProjectUserPrivilegesServerId
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * The methods have no direct callers; Moshi invokes them reflectively once an instance is added as
 * an adapter, hence the suppression.
 */
@Suppress("unused")
class LocalIdAndServerIdAdapter {
    /**
     * Each reader takes the number Moshi has already parsed as a Long, e.g. 17 becomes
     * ClientLocalId(17); no range or sign check is applied.
     */
    @FromJson
    fun fromJsonClientLocalId(id: Long): Client.ClientLocalId = Client.ClientLocalId(id)

    @FromJson
    fun fromJsonClientServerId(id: Long): Client.ClientServerId = Client.ClientServerId(id)

    /**
     * External calendar events, integrations and calendars are read only by server id in this
     * class.
     */
    @FromJson
    fun fromJsonExternalCalendarEventServerId(id: Long): ExternalCalendarEvent.ServerId = ExternalCalendarEvent.ServerId(id)

    @FromJson
    fun fromJsonExternalCalendarIntegrationServerId(id: Long): ExternalCalendarIntegration.ServerId =
        ExternalCalendarIntegration.ServerId(id)

    @FromJson
    fun fromJsonExternalCalendarServerId(id: Long): ExternalCalendar.ServerId = ExternalCalendar.ServerId(id)

    @FromJson
    fun fromJsonFavoriteLocalId(id: Long): Favorite.LocalId = Favorite.LocalId(id)

    @FromJson
    fun fromJsonFavoriteServerId(id: Long): Favorite.ServerId = Favorite.ServerId(id)

    @FromJson
    fun fromJsonGoalLocalId(id: Long): Goal.LocalId = Goal.LocalId(id)

    @FromJson
    fun fromJsonGoalServerId(id: Long): Goal.ServerId = Goal.ServerId(id)

    /**
     * Organizations likewise are read only by server id; their local id has a writer below but no
     * reader here.
     */
    @FromJson
    fun fromJsonOrganizationServerId(id: Long): Organization.OrganizationServerId = Organization.OrganizationServerId(id)

    /**
     * Project local ids use Project.ProjectId rather than a LocalId type; this reader is the
     * counterpart of toJsonProjectLocalId.
     */
    @FromJson
    fun fromJsonProjectLocalId(id: Long): Project.ProjectId = Project.ProjectId(id)

    @FromJson
    fun fromJsonProjectServerId(id: Long): Project.ServerId = Project.ServerId(id)

    @FromJson
    fun fromJsonProjectUserPrivilegesServerId(id: Long): ProjectUserPrivilegesServerId = ProjectUserPrivilegesServerId(id)

    @FromJson
    fun fromJsonTagLocalId(id: Long): Tag.LocalId = Tag.LocalId(id)

    @FromJson
    fun fromJsonTagServerId(id: Long): Tag.ServerId = Tag.ServerId(id)

    @FromJson
    fun fromJsonTaskLocalId(id: Long): Task.LocalId = Task.LocalId(id)

    @FromJson
    fun fromJsonTaskServerId(id: Long): Task.ServerId = Task.ServerId(id)

    /**
     * Despite its name, this returns the invitation's server id type, and Moshi selects it by that
     * return type.
     */
    @FromJson
    fun fromJsonTimeEntryInvitationId(id: Long): TimeEntryInvitation.ServerId = TimeEntryInvitation.ServerId(id)

    @FromJson
    fun fromJsonTimeEntryInvitationLocalId(id: Long): TimeEntryInvitation.LocalId = TimeEntryInvitation.LocalId(id)

    @FromJson
    fun fromJsonTimeEntryLocalId(id: Long): TimeEntry.LocalId = TimeEntry.LocalId(id)

    @FromJson
    fun fromJsonTimeEntryServerId(id: Long): TimeEntry.ServerId = TimeEntry.ServerId(id)

    /**
     * User groups and users have only server id readers and writers in this class.
     */
    @FromJson
    fun fromJsonUserGroupServerId(id: Long): UserGroup.UserGroupServerId = UserGroup.UserGroupServerId(id)

    @FromJson
    fun fromJsonUserServerId(id: Long): User.UserServerId = User.UserServerId(id)

    @FromJson
    fun fromJsonWorkspaceLocalId(id: Long): Workspace.LocalId = Workspace.LocalId(id)

    @FromJson
    fun fromJsonWorkspaceServerId(id: Long): Workspace.ServerId = Workspace.ServerId(id)

    /**
     * Each writer returns the wrapped long unchanged, e.g. ClientServerId(42) is written as 42.
     */
    @ToJson
    fun toJsonClientLocalId(id: Client.ClientLocalId): Long = id.value

    @ToJson
    fun toJsonClientServerId(id: Client.ClientServerId): Long = id.value

    /**
     * Local id writers for the external calendar types have no matching reader in this class, so
     * such values can be written but not parsed by it.
     */
    @ToJson
    fun toJsonExternalCalendarEventLocalId(id: ExternalCalendarEvent.LocalId): Long = id.value

    @ToJson
    fun toJsonExternalCalendarEventServerId(id: ExternalCalendarEvent.ServerId): Long = id.value

    @ToJson
    fun toJsonExternalCalendarIntegrationLocalId(id: ExternalCalendarIntegration.LocalId): Long = id.value

    @ToJson
    fun toJsonExternalCalendarIntegrationServerId(id: ExternalCalendarIntegration.ServerId): Long = id.value

    @ToJson
    fun toJsonExternalCalendarLocalId(id: ExternalCalendar.LocalId): Long = id.value

    @ToJson
    fun toJsonExternalCalendarServerId(id: ExternalCalendar.ServerId): Long = id.value

    @ToJson
    fun toJsonFavoriteLocalId(id: Favorite.LocalId): Long = id.value

    @ToJson
    fun toJsonFavoriteServerId(id: Favorite.ServerId): Long = id.value

    @ToJson
    fun toJsonGoalLocalId(id: Goal.LocalId): Long = id.value

    @ToJson
    fun toJsonGoalServerId(id: Goal.ServerId): Long = id.value

    /**
     * As with the calendar types, OrganizationLocalId is only written here.
     */
    @ToJson
    fun toJsonOrganizationLocalId(id: Organization.OrganizationLocalId): Long = id.value

    @ToJson
    fun toJsonOrganizationServerId(id: Organization.OrganizationServerId): Long = id.value

    @ToJson
    fun toJsonProjectLocalId(id: Project.ProjectId): Long = id.value

    @ToJson
    fun toJsonProjectServerId(id: Project.ServerId): Long = id.value

    @ToJson
    fun toJsonProjectUserPrivilegesServerId(id: ProjectUserPrivilegesServerId): Long = id.value

    @ToJson
    fun toJsonTagLocalId(id: Tag.LocalId): Long = id.value

    @ToJson
    fun toJsonTagServerId(id: Tag.ServerId): Long = id.value

    @ToJson
    fun toJsonTaskLocalId(id: Task.LocalId): Long = id.value

    @ToJson
    fun toJsonTaskServerId(id: Task.ServerId): Long = id.value

    @ToJson
    fun toJsonTimeEntryInvitationLocalId(id: TimeEntryInvitation.LocalId): Long = id.value

    @ToJson
    fun toJsonTimeEntryInvitationServerId(id: TimeEntryInvitation.ServerId): Long = id.value

    @ToJson
    fun toJsonTimeEntryLocalId(id: TimeEntry.LocalId): Long = id.value

    @ToJson
    fun toJsonTimeEntryServerId(id: TimeEntry.ServerId): Long = id.value

    @ToJson
    fun toJsonUserGroupServerId(id: UserGroup.UserGroupServerId): Long = id.value

    @ToJson
    fun toJsonUserServerId(id: User.UserServerId): Long = id.value

    @ToJson
    fun toJsonWorkspaceLocalId(id: Workspace.LocalId): Long = id.value

    @ToJson
    fun toJsonWorkspaceServerId(id: Workspace.ServerId): Long = id.value
}

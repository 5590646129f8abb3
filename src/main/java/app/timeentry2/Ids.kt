/*
 * Gives each entity id type a short alias. The aliases are the very same types, so they mix freely
 * with the nested names.
 */
package app.timeentry2

/**
 * Short names for the entity ids, used where the owning type is not spelled out.
 */
typealias WorkspaceId = Workspace.LocalId
/**
 * Aliases Project.ProjectId, not a type named LocalId like most others.
 */
typealias ProjectId = Project.ProjectId
typealias TaskId = Task.LocalId
typealias TagId = Tag.LocalId
typealias TimeEntryLocalId = TimeEntry.LocalId
typealias UserId = User.UserServerId
typealias ClientLocalId = Client.ClientLocalId
typealias OrganizationId = Organization.OrganizationLocalId

/*
 * Holds an invitation keyed by a server id, with nullable accepted giving three states. LocalId
 * and ServerId are separate data classes, so equal values never compare equal, and toString names
 * the type.
 */
package app.timeentry2

/**
 * An invitation to a time entry shared by another user.
 */
public data class TimeEntryInvitation(
  val serverId: ServerId,
  val workspaceId: Workspace.LocalId,
  val sharedById: User.UserServerId,
  val sharedByName: String,
  val accepted: Boolean?,
  val notificationDismissed: Boolean,
  val invitationTimeEntryBlueprint: InvitationBlueprint,
) {
  public data class LocalId(
    override val value: Long,
  ) : LocalIdentifier {
    override fun toString(): String = "TimeEntryInvitation.LocalId($value)"
  }

  public data class ServerId(
    override val value: Long,
  ) : ServerIdentifier {
    override fun toString(): String = "TimeEntryInvitation.ServerId($value)"
  }
}

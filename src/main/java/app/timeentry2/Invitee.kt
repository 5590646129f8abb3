/*
 * Immutable invitee record; nullable accepted allows three states, not two.
 */
package app.timeentry2

data class Invitee(
    val userId: User.UserServerId,
    val userName: String,
    val accepted: Boolean?
) {
}

/*
 * Holds the fixed URIs and the universal link authority.
 */
package app.state2

data class AppUris(
    val universalLinksAuthority: String,
    val timer: String,
    val manageMembers: String,
    val workspacePlan: String,
)

/*
 * Lists the restriction cases as a closed set. Only an unauthorized access carries data, the token
 * involved.
 */
package app.effects2

import domain.values.AuthToken

sealed class Restriction {
    data class UnauthorizedAccess(val token: AuthToken) : Restriction()
    data object ClientOutdated : Restriction()
    data object ApiOutdated : Restriction()
    data object NoWorkspaceStateReached : Restriction()
    data object NoRestrictions : Restriction()
}

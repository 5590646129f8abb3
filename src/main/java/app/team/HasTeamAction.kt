/*
 * Narrows a wrapper action's payload to TeamAction so team actions can be unwrapped.
 */
package app.team

import loadable.ActionWrapper

interface HasTeamAction : ActionWrapper<TeamAction> {
    override val action: TeamAction
}

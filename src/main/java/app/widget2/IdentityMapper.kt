/*
 * Parameter mapper that returns its input unchanged, for places that require a transform.
 */
package app.widget2

import app.action.ActionParameters

object IdentityMapper : (ActionParameters) -> ActionParameters {
    override fun invoke(input: ActionParameters): ActionParameters = input
}

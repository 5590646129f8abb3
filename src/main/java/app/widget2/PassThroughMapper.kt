/*
 * Parameter mapper that hands back exactly the value it receives.
 */
package app.widget2

import app.action.ActionParameters

object PassThroughMapper : (ActionParameters) -> ActionParameters {
    override fun invoke(value: ActionParameters): ActionParameters = value
}

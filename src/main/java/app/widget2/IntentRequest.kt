/*
 * ActionRequest that pairs an Intent with action parameters. It always reports null extras and
 * returns exactly the parameters it was given.
 */
package app.widget2

import android.content.Intent
import android.os.Bundle
import app.action.ActionParameters
import app.action.ActionRequest

class IntentRequest(
    private val intent: Intent,
    private val parameters: ActionParameters
) : ActionRequest {
    override val extras: Bundle? = null
    override fun getParameters(): ActionParameters {
        return this.parameters
    }
}

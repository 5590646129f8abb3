/*
 * Builds an IntentRequest for an intent, pairing it with whatever parameters
 * ParameterFactory.create() returns.
 */
package app.widget2

import android.content.Intent
import app.action.MutableActionParameters
import app.action.ParameterFactory

object RequestFactory {
    @JvmStatic
    fun create(intent: Intent): IntentRequest {
        val parameters: MutableActionParameters = ParameterFactory.create()
        return IntentRequest(intent, parameters)
    }
}

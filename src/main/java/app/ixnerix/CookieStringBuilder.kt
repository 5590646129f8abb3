/*
 * Appends a JSON object to the given builder and returns the same builder, holding the session id,
 * user id and, if present, identity from the environment state.
 */
package app.ixnerix

import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import jsonutil.appendJsonStringValue

class CookieStringBuilder(val state: EnvironmentState) : (StringBuilder) -> StringBuilder {
    override fun invoke(it: StringBuilder): StringBuilder = with (state) {
        it.append("{")
        it.appendJsonStringValue("sessionId", activeSession.id)
        // The separator is the percent-encoded comma, so the JSON can go into a cookie value
        // without a raw comma.
        it.append("%2C")
        it.appendJsonStringValue("userId", userId)
        if (hasIdentity()) {
            it.append("%2C")
            it.appendJsonStringValue("identity", identity)
        }
        it.append("}")
    }
}

/*
 * Converts a raw Long into a client server id.
 */
package app.reports

import app.timeentry2.Client.ClientServerId

object ProjectIdWrapper : (Long) -> ClientServerId {
    override fun invoke(p1: Long): ClientServerId {
        return ClientServerId(p1)
    }
}

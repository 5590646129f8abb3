/*
 * Sets SessionIdProvider's shared state and passes it to each registered listener, but only when
 * it differs from the current state, so a repeated state reaches listeners once.
 */
package app.visibility

import logging.LogLevel
import logging.LogManager

class PublishStateAction(val newState: SessionIdProvider.State) : Function0<Unit> {
    public override fun invoke() {
        if (newState != SessionIdProvider.state) {
            SessionIdProvider.state = this.newState
            val listeners = SessionIdProvider.listeners
            if (!listeners.isEmpty()) {
                val message = "Publishing change in app visibility state: ${this.newState}"
                if (LogLevel.INFO >= LogLevel.DEBUG) {
                    LogManager.logger.log(LogLevel.DEBUG, message, null, null)
                }
            }
            for (listener in listeners) {
                listener.onVisibilityChanged(SessionIdProvider.state)
            }
        }
    }
}

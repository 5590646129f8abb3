/*
 * Lets a WelcomeStoreViewModel act as an (AuthEvent) -> Unit callback by passing each event to
 * send.
 */
package welcome

import auth.events.AuthEvent

class ActionForwarder(
    private val receiver: WelcomeStoreViewModel
) : (AuthEvent) -> Unit {

    override fun invoke(p1: AuthEvent) {
        receiver.send(p1)
    }
}

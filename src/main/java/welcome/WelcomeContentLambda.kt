/*
 * Restart lambda that calls WelcomePage again with the captured view state, client id and
 * callback. The stored changed flags get their lowest bit set first.
 */
package welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import auth.events.AuthEvent

class WelcomeContentLambda(
    val viewState: WelcomeViewState,
    val googleClientId: String,
    val sendWelcomeAction: (AuthEvent) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        WelcomePage(viewState, googleClientId, sendWelcomeAction, composer, updateChangedFlags(changed or 1))
    }
}

/*
 * When any wrapped action is a Marker, requests the Firebase messaging token and returns the
 * gateway effect; other actions yield nothing.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.effects.AuthenticationSucceededEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import com.google.firebase.messaging.FirebaseMessaging
import common.toWrappedAction
import app.security.Marker
import tc.FcmTokenService
import tc.SubscribeTokenOnCompleteListener

class PushTokenReducer(
    private val gateway: AuthenticationSucceededEffect,
    private val tokenService: FcmTokenService
) : Reducer<AppState, AppAction> {

    override fun reduce(state: Store2<AppState>, action: AppAction): List<Effect<AppAction>> {
        return when {
            action.toWrappedAction().any { it is Marker } -> {
                with(tokenService) {
                    // The token arrives asynchronously, so the listener runs after reduce has
                    // returned; with makes the token service this, which the listener receives
                    // along with delay set to true.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        SubscribeTokenOnCompleteListener(delay = true, fcmTokenService = this)
                    )
                }
                listOf(gateway)
            }

            else -> emptyList()
        }
    }
}

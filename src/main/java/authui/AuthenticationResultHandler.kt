/*
 * Function object that starts a sign-in for each AppEvent it receives, handing the event, context,
 * client and both callbacks to signInWithGoogle.
 */
package authui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.content.Context
import event.AppEvent

class AuthenticationResultHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val googleClient: GoogleClient,
    private val onAuthenticationSucceeded: (Context) -> Unit,
    private val onAuthenticationFailed: (Context) -> Unit
) : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) {
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED and
        // suspends it otherwise; the lifecycle scope cancels it on destroy.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            signInWithGoogle(
                event,
                context,
                googleClient,
                onAuthenticationSucceeded,
                onAuthenticationFailed
            )
        }
    }

}

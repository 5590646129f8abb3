/*
 * A suspending handler for the filtered end-of-trial flow: each value it receives becomes one
 * EndOfTrialReached dispatch, wrapped as an onboarding action, on the activity's store.
 */
package mainactivity

import app.action.AppAction
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.ui.MainActivity

/**
 * Reports the end of trial to the store, whose onboarding reducer puts the end-of-trial dialog on
 * the back stack (once).
 */
class EndOfTrialHandler(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(running: Boolean) {
        // The running flag is not read; every emission dispatches end of trial.
        activity.store.dispatch(AppAction.Onboarding(OnboardingAction.EndOfTrialReached))
    }
}

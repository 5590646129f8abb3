package app.flow

import app.action.AppAction
import onboarding.OnboardingAction
import com.weltera.ui.MainActivity

class TimerStateHandler(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(running: Boolean) {
        // The running flag is not read; every emission dispatches end of trial.
        activity.store().dispatch(AppAction.OnboardingActionWrapper(OnboardingAction.EndOfTrialReached))
    }
}

/*
 * Sets or clears the activity window's keep-screen-on flag for each pomodoro selection value,
 * reading the preference from the store's current state.
 */
package mainactivity

import android.view.WindowManager
import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.first
import loadable.Loadable

/**
 * Keeps the screen awake while the timer's pomodoro page is selected and the user's preference
 * asks to prevent the screen lock during pomodoro; leaving the page lets the screen lock again.
 */
class SelectedStateHandler(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(isPomodoroSelected: Boolean) {
        // first takes the current state; preferences that are not yet loaded count as false, which
        // clears the flag.
        val preventScreenLock = (activity.store.state.first().userPreferences as? Loadable.Loaded)?.value?.pomodoroPreventScreenLockEnabled == true
        if (isPomodoroSelected && preventScreenLock) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

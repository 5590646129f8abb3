/*
 * Maps a value through one fixed transformation chosen by kind: kind 1 asks settings to request
 * permissions, kind 2 resets the pomodoro stage to Initial, and kinds 0, 3 and 4 only check the
 * argument's type.
 */
package app.timer.ui

import android.graphics.drawable.Drawable
import app.settings.PermissionAction
import app.settings.SettingsState
import app.timeentry2.TimeEntry
import com.weltera.timer.pomodoro.domain.PomodoroState
import io.intercom.android.sdk.imageloader.WallpaperLoader
import java.time.Duration

class MutationDispatcher(
    val kind: Int
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> {
            value as TimeEntry.LocalId
            Unit
        }

        1 -> (value as SettingsState).copy(
            localState = value.localState.copy(
                permissionAction = PermissionAction.RequestPermissions
            )
        )

        2 -> (value as PomodoroState).copy(stage = PomodoroState.Stage.Initial)

        // These casts act as type checks: a value of the wrong type throws ClassCastException
        // before false is returned.
        3 -> {
            value as Duration
            false
        }

        4 -> {
            value as TimeEntry
            false
        }

        else -> WallpaperLoader.a(value as Drawable)
    }
}

/*
 * Acts as a one-argument function chosen by kind. Kind 0 returns the PomodoroState with its
 * snackbar message cleared; other kinds pass a Drawable to WallpaperLoader.c.
 */
package pomodoro.support

import android.graphics.drawable.Drawable
import com.weltera.timer.pomodoro.domain.PomodoroState
import io.intercom.android.sdk.imageloader.WallpaperLoader

class ResultFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        return when (kind) {
            0 -> (result as PomodoroState).copy(snackbarMessage = null)
            else -> WallpaperLoader.c(result as Drawable)
        }
    }
}

/*
 * Acts as a no-argument supplier chosen by kind. It returns a MediaPlayer for the pomodoro sound
 * using the captured service as context, the result of a duration-click callback, or the client
 * DAO.
 */
package pomodoro.support

import android.media.MediaPlayer
import app.sync.tracking.CachedDatabaseProvider
import com.weltera.timer.R
import com.weltera.timer.pomodoro.domain.PomodoroService

class PomodoroSoundSupplier(
  private val kind: Int,
  private val captured: Any?
) : () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> MediaPlayer.create(captured as PomodoroService, R.raw.ah_pomodoro)
      1 -> {
        val onDurationClicked = captured as () -> Unit
        onDurationClicked()
        Unit
      }
      else -> (captured as CachedDatabaseProvider).database.clientDao()
    }
  }
}

/*
 * Acts as a no-argument supplier chosen by kind. It returns one of: an alarm MediaPlayer built
 * with the captured service as context, the result of a dismiss callback, the
 * DatePickerViewModel's date count, or the project DAO.
 */
package pomodoro.support

import android.media.MediaPlayer
import app.sync.tracking.CachedDatabaseProvider
import calendar.headers.DatePickerViewModel
import com.weltera.timer.R
import com.weltera.timer.pomodoro.domain.PomodoroService

class PomodoroAlarmSupplier(
  private val kind: Int,
  private val captured: Any?
) : () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> MediaPlayer.create(captured as PomodoroService, R.raw.ah_alarm)
      1 -> {
        val onDismissRequest = captured as () -> Unit
        onDismissRequest()
        Unit
      }
      2 -> (captured as DatePickerViewModel).dates.size
      else -> (captured as CachedDatabaseProvider).database.projectDao()
    }
  }
}

/*
 * An effect that starts PomodoroService when executed and returns no follow-up action.
 */
package pomodoro.support

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroService
import com.weltera.komposable.architecture.Effect

class PomodoroServiceStarter(
  private val context: Context
): Effect<PomodoroAction> {
  override suspend fun execute(): PomodoroAction? {
    val intent = Intent(context, PomodoroService::class.java)
    // From API 26 the service must be started through startForegroundService, which requires the
    // service to call startForeground soon after; older versions use plain startService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ContextCompat.startForegroundService(context, intent)
    } else {
      context.startService(intent)
    }
    return null
  }
}

/*
 * Free helpers that assign PomodoroService's dependencies one property at a time. There is also a
 * decoding extension on b_2 and a Char capitalizer that copes with letters whose uppercase form
 * has more than one character.
 */
package pomodoro.support

import Gi.a_2
import Li.B_2
import Li.b_2
import Mi.t_2
import com.weltera.timer.pomodoro.domain.PomodoroService
import app.healthconnect.PermissionStatus
import notifications.NotificationBuilder
import app.redux.ScopableStore
import time.TimeService
import java.util.Locale

fun setStorage(service: PomodoroService, provider: NotificationBuilder) {
  service.storage = provider
}

fun setSettings(service: PomodoroService, status: PermissionStatus) {
  service.settings = status
}

fun setSoundPlayer(service: PomodoroService, provider: AmbientSoundPlayer) {
  service.soundPlayer = provider
}

fun setNotifier(service: PomodoroService, notifier: ScopableStore) {
  service.notifier = notifier
}

fun setTimeService(service: PomodoroService, service2: TimeService) {
  service.timeService = service2
}

/**
 * Builds a t_2 from this receiver, the element, the discriminator and the strategy's descriptor,
 * then returns the result of w applied to the strategy.
 */
fun b_2.decodeWithDiscriminator(
  discriminator: String,
  element: B_2,
  deserializationStrategy: a_2<*>,
) = t_2(this, element, discriminator, deserializationStrategy.descriptor).w(deserializationStrategy)

/**
 * Capitalizes using Locale.ROOT, so the result does not depend on the device locale.
 */
fun Char.capitalizeChar(): String {
  val firstChar = this.toString().uppercase(Locale.ROOT)
  // A multi-character uppercase keeps its first letter and lowercases the rest, so 'ß' becomes
  // "SS" and then "Ss".
  return if(firstChar.length > 1) {
    // 'ŉ' uppercases to two characters and is returned in that form
    if(this == 'ŉ') (
      firstChar
      ) else (
      (firstChar[0] + firstChar.substring(1).lowercase(Locale.ROOT))
      )
  } else {
    // A single-character uppercase falls through to titlecasing, so 'ǆ' gives 'ǅ' rather than 'Ǆ'.
    this.titlecaseChar().toString()
  }
}

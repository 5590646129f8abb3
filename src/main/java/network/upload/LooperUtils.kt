package network.upload

import android.os.Looper

/**
 * Contains utility methods to interact with [Looper]'s APIs.
 */
object LooperUtils {
  /**
   * Quits the [looper] safely.
   */
  fun quitLooper(looper: Looper) {
    // quitSafely still handles messages that are already due, then stops; later delayed messages
    // are dropped.
    looper.quitSafely()
  }
}

/*
 * Resets owner state by mode. Mode 0 clears event properties and returns Unit, and other modes
 * return a copy of the cookie counts and then empty them.
 */
package app.activity

import app.ixnerix.CookieWriter
import environment.state.ClearEventPropertiesAction

internal class SnapshotAndResetTask(private val mode: Int, private val owner: Any?) : () -> Any? {

  override fun invoke(): Any? {
    when (mode) {
      0 -> {
        val owner = owner as HeapStateHolder
        owner.stateHolder.updateState(ClearEventPropertiesAction)
        return Unit
      }

      else -> {
        val owner = owner as CookieWriter
        // Copying before clear keeps the returned counts intact.
        val clonedCookies = owner.cookies.toMap()
        owner.cookies.clear()
        return clonedCookies
      }
    }
  }
}

/*
 * Runs one of two map updates chosen by mode. Mode 0 pushes sanitized event properties into the
 * owner's state, and any other mode bumps a per-key counter in a cookie map.
 */
package app.activity

import app.ixnerix.CookieWriter
import cookie.CookieKey
import environment.state.AddEventPropertiesAction
import util.ProtoUtils

internal class MapUpdateTask(
  private val owner: Any?,
  private val mode: Int,
  private val argument: Any?,
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      0 -> {
        // If the owner's type does not match the mode, this cast fails with a ClassCastException.
        val owner = owner as HeapStateHolder
        owner.stateHolder.updateState(
          AddEventPropertiesAction(
            ProtoUtils.sanitizeProperties(argument as Map<String, Any>),
          ),
        )
      }

      else -> {
        val owner = owner as CookieWriter

        val key = argument as CookieKey
        val map = owner.cookies
        // Increment the counter for this key, starting from zero.
        val count = map[key] ?: 0
        map[key] = count + 1
      }
    }
  }
}

/*
 * Each invocation builds and returns a new CookieWriter instance.
 */
package app.activity

import app.ixnerix.CookieWriter

object EmptyTrackerFactory : () -> Any? {
    override fun invoke(): Any? {
        return CookieWriter()
    }
}

/*
 * Holds the platform tap timeout, read once as a Long, and a zero constant.
 */
package app.overscroll

import android.view.ViewConfiguration

internal object TouchTimings {
    val tapTimeout = ViewConfiguration.getTapTimeout().toLong()
    const val zero = 0
}

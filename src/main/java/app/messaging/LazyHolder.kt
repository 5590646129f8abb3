/*
 * Holds one app-wide value, lazyValue, made by passing q1_2 a function that builds an
 * AppStateStore.
 */
package app.messaging

import G0.q1_2
import app.state2.AppStateStore

object LazyHolder {
    val lazyValue = q1_2 { AppStateStore() }
}

/*
 * Closed set of timer widget layouts; the not-logged-in case carries a full-view flag.
 */
package com.weltera.widgets.timer

sealed class TimerWidgetFormFactor {
    object ButtonOnly : TimerWidgetFormFactor()
    object Card : TimerWidgetFormFactor()
    data class NotLoggedIn(val isFullView: Boolean) : TimerWidgetFormFactor()
}

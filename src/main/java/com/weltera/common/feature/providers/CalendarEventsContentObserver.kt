/*
 * Forwards every content change notification, including ones the app triggers itself, to the
 * supplied callback on the main thread.
 */
package com.weltera.common.feature.providers

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper

class CalendarEventsContentObserver(
    private val onChange: () -> Unit
) : ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        onChange.invoke()
    }

    override fun deliverSelfNotifications(): Boolean {
        return true
    }
}

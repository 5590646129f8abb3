/*
 * Wraps a callback as a content observer on MainHandler.mainHandler and forwards each onChange
 * call to it, dropping selfChange.
 */
package app.loading.subscriptions

import android.database.ContentObserver

class ChangeObserver(
    private val onContentChanged: () -> Unit
) : ContentObserver(MainHandler.mainHandler) {

    // 자기 자신이 발생시킨 변경도 통지받는다.
    override fun deliverSelfNotifications() = true

    override fun onChange(selfChange: Boolean) {
        onContentChanged()
    }
}

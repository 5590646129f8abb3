/*
 * Suspending task that makes the presenter's token service sync the Firebase token with the
 * server.
 */
package app.timer.ui

class FirebaseTokenSyncCoroutine(private val presenter: TimerPagePresenter) {
    suspend operator fun invoke() { presenter.fcmTokenService.syncFirebaseTokenWithServer() }
}

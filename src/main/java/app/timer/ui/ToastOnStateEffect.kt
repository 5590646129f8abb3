/*
 * Disposable-effect body that ends a pull-to-refresh once syncing has stopped, and shows a short
 * toast when the sync result is offline mode. It reads the current page state each time it runs
 * and returns a disposable with nothing to release.
 */
package app.timer.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/** Disposable-effect block that ends a pending refresh and toasts when offline mode was detected. */
class ToastOnStateEffect(
    val pullToRefreshState: PullToRefreshState,
    val context: Context,
    val timerPageViewState: MutableState<TimerPageViewState>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(it: DisposableEffectScope): DisposableEffectResult {
        // Acts only when the refresh indicator is still showing and sync is no longer in progress;
        // while syncing it does nothing.
        if (timerPageViewState.value.syncProgress !is SyncResult.Syncing &&
            pullToRefreshState.isRefreshing
        ) {
            pullToRefreshState.endRefresh()
            // Only the offline-mode result shows a toast; any other finished sync ends the refresh
            // silently.
            if (timerPageViewState.value.syncProgress is SyncResult.OfflineModeDetected) {
                Toast
                    .makeText(context, R.string.offline_mode_snackbar_hich, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Nothing was acquired, so disposal needs no cleanup.
        return NoOpDisposable()
    }
}

/*
 * Builds callbacks for a screen: resolving a client server id into an identifier, forwarding edit
 * actions unchanged, and a disposable-effect body that starts syncing.
 */
package pomodoro.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.reports.ReportAssembler
import app.state3.SyncAction
import app.timeentry.editing.EditAction
import app.timeentry2.Client
import navigation.deeplink.Identifier
import sync.screen.StoreViewModel

/**
 * Scans every client in order; the first match wins, and no match yields NotFound carrying the
 * searched id.
 */
private fun makeClientFromServerId(reportAssembler: ReportAssembler) = { clientServerId: Client.ClientServerId ->
    reportAssembler.clients.values
        .find { client: Client -> client.serverId == clientServerId }
        ?.let { client: Client -> Identifier.Found(client) }
        ?: Identifier.NotFound(clientServerId)
}

private fun forwardEditAction(sendEditPomodoroAction: (EditAction) -> Unit): (EditAction) -> Unit = { sendEditPomodoroAction(it) }

/**
 * Dispatches StartSyncing once on entering the effect; onDispose is empty, so leaving dispatches
 * nothing.
 */
private fun initSyncLogic(store: StoreViewModel): DisposableEffectScope.() -> DisposableEffectResult = {
    store.store.dispatch(
        SyncAction.StartSyncing()
    )
    onDispose { }
}

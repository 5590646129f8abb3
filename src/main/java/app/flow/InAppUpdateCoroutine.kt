/*
 * Watches Play in-app update states and acts on each one. When the staleness and priority
 * thresholds are met, it starts an immediate or flexible update. It shows snackbars when an update
 * has downloaded or is in progress. Conflation means a slow handler sees only the latest state,
 * and an error is logged and ends collection. One snackbar job is shared across emissions: a
 * download prompt replaces it, and the in-progress notice shows only if no snackbar has been
 * launched yet.
 */
package app.flow

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.action.AppAction
import app.timeentry2.FeatureConfig
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun CoroutineScope.inAppUpdateCoroutine(
    updateManager: AppUpdateManager,
    updateConfig: FeatureConfig,
    updateLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState,
    snackbarMessage: String,
    snackbarAction: String,
    onEvent: (AppAction) -> Unit,
    snackbarMessageFailure: String
) {
    // Set by both the Downloaded and InProgress branches and never reset to null, so the
    // in-progress notice shows at most once per call.
    var snackbarJob: Job? = null
    updateManager.requestUpdateFlow()
        .conflate()
        .onEach { state ->
            when (state) {
                AppUpdateResult.NotAvailable -> {}
                is AppUpdateResult.Available -> {
                    // A missing staleness becomes -1, which passes a threshold only when that
                    // threshold is -1 or lower.
                    val stalenessDays = state.updateInfo.clientVersionStalenessDays() ?: -1
                    val updatePriority = state.updateInfo.updatePriority()
                    when {
                        // Immediate is checked first. For example, with staleness 10, priority 4
                        // and both thresholds at 7, the immediate branch fails on priority and the
                        // flexible branch starts. If neither branch holds, nothing happens.
                        state.updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                                stalenessDays >= updateConfig.immediateUpdateStalenessThreshold &&
                                updatePriority >= 5 ->
                            state.startImmediateUpdate(updateLauncher)
                        state.updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                                stalenessDays >= updateConfig.flexibleUpdateStalenessThreshold &&
                                updatePriority >= 3 ->
                            state.startFlexibleUpdate(updateLauncher)
                    }
                }
                is AppUpdateResult.Downloaded -> {
                    // Cancelling first keeps only one download prompt pending when Downloaded is
                    // emitted again.
                    snackbarJob?.cancel()
                    snackbarJob = scope.launch {
                        val result = snackbarHost.showSnackbar(
                            message = snackbarMessage,
                            actionLabel = snackbarAction.uppercase(Locale.ROOT),
                            duration = SnackbarDuration.Indefinite
                        )
                        // With an indefinite duration the snackbar waits for the action or a
                        // dismissal. Only the action completes the update and reports it.
                        if (result == SnackbarResult.ActionPerformed) {
                            state.completeUpdate()
                            onEvent(AppAction.InAppUpdateCompleted)
                        }
                    }
                }
                is AppUpdateResult.InProgress -> {
                    // Launches only if no snackbar job exists yet in this call.
                    if (snackbarJob == null) {
                        snackbarJob = scope.launch {
                            snackbarHost.showSnackbar(
                                message = snackbarMessageFailure,
                                duration = SnackbarDuration.Short
                            )
                        }
                    }
                }
            }
        }
        .catch { err -> Timber.tag("InAppUpdate").e(err) }
        .collect()
}

/*
 * Starts the in-app update flow once the store reports a feature config while Timer2 or Calendar
 * is on top of the back stack and access is unrestricted. InAppUpdate derives that config from the
 * store state. InAppUpdateContent gathers a result launcher, the snackbar host and localized
 * strings, then passes them with dispatch to inAppUpdateCoroutine.
 */
package app.flow

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import app.effects2.Restriction
import com.weltera.R
import com.weltera.komposable.architecture.Store
import app.timeentry2.FeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import com.google.android.play.core.appupdate.AppUpdateManager
import androidx.compose.ui.res.stringResource

@Composable
fun InAppUpdate(store: Store<AppState, AppAction>, appUpdateManager: AppUpdateManager) {

        // Feature config only while the timer or calendar screen is on top and access is unrestricted
        val featureConfigFlow: Flow<FeatureConfig> = remember(store) {
            store.state
                .filter {
                    // An empty back stack gives null here, which matches neither destination, so
                    // that state is skipped.
                    val currentDestination = it.backStack.lastOrNull()
                    (currentDestination is Destination.Timer2 || currentDestination is Destination.Calendar)
                        && it.accessRestrictions == Restriction.NoRestrictions
                        && it.featureConfig != null
                }.map { it.featureConfig!! }
                .distinctUntilChanged()
        }

        // This stays null until the first matching state. Later non-matching states are filtered
        // out rather than mapped to null, so the last config is kept and the content stays
        // composed.
        val featureConfig: FeatureConfig? = featureConfigFlow.collectAsState(null).value

        if (featureConfig != null) {
            InAppUpdateContent(appUpdateManager, featureConfig, store::dispatch)
        }
}

@Composable
fun InAppUpdateContent(
    appUpdateManager: AppUpdateManager,
    featureConfig: FeatureConfig,
    sendAppAction: (AppAction) -> Unit
) {

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        sendAppAction(AppAction.InAppUpdateResult(result.resultCode.toString()))
    }

    val snackbarHostState = LocalSnackBarHostState.current

    // The strings are resolved here because stringResource is composable and cannot be called
    // inside the coroutine.
    val updateDownloadedText = stringResource(R.string.app_update_downloaded)

    val updateNowString = stringResource(R.string.app_update_now)

    val completeUpdate = stringResource(R.string.app_update_update)

    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the coroutine starts once per composition, and a changed featureConfig
    // does not restart it.
    LaunchedEffect(Unit) {
        inAppUpdateCoroutine(appUpdateManager, featureConfig, launcher, scope, snackbarHostState, updateDownloadedText, completeUpdate, sendAppAction, updateNowString)
    }
}

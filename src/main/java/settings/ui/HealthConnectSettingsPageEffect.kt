package settings.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.healthconnect.HealthConnectGateway
import app.settings.PendingAction
import app.settings.SettingsAction
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Turns each new pending action from the store into a one-off side effect, running for as long as
 * the owner's lifecycle scope lives.
 */
fun HealthConnectSettingsPageEffect(
    lifecycleOwner: LifecycleOwner,
    viewModel: HealthConnectSettingsViewModel,
    healthConnectContract: HealthConnectGateway,
    context: Context,
    permissionsLauncher: ActivityResultLauncher<Unit>,
    settingsLauncher: ActivityResultLauncher<Intent>,
) {
    // distinctUntilChanged stops the same action firing twice in a row; clearing it first lets an
    // identical later request come through as a new value.
    viewModel.store.state
        .map { it.localState.pendingAction }
        .distinctUntilChanged()
        .onEach { pendingAction ->
            viewModel.send2(
                SettingsAction.ClearPendingAction
            )
            when (pendingAction) {
                null -> Unit
                PendingAction.RequestPermissions -> permissionsLauncher.launch(Unit)
                // The API 33 branch uses the ResolveInfoFlags overload, and the older path keeps
                // the deprecated int-flag call.
                PendingAction.OpenSettings -> {
                    val pm = context.packageManager
                    // Launch the first intent that resolves; if none does, report
                    // Health Connect as not installed.
                    val target = listOf(
                        HEALTH_CONNECT_SETTINGS_INTENT,
                        HEALTH_CONNECT_SETTINGS_INTENT_ALT,
                    ).firstOrNull { candidate ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            @Suppress("DEPRECATION")
                            pm.resolveActivity(candidate, PackageManager.MATCH_DEFAULT_ONLY) != null
                        } else {
                            pm.resolveActivity(
                                candidate,
                                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                            ) != null
                        }
                    }
                    if (target != null) {
                        settingsLauncher.launch(target)
                    } else {
                        viewModel.send2(SettingsAction.HealthConnectNotInstalled)
                    }
                }
                // Revocation is fire-and-forget here, so the state is told straight away that
                // nothing remains granted.
                PendingAction.RevokePermissions -> {
                    healthConnectContract.revokePermissions(context)
                    // Once revoked, report an empty granted permission set.
                    viewModel.send2(
                        SettingsAction.PermissionsRevoked(grantedPermissions = setOf())
                    )
                }
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

/*
 * Shows the Health Connect settings page and carries out the side effects its state asks for.
 * Injection in the Hilt base's onAttach supplies the gateway, which onCreate needs to register the
 * permission launcher. onCreateView draws the page from the store state passed through the
 * qualified selector. onViewCreated watches the state's pending Health Connect step and runs it
 * with a launcher or the gateway, then reports the outcome back to the store as a SettingsAction.
 */
package com.weltera.settings.ui.healthconnect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.healthconnect.HealthConnectGateway
import app.healthconnect.HealthConnectPermissions
import app.settings.HealthConnectAction
import app.settings.SettingsAction
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.di.ProvideHealthConnectSettingsSelector
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Health Connect settings: the access toggle. The step the state asks for (Health Connect's
 * permission screen, revoking the permissions, its app store page) runs here, then is cleared.
 */
@AndroidEntryPoint
class HealthConnectSettingsFragment : Hilt_HealthConnectSettingsFragment() {
    @Inject
    lateinit var healthConnectGateway: HealthConnectGateway

    @Inject
    @ProvideHealthConnectSettingsSelector
    lateinit var healthConnectSettingsSelector: SettingsSelector

    /**
     * viewModels() scopes this store to the fragment, so its state is separate from the
     * activity-scoped store that activityViewModels callers get.
     */
    private val store: SettingsStoreViewModel by viewModels()

    /**
     * This launcher is registered in onCreate rather than at construction because its contract
     * comes from the injected gateway, which is set only once onAttach has run.
     */
    private lateinit var permissionsLauncher: ActivityResultLauncher<Unit>

    /**
     * Every return from the store page, whatever its result code, is reported as
     * BackFromHealthConnectAppPage.
     */
    private val appStoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        store.dispatch(SettingsAction.BackFromHealthConnectAppPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The granted collection is reduced to a set of names. Denying everything yields an empty
        // set.
        permissionsLauncher = registerForActivityResult(
            healthConnectGateway.getLauncher(HealthConnectPermissions.activityPermissions)
        ) { granted ->
            store.dispatch(SettingsAction.HealthConnectPermissionsChanged(granted.mapTo(mutableSetOf()) { it.name }))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.createComposeView(store.state) {
        HealthConnectSettingsPage(store.state.select(healthConnectSettingsSelector), store::dispatch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is tied to the view's lifecycle, so it stops when the view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            store.state
                .map { it.localState.healthConnectAction }
                .distinctUntilChanged()
                .filterNotNull()
                .collect { action ->
                    store.dispatch(SettingsAction.HealthConnectActionHandled)
                    // HealthConnectActionHandled was dispatched just above, before acting, so the
                    // pending step goes back to null. After that null, the same step requested
                    // again counts as a change for distinctUntilChanged and runs again.
                    when (action) {
                        HealthConnectAction.RequestPermissions -> permissionsLauncher.launch(Unit)
                        HealthConnectAction.RevokePermissions -> {
                            // Revoking gives this code no callback, so the empty permission set is
                            // reported straight after.
                            healthConnectGateway.revokePermissions(requireContext())
                            store.dispatch(SettingsAction.HealthConnectPermissionsChanged(emptySet()))
                        }
                        // launch throws ActivityNotFoundException when no installed app handles
                        // the store URI. That case becomes NoAppStoreForHealthConnect instead of a
                        // crash.
                        HealthConnectAction.OpenAppStore -> try {
                            appStoreLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(HEALTH_CONNECT_STORE_PAGE)))
                        } catch (_: ActivityNotFoundException) {
                            store.dispatch(SettingsAction.NoAppStoreForHealthConnect)
                        }
                    }
                }
        }
    }

    private companion object {
        const val HEALTH_CONNECT_STORE_PAGE = "market://details?id=com.google.android.apps.healthdata"
    }
}

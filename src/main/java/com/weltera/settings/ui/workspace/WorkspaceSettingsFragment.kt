/*
 * Shows the workspace settings page. Creating the fragment dispatches WorkspacePageOpened to its
 * own fragment-scoped store, and the view draws WorkspaceSettingsPage from that store's state,
 * passed through the injected workspace selector, with actions sent back to the same store.
 */
package com.weltera.settings.ui.workspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.settings.SettingsAction
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.di.ProvideWorkspaceSettingsSelector
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WorkspaceSettingsFragment : Hilt_WorkspaceSettingsFragment() {
    @Inject
    @ProvideWorkspaceSettingsSelector
    lateinit var workspaceSettingsSelector: SettingsSelector

    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a fragment recreated after a configuration change
        // dispatches it again, to the store that survived.
        store.dispatch(SettingsAction.WorkspacePageOpened)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            // The selector is read here, after the Hilt base has injected it in onAttach.
            WorkspaceSettingsPage(store.state.select(workspaceSettingsSelector), store::dispatch)
        }
    }
}

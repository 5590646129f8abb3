/*
 * Hosts the workspace-error screen. It draws WorkspaceErrorPage inside a Compose view and turns
 * the page's two button taps into store actions. It feeds the store's loading flag back to the
 * page, and once the view exists it tells the store the screen has appeared.
 */
package com.weltera.restriction.workspace.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class WorkspaceErrorFragment : Hilt_WorkspaceErrorFragment() {

    /**
     * Scoped to this fragment by viewModels(), so one store instance receives every action this
     * screen sends and survives configuration changes.
     */
    private val store: WorkspaceErrorStoreViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView has returned the Compose view, so ViewAppeared is sent once for
        // each view creation.
        store.dispatch(WorkspaceErrorAction.ViewAppeared)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.createComposeView {
        // Until the store's state emits, collectAsState reports false, so the page first renders
        // in its non-loading form.
        WorkspaceErrorPage(
            isLoading = isLoading.collectAsState(false).value,
            createWorkspace = { store.dispatch(WorkspaceErrorAction.CreateWorkspaceTapped) },
            tryAgain = { store.dispatch(WorkspaceErrorAction.TryAgainTapped) }
        )
    }

    /**
     * The getter maps each store state to its loading field and builds a new mapped flow on every
     * access instead of keeping one.
     */
    private val isLoading: Flow<Boolean>
        get() = store.state.map { it.loading }
}

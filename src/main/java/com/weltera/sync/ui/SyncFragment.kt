/*
 * Hosts the sync screen: it shows SyncPage in a Compose view, hides the keyboard once that view is
 * built, and asks the store view model to start an initial sync when the fragment is created.
 */
package com.weltera.sync.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.weltera.common.extensions.tryHidingKeyboard
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.models.domain.SyncReason
import com.weltera.sync.domain.SyncAction

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncFragment : Hilt_SyncFragment() {
    private val store: SyncStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.createComposeView { SyncPage() }.also { requireActivity().tryHidingKeyboard(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateView, so syncing starts before the page is drawn.
        store.dispatch(SyncAction.StartSyncing(SyncReason.Initial))
    }
}

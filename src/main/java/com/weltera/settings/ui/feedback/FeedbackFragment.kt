/*
 * Connects the feedback page to the settings store. It maps state to the send request's Loadable
 * and passes it, together with the store's dispatch, to FeedbackPage. Nothing is dispatched on
 * creation.
 */
package com.weltera.settings.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map
import loadable.Loadable

/**
 * Sends feedback to the team: a message, with the app's log attached when asked for.
 */
@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment() {
    /**
     * Fragment-scoped and built through Hilt's factory, like the other settings screens.
     */
    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            // Remembered, so a single mapped flow is collected across recompositions.
            // Uninitialized stands in before the first emission, and FeedbackPage draws no result
            // for it.
            val sendFeedbackRequest by remember { store.state.map { it.localState.sendFeedbackRequest } }
                .collectAsState(initial = Loadable.Uninitialized)
            FeedbackPage(sendFeedbackRequest, store::dispatch)
        }
    }
}

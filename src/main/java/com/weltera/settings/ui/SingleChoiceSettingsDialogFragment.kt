/*
 * Shows one setting's choices in a bottom sheet driven by the settings store. The injected
 * selector turns store state into a SingleChoiceSettingViewModel, the list renders it, and taps
 * become store actions. Neither path dismisses the dialog directly. Cancel and selection only
 * dispatch, and the sheet goes away when navigation removes it.
 */
package com.weltera.settings.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.settings.SettingsAction
import app.settings.model.SingleChoiceSettingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.SingleChoiceListWithHeader
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.settings.domain.selectors.SingleChoiceSettingSelector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The choices of one setting (date format, theme, first day of the week...). Picking one sends its
 * actions and then the close action; cancelling sends only the close action.
 */
@AndroidEntryPoint
class SingleChoiceSettingsDialogFragment : Hilt_SingleChoiceSettingsDialogFragment() {
    /**
     * Unqualified, unlike the page selectors; it yields a single SingleChoiceSettingViewModel
     * rather than sections.
     */
    @Inject
    lateinit var singleChoiceSettingSelector: SingleChoiceSettingSelector

    /**
     * Scoped to this fragment by viewModels() and built through Hilt's factory, so it survives
     * configuration changes.
     */
    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling goes through the store so the back stack stays in step.
        return object : BottomSheetDialog(requireContext(), theme) {
            /**
             * super.cancel() is never called, so a back press or an outside tap only dispatches
             * and leaves the sheet showing.
             */
            override fun cancel() {
                store.dispatch(SettingsAction.NavigateUpTapped)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            // remember keeps one selected flow across recompositions, so collection is not
            // restarted each time. EMPTY is shown until the first emission.
            val viewModel by remember { store.state.select(singleChoiceSettingSelector) }
                .collectAsState(initial = SingleChoiceSettingViewModel.EMPTY)
            // On select, the item's actions go out in list order, followed by the close action.
            // Either may be null and is then skipped, so an item with null actions sends only the
            // close action, if there is one.
            SingleChoiceListWithHeader(
                modifier = Modifier.padding(grid_3),
                items = viewModel.items,
                header = viewModel.header,
                description = viewModel.description,
                onSelect = { item ->
                    item.selectedActions?.forEach(store::dispatch)
                    viewModel.closeAction?.let(store::dispatch)
                }
            )
        }
    }
}

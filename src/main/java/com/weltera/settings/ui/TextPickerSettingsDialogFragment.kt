/*
 * Runs the profile text editor in a bottom sheet. It reads two things from the store's state:
 * which profile field to edit, and the current user. Once both are known it renders
 * TextPickerContent, and it turns save and cancel into store actions. Unlike the single-choice
 * dialog, it injects nothing of its own.
 */
package com.weltera.settings.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.destination.Destination
import app.settings.SettingsAction
import app.timeentry2.SettingsDestination
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.models.validation.Email
import com.weltera.settings.ui.common.TextPickerContent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Edits the user's name or email, whichever text picker is on the back stack. Saving sends the
 * update and closes the dialog.
 */
@AndroidEntryPoint
class TextPickerSettingsDialogFragment : Hilt_TextPickerSettingsDialogFragment() {
    /**
     * Fragment-scoped, like the other settings screens; all reads and dispatches go through it.
     */
    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            /**
             * As in the single-choice dialog, cancelling only dispatches NavigateUpTapped; the
             * sheet is removed through navigation.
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
            // The field comes from the last SettingsTextPicker in the back stack list. For
            // example, [.., SettingsTextPicker(Name), SettingsTextPicker(Email)] edits Email.
            // distinctUntilChanged keeps unrelated state changes from re-emitting it.
            val field by remember {
                store.state
                    .map { state -> state.backStack.filterIsInstance<Destination.SettingsTextPicker>().lastOrNull()?.parameter }
                    .distinctUntilChanged()
            }.collectAsState(initial = null)
            // This flow emits on every state change, but compose state recomposes only when the
            // mapped user is unequal to the last one.
            val user by remember { store.state.map { it.user } }.collectAsState(initial = null)
            // Nothing is drawn until both flows have emitted a non-null value, or while no text
            // picker is on the back stack.
            val settingsType = field ?: return@createComposeView
            val currentUser = user ?: return@createComposeView
            // TextPickerContent keys its edit state on initialValue, so a change to the user's
            // name or email while the sheet is open resets the typed text.
            TextPickerContent(
                settingsType = settingsType,
                initialValue = when (settingsType) {
                    SettingsDestination.ProfileField.Name -> currentUser.name
                    SettingsDestination.ProfileField.Email -> currentUser.email.value
                },
                onSettingChange = { value ->
                    store.dispatch(
                        when (settingsType) {
                            // The update is dispatched before NavigateUpTapped, so the store
                            // receives the new value before the picker is popped.
                            SettingsDestination.ProfileField.Name -> SettingsAction.UserNameUpdated(value)
                            SettingsDestination.ProfileField.Email -> SettingsAction.UserEmailUpdated(Email.from(value))
                        }
                    )
                    store.dispatch(SettingsAction.NavigateUpTapped)
                },
                onCancel = { store.dispatch(SettingsAction.NavigateUpTapped) }
            )
        }
    }
}

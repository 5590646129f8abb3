/*
 * Dialog fragment shown after calendar permission is denied. It turns each user choice into a
 * TorveRioAction dispatched to a store shared with the activity. Back presses, cancellation and
 * the continue button all dispatch ClosePermissionDeniedDialog, and the allow-access button
 * dispatches AllowCalendarAccessTapped.
 */
package com.weltera.calendar.torverio.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.weltera.calendar.R
import calendar.connect.TorveRioAction
import com.weltera.common.feature.navigation.handleBackPressesEmitting
import com.weltera.common.ui.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CalendarPermissionDeniedFragment :
    Hilt_CalendarPermissionDeniedFragment(R.layout.fragment_dialog_calendar_permission_denied) {

    /**
     * activityViewModels scopes the store to the host activity, so these dispatches reach the same
     * state the activity observes.
     */
    private val store: TorveRioStoreViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses are turned into the same close action that the continue button sends.
        dialog.handleBackPressesEmitting(lifecycle) {
            store.dispatch(TorveRioAction.ClosePermissionDeniedDialog)
        }
        return dialog
    }

    /**
     * The close action is dispatched before the default cancel handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        store.dispatch(TorveRioAction.ClosePermissionDeniedDialog)
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without either id fail here, instead of leaving a button with no
        // handler.
        val allowAccessButton = view.findViewById<View>(R.id.allow_access_button)!!
        val continueButton = view.findViewById<View>(R.id.continue_button)!!

        allowAccessButton.setOnSingleClickListener {
            store.dispatch(TorveRioAction.AllowCalendarAccessTapped)
        }
        continueButton.setOnSingleClickListener {
            store.dispatch(TorveRioAction.ClosePermissionDeniedDialog)
        }
    }
}

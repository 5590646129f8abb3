/*
 * Shows the connect-calendars screen and turns user actions into TorveRioActions for the
 * activity-scoped store. ViewAppeared is sent once per created view, before any listener or state
 * collector is set up. Two collectors on the store's state are tied to the view lifecycle, and
 * each reacts when its flag becomes true: one requests the calendar permission and dispatches the
 * result, and the other shows the permission-denied dialog.
 */
package com.weltera.calendar.torverio.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.healthconnect.PermissionManager
import calendar.connect.TorveRioAction
import com.weltera.calendar.R
import com.weltera.common.ui.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The connect-calendars screen. Its buttons only dispatch; the calendar permission prompt and the
 * permission-denied dialog are shown when the store's state asks for them.
 */
@AndroidEntryPoint
class TorveRioFragment : Hilt_TorveRioFragment(R.layout.fragment_connect_calendars) {
    /**
     * Set by injection in onAttach, so it is ready by the time onViewCreated runs.
     */
    @Inject
    lateinit var permissionService: PermissionManager

    /**
     * Shared at activity scope with CalendarPermissionDeniedFragment, so both dispatch into the
     * same store.
     */
    private val store: TorveRioStoreViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store.dispatch(TorveRioAction.ViewAppeared)

        view.findViewById<View>(R.id.close_button)!!.setOnSingleClickListener {
            store.dispatch(TorveRioAction.Close)
        }
        view.findViewById<View>(R.id.connect_calendars_button)!!.setOnSingleClickListener {
            store.dispatch(TorveRioAction.ConnectToMyCalendarsTapped)
        }

        // Each time the state asks for the calendar permission, the system prompt is shown and
        // its result is handed back to the store.
        store.state.map { it.shouldRequestCalendarPermission }.distinctUntilChanged().filter { it }.onEach {
            // Runs on each change of the flag from false to true, not on repeated true states:
            // flag values false, true, true, false, true give two prompts.
            store.dispatch(TorveRioAction.CalendarPermissionReceived(permissionService.requestCalendarPermission()))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        store.state.map { it.shouldShowCalendarPermissionDeniedDialog }.distinctUntilChanged().filter { it }.onEach {
            // The tag check keeps a second dialog from stacking when the flag turns true again
            // while one is still shown, including a dialog that the child fragment manager
            // restored.
            if (childFragmentManager.findFragmentByTag(PERMISSION_DENIED_DIALOG_TAG) == null) {
                CalendarPermissionDeniedFragment().show(childFragmentManager, PERMISSION_DENIED_DIALOG_TAG)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private companion object {
        const val PERMISSION_DENIED_DIALOG_TAG = "calendar_permission_denied"
    }
}

/*
 * Runs the calendar settings screen off the settings store. It announces the view on creation,
 * renders sections from the calendar selector, and watches two local-state flags.
 * shouldOpenAppSettings is passed into OpenAppSettingsEffect during composition.
 * shouldRequestCalendarPermission is watched in the view's lifecycle scope; each time it turns
 * true, the system permission request runs and its answer is dispatched back.
 */
package com.weltera.settings.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.healthconnect.PermissionManager
import app.settings.SettingsAction
import app.settings.ui2.OpenAppSettingsEffect
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.di.ProvideCalendarSettingsSelector
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Calendar settings: the access toggle and the calendars to show. Asking for the calendar
 * permission, and opening the app's system settings once it was refused, are driven by the state.
 */
@AndroidEntryPoint
class CalendarSettingsFragment : Hilt_CalendarSettingsFragment() {
    /**
     * Used only from the view-scoped coroutine in onViewCreated.
     */
    @Inject
    lateinit var permissionService: PermissionManager

    /**
     * The calendar-qualified selector, so this screen shows the calendar blueprint's sections.
     */
    @Inject
    @ProvideCalendarSettingsSelector
    lateinit var calendarSettingsSelector: SettingsSelector

    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent once per fragment instance from onCreate; rebuilding the view does not repeat it.
        store.dispatch(SettingsAction.CalendarSettingsViewAppeared)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            // Remembered and made distinct, so the effect receives a new value only when the flag
            // itself changes. It reads false until the state emits.
            val shouldOpenAppSettings by remember {
                store.state.map { it.localState.shouldOpenAppSettings }.distinctUntilChanged()
            }.collectAsState(initial = false)
            OpenAppSettingsEffect(shouldOpenAppSettings, store::dispatch)
            // Drawn after the effect in the same composition, so both follow the same state flow.
            CalendarSettingsPage(store.state.select(calendarSettingsSelector), store::dispatch)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle: collection stops in onDestroyView and starts again with
        // the next view. A flag that is still true at that point triggers another request.
        viewLifecycleOwner.lifecycleScope.launch {
            store.state
                .map { it.localState.shouldRequestCalendarPermission }
                .distinctUntilChanged()
                .filter { it }
                .collect {
                    val granted = permissionService.requestCalendarPermission()
                    // The answer is dispatched whether or not permission was granted.
                    store.dispatch(SettingsAction.CalendarPermissionGranted(granted))
                }
        }
    }
}

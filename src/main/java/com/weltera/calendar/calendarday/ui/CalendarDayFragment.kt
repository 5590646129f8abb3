/*
 * Builds the calendar day screen as a Compose view, wiring the activity-scoped day store, date
 * picker store and contextual menu view model into CalendarDayPage. A flow started in onCreateView
 * watches the store state for scroll-to-top requests and answers each one by setting
 * shouldScrollToCurrentHour and dispatching OnViewScrolledToTop. Inside the composition, the
 * store's confirmable time entry state drives an alert dialog whose buttons dispatch confirm or
 * reject actions back to the store. A nested FragmentStateAdapter supplies CalendarDayPageFragment
 * pages by converting adapter positions into page indexes.
 */
package com.weltera.calendar.calendarday.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weltera.calendar.R
import app.calendar.action.CalendarAction as CalendarDayAction
import com.weltera.calendar.calendarday.ui.views.CalendarDayPage
import com.weltera.calendar.calendarday.ui.views.toCalendarDayPageIndex
import com.weltera.calendar.contextualmenu.ui.ContextualMenuStoreViewModel
import com.weltera.calendar.datepicker.ui.CalendarDatePickerStoreViewModel
import com.weltera.common.feature.compose.common.AlertDialog
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.navigation.BottomSheetNavigator
import app.timeentry3.ConfirmationState
import app.timeentry3.TimeEntryAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
internal class CalendarDayFragment : Hilt_CalendarDayFragment() {
    @Inject
    lateinit var bottomSheetNavigator: BottomSheetNavigator
    /**
     * Obtained with activityViewModels, so this store is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private val store: CalendarDayStoreViewModel by activityViewModels()
    private val datePickerStore: CalendarDatePickerStoreViewModel by activityViewModels()
    private val contextualMenuStoreViewModel: ContextualMenuStoreViewModel by activityViewModels()

    /**
     * The flow is launched in the view lifecycle scope, so it is cancelled when the view is
     * destroyed and started again on each new onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        // Each time the state asks to scroll to the top, scroll to the current hour and acknowledge it
        store.state.map { it.localState.shouldScrollToTop }.distinctUntilChanged().filter { it }.onEach {
            store.shouldScrollToCurrentHour.value = true
            // Because of distinctUntilChanged and the filter, this block runs only when
            // shouldScrollToTop turns from false to true. Another scroll request can fire only
            // after the state goes back to false.
            store.dispatch(CalendarDayAction.OnViewScrolledToTop)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        return inflater.createComposeView {
            // Contextual menu state is passed both as values to read and as setter lambdas. The
            // page writes slide offset and menu state straight into the view model's values rather
            // than sending actions through dispatch.
            CalendarDayPage(
                store.state,
                store::dispatch,
                contextualMenuStoreViewModel.slideOffsetInPixels,
                contextualMenuStoreViewModel.menuState,
                contextualMenuStoreViewModel::dispatch,
                { contextualMenuStoreViewModel.slideOffsetInPixels.value = it },
                { contextualMenuStoreViewModel.menuState.value = it },
                scrollOffset = store.scrollOffset,
                datePickerStore::dispatch,
                bottomSheetNavigator,
                childFragmentManager
            )

            // Starts as null, so no dialog shows until the flow emits. distinctUntilChanged keeps
            // equal values from being emitted again.
            val confirmableTimeEntryState = store.state.map { it.confirmableTimeEntryOverrideAction }
                .distinctUntilChanged()
                .collectAsState(initial = null).value

            if (confirmableTimeEntryState is ConfirmationState.Unconfirmed) {
                AlertDialog(
                    stringResource(R.string.override_pomodoro_time_entry_title),
                    stringResource(R.string.override_pomodoro_time_entry_affirmative)
                        .uppercase(Locale.getDefault()),
                    {
                        // Wraps the pending action taken from the Unconfirmed state in
                        // ConfirmAction. The trailing dismiss lambda sends RejectAction instead.
                        store.dispatch(
                            CalendarDayAction.TimeEntryHandling(
                                TimeEntryAction.ConfirmAction(
                                    (confirmableTimeEntryState as ConfirmationState.Unconfirmed).action
                                )
                            )
                        )
                    },
                    stringResource(R.string.no).uppercase(Locale.getDefault())
                ) { store.dispatch(CalendarDayAction.TimeEntryHandling(TimeEntryAction.RejectAction)) }
            }
        }
    }

    class CalendarDayPageFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment = CalendarDayPageFragment.create(position.toCalendarDayPageIndex())
        /**
         * The page count is fixed at 112, so positions run from 0 to 111. createFragment maps each
         * position through toCalendarDayPageIndex before building the page.
         */
        override fun getItemCount(): Int = 112
    }
}

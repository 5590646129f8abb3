/*
 * Shows one day of the calendar in a CalendarWidgetView and keeps it in step with a calendar store
 * that is shared by the whole activity. onViewCreated reads the day offset, restores the shared
 * scroll offset and hour height, and turns widget gestures into store actions. While the view is
 * STARTED, setupViewFlowCollections pushes store state back into the widget. An onboarding tooltip
 * is anchored to the first time entry, and a replayed retry signal re-runs the tooltip logic until
 * an entry has been laid out.
 */
package com.weltera.calendar.calendarday.ui

import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.skydoves.balloon.ArrowOrientation
import com.weltera.calendar.R
import app.calendar.action.CalendarAction as CalendarDayAction
import com.weltera.calendar.calendarday.domain.CalendarItemsSelector
import com.weltera.calendar.calendarday.domain.is24HourClock
import com.weltera.calendar.calendarday.domain.isLoading
import com.weltera.calendar.calendarday.domain.selectedItem
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView
import com.weltera.calendar.contextualmenu.ui.ContextualMenuStoreViewModel
import com.weltera.common.extensions.dpToPx
import com.weltera.common.extensions.emitSignal
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.ui.OnboardingHintSetBuilder
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.onboarding.ui.hintsFor
import dagger.hilt.android.AndroidEntryPoint
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CalendarDayPageFragment
    : Hilt_CalendarDayPageFragment(R.layout.fragment_calendarday_page) {

    companion object {

        const val calendarDayPageDayOffsetKey = "calendarDayPageDayOffsetKey"

        /**
         * The offset counts days back from today, so 0 is today and 1 is yesterday; onViewCreated
         * reads it back under the same key.
         */
        fun create(dayOffset: Long): CalendarDayPageFragment = CalendarDayPageFragment().apply {
            arguments = bundleOf(calendarDayPageDayOffsetKey to dayOffset)
        }
    }

    // The store is scoped to the activity, so every day page reads and writes the same
    // scrollOffset, hourHeight and state.
    private val store: CalendarDayStoreViewModel by activityViewModels()

    @Inject
    lateinit var calendarItemsSelector: CalendarItemsSelector
    private val contextualMenuStoreViewModel: ContextualMenuStoreViewModel by activityViewModels()
    private val onboardingStore: OnboardingStoreViewModel by viewModels()
    // Filled in place by getFirstTimeEntryPosition on each tooltip attempt; it stays empty while
    // no time entry has been laid out.
    private val firstCalendarItemRect = RectF()
    // Posts delayed tooltip retries on the main thread; onDestroyView clears every pending post.
    private val handler = Handler(Looper.getMainLooper())
    // Replay 1 with a signal emitted up front lets the onboarding combine produce a value as soon
    // as the onboarding state emits. DROP_OLDEST keeps only the latest retry signal.
    private val retryOnboarding = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { emitSignal() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws only when there are no arguments at all; a bundle without the key gives 0, which
        // is today.
        val dayOffset = arguments?.getLong(calendarDayPageDayOffsetKey) ?: throw IllegalStateException()
        val calendarWidget: CalendarWidgetView = view.requireViewById(R.id.calendar_widget)
        val calendarEmptyStateView: View = view.requireViewById(R.id.calendar_empty_state_view)

        // Keeps the current time of day and zone offset, so an offset of 2 gives the same clock
        // time two days earlier.
        val date = OffsetDateTime.now().minusDays(dayOffset)

        // Scroll offset is restored before the hour height is applied
        if (store.scrollOffset.value == null) {
            // Null means no page has reported a scroll position yet, so the widget starts at the
            // current hour.
            calendarWidget.requestScrollToCurrentHour()
        } else {
            calendarWidget.scrollOffset = store.scrollOffset.value!!
        }

        // Zero stands for "not set yet", in which case the widget keeps its own default hour
        // height.
        if (store.hourHeight.value != 0f) {
            calendarWidget.hourHeight = store.hourHeight.value
        }

        calendarWidget.date = date.toLocalDate()

        // These collectors live for the whole view lifecycle, not just while STARTED. The last
        // three write shared store values that every other page then applies through
        // setupViewFlowCollections.
        with(calendarWidget) {
            itemTappedFlow
                .onEach { store.dispatch(CalendarDayAction.ItemTapped(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            longPressStartedFlow
                .onEach { store.dispatch(CalendarDayAction.CreateTimeEntryFromSpanStarted(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            longPressDraggingFlow
                .onEach { store.dispatch(CalendarDayAction.CreateTimeEntryFromSpanDragged(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            longPressEndedFlow
                .onEach { store.dispatch(CalendarDayAction.CreateTimeEntryFromSpan) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            emptySpaceTappedFlow
                .onEach { store.dispatch(CalendarDayAction.EmptySpaceTapped) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            startTimeFlow
                .onEach { store.dispatch(CalendarDayAction.StartTimeDragged(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            endTimeFlow
                .onEach { store.dispatch(CalendarDayAction.StopTimeDragged(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            offsetFlow
                .onEach { store.dispatch(CalendarDayAction.TimeEntryDragged(it)) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            scrollOffsetFlow
                .onEach { store.scrollOffset.value = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            isScrollingFlow
                .onEach { store.isScrolling.value = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            hourHeightFlow
                .onEach { store.hourHeight.value = it }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // repeatOnLifecycle cancels all the collections on stop and launches them again on start,
        // so each restart re-applies the current store state to the widget.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                setupViewFlowCollections(calendarWidget, calendarEmptyStateView, date)
            }
        }
    }

    // Declared on CoroutineScope so that each launchIn(this) is tied to the repeatOnLifecycle
    // block that calls it.
    private fun CoroutineScope.setupViewFlowCollections(
        calendarWidget: CalendarWidgetView,
        calendarEmptyStateView: View,
        date: OffsetDateTime
    ) {
        // The selector picks the items for this page's date; distinctUntilChanged skips updateList
        // when the selection is unchanged.
        store.state
            .map { calendarItemsSelector.select(it, date) }
            .distinctUntilChanged()
            .onEach { calendarWidget.updateList(it) }
            .launchIn(this)

        val hasCalendarEvents = store.state
            .map { it.calendarEvents.isNotEmpty() }
            .distinctUntilChanged()
        // The empty state shows only when both lists are empty: no time entries plus one event
        // hides it.
        store.state
            .map { it.timeEntries.isNotEmpty() }
            .distinctUntilChanged()
            .combine(hasCalendarEvents) { hasTimeEntries, hasEvents -> !hasTimeEntries && !hasEvents }
            .onEach { calendarEmptyStateView.isVisible = it }
            .launchIn(this)

        // Mirrors scroll positions written by any page, including this one, so all pages stay at
        // the same vertical offset.
        store.scrollOffset
            .filterNotNull()
            .onEach { calendarWidget.scrollOffset = it }
            .launchIn(this)

        store.hourHeight
            .filter { it != 0f }
            .onEach { calendarWidget.hourHeight = it }
            .launchIn(this)

        store.state
            .map { it.selectedItem }
            .distinctUntilChanged()
            .onEach { calendarWidget.updateSelectedItem(it) }
            .launchIn(this)

        store.state
            .map { it.is24HourClock }
            .distinctUntilChanged()
            .onEach { calendarWidget.is24HourClock = it }
            .launchIn(this)

        // Only positive heights are forwarded, so a zero height leaves the widget with the last
        // positive value.
        contextualMenuStoreViewModel.menuState
            .filter { it > 0 }
            .onEach { calendarWidget.contextualMenuHeight = it }
            .launchIn(this)

        // Only the page whose date matches selectedDate reacts. The flag is cleared before
        // scrolling, so a single request scrolls once.
        store.state
            .filter { it.selectedDate == date.toLocalDate() }
            .combine(store.shouldScrollToCurrentHour) { _, shouldScroll -> shouldScroll }
            .filter { it }
            .onEach {
                store.shouldScrollToCurrentHour.value = false
                calendarWidget.requestScrollToCurrentHour()
            }
            .launchIn(this)

        val hints = hintsFor(
            this@CalendarDayPageFragment,
            OnboardingHint.Tooltip.TimeEntryInTheCalendar to calendarWidget
        )
        // Each retry signal re-emits the latest shouldShow value through combine, which calls
        // handleDisplayingCalendarTooltip again.
        onboardingStore.state
            .map { it.shouldShow(OnboardingHint.Tooltip.TimeEntryInTheCalendar) }
            .combine(retryOnboarding) { isShowing, _ -> isShowing }
            .onEach { isShowing -> handleDisplayingCalendarTooltip(calendarWidget, hints, isShowing) }
            .launchIn(this)

        store.state
            .map { it.isLoading }
            .distinctUntilChanged()
            .onEach { calendarWidget.isLoading = it }
            .launchIn(this)
    }

    override fun onDestroyView() {
        // Drops pending retries so that nothing re-triggers the tooltip after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun handleDisplayingCalendarTooltip(
        calendarWidget: CalendarWidgetView,
        hints: OnboardingHintSetBuilder,
        isShowing: Boolean
    ) {
        if (isShowing) {
            displayCalendarOnboardingTooltip(calendarWidget, hints)
        } else {
            // Dismissal and the OnboardingHintDismissed action happen only if a tooltip layout was
            // actually created for this hint.
            if (!hints.hasCreatedHintLayoutFor(OnboardingHint.Tooltip.TimeEntryInTheCalendar)) {
                return
            }
            hints.dismissHintLayoutFor(OnboardingHint.Tooltip.TimeEntryInTheCalendar)
            store.dispatch(CalendarDayAction.OnboardingHintDismissed)
        }
    }

    private fun displayCalendarOnboardingTooltip(
        calendarWidget: CalendarWidgetView,
        onboardingBuilder: OnboardingHintSetBuilder
    ) {
        calendarWidget.getFirstTimeEntryPosition(firstCalendarItemRect)
        if (firstCalendarItemRect.isEmpty) {
            // No item laid out yet, try again shortly
            handler.postDelayed(
                { retryOnboarding.emitSignal() },
                200L
            )
            return
        }

        val context = requireContext()
        val margin = context.dpToPx(22)
        val calendarContentWidth = calendarWidget.timeEntriesFrameWidth
        val maxScrollOffset = calendarWidget.calculateMaxScrollOffset()
        // The scroll target puts the item one margin below the top, clamped to the valid range;
        // for example, top 900, margin 66 and max 600 give 834, clamped to 600.
        val firstCalendarItemTopPosition: Int =
            (firstCalendarItemRect.top - margin).toInt().coerceIn(0..maxScrollOffset)
        // The item's distance from the top if the view is scrolled to max, but never less than the
        // margin; for example, top 900 with max 600 gives 300, and top 500 gives the margin.
        var firstCalendarItemOffsetFromTop = (firstCalendarItemRect.top - maxScrollOffset)
            .coerceAtLeast(margin)
        // An item in the upper half gets a tooltip below it with the arrow pointing up; for
        // example, 300 against a height of 1800 aligns to the top.
        val alignToTop: Boolean = firstCalendarItemOffsetFromTop < calendarWidget.height / 2
        val orientation = if (alignToTop) ArrowOrientation.TOP else ArrowOrientation.BOTTOM

        calendarWidget.scrollOffset = firstCalendarItemTopPosition.toFloat()
        // Stops a queued scroll to the current hour from overriding the scroll position just set.
        calendarWidget.cancelPendingScrollToCurrentHour()

        val onboardingHint = onboardingBuilder.getHintLayoutFor(
            hint = OnboardingHint.Tooltip.TimeEntryInTheCalendar,
            onboardingActionHandler = onboardingStore::dispatch,
            context = requireContext(),
            positionHandler = {
                setArrowOrientation(orientation)
                setMeasuredWidth((calendarContentWidth - calendarWidget.innerContentSpacing * 2).toInt())
                setLifecycleOwner(viewLifecycleOwner)
            }
        ) ?: return

        if (alignToTop) {
            // Moves the tooltip below the item by adding its own height plus the item height
            // capped at 112dp; for example, 300 + 400 + min(250, 336) gives 950.
            firstCalendarItemOffsetFromTop += onboardingHint.measuredHeight +
                firstCalendarItemRect.height().coerceAtMost(context.dpToPx(112))
        }
        // Shifts the tooltip left by half the content's left margin, then right by one inner
        // spacing.
        val xOffSet = -calendarWidget.contentLeftMargin / 2f + calendarWidget.innerContentSpacing
        onboardingHint.showAlignTop(calendarWidget, xOffSet.toInt(), firstCalendarItemOffsetFromTop.toInt())
    }
}

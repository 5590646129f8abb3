/*
 * Hosts the calendar day screen in Compose. A ViewPager2 of day fragments, inflated from a layout,
 * is kept in step with the selected date in both directions. While the state has a selection, a
 * container for ContextualMenuFragment is anchored at the bottom and slid by the offset flows.
 * Positions map to days around todayPage and are only used when inside 0 until 112. State comes in
 * as flows collected here. User input goes out through dispatch, datePickerDispatch,
 * contextualMenuDispatch and the two change callbacks.
 */
package com.weltera.calendar.calendarday.ui.views

import android.view.LayoutInflater
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.calendar.CalendarState
import app.calendar.action.CalendarAction
import calendar2.ContextualAction
import com.google.android.material.appbar.AppBarLayout
import com.weltera.calendar.R
import com.weltera.calendar.calendarday.domain.selectedItem
import com.weltera.calendar.calendarday.ui.CalendarDayFragment
import com.weltera.calendar.contextualmenu.ui.ContextualMenuFragment
import com.weltera.common.feature.navigation.BottomSheetNavigator
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The pager's page for today; pages before it are earlier days, pages after it later ones. */
private const val todayPage = 56

/**
 * Lets the menu fragment be found again and removed when the selection clears.
 */
private const val contextualMenuTag = "CalendarContextualMenu"

/** The number of days before today that a pager position shows (negative for later days). */
fun Int.toCalendarDayPageIndex(): Long = (todayPage - this).toLong()

/**
 * Inverse of toCalendarDayPageIndex, measured from LocalDate.now(): yesterday gives 55 and
 * tomorrow 57. The result is unclamped, so callers check it against 0 until 112.
 */
private fun LocalDate.toPagerPosition(): Int =
    todayPage + ChronoUnit.DAYS.between(LocalDate.now(), this).toInt()

/**
 * The calendar day screen: a pager of day pages that follows the selected date (swiping to a page
 * selects its day), and, while an item is selected, its contextual menu over the bottom of the
 * screen. Back closes the menu, or the top bottom sheet.
 */
@Composable
internal fun CalendarDayPage(
    state: Flow<CalendarState>,
    dispatch: (CalendarAction) -> Unit,
    slideOffsetInPixels: StateFlow<Float>,
    menuState: StateFlow<Int>,
    contextualMenuDispatch: (ContextualAction) -> Unit,
    onSlideOffsetChanged: (Float) -> Unit,
    onMenuStateChanged: (Int) -> Unit,
    scrollOffset: StateFlow<Float?>,
    datePickerDispatch: (CalendarAction) -> Unit,
    bottomSheetNavigator: BottomSheetNavigator,
    fragmentManager: FragmentManager
) {
    // Null until the flow's first state, so everything below treats a missing state as nothing
    // selected and no date yet.
    val calendarState by state.collectAsState(initial = null)
    val menuHeight by menuState.collectAsState()
    val slideOffset by slideOffsetInPixels.collectAsState()
    val dayScrollOffset by scrollOffset.collectAsState()
    val sheets by bottomSheetNavigator.backStack.collectAsState()
    // Handed to the pager adapter so the day fragments follow this composition's lifecycle.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The page-change callback is registered once in the factory, so it reads this holder to
    // always call the latest datePickerDispatch.
    val currentDatePickerDispatch by rememberUpdatedState(datePickerDispatch)

    // Keyed on Unit, so it dispatches ViewAppeared once each time the page enters composition.
    LaunchedEffect(Unit) { dispatch(CalendarAction.ViewAppeared) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The factory runs once, so anything derived from later states is applied in update.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                val root = LayoutInflater.from(context).inflate(R.layout.fragment_calendarday, null, false)
                root.requireViewById<ViewPager2>(R.id.calendar_day_pager).apply {
                    // The adapter gets the screen's fragment manager and lifecycle instead of
                    // being tied to a parent fragment.
                    adapter = CalendarDayFragment.CalendarDayPageFragmentAdapter(fragmentManager, lifecycle)
                    // The state is often still null here, so the pager starts on today and update
                    // moves it once a date arrives.
                    setCurrentItem(calendarState?.selectedDate?.toPagerPosition()?.takeIf { it in 0 until 112 } ?: todayPage, false)
                    // Example: position 54 gives index 2, so the day two days before today is
                    // selected. This also fires after the programmatic setCurrentItem in update,
                    // echoing the date that is already selected.
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            val day = LocalDate.now().minusDays(position.toCalendarDayPageIndex())
                            currentDatePickerDispatch(CalendarAction.DaySelected(day))
                        }
                    })
                }
                root
            },
            update = { root ->
                // The app bar is raised once the day is scrolled away from its top.
                root.requireViewById<AppBarLayout>(R.id.app_bar_layout).elevation =
                    if ((dayScrollOffset ?: 0f) > 0f) 4 * root.resources.displayMetrics.density else 0f
                val selectedDate = calendarState?.selectedDate ?: return@AndroidView
                val pager = root.requireViewById<ViewPager2>(R.id.calendar_day_pager)
                val position = selectedDate.toPagerPosition()
                if (position in 0 until 112 && pager.currentItem != position) {
                    // Scrolls only when the date is inside the pager and not already shown. This
                    // also keeps the echoed DaySelected from causing another move.
                    pager.setCurrentItem(position, true)
                }
            }
        )

        // The menu exists only while the contextual menu destination is on the back stack.
        val hasSelection = calendarState?.selectedItem != null
        if (hasSelection) {
            // Leaving this branch removes the view, and entering it again runs the factory again
            // with a new container.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    // Below the screen by whatever part of the menu has not slid in yet.
                    .offset { IntOffset(0, (menuHeight - slideOffset).toInt().coerceAtLeast(0)) },
                factory = { context ->
                    FragmentContainerView(context).apply {
                        // A fresh id per container, so the replace targets this view.
                        id = View.generateViewId()
                        // Committing with state loss avoids an exception if the state is already
                        // saved. A menu added then is not restored later.
                        fragmentManager.beginTransaction()
                            .replace(id, ContextualMenuFragment(), contextualMenuTag)
                            .commitAllowingStateLoss()
                    }
                }
            )
            // Runs when the selection clears or the page leaves composition. It removes the menu
            // fragment by tag and reports a menu height of 0.
            DisposableEffect(Unit) {
                onDispose {
                    fragmentManager.findFragmentByTag(contextualMenuTag)?.let {
                        fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                    onMenuStateChanged(0)
                }
            }
            // Back closes the menu through contextualMenuDispatch. The sheet handler below is
            // disabled while this branch is shown.
            BackHandler { contextualMenuDispatch(ContextualAction.Closed) }
        }

        // The menu slides in to its full height while it is shown and out when it is not.
        LaunchedEffect(hasSelection, menuHeight) {
            // Restarts when either key changes. Example: a menu measured at 300 px gets an offset
            // of 300, which makes its translation 300 minus 300, so it is fully shown.
            onSlideOffsetChanged(if (hasSelection) menuHeight.toFloat() else 0f)
        }

        // Only with no selection and at least one sheet open; back then dismisses the topmost
        // sheet, the last in the back stack.
        BackHandler(enabled = !hasSelection && sheets.isNotEmpty()) {
            bottomSheetNavigator.dismiss(sheets.last())
        }
    }
}

/*
 * One lambda type serves two jobs picked by index: index 0 decides whether a list is scrolling
 * down or showing its end, and any other index yields a countdown duration. The untyped inputs are
 * cast per branch, so callers must pass the matching types in order or a ClassCastException is
 * thrown.
 */
package ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import java.time.Duration

class ScrollOrDurationLambda(
    private val input: Any,
    private val label: Any,
    private val flag: Any,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val listState = input as LazyListState
                val mutableIntState = label as MutableIntState
                val mutableState = flag as MutableState<Boolean>
                val currentIndex = listState.firstVisibleItemIndex
                val previousIndex = mutableIntState.intValue
                // Direction comes from comparing the first visible index with the stored one, and
                // equal indices keep the last direction: 5 after 3 means down, 3 after 5 means up,
                // 5 after 5 keeps the previous value.
                val isScrollingDown = if (currentIndex > previousIndex) {
                    true
                } else if (currentIndex < previousIndex) {
                    false
                } else {
                    mutableState.value
                }
                mutableIntState.intValue = currentIndex
                mutableState.value = isScrollingDown
                // At the top of the list this is always false
                listState.firstVisibleItemIndex != 0 && (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 || isScrollingDown)
            }
            else -> {
                val duration = input as Duration
                val entry = label as EditableTimeEntry
                val preferences = flag as UserPreferences
                // A non-Pomodoro entry, or the countdown preference turned off, gives null instead
                // of the duration.
                if (entry.isPomodoro && preferences.pomodoroCountdownTimerEnabled) duration else null
            }
        }
    }
}

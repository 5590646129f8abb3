/*
 * Models usage events as a sealed tree of singleton objects, grouped under calendar, reports and
 * timer. The companion lists pick the events out by group.
 */
package com.weltera.models.domain

/**
 * A tracked use of a feature; each has its own usage count. `actions` lists the uses that count
 * as working in the calendar, leaving out entering and leaving it.
 */
sealed class Feature {
    /**
     * Because Calendar is sealed, a when over it must cover every object, including the nested
     * ContextualMenu ones.
     */
    sealed class Calendar : Feature() {
        data object CalendarItemStartTimeDragged : Calendar()
        data object CalendarItemStopTimeDragged : Calendar()
        data object CalendarItemDragged : Calendar()
        data object CalendarItemTapped : Calendar()
        data object Enter : Calendar()
        data object Leave : Calendar()
        data object LongPressToCreateTimeEntry : Calendar()
        data object OpenContextualMenu : Calendar()
        data object SelectDayFromHeader : Calendar()
        data object SwipeDay : Calendar()
        data object SwipeDayHeader : Calendar()

        /**
         * ContextualMenu objects are also Calendar features. They are still kept in their own
         * actions list and not in Calendar.actions.
         */
        sealed class ContextualMenu : Calendar() {
            data object Duplicate : ContextualMenu()
            data object Edit : ContextualMenu()
            data object Delete : ContextualMenu()
            data object Stop : ContextualMenu()
            data object ContinueAction : ContextualMenu()
            data object CopyAsTimeEntry : ContextualMenu()
            data object StartFromEvent : ContextualMenu()

            companion object {
                val actions: List<Feature> = listOf(Duplicate, Edit, Delete, Stop, ContinueAction, CopyAsTimeEntry, StartFromEvent)
            }
        }

        companion object {
            /**
             * Holds the calendar's own objects except Enter and Leave, and none of the
             * ContextualMenu objects.
             */
            val actions: List<Feature> = listOf(
                CalendarItemStartTimeDragged,
                CalendarItemStopTimeDragged,
                CalendarItemDragged,
                CalendarItemTapped,
                LongPressToCreateTimeEntry,
                OpenContextualMenu,
                SelectDayFromHeader,
                SwipeDay,
                SwipeDayHeader,
            )
        }
    }

    sealed class Reports : Feature() {
        data object Enter : Reports()
        data object Leave : Reports()
    }

    sealed class Timer : Feature() {
        data object Enter : Timer()
        data object Leave : Timer()
    }

    companion object {
        // Lazy, as the subclasses' companions are not yet set while Feature itself initializes.
        val all: List<Feature> by lazy {
            // Every Feature object appears here exactly once: the 9 calendar actions, then the 7
            // contextual menu actions, then the 6 Enter and Leave objects, 22 in all.
            Calendar.actions + Calendar.ContextualMenu.actions +
                listOf(Calendar.Enter, Calendar.Leave, Reports.Enter, Reports.Leave, Timer.Enter, Timer.Leave)
        }
    }
}

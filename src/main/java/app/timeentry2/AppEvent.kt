/*
 * Models app interactions as a closed tree of sealed classes whose leaves are data objects, so
 * each event is a single instance, equal only to itself and printed by its simple name. Groups
 * nest by area, with the entry commands under Action, and a when over AppEvent can be checked for
 * exhaustiveness. EventRegistry collects every leaf into one set by hand, so nothing ties that
 * list to the declarations and any new object must be added there as well.
 */
package app.timeentry2

sealed class AppEvent {
    sealed class ScreenVisit : AppEvent() {
        data object Enter : ScreenVisit()

        data object Leave : ScreenVisit()
    }

    sealed class Action : AppEvent() {
        /**
         * Nested inside Action, so a type check for Action also matches these seven entry
         * commands.
         */
        sealed class EntryAction : Action() {
            data object StartFromEvent : EntryAction()

            data object ContinueAction : EntryAction()

            data object Stop : EntryAction()

            data object Duplicate : EntryAction()

            data object CopyAsTimeEntry : EntryAction()

            data object Edit : EntryAction()

            data object Delete : EntryAction()
        }

        data object SelectDayFromHeader : Action()

        data object SwipeDay : Action()

        data object SwipeDayHeader : Action()

        data object LongPressToCreateTimeEntry : Action()

        data object CalendarItemTapped : Action()

        data object CalendarItemDragged : Action()

        data object CalendarItemStartTimeDragged : Action()

        data object CalendarItemStopTimeDragged : Action()

        data object OpenContextualMenu : Action()

        /**
         * Distinct from ScreenVisit.Enter and SuggestionsEvent.Enter: they share a simple name but
         * are different objects, so they never compare equal, toString gives the same text for
         * each, and all three appear in the registry.
         */
        data object Enter : Action()

        data object Leave : Action()

        data object CalendarConnected : Action()
    }

    sealed class SuggestionsEvent : AppEvent() {
        data object Enter : SuggestionsEvent()

        data object Leave : SuggestionsEvent()

        data object StartTimeEntryFromSuggestions : SuggestionsEvent()
    }

    /**
     * Holds a single object, yet the sealed parent still lets a when match StartTimeEvent as a
     * group.
     */
    sealed class StartTimeEvent : AppEvent() {
        data object StartTimeEntry : StartTimeEvent()
    }

    sealed class StopEvent : AppEvent() {
        data object StopButton : StopEvent()
    }

    sealed class BillableEvent : AppEvent() {
        data object CreateBillableEntry : BillableEvent()

        data object StopBillableEntry : BillableEvent()

        data object Created : BillableEvent()

        data object AssignProject : BillableEvent()
    }

    sealed class FeatureFlag : AppEvent() {
        data object PermissionGiven : FeatureFlag()

        data object RunningTimerEnabled : FeatureFlag()

        data object IdleTimerEnabled : FeatureFlag()

        data object InvitationsEnabled : FeatureFlag()
    }

    sealed class InstallationEvent : AppEvent() {
        data object AnyInstalled : InstallationEvent()
    }

    /**
     * Joins the per-group sets with plus, which keeps insertion order; since no object repeats,
     * the result has 35 elements, one for each declared leaf.
     */
    object EventRegistry {
        /**
         * JvmStatic lets Java call this on EventRegistry itself rather than through INSTANCE; a
         * new set is built on every call.
         */
        @JvmStatic
        fun allEvents(): Set<Any> {
            // The declared Set<Any> return type hides that each element is an AppEvent, so callers
            // must cast before treating them as events.
            return (
                setOf<Action>(Action.Enter, Action.Leave) +
                    setOf(
                        Action.SwipeDay,
                        Action.SwipeDayHeader,
                        Action.SelectDayFromHeader,
                        Action.LongPressToCreateTimeEntry,
                        Action.CalendarItemTapped,
                        Action.CalendarItemDragged,
                        Action.CalendarItemStartTimeDragged,
                        Action.CalendarItemStopTimeDragged,
                        Action.OpenContextualMenu,
                        Action.CalendarConnected,
                    ) +
                    setOf(
                        Action.EntryAction.ContinueAction,
                        Action.EntryAction.CopyAsTimeEntry,
                        Action.EntryAction.Delete,
                        Action.EntryAction.Duplicate,
                        Action.EntryAction.Edit,
                        Action.EntryAction.StartFromEvent,
                        Action.EntryAction.Stop,
                    ) +
                    setOf(
                        SuggestionsEvent.Enter,
                        SuggestionsEvent.Leave,
                        SuggestionsEvent.StartTimeEntryFromSuggestions,
                    ) +
                    setOf(ScreenVisit.Enter, ScreenVisit.Leave) +
                    setOf(StartTimeEvent.StartTimeEntry) +
                    setOf(StopEvent.StopButton) +
                    setOf(
                        BillableEvent.StopBillableEntry,
                        BillableEvent.CreateBillableEntry,
                        BillableEvent.AssignProject,
                        BillableEvent.Created,
                    ) +
                    setOf(InstallationEvent.AnyInstalled) +
                    setOf(
                        FeatureFlag.PermissionGiven,
                        FeatureFlag.RunningTimerEnabled,
                        FeatureFlag.IdleTimerEnabled,
                        FeatureFlag.InvitationsEnabled,
                    )
            )
        }
    }
}

/*
 * Turns app actions into feature-usage tracking effects without changing state. reduce picks out
 * the actions of interest and maps each one to zero or more AppEvent values. It then hands every
 * event to the injected factory, which builds one effect per event. State is only read, to compare
 * stored user preferences with newly updated ones; every other branch depends on the action alone.
 * Actions outside the listed cases yield no effects.
 */
package app.mapping2

import app.action.AppAction
import app.action.ConfigType
import app.calendar.UiAction
import app.calendar.action.CalendarAction
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.effects2.TrackFeatureUsageEffect
import app.settings.SettingsAction
import app.timeentry2.AppEvent
import app.timeentry2.Permission
import app.timeentry3.TimeEntryAction
import app.timer2.Action
import app.favorites2.FavoriteAction
import app.reports2.ReportEvent
import calendar2.MenuAction
import qrscan.ScanAction
import suggestions.SuggestionAction
import timelog.LogAction
import onboarding.ApiAction

class TrackUsageEffects(
    private val trackUsageEffect: TrackFeatureUsageEffect.Factory
) : Reducer<Store2, AppAction> {

    /**
     * Returns the effects for one action. The state is never modified here, so the result depends
     * only on the action plus, for preference updates, what currentState() holds.
     */
    override fun reduce(state: Store2, appAction: AppAction): List<Effect> {
        // Every branch produces a list, so the no-event, one-event and multi-event cases all share
        // the final map; unmatched actions fall to the empty list.
        val appEvents: List<AppEvent> = when (appAction) {
            is AppAction.Calendar -> {
                // Only calendar UI actions and contextual menu actions are tracked; any other
                // UiAction gives null.
                val appEvent: AppEvent? = when (val action = appAction.action) {
                    is UiAction.CalendarAction -> {
                        when (action.action) {
                            // CreateTimeEntryFromSpan and OpenSettingsButtonTapped are matched by
                            // equality and the rest by type, so the payloads of the typed actions
                            // play no part.
                            CalendarAction.CreateTimeEntryFromSpan ->
                                AppEvent.Action.LongPressToCreateTimeEntry
                            is CalendarAction.ItemTapped ->
                                AppEvent.Action.CalendarItemTapped
                            is CalendarAction.StartTimeDragged ->
                                AppEvent.Action.CalendarItemStartTimeDragged
                            is CalendarAction.StopTimeDragged ->
                                AppEvent.Action.CalendarItemStopTimeDragged
                            is CalendarAction.TimeEntryDragged ->
                                AppEvent.Action.CalendarItemDragged
                            is CalendarAction.DaySelected ->
                                AppEvent.Action.SelectDayFromHeader
                            is CalendarAction.DaySwiped ->
                                AppEvent.Action.SwipeDay
                            is CalendarAction.WeekStripeSwiped ->
                                AppEvent.Action.SwipeDayHeader
                            // Opening settings from the calendar is reported as Action.Leave.
                            CalendarAction.OpenSettingsButtonTapped ->
                                AppEvent.Action.Leave
                            else -> null
                        }
                    }
                    is UiAction.ContextualMenuAction -> {
                        // Each listed menu item maps to the EntryAction event of the same name;
                        // any other menu item is not tracked.
                        when (action.action) {
                            MenuAction.Continue ->
                                AppEvent.Action.EntryAction.ContinueAction
                            MenuAction.CopyAsTimeEntry ->
                                AppEvent.Action.EntryAction.CopyAsTimeEntry
                            MenuAction.Delete ->
                                AppEvent.Action.EntryAction.Delete
                            MenuAction.Duplicate ->
                                AppEvent.Action.EntryAction.Duplicate
                            MenuAction.Edit ->
                                AppEvent.Action.EntryAction.Edit
                            MenuAction.StartFromEvent ->
                                AppEvent.Action.EntryAction.StartFromEvent
                            MenuAction.Stop ->
                                AppEvent.Action.EntryAction.Stop
                            else -> null
                        }
                    }
                    else -> null
                }
                // listOfNotNull turns an untracked case into an empty list, so this branch yields
                // zero or one effect.
                listOfNotNull(appEvent)
            }
            is AppAction.Timer -> {
                // A favourite tap counts only when its inner timeEntryAction is
                // TimeEntryAction.StartTimeEntry, because takeIf returns null for any other inner
                // action. Example: a favourite wrapping StartTimeEntry yields StartTimeEntry,
                // while any other favourite yields nothing.
                val appEvent: AppEvent? = when (val action = appAction.action) {
                    is Action.TimeEntriesLog ->
                        when (action.action) {
                            // Opening settings from the time entries log is reported as
                            // SuggestionLeave.
                            LogAction.OpenSettingsButtonTapped ->
                                AppEvent.SuggestionsEvent.SuggestionLeave
                            else -> null
                        }
                    is Action.Favorites ->
                        when (val favoriteAction = action.action) {
                            is FavoriteAction.TimeEntryHandling ->
                                AppEvent.StartTimeEvent.StartTimeEntry
                                    .takeIf { favoriteAction.timeEntryAction is TimeEntryAction.StartTimeEntry }
                            else -> null
                        }
                    is Action.RunningTimeEntry ->
                        when (action.action) {
                            is ScanAction.StopButtonTapped ->
                                AppEvent.StopEvent.StopButton
                            else -> null
                        }
                    is Action.Suggestions ->
                        when (action.action) {
                            is SuggestionAction.SuggestionTapped ->
                                AppEvent.SuggestionsEvent.StartTimeEntryFromSuggestions
                            else -> null
                        }
                    else ->
                        null
                }
                listOfNotNull(appEvent)
            }
            is AppAction.Reports -> {
                // Only the reports settings button is tracked, and it is reported as ScreenLeave.
                val appEvent: AppEvent? = when (appAction.action) {
                    ReportEvent.OpenSettingsButtonTapped ->
                        AppEvent.ScreenVisit.ScreenLeave
                    else ->
                        null
                }
                listOfNotNull(appEvent)
            }
            is AppAction.FeatureExecuted -> {
                // The action already carries its AppEvent, which is passed through unchanged as
                // exactly one event.
                listOf(appAction.feature)
            }
            is AppAction.FetchedConfig -> {
                // This when has no else, so it must cover every ConfigType; adding a value there
                // stops compilation until the value is mapped. Each branch is non-null, so this
                // case always yields exactly one event.
                val appEvent: AppEvent? = when (appAction.config) {
                    ConfigType.SUGGESTIONS -> AppEvent.SuggestionsEvent.SuggestionEnter
                    ConfigType.ONBOARDING -> AppEvent.ScreenVisit.ScreenEnter
                    ConfigType.APP -> AppEvent.Action.Enter
                }

                listOfNotNull(appEvent)
            }
            is AppAction.SettingsAction -> {
                // When userPreferences.value is null, a preferences update produces no events,
                // because there is nothing to compare against.
                val userPreferences = state.currentState().userPreferences

                when (val action = appAction.action) {
                    is SettingsAction.ConnectCalendar ->
                        listOf(AppEvent.Action.CalendarConnected)
                    is SettingsAction.PreferencesUpdated -> {
                        val newUserPreferences = action.preferences
                        val previousUserPreferences = userPreferences.value

                        if (previousUserPreferences != null) {

                            // Each flag event is emitted only when its setting differs between the
                            // old and new preferences, in either direction, because takeUnless
                            // yields null when the two are equal. Example: running timer
                            // notifications going from true to false, with the other two
                            // unchanged, yields just RunningTimerEnabled.
                            val appEvent1: AppEvent? =
                                (AppEvent.FeatureFlag.RunningTimerEnabled)
                                    .takeUnless {
                                        previousUserPreferences.runningTimerNotificationEnabled ==
                                            newUserPreferences.runningTimerNotificationEnabled
                                    }

                            val appEvent2: AppEvent? =
                                (AppEvent.FeatureFlag.IdleTimerEnabled)
                                    .takeUnless {
                                        previousUserPreferences.stoppedTimerNotificationEnabled ==
                                            newUserPreferences.stoppedTimerNotificationEnabled
                                    }

                            val appEvent3: AppEvent? =
                                (AppEvent.FeatureFlag.InvitationsEnabled)
                                    .takeUnless {
                                        previousUserPreferences.timeEntryInvitationsNotificationEnabled ==
                                            newUserPreferences.timeEntryInvitationsNotificationEnabled
                                    }

                            // Yields up to three events, always in the order running timer, idle
                            // timer, invitations.
                            listOfNotNull(appEvent1, appEvent2, appEvent3)
                        } else {
                            emptyList<AppEvent>()
                        }
                    }
                    else -> emptyList<AppEvent>()
                }
            }
            is AppAction.Onboarding -> {
                // A granted notification permission during onboarding yields two events,
                // PermissionGiven then RunningTimerEnabled. A refusal, or any other onboarding
                // action, yields null, which the elvis operator turns into the empty list.
                val onboardingEvents: List<AppEvent> = when (val action = appAction.action) {
                    is ApiAction.NotificationPermissionGranted ->
                        when (action.granted) {
                            true -> listOf(AppEvent.FeatureFlag.PermissionGiven, AppEvent.FeatureFlag.RunningTimerEnabled)
                            else -> null
                        }
                    else -> null
                } ?: emptyList<AppEvent>()

                onboardingEvents
            }
            is AppAction.PermissionResult -> {
                // Only a granted Notification permission is tracked. Other permissions, or any
                // granted value other than true, produce no event.
                val appEvent: AppEvent? = when (appAction.permission) {
                    Permission.Notification ->
                        when (appAction.granted) {
                            true -> AppEvent.FeatureFlag.PermissionGiven
                            else -> null
                        }
                    else ->
                        null
                }
                listOfNotNull(appEvent)
            }
            else -> emptyList<AppEvent>()
        }
        // Each event becomes one effect through the factory, keeping the event order. Example: two
        // changed notification preferences give two effects.
        return appEvents.map(trackUsageEffect::create)
    }
}

package onboarding

import app.destination.Destination
import com.weltera.domain.reducers.LifecycleState
import app.sync.api.UserRepository
import app.timeentry2.AnalyticsEvent
import app.timeentry2.AppEvent
import app.timeentry2.TimeEntry
import app.timeentry4.findRunning
import app.util.atStartOfDay
import app.util.durationUntil
import app.util.isSameDayAs
import app.util.startOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import navigation.deeplink.sameRouteType
import java.time.DayOfWeek
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Counts finished entries (non-null duration) that started after midnight on the first day of the
 * current week, where the week start follows firstDayOfWeek. A running entry has a null duration
 * and is never counted. An entry starting exactly at that midnight is not counted either, since
 * isAfter is strict.
 */
fun Collection<TimeEntry>.countActiveEntriesAfter(
    now: OffsetDateTime,
    firstDayOfWeek: DayOfWeek,
): Int = count { entry ->
    entry.duration != null && entry.startTime.isAfter(now.startOfWeek(firstDayOfWeek).atStartOfDay())
}

/**
 * Compared by equality against the top of the back stack, so only these exact instances count as
 * pinned, not any other instance of the same destination type.
 */
private val pinnedNavigationTargets = listOf(Destination.Timer2.instance, Destination.Calendar.instance)

/**
 * A feature use counts as recent only if it happened less than this long before now. A missing use
 * falls back to OffsetDateTime.MIN, which always lies outside the window.
 */
private val stabilityWindow: Duration = Duration.ofSeconds(10)

/**
 * Only visits to these destination types are read from the repository, so a navigationHistory
 * check against any other type is always false.
 */
private val navigationTargetClasses: Set<Class<out Destination>> = setOf(
    Destination.StartEdit::class.java,
    Destination.TorveRio::class.java,
    Destination.Calendar::class.java,
    Destination.Reports::class.java,
    Destination.Timer2::class.java,
)

/**
 * Returns true if any of the hints that must not coexist with the tab bar badges is currently shown.
 */
fun shouldShowAnyHint(params: OnboardingHintVisibilityParameters): Boolean =
    setOf(
        AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent,
        AnalyticsEvent.TapEvent.TapToStopTimerEvent,
        AnalyticsEvent.TapEvent.TapToStartTimerEvent,
        AnalyticsEvent.BadgeEvent.ReportsBadgeEvent,
    ).any { it.shouldShowHint(params) }

/**
 * Combines the onboarding flags of the repository into an [OnboardingHistory].
 */
fun UserRepository.onboardingHistoryFlow(): Flow<OnboardingHistory> = combine(
    onboardingTimeEntryCreated(),
    stopButtonWasTapped(),
    startEditViewVisitedJustOnce(),
    combine(lastStoppedTimeEntryId(), firstStoppedTimeEntryId()) { lastStoppedId, firstStoppedId ->
        lastStoppedId != null && lastStoppedId == firstStoppedId
    },
    manualModeUsed(),
    pomodoroPageVisited(),
    startEditExpanded(),
    pipUsed(),
) { flags ->
    OnboardingHistory(flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6], flags[7])
}

/**
 * Emits the set of tracked destinations that were already visited.
 */
fun UserRepository.navigationHistoryFlow(): Flow<Set<Class<out Destination>>> = combine(
    navigationTargetClasses.map { route ->
        routeWasVisited(route).map { visited -> route.takeIf { visited } }
    },
) { routes -> routes.filterNotNull().toSet() }

/**
 * Emits the set of hints that were already seen.
 */
fun UserRepository.seenHintsFlow(): Flow<Set<AnalyticsEvent>> = combine(
    AnalyticsEvent.allHints().map { hint ->
        hintSeen(hint).map { seen -> hint.takeIf { seen } }
    },
) { hints -> hints.filterNotNull().toSet() }

/**
 * Returns true if this hint should currently be shown.
 * Each hint is written as a chain of conditions that must all hold; any failing
 * condition returns false.
 */
fun AnalyticsEvent.shouldShowHint(
    params: OnboardingHintVisibilityParameters,
): Boolean {
    // Guard: this hint has already been seen - never show again
    if (this in params.seenHints) {
        // This check comes before the when block, so a hint that has been seen never reaches its
        // own rule.
        return false
    }

    // Pre-extract frequently used scalars
    val h = params.onboardingHistory
    val s = params.stateSources
    val navHistory = params.navigationHistory
    val now = params.now

    // Whether the top of the back stack is one of the pinned pages
    val isOnPinnedPage = s.backStack.lastOrNull() in pinnedNavigationTargets
    val onPomodoroPage = s.isOnPomodoroPage

    return when (this) {

        // These hints are never shown
        AnalyticsEvent.TapEvent.ChipBillableHoursOtherPlansEvent,
        AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent,
        AnalyticsEvent.TapEvent.PublicFavoriteChipExplanationEvent,
        AnalyticsEvent.TapEvent.BillableTappedOnBillableEnforcedProjectEvent,
        AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent,
        -> false

        AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent -> {
            // -> h.onboardingTimeEntryWasCreated
            if (!h.onboardingTimeEntryWasCreated)
                return false

            // -> exactly one time entry exists
            if (s.timeEntries.size != 1)
                // This checks the whole map size, so a single running entry alongside any other
                // entry blocks the hint.
                return false

            // -> that entry is currently running
            s.timeEntries.values.findRunning()
                ?: return false

            // -> current page is a pinned page
            if (!isOnPinnedPage)
                return false

            if (onPomodoroPage)
                return false

            true  // all conditions met -> show hint
        }

        AnalyticsEvent.TapEvent.TapToStartTimerEvent -> {
            // -> !h.onboardingTimeEntryWasCreated
            if (h.onboardingTimeEntryWasCreated)
                return false

            // -> !h.stopButtonWasTappedBefore
            if (h.stopButtonWasTappedBefore)
                return false

            // -> no time entry is running
            if (s.timeEntries.values.findRunning() != null)
                return false

            // -> at least one time entry in the system exists
            if (s.timeEntries.values.isEmpty())
                // When this point is reached, nothing is running, so every entry here is a stopped
                // one.
                return false

            // -> current page is a pinned page
            if (!isOnPinnedPage)
                return false

            if (onPomodoroPage)
                return false

            true  // all conditions met -> show hint
        }

        // The add-project and change-project hints exclude each other, so once either is seen the
        // other never shows. The null or non-null project below decides which of the two can
        // apply.
        AnalyticsEvent.TapEvent.TapToAddProjectChipEvent -> {
            // -> !seenHints.contains(TapEvent.TapToChangeProjectChipEvent)
            if (AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent in params.seenHints)
                return false

            // for this hint to be eligible the start edit page must not have been accessed before
            if (Destination.StartEdit::class.java in navHistory)
                return false

            // -> currently on StartEdit with null project
            val top = s.backStack.lastOrNull()
            if (top !is Destination.StartEdit)
                return false
            if (top.parameter.project != null)
                return false

            true
        }

        AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent -> {
            // -> !seenHints.contains(TapEvent.TapToAddProjectChipEvent)
            if (AnalyticsEvent.TapEvent.TapToAddProjectChipEvent in params.seenHints)
                return false

            // for this hint to be eligible the start edit page must not have been accessed before
            if (Destination.StartEdit::class.java in navHistory)
                return false

            // -> currently on StartEdit with non-null project
            val top = s.backStack.lastOrNull()
            if (top !is Destination.StartEdit)
                return false
            if (top.parameter.project == null)
                return false

            true
        }

        AnalyticsEvent.TapEvent.TapToStopTimerEvent -> {
            // -> !shouldShowHint(TapEvent.TapRunningTimeEntryEvent, ...)
            if (AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent.shouldShowHint(params))
                // This defers to the running-entry hint, so the two never show at once.
                return false

            // -> !h.stopButtonWasTappedBefore
            if (h.stopButtonWasTappedBefore)
                return false

            // -> h.startEditViewWasVisitedJustOnce
            if (!h.startEditViewWasVisitedJustOnce)
                return false

            // -> start editor was visited
            if (Destination.StartEdit::class.java !in navHistory)
                return false

            // -> a running time entry exists in the system
            s.timeEntries.values.findRunning()
                ?: return false

            // -> current page is a pinned page
            if (!isOnPinnedPage)
                return false

            if (onPomodoroPage)
                return false

            true
        }

        // containsAll of an empty list is true for every set, so this branch always returns false.
        AnalyticsEvent.BadgeEvent.SettingsBadgeEvent -> {
            // Every set contains all elements of an empty list, so this badge is never shown
            if (params.seenHints.containsAll(emptyList<AnalyticsEvent>()))
                return false

            true
        }

        AnalyticsEvent.BadgeEvent.ReportsBadgeEvent -> {
            // -> !activeHints.contains(BadgeEvent.CalendarBadgeEvent)
            if (AnalyticsEvent.BadgeEvent.CalendarBadgeEvent in s.activeHints)
                // Each of the calendar and timer badges yields to the reports badge, and the
                // reports badge yields to both, so whichever becomes active first blocks the
                // others.
                return false

            // -> !activeHints.contains(BadgeEvent.TimerBadgeEvent)
            if (AnalyticsEvent.BadgeEvent.TimerBadgeEvent in s.activeHints)
                return false

            // -> !navigationHistory.contains(Destination.Reports)
            // Never show if reports was already visited
            if (Destination.Reports::class.java in navHistory)
                return false

            // -> seenHints.contains(TapEvent.TapToStopTimerEvent)
            if (AnalyticsEvent.TapEvent.TapToStopTimerEvent !in params.seenHints)
                return false

            // -> current page is a pinned page
            if (!isOnPinnedPage)
                return false

            true
        }

        AnalyticsEvent.BadgeEvent.CalendarBadgeEvent -> {
            // -> currentPage == Destination.Timer2.instance
            if (s.rootTab != Destination.Timer2.instance)
                return false

            // -> !activeHints.contains(BadgeEvent.ReportsBadgeEvent)
            if (AnalyticsEvent.BadgeEvent.ReportsBadgeEvent in s.activeHints)
                return false

            // -> pinned page (top is Timer2 or Reports)
            if (s.backStack.lastOrNull().let {
                    it != Destination.Timer2.instance &&
                            it != Destination.Reports.instance
                }
            ) {
                return false
            }

            // -> !navigationHistory.contains(Destination.Calendar)
            // Never show if this page was already visited
            if (Destination.Calendar::class.java in navHistory)
                return false

            // -> at least one time entry started on the same day as now
            if (!s.timeEntries
                    .any { it.value.startTime.isSameDayAs(now) }
            ) {
                return false
            }

            // -> no other hint is currently applicable
            if (shouldShowAnyHint(params)) {
                return false
            }

            true
        }

        AnalyticsEvent.BadgeEvent.TimerBadgeEvent -> {
            // -> currentPage == Destination.Calendar
            if (s.rootTab != Destination.Calendar.instance)
                return false

            // -> !activeHints.contains(BadgeEvent.ReportsBadgeEvent)
            if (AnalyticsEvent.BadgeEvent.ReportsBadgeEvent in s.activeHints)
                return false

            // -> pinned page (top is Calendar or Reports)
            if (s.backStack.lastOrNull().let {
                    it != Destination.Calendar.instance && it != Destination.Reports.instance
                }
            ) {
                return false
            }

            // -> !navigationHistory.contains(Destination.Timer2)
            // Never show if this page was already visited
            if (Destination.Timer2::class.java in navHistory)
                return false

            // -> no other hint is currently applicable
            if (shouldShowAnyHint(params)) {
                return false
            }

            true
        }

        is AnalyticsEvent.SettingsEvent -> {
            // -> the main settings page is somewhere on the back stack
            if (!s.backStack.any { it.sameRouteType(Destination.SettingsTab.Main.instance) }) {
                return false
            }

            true
        }

        AnalyticsEvent.InviteBannerEvent -> {
            // -> reports page is on the back stack
            if (Destination.Reports.instance !in s.backStack)
                return false

            true
        }

        AnalyticsEvent.WidgetPinningEvent.WidgetPinningFavoritesEvent -> {
            if (!params.hasRecentActivity(
                    appEvent = AppEvent.StartTimeEvent.StartTimeEntry,
                    minCount = 3,
                    widgetCount = params.widgetCounts.favoriteWidget,
                )
            ) {
                return false
            }
            true
        }

        AnalyticsEvent.WidgetPinningEvent.WidgetPinningTimerEvent -> {
            if (!params.hasRecentActivity(
                    appEvent = AppEvent.StopEvent.StopButton,
                    minCount = 3,
                    widgetCount = params.widgetCounts.timerWidget,
                )
            ) {
                return false
            }
            true
        }

        AnalyticsEvent.WidgetPinningEvent.WidgetPinningReportsEvent -> {
            if (!params.hasRecentActivity(
                    appEvent = AppEvent.ScreenVisit.ScreenEnter,
                    minCount = 3,
                    widgetCount = params.widgetCounts.reportsWidget,
                )
            ) {
                return false
            }
            if (!s.anyWorkspaceFlagged)
                return false
            // Needs at least two finished entries this week. One entry, or none, returns false.
            s.timeEntries.values.countActiveEntriesAfter(
                now,
                s.userPreferences.firstDayOfWeek,
            ).takeIf { it >= 2 } ?: return false
            true
        }

        AnalyticsEvent.WidgetPinningEvent.WidgetPinningTrackedTimeEvent -> {
            if (!params.hasRecentActivity(
                    appEvent = AppEvent.ScreenVisit.ScreenEnter,
                    minCount = 6,
                    widgetCount = params.widgetCounts.trackedTimeWidget,
                )
            ) {
                return false
            }
            if (!s.anyWorkspaceFlagged)
                return false
            s.timeEntries.values.countActiveEntriesAfter(
                now,
                s.userPreferences.firstDayOfWeek,
            ).takeIf { it >= 2 } ?: return false
            true
        }

        AnalyticsEvent.WidgetPinningEvent.WidgetPinningSuggestionsEvent -> {
            if (!params.hasRecentActivity(
                    appEvent = AppEvent.SuggestionsEvent.StartTimeEntryFromSuggestions,
                    minCount = 3,
                    widgetCount = params.widgetCounts.suggestionsWidget,
                )
            ) {
                return false
            }
            true
        }

        AnalyticsEvent.WidgetPinningEvent.WidgetPinningBillableEvent -> {
            // A missing history entry counts as zero uses and a last use at OffsetDateTime.MIN.
            val createBillableUsage = s.featureUsageHistory[AppEvent.BillableEvent.CreateBillableEntry]
            val createBillableCount = createBillableUsage?.count ?: 0L
            val stopBillableCount = s.featureUsageHistory[AppEvent.BillableEvent.StopBillableEntry]?.count ?: 0L
            val createBillableLastUse = createBillableUsage?.lastUseAt ?: OffsetDateTime.MIN
            val stopBillableLastUse = s.featureUsageHistory[AppEvent.BillableEvent.StopBillableEntry]?.lastUseAt
                ?: OffsetDateTime.MIN
            // -> app is resumed
            if (s.lifecycleState != LifecycleState.Resumed) {
                return false
            }

            // -> no widget for this hint is installed
            if (params.widgetCounts.billableWidget != 0) {
                return false
            }

            // -> billable entries were created or stopped at least three times in total
            if (((createBillableCount + stopBillableCount) >= 3).not()) {
                return false
            }

            // -> a billable entry was created or stopped within the stability window
            if (createBillableLastUse.durationUntil(now) >= stabilityWindow &&
                stopBillableLastUse.durationUntil(now) >= stabilityWindow
            ) {
                return false
            }
            true
        }
    }
}

/**
 * Returns true if the app is resumed, no widget is installed yet, [appEvent] was used at least
 * [minCount] times and its last use lies within the stability window.
 */
private fun OnboardingHintVisibilityParameters.hasRecentActivity(
    appEvent: AppEvent,
    minCount: Int,
    widgetCount: Int,
): Boolean {
    // Example: with minCount 3, a count of 3 and a last use 4 seconds ago passes, while a last use
    // 10 seconds ago fails.
    val count = stateSources.featureUsageHistory[appEvent]?.count ?: 0L
    val lastUseAt = stateSources.featureUsageHistory[appEvent]?.lastUseAt ?: OffsetDateTime.MIN
    // Installed widgets are counted per hint, so any widget of that kind already installed
    // suppresses that hint.
    return stateSources.lifecycleState == LifecycleState.Resumed &&
        widgetCount == 0 &&
        count >= minCount &&
        lastUseAt.durationUntil(now) < stabilityWindow
}

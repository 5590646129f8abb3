/*
 * Decides whether any of three tap-related onboarding hints may still be shown, and tells the
 * calendar when none will. On the io dispatcher it reads seen hints, widget counts and onboarding
 * history from user storage and merges them with app-state fields into one set of visibility
 * parameters. Each tap event is then checked against those parameters with shouldShowHint.
 */
package app.calendar.action

import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.domain.reducers.LifecycleState
import com.weltera.komposable.architecture.Effect
import app.sync.api.UserRepository
import app.timeentry2.AnalyticsEvent
import g7.t
import kotlinx.coroutines.withContext
import onboarding.InstalledWidgetCounts
import onboarding.OnboardingAppStateVisibilitySources
import onboarding.OnboardingHintVisibilityParameters
import onboarding.OnboardingHistory
import onboarding.buildHintSources
import onboarding.buildStateSources
import onboarding.buildWidgetCountSources
import onboarding.shouldShowHint
import java.time.OffsetDateTime

class CheckCalendarOnboardingEffect(
  private val appState: ConstrainCenter,
  private val onboardingStorage: UserRepository,
  private val dispatcherProvider: DispatcherProvider
) :
  Effect<CalendarAction?> {

  class Dependencies(
    val dispatcherProvider: DispatcherProvider,
    val onboardingStorage: UserRepository
  )

  override suspend fun execute(): CalendarAction? = withContext(dispatcherProvider.io) {
    /**
     * One event whose hint may still show is enough to skip the action.
     */
    val futureUseTabs = listOf(
      AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent,
      AnalyticsEvent.TapEvent.TapToStopTimerEvent,
      AnalyticsEvent.TapEvent.TapToStartTimerEvent
    )
    /**
     * Missing storage values fall back to empty sets or OnboardingHistory(0), and the tab falls
     * back to Timer2. Subscription, data state, loading status, per-time-of-day projects and
     * installed widget counts are fixed to neutral values.
     */
    val onboardingHistoryParams = OnboardingHintVisibilityParameters(
      seenHints = buildHintSources(onboardingStorage).t() ?: emptySet(),
      widgetCounts = buildWidgetCountSources(onboardingStorage).t()
        ?: emptySet(),
      onboardingHistory = buildStateSources(onboardingStorage).t()
        ?: OnboardingHistory(0),
      now = OffsetDateTime.now(),
      appState = OnboardingAppStateVisibilitySources(
        currentTab = appState.rootTab ?: Destination.Timer2.instance,
        emptySet(),
        backstack = appState.backStack,
        isUserSubscribed = false,
        userPreferences = appState.userPreferences,
        ongoingTimeEntry = appState.timeEntries,
        allTimeEntriesDataState = emptyMap(),
        organizations = appState.organizations,
        workspaces = appState.workspaces,
        loadingStatus = LifecycleState.Unknown,
        preferredProjectPerTimeOfDay = emptyMap()
      ),
      installedWidgetCounts = InstalledWidgetCounts.EMPTY
    )

    /**
     * any stops at the first event that returns true.
     */
    val shouldShowHint =
      futureUseTabs.any { shouldShowHint(it, onboardingHistoryParams) }
    /**
     * A null result means no action is dispatched.
     */
    if (shouldShowHint) {
      return@withContext null
    } else {
      return@withContext CalendarAction.OnboardingHintWontBeDisplayed
    }
  }
}

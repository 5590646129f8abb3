/*
 * Decides, when the calendar view appears, whether the calendar time-entry tooltip would be shown,
 * and returns an action only when it would not. The effect reads two stored flags through
 * OnboardingStorage on the IO dispatcher and turns each into a set. It combines them with the
 * state's time entries and its back stack, mapped to routes, and passes them to the hint's
 * visibility rule. A singleton factory supplies the storage and the dispatcher, so callers pass
 * only the current calendar state.
 */
package com.weltera.calendar.calendarday.domain

import app.calendar.CalendarState
import app.calendar.action.CalendarAction
import app.destination.Destination
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.navigation.Route
import com.weltera.onboarding.domain.OnboardingHintVisibilityParameters
import com.weltera.onboarding.domain.shouldBeShown
import com.weltera.repository.interfaces.OnboardingStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CheckCalendarOnboardingOnViewAppearedEffect(
    private val calendarDayState: CalendarState,
    private val onboardingStorage: OnboardingStorage,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<CalendarAction> {

    override suspend fun execute(): CalendarAction? = withContext(dispatcherProvider.io) {
        // Only the first emitted value counts; an empty flow is treated as not seen, giving an
        // empty set.
        val wasHintSeenSet = onboardingStorage
            .wasHintSeen(OnboardingHint.Tooltip.TimeEntryInTheCalendar)
            .map { wasHintSeen ->
                if (wasHintSeen)
                    setOf(OnboardingHint.Tooltip.TimeEntryInTheCalendar)
                else
                    emptySet()
            }
            .firstOrNull() ?: emptySet()

        // Uses the same pattern: a visited route gives a one-element set holding its class,
        // otherwise the set is empty.
        val routeVisitedBeforeSet = onboardingStorage
            .routeWasVisitedBefore(Route.TorveRio::class.java)
            .map { wasVisited ->
                if (wasVisited)
                    setOf(Route.TorveRio::class.java)
                else
                    emptySet()
            }
            .firstOrNull() ?: emptySet()

        val parameters = OnboardingHintVisibilityParameters(
            seenHints = wasHintSeenSet,
            navigationHistory = routeVisitedBeforeSet,
            timeEntries = calendarDayState.timeEntries,
            backStack = calendarDayState.backStack.toRoutes(),
        )

        val shouldBeShown = OnboardingHint.Tooltip.TimeEntryInTheCalendar.shouldBeShown(parameters)
        // Returning null dispatches nothing and leaves the hint free to appear; otherwise the
        // action reports that it won't be displayed.
        if (shouldBeShown)
            null
        else
            CalendarAction.OnboardingHintWontBeDisplayed
    }

    @Singleton
    class Factory @Inject constructor(
        private val onboardingStorage: OnboardingStorage,
        private val dispatcherProvider: DispatcherProvider,
    ) {
        /**
         * The effect keeps this state object and reads its time entries and back stack only when
         * execute runs.
         */
        fun create(calendarDayState: CalendarState) =
            CheckCalendarOnboardingOnViewAppearedEffect(calendarDayState, onboardingStorage, dispatcherProvider)
    }

    /**
     * The hint rules read a back stack of routes; the calendar's back stack holds destinations.
     * Only the root tabs and the calendar connect screen have a route here; a back stack holding
     * any other destination gives an empty list, which no calendar rule matches.
     */
    private fun List<Destination>.toRoutes(): List<Route> {
        val routes = map { destination ->
            when (destination) {
                Destination.Timer2 -> Route.Timer
                Destination.Calendar -> Route.Calendar
                Destination.Reports -> Route.Reports
                Destination.TorveRio -> Route.TorveRio
                else -> null
            }
        }
        // For example, [Timer2, Calendar] becomes [Timer, Calendar], while [Calendar, X] with X
        // unmapped becomes [Calendar, null] and so an empty list, never a partial one.
        return if (routes.any { it == null }) emptyList() else routes.filterNotNull()
    }
}

/*
 * Turns the app state stream into suggestions for time entries the user seems to have missed,
 * based on past timeline and calendar events. A predictor is rebuilt only when the enabled feature
 * config's params change. It is then combined with the loaded time entries, the events keyed by
 * start and duration, and the past responses from the connection repository. For each event text,
 * earlier events that a similar time entry matched yield a most common blueprint and rates that
 * must clear the predictor's thresholds. Recent unmatched events with that text become suggestions
 * unless they were already answered, and results are emitted as loading actions, starting with
 * Loading.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.loading.LoadingAction
import app.redux.StateProjection
import app.sync.api.ConnectionRepository
import app.timeentry2.OmissionSuggestion
import app.timeentry2.OmissionSuggestionPredictorParams
import app.timeentry2.TimeEntryBlueprint
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import loadable.Loadable
import loadable.loadedMapOrEmpty
import time.TimeService
import timelog.OmissionSuggestionPredictor
import timelog.startTime
import java.time.Duration

/**
 * Implements StateProjection, so project receives the whole state flow and returns a flow of
 * actions to dispatch.
 */
class LoadOmissionSuggestionSubscription(
    private val clock: TimeService,
    private val omissionSuggestionPredictorFactory: (OmissionSuggestionPredictorParams) -> OmissionSuggestionPredictor,
    private val connectionRepository: ConnectionRepository,
    private val dispatchers: DispatcherProvider,
) : StateProjection<AppState, AppAction> {

    override fun project(state: Flow<AppState>) =
        state
            .map(AppState::featureConfig)
            .map { featureConfig ->
                if (featureConfig?.omissionSuggestionsEnabled == true)
                    // A disabled or missing config yields null, which later produces an empty
                    // suggestion list rather than stopping the stream.
                    featureConfig.omissionSuggestionPredictorParams
                else
                    null
            }
            .distinctUntilChanged()
            .map { params ->
                params?.let { omissionSuggestionPredictorFactory(it) }
            }
            .let {
                // combine emits only after each of the three flows has emitted once, then on any
                // change; the predictor flow emits null when disabled, so it never holds the
                // result back.
                combine(
                    state.filter {
                        // Until time entries are loaded nothing passes here, so the projection
                        // stays at the Loading action emitted on start.
                        it.timeEntries is Loadable.Loaded<*>
                    }.map {
                        // Keys are (start, duration) pairs, and on equal keys the calendar
                        // description replaces the timeline one because the right side of + wins;
                        // distinctUntilChanged skips state changes that leave both parts equal.
                        it.timeEntries.loadedMapOrEmpty().values to
                            (it.timelineEvents.values.associate { event ->
                                (event.startTime to event.duration) to event.description
                            } + it.calendarEvents.values.associate { event ->
                                (event.startTime to Duration.between(event.startTime, event.endTime)) to event.description
                            })
                    }.distinctUntilChanged(),
                    it,
                    connectionRepository.getConnectionFlow()
                ) { (timeEntries, calendarEvents), predictor, pastResponses ->
                    when {
                        // Any empty input or a missing predictor short-circuits to an empty list
                        // without switching dispatcher.
                        timeEntries.none() -> emptyList()
                        calendarEvents.none() -> emptyList()
                        predictor == null -> emptyList()
                        else -> withContext(dispatchers.io) {
                            // Matching and counting run on the IO dispatcher; now is read once so
                            // every window check below uses the same instant.
                            val now = clock.nowDateTime()

                            // Entries without a duration cannot be compared by length, so they are
                            // ignored; if none remain, the result is empty.
                            val timeEntryData = timeEntries.filter { it.duration != null }

                            if (timeEntryData.none() || calendarEvents.none())
                                emptyList()
                            else {
                                val predictorParams = predictor.params
                                // Example: with maxDaysBack of 30, only events starting within the
                                // last 30 days count.
                                val nowMinusMaxDaysBack = now.minusDays(predictorParams.maxDaysBack)

                                val calendarEvents = calendarEvents
                                    .filter { (event, _) ->
                                        val end = event.startTime.plus(event.second)

                                        // An event must have ended before now and started inside
                                        // the window, so an event still running is neither matched
                                        // nor suggested.
                                        end < now && event.first.isAfter(nowMinusMaxDaysBack)
                                    }
                                    .mapValues { (event, text) ->
                                        // A time entry matches an event when its start and duration are within five minutes of it
                                        val closeMatch = timeEntryData.firstOrNull { timeEntry ->
                                            val allowedDiff = Duration.ofMinutes(5)
                                            val earliestStart = event.startTime.minus(allowedDiff)
                                            // Example: an event at 10:00 lasting 60 minutes
                                            // accepts an entry starting between 9:55 and 10:05
                                            // with a duration of 55 to 65 minutes, so 10:03 for 57
                                            // minutes matches.
                                            val latestStart = event.first.plus(allowedDiff)

                                            timeEntry.startTime in earliestStart..latestStart &&
                                            ((timeEntry.duration ?: Duration.ZERO) - event.second).abs() <= allowedDiff
                                        }
                                        // Each event maps to its text and the first matching
                                        // entry, or null when none matches.
                                        text to closeMatch
                                    }

                                // Only events without a match are candidates; matched events just
                                // feed the statistics below.
                                val unmatchedEvents = calendarEvents
                                    .filterValues { (_, closeMatch) ->
                                        closeMatch == null
                                    }

                                // Grouping by event text collects each occurrence's match or null;
                                // texts never matched are dropped, which keeps the blueprint list
                                // below non-empty.
                                val groupedPredictionData = calendarEvents.values
                                    .groupBy({ it.first }) { it.second }
                                    .filterValues { it.any { it != null } }
                                    .mapValues { (eventText, data) ->
                                        val timeEntryBlueprints = data
                                            .filterNotNull()
                                            .map { timeEntry ->
                                                TimeEntryBlueprint(
                                                    description = timeEntry.description,
                                                    billable = timeEntry.billable,
                                                    workspaceId = timeEntry.workspaceId,
                                                    projectId = timeEntry.projectId,
                                                    taskId = timeEntry.taskId,
                                                    tagIds = timeEntry.tagIds,
                                                )
                                            }

                                        // On ties, maxByOrNull keeps the first blueprint in
                                        // grouping order, which is the one seen first.
                                        val timeEntryBlueprint =
                                            timeEntryBlueprints
                                                .groupingBy { it }
                                                .eachCount()
                                                .maxByOrNull { it.value }
                                                ?.key
                                                ?: throw IllegalStateException("Calculating prediction data failed")

                                        // Example: "Standup" occurs 4 times, 3 are matched, and 2
                                        // of those share a blueprint, giving a consistency of 2/3
                                        // and a probability of 3/4.
                                        val conversionConsistency = timeEntryBlueprints.count { it == timeEntryBlueprint }.toFloat() / timeEntryBlueprints.size
                                        val conversionProbability = data.count { it != null }.toFloat() / data.size

                                        // Only responses for the same text that start within the
                                        // same day window count.
                                        val similarTimeEntryCreationSuggestions = pastResponses.filter {
                                            it.sourceEventText == eventText &&
                                            it.startTime.isAfter(now.minusDays(predictorParams.maxDaysBack))
                                        }

                                        // With fewer responses than the minimum, the rate is null,
                                        // which passes the threshold check below instead of
                                        // failing it.
                                        val pastPredictionSuccessRate =
                                            if (similarTimeEntryCreationSuggestions.size < predictorParams.minimalNumOfCasesForPastSuccessRate)
                                                null
                                            else {
                                                val accepted = similarTimeEntryCreationSuggestions.count { it.wasAccepted }.toFloat()
                                                val rejected = similarTimeEntryCreationSuggestions.count { !it.wasAccepted }

                                                // Accepted plus rejected equals the number of
                                                // responses, so 3 accepted out of 4 gives 0.75; with
                                                // no responses and a minimum of 0, this is 0/0,
                                                // which is NaN and fails the >= check below.
                                                accepted / (rejected + accepted)
                                            }

                                        // numOfCases counts every occurrence of the text in the
                                        // window, matched or not.
                                        val numOfCases = data.size

                                        OmissionSuggestionPredictor.GroupedPredictionData(
                                            timeEntryBlueprint = timeEntryBlueprint,
                                            conversionConsistency = conversionConsistency,
                                            conversionProbability = conversionProbability,
                                            numOfCases = numOfCases,
                                            pastPredictionSuccessRate = pastPredictionSuccessRate
                                        )
                                    }.filterValues {
                                        // A group must meet all four minimums, and a null past
                                        // rate is accepted.
                                        it.numOfCases >= predictorParams.minimalNumOfCases &&
                                        it.conversionConsistency >= predictorParams.minimalConversionConsistency &&
                                        it.conversionProbability >= predictorParams.minimalConversionProbability &&
                                        it.pastPredictionSuccessRate?.let { it >= predictorParams.minimalPastSuccessRate } ?: true
                                    }

                                // Maps each surviving event text to the blueprint to suggest.
                                val discoverableSuggestionsByEventDescription = groupedPredictionData
                                    .mapValues { (_, predictionData) -> predictionData.timeEntryBlueprint }

                                // Each unmatched event whose text has a passing group becomes a
                                // suggestion with the event's own start and duration; any
                                // suggestion that already has a response with the same start,
                                // duration and text is then dropped, so it is not offered again.
                                unmatchedEvents
                                    .mapNotNull { (event, value) ->
                                        val blueprint = discoverableSuggestionsByEventDescription[value.first]

                                        blueprint?.let {
                                            OmissionSuggestion(
                                                startTime = event.startTime,
                                                duration = event.second,
                                                sourceCalendarEventText = value.first,
                                                timeEntryBlueprint = blueprint
                                            )
                                        }
                                    }.filter { suggestion ->
                                        pastResponses.none {
                                            (it.startTime == suggestion.startTime &&
                                             it.duration == suggestion.duration &&
                                             it.sourceEventText == suggestion.sourceCalendarEventText)
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            .distinctUntilChanged()
            .map {
                // The distinctUntilChanged above stops an equal list from being dispatched twice;
                // each new list is wrapped as Loaded.
                AppAction.Loading(LoadingAction.OmissionSuggestionsLoaded(Loadable.Loaded(it)))
            }.onStart {
                // Loading is emitted once when collection starts, before any upstream value.
                emit(AppAction.Loading(LoadingAction.OmissionSuggestionsLoaded(Loadable.Loading)))
            }
}

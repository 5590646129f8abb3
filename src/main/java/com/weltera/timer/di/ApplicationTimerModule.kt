/*
 * Builds the timer screen's single reducer over TimerState and TimerAction, and provides the goal,
 * pomodoro, suggestion and message dependencies around it. Each feature reducer is lifted onto the
 * global state by a pullback: a getter that carves its slice out of TimerState, an action
 * extractor, a write-back and an action wrapper. Several features are first decorated with the
 * shared TimeEntryReducer, so time entry actions nested in their own actions run against a
 * TimeEntryState built from their slice and are written back into it. Pomodoro and create-favorite
 * also embed the StartEditReducer over their own nested start/edit state. Private extension
 * helpers build these pieces, and timerReducer combines them in one fixed list.
 */
package com.weltera.timer.di

import android.content.Context
import com.weltera.architecture.unwrap
import app.timeentry3.TimeEntryAction
import com.weltera.common.feature.timeentry.TimeEntryReducer
import com.weltera.common.feature.timeentry.TimeEntryState
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Store
import com.weltera.komposable.extensions.combine
import com.weltera.komposable.extensions.decorateWith
import com.weltera.komposable.extensions.optionalPullback
import com.weltera.komposable.extensions.pullback
import com.weltera.timer.R
import app.timer2.Action as TimerAction
import app.timer2.TimerState
import com.weltera.timer.favorite.list.domain.FavoritesAction
import com.weltera.timer.favorite.list.domain.FavoritesReducer
import com.weltera.timer.favorite.list.domain.FavoritesState
import app.timer2.toFavoritesAction
import app.timer2.toCreateFavoriteAction
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.extensions.noEffect
import com.weltera.timer.favorite.add.domain.AddFavoriteAction
import com.weltera.timer.favorite.add.domain.AddFavoriteReducer
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteReducer
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import com.weltera.timer.favorite.create.domain.toCreateFavoriteAction
import com.weltera.timer.favorite.create.domain.toStartEditAction as toStartEditActionOrNull
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.domain.TimeEntriesLogReducer
import com.weltera.timer.log.domain.toTimeEntriesLogAction
import com.weltera.timer.log.domain.toTimeEntryActionOrNull
import app.timer2.toPomodoroAction
import app.timer2.toProjectAction
import app.timer2.toRunningTimeEntryAction
import app.timer2.toStartEditAction
import app.timer2.toSuggestionsAction
import app.timer2.toTimeEntriesLogAction
import app.timer2.toUserRatingAction
import timelog.TimeEntriesLogState
import timelog.toTimeEntriesLogState
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroReducer
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.toTimerActionOrNull
import com.weltera.timer.project.domain.ProjectReducer
import com.weltera.timer.project.domain.ProjectState
import com.weltera.timer.rating.domain.UserRatingReducer
import com.weltera.timer.rating.domain.UserRatingState
import com.weltera.timer.rating.domain.fromTimerState
import com.weltera.timer.rating.domain.toTimerState
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.domain.RunningTimeEntryReducer
import com.weltera.timer.running.domain.RunningTimeEntryState
import com.weltera.timer.running.domain.toRunningTimeEntryAction
import com.weltera.timer.running.domain.toRunningTimeEntryState
import com.weltera.timer.running.domain.toTimeEntryActionOrNull
import app.timeentry.TimeEntryEditAction as StartEditAction
import com.weltera.timer.startedit.domain.StartEditReducer
import com.weltera.timer.startedit.domain.StartEditState
import com.weltera.timer.startedit.domain.toStartEditAction
import com.weltera.timer.startedit.domain.toStartEditState
import com.weltera.timer.startedit.domain.toTimeEntryActionOrNull
import com.weltera.timer.suggestions.domain.CalendarSuggestionProvider
import app.suggestions.ComposeSuggestionProvider
import com.weltera.timer.suggestions.domain.MostUsedSuggestionProvider
import com.weltera.timer.suggestions.domain.SuggestionProvider
import com.weltera.timer.suggestions.domain.SuggestionsReducer
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import loadable.replaceLoaded
import suggestions.SuggestionAction
import suggestions.SuggestionsState
import suggestions.toSuggestionsAction
import suggestions.toSuggestionsState
import suggestions.toTimeEntryActionOrNull
import addedit.goal.AddEditGoalReducer
import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction
import app.autocomplete.AutocompleteAction
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import app.goals.GoalAction
import app.goals.GoalsReducer
import app.goals.GoalsState
import app.goals.fromTimerState
import app.reducers.AutocompleteReducer as AddEditGoalWriteBack
import app.reducers.GoalsLogReducer
import com.weltera.common.feature.domain.SyncController
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import goaleffects.CreateGoalEffect
import goaleffects.DeleteGoalEffect
import goaleffects.EditGoalEffect
import time.TimeService

@Module
object ApplicationTimerModule {

    /**
     * The same reducer instances appear in several places: timeEntryReducer is wrapped around the
     * log, running, suggestions, pomodoro and favorites reducers, and startEditReducer runs over
     * three different slices. Those slices are TimerState's own start/edit state, the one inside
     * PomodoroState, and CreateFavoriteState.startEditState. Pullback entries use getters that
     * always yield a slice. OptionalPullback entries use fromTimerState getters for state that may
     * be absent. The list order is the order handed to combine. Both the favorites entry and the
     * add-favorite entry read FavoritesState::fromTimerState and write
     * FavoritesState::toTimerState, so they share one favorites slice. The goal entries'
     * extractors use a safe cast, so every other TimerAction yields null for them.
     */
    @Provides
    @Singleton
    @JvmName("timerReducer\$timer_release")
    internal fun timerReducer(
        timeEntryReducer: TimeEntryReducer,
        timeEntriesLogReducer: TimeEntriesLogReducer,
        startEditReducer: StartEditReducer,
        runningTimeEntryReducer: RunningTimeEntryReducer,
        projectReducer: ProjectReducer,
        suggestionsReducer: SuggestionsReducer,
        userRatingReducer: UserRatingReducer,
        pomodoroReducer: PomodoroReducer,
        favoritesReducer: FavoritesReducer,
        createFavoriteReducer: CreateFavoriteReducer,
        addFavoriteReducer: AddFavoriteReducer,
        goalsReducer: GoalsReducer,
        addEditGoalReducer: AddEditGoalReducer
    ): Reducer<TimerState, TimerAction> =
        combine(
            timeEntriesLogReducer
                .decorateTimeEntriesLogWith(timeEntryReducer)
                .pullback(
                    TimeEntriesLogState.Factory::create,
                    TimerAction::toTimeEntriesLogAction,
                    TimeEntriesLogState::toTimerState,
                    TimerAction::TimeEntriesLog
                ),
            startEditReducer
                .optionalPullback(
                    StartEditState::fromTimerState,
                    TimerAction::toStartEditAction,
                    StartEditState::toTimerState,
                    TimerAction::StartEditTimeEntry
                ),
            runningTimeEntryReducer
                .decorateRunningWith(timeEntryReducer)
                .optionalPullback(
                    RunningTimeEntryState::fromTimerState,
                    TimerAction::toRunningTimeEntryAction,
                    RunningTimeEntryState::toTimerState,
                    TimerAction::RunningTimeEntry
                ),
            projectReducer
                .optionalPullback(
                    ProjectState::fromTimerState,
                    TimerAction::toProjectAction,
                    ProjectState::toTimerState,
                    TimerAction::Project
                ),
            suggestionsReducer
                .decorateSuggestionsWith(timeEntryReducer)
                .optionalPullback(
                    SuggestionsState::fromTimerState,
                    TimerAction::toSuggestionsAction,
                    SuggestionsState::toTimerState,
                    TimerAction::Suggestions
                ),

            userRatingReducer.optionalPullback(
                UserRatingState::fromTimerState,
                TimerAction::toUserRatingAction,
                UserRatingState::toTimerState,
                TimerAction::UserRating
            ),

            pomodoroReducer
                .combineWith(startEditReducer)
                .decoratePomodoroWith(timeEntryReducer)
                .pullback(
                    PomodoroState::fromTimerState,
                    TimerAction::toPomodoroAction,
                    PomodoroState::toTimerState,
                    TimerAction::PomodoroSession,
                ),

            favoritesReducer
                .decorateFavoritesWith(timeEntryReducer)
                .pullback(
                    FavoritesState::fromTimerState,
                    TimerAction::toFavoritesAction,
                    FavoritesState::toTimerState,
                    TimerAction::Favorites
                ),

            createFavoriteReducer
                .combineWith(startEditReducer)
                .optionalPullback(
                    CreateFavoriteState::fromTimerState,
                    TimerAction::toCreateFavoriteAction,
                    CreateFavoriteState::toTimerState,
                    TimerAction::CreateFavorite
                ),

            // The create-favorite page's done hands its entry on, and the add's outcome comes back,
            // wrapped in the page's actions; the favorite joins the list even if the page has closed.
            addFavoriteReducer
                .pullback(
                    FavoritesState::fromTimerState,
                    { action: TimerAction -> action.toCreateFavoriteAction()?.let { AddFavoriteAction.fromAddFavoriteActionHolder(it) } },
                    FavoritesState::toTimerState,
                    { action -> TimerAction.CreateFavorite(CreateFavoriteAction.AddFavoriteHandling(action)) }
                ),

            // The goals section of the timer log: its taps open the goal editor (GoalsLogReducer
            // writes the goals' slice back).
            goalsReducer
                .pullback(
                    GoalsState::fromTimerState,
                    { action: TimerAction -> (action as? TimerAction.Goals)?.action },
                    GoalsLogReducer()::invoke,
                    TimerAction::Goals
                ),

            // The goal editor, while an AddEditGoal destination is on the back stack; its name field
            // and project choice go through the autocomplete actions it wraps.
            addEditGoalReducer
                .combineWithGoalAutocomplete()
                .optionalPullback(
                    AddEditGoalState::fromTimerState,
                    { action: TimerAction -> (action as? TimerAction.AddEditGoal)?.action },
                    AddEditGoalWriteBack()::invoke,
                    TimerAction::AddEditGoal
                )
        )

    /**
     * The goal editor's name field sends what is typed as the autocomplete's DescriptionEntered:
     * it becomes the goal's name, with the cursor, and counts as changed by the user. A tapped
     * project suggestion becomes the goal's project, and the remove-project chip clears it.
     */
    private fun AddEditGoalReducer.combineWithGoalAutocomplete(): Reducer<AddEditGoalState, GoalEditAction> =
        combine(
            this,
            Reducer { state, action ->
                when (val entered = (action as? GoalEditAction.AutocompleteActionHandling)?.autocompleteAction) {
                    is AutocompleteAction.DescriptionEntered -> state.mutate {
                        // DescriptionEntered replaces only the name, the cursor position and the
                        // changed-by-user flag, and keeps the rest of editableGoal. For example,
                        // typing "Read" with the cursor at 4 leaves name "Read" and cursorPosition
                        // 4. Nothing in this reducer sets nameChangedByUser back to false.
                        copy(
                            editableGoal = editableGoal.copy(name = entered.description),
                            cursorPosition = entered.cursorPosition,
                            nameChangedByUser = true
                        )
                    }
                    is AutocompleteAction.AutocompleteSuggestionTapped -> (entered.autocompleteSuggestion as? StartEditSuggestions.Project)?.let { tapped ->
                        state.mutate { copy(editableGoal = editableGoal.copy(projectIds = setOf(tapped.project.id), taskIds = emptySet())) }
                    }
                    // A tapped Project suggestion sets projectIds to a one-element set and empties
                    // taskIds. A tapped suggestion of any other kind makes the safe cast give
                    // null, so the state is left as it is. Removing the chip empties both sets.
                    // Through this reducer, a task choice therefore never outlives the project
                    // choice that was made with it.
                    AutocompleteAction.RemoveProjectChipTapped ->
                        state.mutate { copy(editableGoal = editableGoal.copy(projectIds = emptySet(), taskIds = emptySet())) }
                    else -> Unit
                }
                // This reducer only edits state and returns no effect. Any effect for the same
                // action comes from the AddEditGoalReducer it is combined with. That reducer
                // receives every action, including the AutocompleteActionHandling ones handled
                // here.
                noEffect()
            }
        )

    /**
     * The goals section's reducer; the first text is the toast shown as the goals are hidden, the
     * second the one shown when no more goals can be added.
     */
    @Provides
    @JvmName("goalsReducer\$timer_release")
    internal fun goalsReducer(@ApplicationContext context: Context, timeService: TimeService): GoalsReducer =
        GoalsReducer(
            context.getString(R.string.goals_hidden_message),
            context.getString(R.string.goals_limit_reached_message),
            timeService
        )

    /**
     * The goal editor's reducer: goals are kept in the goals table (the Repository is the goals
     * repository) and a saved change asks for a sync.
     */
    @Provides
    @JvmName("addEditGoalReducer\$timer_release")
    internal fun addEditGoalReducer(
        repository: Repository,
        dispatcherProvider: DispatcherProvider,
        syncController: SyncController,
        timeService: TimeService
    ): AddEditGoalReducer =
        AddEditGoalReducer(
            CreateGoalEffect.Factory(repository, dispatcherProvider),
            EditGoalEffect.Factory(repository, dispatcherProvider),
            DeleteGoalEffect.Factory(repository, dispatcherProvider),
            syncController,
            timeService
        )

    /**
     * The create-favorite page edits its entry as the start/edit dialog does: those actions go to
     * the start/edit reducer over the page's start/edit state, and its answers come back as the
     * page's autocomplete actions.
     */
    private fun CreateFavoriteReducer.combineWith(
        startEditReducer: StartEditReducer
    ): Reducer<CreateFavoriteState, CreateFavoriteAction> =
        combine(
            this,
            Reducer { state, action ->
                val startEditAction = action.toStartEditActionOrNull() ?: return@Reducer noEffect()
                // The start/edit reducer works on a Mutable view of the page's nested state
                // instead of a copy. The first lambda writes a new start/edit state into the page
                // through the outer state's mutate. The second reads state().startEditState at
                // call time, so each read sees earlier writes made during the same reduce.
                val startEditState = Mutable<StartEditState>(
                    { local -> state.mutate { copy(startEditState = local) } },
                    { state().startEditState }
                )
                // The start/edit reducer's effects produce start/edit actions, while this reducer
                // must return create-favorite effects. Each effect is therefore wrapped one to
                // one, and the list keeps its order.
                startEditReducer.reduce(startEditState, startEditAction).map { effect ->
                    object : Effect<CreateFavoriteAction> {
                        // Runs the wrapped effect first, then converts its result with
                        // toCreateFavoriteAction. A null result stays null through the safe call,
                        // so no action is sent back.
                        override suspend fun execute(): CreateFavoriteAction? = effect.execute()?.toCreateFavoriteAction()
                    }
                }
            }
        )

    /**
     * Gives the pomodoro screen a store over its own slice. State is derived with
     * PomodoroState::fromTimerState, and each pomodoro action is turned into a TimerAction by
     * toTimerActionOrNull before it reaches the injected global store. The mapper's OrNull form
     * allows that some pomodoro actions have no TimerAction. The provider is unscoped, so each
     * injection builds a new view over the same injected store.
     */
    @Provides
    @JvmName("pomodoroStore\$timer_release")
    internal fun pomodoroStore(store: Store<TimerState, TimerAction>): Store<PomodoroState, PomodoroAction> =
        store.optionalView(
            PomodoroState::fromTimerState,
            PomodoroAction::toTimerActionOrNull
        )

    /**
     * Wraps the log reducer so that time entry actions nested in log actions run the time entry
     * reducer. The log state is converted with toTimeEntryState, and the result is merged back
     * with toTimeEntriesLogState. In the write-back lambda, globalState is the log state and
     * localState is the TimeEntryState result. Actions produced by the time entry reducer are
     * wrapped back with toTimeEntriesLogAction.
     */
    private fun TimeEntriesLogReducer.decorateTimeEntriesLogWith(
        timeEntryReducer: TimeEntryReducer
    ): Reducer<TimeEntriesLogState, TimeEntriesLogAction> =
        this.decorateWith(
            timeEntryReducer,
            TimeEntriesLogState::toTimeEntryState,
            TimeEntriesLogAction::toTimeEntryActionOrNull,
            { globalState, localState -> localState.toTimeEntriesLogState(globalState) },
            TimeEntryAction::toTimeEntriesLogAction,
        )

    /**
     * Same pattern for the running-entry slice. The TimeEntryState is built inline from the
     * running state's fields, and the result is merged back through toRunningTimeEntryState on the
     * running state.
     */
    private fun RunningTimeEntryReducer.decorateRunningWith(
        timeEntryReducer: TimeEntryReducer
    ): Reducer<RunningTimeEntryState, RunningTimeEntryAction> =
        this.decorateWith(
            timeEntryReducer,
            {
                // Fields are passed by position: timeEntries, workspaces, organizations,
                // confirmableTimeEntryAction, then pomodoro info. The favorites and pomodoro
                // decorations use the same order, so a change to TimeEntryState's parameter order
                // has to be matched in all three builders.
                TimeEntryState(
                    it.timeEntries,
                    it.workspaces,
                    it.organizations,
                    it.confirmableTimeEntryAction,
                    it.pomodoroInfo
                )
            },
            RunningTimeEntryAction::toTimeEntryActionOrNull,
            { globalState, localState -> localState.toRunningTimeEntryState(globalState) },
            TimeEntryAction::toRunningTimeEntryAction,
        )

    /**
     * A favorite starts its entry through the time entry reducer: TimeEntryHandling carries the
     * time entry action, and its results come back wrapped the same way.
     */
    private fun FavoritesReducer.decorateFavoritesWith(
        timeEntryReducer: TimeEntryReducer
    ): Reducer<FavoritesState, FavoritesAction> =
        this.decorateWith(
            timeEntryReducer,
            { state ->
                TimeEntryState(
                    state.timeEntries.value ?: emptyMap(),
                    state.workspaces,
                    state.organizations,
                    state.confirmableTimeEntryAction,
                    state.pomodoroInfo
                )
            },
            { action -> (action as? FavoritesAction.TimeEntryHandling)?.timeEntryAction },
            { globalState, localState ->
                globalState.copy(
                    timeEntries = globalState.timeEntries.replaceLoaded(localState.timeEntries),
                    confirmableTimeEntryAction = localState.confirmableTimeEntryAction,
                    pomodoroInfo = localState.pomodoroInfo
                )
            },
            { action -> FavoritesAction.TimeEntryHandling(action) }
        )

    /**
     * Same decoration pattern for a start/edit slice. The state is converted with
     * toTimeEntryState, nested actions are taken out with toTimeEntryActionOrNull, the result is
     * merged with toStartEditState, and produced actions are wrapped with toStartEditAction.
     */
    private fun StartEditReducer.decorateStartEditWith(
        timeEntryReducer: TimeEntryReducer
    ): Reducer<StartEditState, StartEditAction> =
        this.decorateWith(
            timeEntryReducer,
            StartEditState::toTimeEntryState,
            StartEditAction::toTimeEntryActionOrNull,
            { globalState, localState -> localState.toStartEditState(globalState) },
            TimeEntryAction::toStartEditAction
        )

    /**
     * Same decoration pattern for the suggestions slice. When a suggestion carries a time entry
     * action, it runs against the TimeEntryState derived from SuggestionsState. The result is
     * merged back with toSuggestionsState, and produced actions are wrapped as suggestion actions.
     */
    private fun SuggestionsReducer.decorateSuggestionsWith(
        timeEntryReducer: TimeEntryReducer
    ): Reducer<SuggestionsState, SuggestionAction> =
        this.decorateWith(
            timeEntryReducer,
            SuggestionsState::toTimeEntryState,
            SuggestionAction::toTimeEntryActionOrNull,
            { globalState, localState -> localState.toSuggestionsState(globalState) },
            TimeEntryAction::toSuggestionsAction
        )

    /**
     * Pomodoro's time-entry decoration reads storedPomodoroInfo into TimeEntryState and writes the
     * result back to it. Only timeEntries, storedPomodoroInfo and
     * confirmableTimeEntryAction are copied back; changes to workspaces or organizations made by
     * the time entry reducer are dropped.
     */
    private fun Reducer<PomodoroState, PomodoroAction>.decoratePomodoroWith(
        timeEntryReducer: TimeEntryReducer
    ): Reducer<PomodoroState, PomodoroAction> =
        this.decorateWith(
            timeEntryReducer,
            { state ->
                TimeEntryState(
                    state.timeEntries,
                    state.workspaces,
                    state.organizations,
                    state.confirmableTimeEntryAction,
                    state.storedPomodoroInfo
                )
            },
            { action -> (action as? PomodoroAction.TimeEntryHandling)?.timeEntryAction },
            { globalState, localState ->
                globalState.copy(
                    timeEntries = localState.timeEntries,
                    storedPomodoroInfo = localState.pomodoroInfo,
                    confirmableTimeEntryAction = localState.confirmableTimeEntryAction
                )
            },
            { action -> PomodoroAction.TimeEntryHandling(action) }
        )

    /**
     * Adds the start/edit reducer beside the pomodoro reducer. Its state is carved from
     * PomodoroState by the optional fromPomodoroState getter and written back with
     * toPomodoroState. Its actions are taken out of pomodoro actions with unwrap, and its results
     * come back as StartEditHandling. In timerReducer this runs before decoratePomodoroWith, so
     * the time entry decoration wraps the already combined pair.
     */
    private fun Reducer<PomodoroState, PomodoroAction>.combineWith(
        startEditReducer: StartEditReducer
    ): Reducer<PomodoroState, PomodoroAction> =
        combine(
            this,
            startEditReducer
                .optionalPullback(
                    StartEditState::fromPomodoroState,
                    { action: PomodoroAction -> action.unwrap<StartEditAction>() },
                    StartEditState::toPomodoroState,
                    { action -> PomodoroAction.StartEditHandling(action) }
                )
        )

    /**
     * Suggestions are combined from the calendar provider and the most-used provider, at most 3.
     */
    @Provides
    @JvmName("suggestionProvider\$timer_release")
    internal fun suggestionProvider(
        calendarSuggestionProvider: CalendarSuggestionProvider,
        mostUsedSuggestionProvider: MostUsedSuggestionProvider
    ): SuggestionProvider =
        ComposeSuggestionProvider(
            calendarSuggestionProvider,
            mostUsedSuggestionProvider
        )

    /**
     * Limit for calendar suggestions, set to 1 and provided under its own qualifier. It is
     * independent of the most-used limit below, and each is read wherever its qualifier is
     * injected.
     */
    @MaxNumberOfCalendarSuggestions
    @Provides
    @JvmName("maxNumberOfCalendarSuggestions\$timer_release")
    internal fun maxNumberOfCalendarSuggestions(): Int = 1

    /**
     * Limit for most-used suggestions, set to 3. The function and JVM name keep the spelling
     * "Mostused" as written.
     */
    @MaxNumberOfMostUsedSuggestions
    @Provides
    @JvmName("maxNumberOfMostusedSuggestions\$timer_release")
    internal fun maxNumberOfMostusedSuggestions(): Int = 3

    /**
     * The string is read from the application context when it is provided. Since the provider is
     * unscoped, each injection reads it again in the context's current configuration; the other
     * message providers below work the same way.
     */
    @SuggestionsHiddenMessage
    @Provides
    @JvmName("suggestionHiddenMessage\$timer_release")
    internal fun suggestionHiddenMessage(@ApplicationContext context: Context): String = context.getString(R.string.suggestions_hidden_message)

    /**
     * The text shown for favourite additions and removals that fail because the device is offline.
     */
    @OfflineErrorMessage
    @Provides
    @JvmName("offlineErrorMessage\$timer_release")
    internal fun offlineErrorMessage(@ApplicationContext context: Context): String = context.getString(R.string.offline_error)

    /**
     * The text shown for a favourite that could not be added for any other reason.
     */
    @FavoriteAdditionFailedErrorMessage
    @Provides
    @JvmName("favoriteAdditionFailedErrorMessage\$timer_release")
    internal fun favoriteAdditionFailedErrorMessage(@ApplicationContext context: Context): String = context.getString(R.string.favorite_addition_failed)

    /**
     * The text shown for a favourite that could not be removed for any other reason.
     */
    @FavoriteRemovalFailedErrorMessage
    @Provides
    @JvmName("favoriteRemovalFailedErrorMessage\$timer_release")
    internal fun favoriteRemovalFailedErrorMessage(@ApplicationContext context: Context): String = context.getString(R.string.favorite_removal_failed)

    /**
     * The text shown for a favourite that exists already.
     */
    @FavoriteAlreadyAddedMessage
    @Provides
    @JvmName("favoriteAlreadyAddedMessage\$timer_release")
    internal fun favoriteAlreadyAddedMessage(@ApplicationContext context: Context): String = context.getString(R.string.favorite_already_added)

    /**
     * The text shown for a favourite beyond the most a user may keep.
     */
    @FavoriteExceededMaxNumberMessage
    @Provides
    @JvmName("favoriteExceededMaxNumberMessage\$timer_release")
    internal fun favoriteExceededMaxNumberMessage(@ApplicationContext context: Context): String = context.getString(R.string.favorite_exceeded_max_number)

    /**
     * The text shown for favourites on a plan without them.
     */
    @FavoriteFeatureNotAvailableMessage
    @Provides
    @JvmName("favoriteFeatureNotAvailableMessage\$timer_release")
    internal fun favoriteFeatureNotAvailableMessage(@ApplicationContext context: Context): String = context.getString(R.string.favorite_feature_not_available)

    /**
     * The text shown for a favourite with nothing to start.
     */
    @FavoriteIsInvalidMessage
    @Provides
    @JvmName("favoriteIsInvalidMessage\$timer_release")
    internal fun favoriteIsInvalidMessage(@ApplicationContext context: Context): String = context.getString(R.string.favorite_is_invalid)
}

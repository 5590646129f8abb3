/*
 * Adds onboarding-hint effects on top of a wrapped reducer. Each action is matched against
 * sign-up, timer, settings, tab and sync cases, and the matching case yields actions that show,
 * hide or trigger hints, or effects from mark effects built by queryFactory. The delegate reduces
 * each action exactly once, and its effects always come after the onboarding ones. Hint visibility
 * reads seenOnboardingHints from the current state, and wrapSteps turns a set of hints into hide
 * actions.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.domain.Tab
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.timer2.TimerAction
import auth.AuthAction
import common.toWrappedAction
import editing.EditAction
import com.weltera.komposable.extensions.effectOf
import effects.effectsOf
import effects.toEffects
import extensions.run
import favorites.FavoriteAction
import mode.TimerMode
import app.destination.Destination
import onboarding.OnboardingAction.SetOnboardingHintTrigger
import onboarding.OnboardingAction.SetOnboardingHintVisible
import onboarding.OnboardingCompletion
import onboarding.OnboardingCondition
import onboarding.OnboardingMarkEffect
import onboarding.OnboardingTrigger
import origin.Origin
import app.settings.SettingsAction
import settings.sections.SettingsSection
import start.StartAction
import sync.SyncAction
import sync.SyncResult
import app.timeentry2.TapEvent

/**
 * Is a Reducer of the same state and action types as delegate, so it can stand in wherever the
 * delegate is used; queryFactory supplies mark effects, and its repository and dispatcher for the
 * favorite case.
 */
class OnboardingReducer(
    private val delegate: Reducer<AppState, AppAction>,
    private val queryFactory: OnboardingMarkEffect.Factory
) : Reducer<AppState, AppAction> {

    /**
     * Returns the onboarding effects followed by the delegate's effects; this code only reads the
     * state, so any change to it comes from the delegate.
     */
    override fun reduce(state: Store2<AppState>, action: AppAction): List<Effect<AppAction>> {
        // The first SignedUp among the wrapped actions picks the sign-up branch; the safe cast
        // turns no match into null.
        val signedUp = action.toWrappedAction().firstOrNull { it is AuthAction.SignedUp } as? AuthAction.SignedUp
        // A sign-up only shows the welcome hint, ahead of the delegate's effects.
        val welcomeEffects = if (signedUp != null) {
            effectOf(AppAction.Onboarding(SetOnboardingHintVisible(TapEvent.OnboardingHint.Welcome, true))) +
                delegate.reduce(state, action)
        } else {
            null
        }
        // When the sign-up branch applies, the delegate reducer has already run for this action.
        return welcomeEffects ?: run {
            // Saving an entry triggers both EntrySaved and EntrySavedFollowUp with the same edit
            // action as condition, and deleting triggers EntryDeleted; action kinds not matched
            // below add no effects.
            val effects: List<Effect<AppAction>> = when (action) {
                is AppAction.Timer -> when (val timerAction = action.timerAction) {
                    is TimerAction.ModeSelected -> {
                        // Switching to manual mode always dispatches a visibility action: visible
                        // if the hint is unseen, hidden if it was already seen. Other modes add
                        // nothing.
                        if (timerAction.mode == TimerMode.Manual) {
                            val hint = TapEvent.OnboardingHint.ManualMode
                            val visible = hint !in state.getState().seenOnboardingHints
                            effectOf(AppAction.Onboarding(SetOnboardingHintVisible(hint, visible)))
                        } else {
                            emptyList()
                        }
                    }

                    is TimerAction.Edit -> when (val editAction = timerAction.editAction) {
                        is EditAction.Saved -> effectsOf(
                            AppAction.Onboarding(
                                SetOnboardingHintTrigger(
                                    TapEvent.OnboardingHint.EntrySaved,
                                    OnboardingCondition.Triggered(editAction)
                                )
                            ),
                            AppAction.Onboarding(
                                SetOnboardingHintTrigger(
                                    TapEvent.OnboardingHint.EntrySavedFollowUp,
                                    OnboardingCondition.Triggered(editAction)
                                )
                            )
                        )

                        is EditAction.Deleted -> effectOf(
                            AppAction.Onboarding(
                                SetOnboardingHintTrigger(
                                    TapEvent.OnboardingHint.EntryDeleted,
                                    OnboardingCondition.Triggered(editAction)
                                )
                            )
                        )

                        else -> emptyList()
                    }

                    is TimerAction.Start -> {
                        val startAction = timerAction.startAction
                        // The two start hints are handled as a pair: every start branch except a
                        // Started action from a suggestion or calendar origin hides both through
                        // wrapSteps.
                        val startHints = setOf(
                            TapEvent.OnboardingHint.SuggestionStart,
                            TapEvent.OnboardingHint.CalendarStart
                        )
                        // Branch order matters: an action wrapping an OnboardingCompletion is
                        // treated as a completion even if it also wraps an OnboardingTrigger, and
                        // a null startAction falls through to the else branch.
                        when {
                            // A completion runs the mark effect for the start screen and then
                            // hides both start hints.
                            startAction != null && startAction.toWrappedAction().any { it is OnboardingCompletion } ->
                                queryFactory.create(Destination.StartScreen::class.java).run() + wrapSteps(startHints)

                            // Both trigger hints carry the first wrapped OnboardingTrigger; the
                            // any-check above ensures one exists, so the safe cast yields it
                            // rather than null.
                            startAction != null && startAction.toWrappedAction().any { it is OnboardingTrigger } ->
                                effectsOf(
                                    AppAction.Onboarding(
                                        SetOnboardingHintTrigger(
                                            TapEvent.OnboardingHint.StartTriggered,
                                            OnboardingCondition.Triggered(
                                                startAction.toWrappedAction()
                                                    .firstOrNull { it is OnboardingTrigger } as? OnboardingTrigger
                                            )
                                        )
                                    ),
                                    AppAction.Onboarding(
                                        SetOnboardingHintTrigger(
                                            TapEvent.OnboardingHint.StartTriggeredFollowUp,
                                            OnboardingCondition.Triggered(
                                                startAction.toWrappedAction()
                                                    .firstOrNull { it is OnboardingTrigger } as? OnboardingTrigger
                                            )
                                        )
                                    )
                                ) + wrapSteps(startHints)

                            // The is-check also rules out a null startAction before origin is
                            // read.
                            startAction is StartAction.Started -> {
                                val origin = startAction.origin
                                if (origin is Origin.Suggestion || origin is Origin.Calendar) {
                                    // Only the hint for the actual origin is set; for example,
                                    // origin Calendar with SuggestionStart already seen gives
                                    // CalendarStart with visible false.
                                    val hint = if (origin is Origin.Suggestion) {
                                        TapEvent.OnboardingHint.SuggestionStart
                                    } else {
                                        TapEvent.OnboardingHint.CalendarStart
                                    }
                                    // Visible only while neither start hint has been seen.
                                    val visible = (state.getState().seenOnboardingHints intersect startHints).isEmpty()
                                    effectOf(AppAction.Onboarding(SetOnboardingHintVisible(hint, visible)))
                                } else {
                                    // Started from any other origin hides both start hints.
                                    wrapSteps(startHints)
                                }
                            }

                            else -> wrapSteps(startHints)
                        }
                    }

                    is TimerAction.Favorite -> {
                        val favoriteAction = timerAction.favoriteAction
                        val hint = TapEvent.OnboardingHint.PublicFavoriteChipExplanationEvent
                        // The favorite hint is considered only for a favorite created from a
                        // favorite origin while the hint is unseen; otherwise nothing is emitted.
                        if (favoriteAction is FavoriteAction.Created &&
                            favoriteAction.origin is Origin.Favorite &&
                            hint !in state.getState().seenOnboardingHints
                        ) {
                            // Builds the mark effect by hand so its query is
                            // FavoriteOnboardingCoroutine.label, which returns a show action only
                            // when the repository reports the user not allowed for this hint.
                            OnboardingMarkEffect(
                                queryFactory.repository,
                                queryFactory.dispatcher,
                                FavoriteOnboardingCoroutine(hint)::label
                            ).run()
                        } else {
                            emptyList()
                        }
                    }

                    else -> emptyList()
                }

                is AppAction.Settings -> {
                    val settingsAction = action.settingsAction
                    // Only opening the calendar section of settings runs the calendar settings
                    // mark effect.
                    if (settingsAction is SettingsAction.Opened && settingsAction.section == SettingsSection.Calendar) {
                        queryFactory.create(Destination.CalendarSettings::class.java).run()
                    } else {
                        emptyList()
                    }
                }

                is AppAction.TabSelected -> when (action.tab) {
                    // This when has no else branch, so as an expression it compiles only while
                    // these three cover every Tab value; a new tab needs its own branch.
                    Tab.Timer -> queryFactory.create(Destination.TimerTab::class.java).run()
                    Tab.Reports -> queryFactory.create(Destination.ReportsTab::class.java).run()
                    Tab.Calendar -> queryFactory.create(Destination.CalendarTab::class.java).run()
                }

                is AppAction.Profile -> emptyList()

                is AppAction.Sync -> {
                    val syncAction = action.syncAction
                    // Only a finished sync with a successful result shows the SyncCompleted
                    // feature hint; failures and other sync actions add nothing.
                    if (syncAction is SyncAction.Finished && syncAction.result is SyncResult.Success) {
                        effectOf(AppAction.Onboarding(SetOnboardingHintVisible(TapEvent.FeatureHint.SyncCompleted, true)))
                    } else {
                        emptyList()
                    }
                }

                else -> emptyList()
            }
            // The delegate runs after the onboarding effects are chosen, so the visibility checks
            // above read the state as it was before this action.
            effects + delegate.reduce(state, action)
        }
    }

    companion object {
        /**
         * Turns each hint into a hide action; for example, the two start hints give two effects,
         * SuggestionStart then CalendarStart, in the set's insertion order.
         */
        fun wrapSteps(steps: Set<TapEvent>): List<Effect<AppAction>> {
            return steps.map { step -> AppAction.Onboarding(SetOnboardingHintVisible(step, false)) }.toEffects()
        }
    }
}

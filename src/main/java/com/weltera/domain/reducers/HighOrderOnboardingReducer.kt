/*
 * Wraps another app reducer so onboarding bookkeeping runs alongside it. For timer start-edit,
 * calendar TorveRio and config-fetched actions it builds effects that mark routes visited or show
 * and hide onboarding hints, then appends whatever the inner reducer returns. Only the start-edit
 * path reads state, and only to check manually set active hints; nothing here writes state. The
 * private handlers narrow the action step by step until one yields effects, and any unmatched case
 * contributes no effects.
 */
package com.weltera.domain.reducers

import com.weltera.architecture.asActionSequence
import com.weltera.architecture.extensions.HigherOrderReducer
import com.weltera.architecture.extensions.toEffect
import app.calendar.UiAction as CalendarAction
import calendar.connect.TorveRioAction
import app.action.AppAction
import app.action.AppState
import app.action.NavigationTab
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans
import com.weltera.models.domain.OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans
import com.weltera.models.domain.OnboardingHint.Tooltip.TapToAddProjectChip
import com.weltera.models.domain.OnboardingHint.Tooltip.TapToChangeProjectChip
import com.weltera.models.navigation.Route
import com.weltera.onboarding.domain.MarkRouteAsVisitedEffect
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.domain.mappings.toOnboardingHints
import com.weltera.onboarding.domain.OnboardingDismissingEffectHolder
import com.weltera.onboarding.domain.OnboardingRouteVisitEffectHolder
import app.timer2.Action as TimerAction
import com.weltera.timer.startedit.domain.StartEditAction
import app.autocomplete.AutocompleteAction
import app.timeentry.TimeEntryEditAction

/**
 * The factory builds one effect per route class; each handler passes the Route subclass it wants
 * marked as visited.
 */
class HighOrderOnboardingReducer(
    override val innerReducer: Reducer<AppState, AppAction>,
    private val markRouteAsVisitedEffectFactory: MarkRouteAsVisitedEffect.Factory
) : HigherOrderReducer<AppState, AppAction> {

    /**
     * Onboarding effects come first in the returned list, followed by the inner reducer's effects.
     * The inner reducer still receives every action, including the ones handled here.
     */
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> =
        when (action) {
            is AppAction.Timer -> handleTimerOnboardingActions(state, action.action)
            is AppAction.Calendar -> handleCalendarOnboardingActions(action.action)
            is AppAction.FetchedConfig -> handleTabSelectedAction(action.config)
            else -> noEffect()
        } +
            innerReducer.reduce(state, action)

    /**
     * The when is exhaustive over NavigationTab, so adding a tab will not compile until it is mapped to a
     * route here.
     */
    private fun handleTabSelectedAction(tab: NavigationTab): Collection<Effect<AppAction>> =
        when (tab) {
            // Each tab maps to the Route class of the same name, whose effect marks that route
            // visited.
            NavigationTab.Timer -> effectOf(markRouteAsVisitedEffectFactory.create(Route.Timer::class.java))
            NavigationTab.Reports -> effectOf(markRouteAsVisitedEffectFactory.create(Route.Reports::class.java))
            NavigationTab.Calendar -> effectOf(markRouteAsVisitedEffectFactory.create(Route.Calendar::class.java))
        }

    /**
     * Only the TorveRio sub-action is unwrapped; all other calendar actions yield no onboarding
     * effect.
     */
    private fun handleCalendarOnboardingActions(action: CalendarAction): Collection<Effect<AppAction>> =
        when (action) {
            is CalendarAction.TorveRio ->
                handleTorveRioActions(action.action)
            else -> noEffect()
        }

    /**
     * The TorveRio route counts as visited as soon as its view appears.
     */
    private fun handleTorveRioActions(action: TorveRioAction): Collection<Effect<AppAction>> =
        when (action) {
            is TorveRioAction.ViewAppeared ->
                effectOf(markRouteAsVisitedEffectFactory.create(Route.TorveRio::class.java))
            else -> noEffect()
        }

    /**
     * Only start-edit actions reach the onboarding logic; the nested action may be null and is
     * passed on as is.
     */
    private fun handleTimerOnboardingActions(state: Mutable<AppState>, action: TimerAction): Collection<Effect<AppAction>> =
        when (action) {
            is TimerAction.StartEditTimeEntry ->
                handleStartEditOnboardingActions(state, action.action)
            else -> noEffect()
        }

    private fun handleStartEditOnboardingActions(state: Mutable<AppState>, action: StartEditAction?): List<Effect<AppAction>> {
        // asActionSequence walks the action and what it wraps, so a holder nested at any depth
        // counts. A null action is neither a route visit nor a dismissal.
        val routeVisit = action != null && action.asActionSequence().any { it is OnboardingRouteVisitEffectHolder }
        // routeVisit takes priority, so an action that matches both holders is treated only as a
        // route visit.
        val dismissing = routeVisit.not() && action != null &&
            action.asActionSequence().any { it is OnboardingDismissingEffectHolder }

        // Cases are tried in order, so the billable-tap case is reached only when neither holder
        // is present. For example, an unrelated edit action falls through to else and both
        // billable hints are hidden.
        return when {
            routeVisit ->
                effectOf(markRouteAsVisitedEffectFactory.create<AppAction>(Route.StartEdit::class.java)) +
                    setBillableHoursAvailableTooltipsGoneEffects()
            // A dismissal marks both project-chip tooltips as shown and also hides both billable
            // tooltips.
            dismissing ->
                effectOf(
                    OnboardingAction.OnboardingShown(TapToAddProjectChip).asAppAction(),
                    OnboardingAction.OnboardingShown(TapToChangeProjectChip).asAppAction()
                ) +
                    setBillableHoursAvailableTooltipsGoneEffects()
            (action as? TimeEntryEditAction.AutocompleteActionHandling)?.autocompleteAction ==
                AutocompleteAction.BillableTappedOnFreeWorkspace -> {
                // The hint is shown only when the tap came from its own source and the hint is not
                // already in the manually set active hints; the other hint is then set hidden. The
                // billable tap comes only from the expanded view's chip (AutocompleteEditableTimeEntry).
                val controlPanelSource = false
                // True only when the chip hint is absent from the manually set active hints, so a
                // hint already set manually is not shown again from here.
                val chipSource =
                    ChipBillableHoursAvailableOnOtherPlans !in state().manuallySetActiveOnboardingHints.toOnboardingHints()
                // On this path the control-panel hint is always set hidden, while the chip hint
                // follows chipSource.
                effectOf(
                    OnboardingAction.SetOnboardingHintVisible(ControlPanelBillableHoursAvailableOnOtherPlans, controlPanelSource).asAppAction(),
                    OnboardingAction.SetOnboardingHintVisible(ChipBillableHoursAvailableOnOtherPlans, chipSource).asAppAction()
                )
            }
            else ->
                setBillableHoursAvailableTooltipsGoneEffects()
        }
    }

    /**
     * Wraps an onboarding action as an app-level effect, so it is dispatched back through the app
     * reducer.
     */
    private fun OnboardingAction.asAppAction(): Effect<AppAction> = AppAction.Onboarding(this).toEffect()

    /**
     * Both billable-hours hints are set not visible. Every start-edit path except the billable tap
     * ends with these two effects.
     */
    private fun setBillableHoursAvailableTooltipsGoneEffects(): List<Effect<AppAction>> =
        effectOf(
            OnboardingAction.SetOnboardingHintVisible(ControlPanelBillableHoursAvailableOnOtherPlans, false).asAppAction(),
            OnboardingAction.SetOnboardingHintVisible(ChipBillableHoursAvailableOnOtherPlans, false).asAppAction()
        )
}

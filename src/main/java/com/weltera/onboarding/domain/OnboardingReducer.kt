/*
 * Handles onboarding actions by changing the hint set and the navigation back stack in the mutable
 * onboarding state. Only OnboardingShown returns an effect, which the injected factory builds for
 * the shown hint. Every other action returns no effect. The end-of-trial actions push, replace or
 * pop the EndOfTrial route, and act only when that route is absent or on top. Navigating to a plan
 * resolves a workspace through defaultWorkspaceId, which can throw.
 */
package com.weltera.onboarding.domain

import com.weltera.common.feature.exceptions.NoWorkspaceException
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.navigation.pop
import com.weltera.common.feature.navigation.push
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import app.timeentry2.EditableTimeEntry
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.Workspace
import com.weltera.models.navigation.ParameterRoute
import com.weltera.models.navigation.Route
import loadable.invoke

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingReducer @Inject constructor(
    private val markOnboardingHintAsSeenEffectFactory: MarkOnboardingHintAsSeenEffect.Factory,
) : Reducer<OnboardingState, OnboardingAction> {
    override fun reduce(
        state: Mutable<OnboardingState>,
        action: OnboardingAction
    ): List<Effect<OnboardingAction>> =
        when (action) {
            is OnboardingAction.OnboardingShown -> effectOf(
                markOnboardingHintAsSeenEffectFactory.create(action.onboardingHint)
            )

            // This action leaves the state unchanged and triggers nothing.
            OnboardingAction.OnboardingMarkedAsSeen -> noEffect()

            is OnboardingAction.SetOnboardingHintVisible -> state.mutateWithoutEffects {
                // Visible adds the hint to the manually set hints, hidden removes it.
                if (action.visible) {
                    copy(manuallySetActiveOnboardingHints = manuallySetActiveOnboardingHints + action.hint)
                } else {
                    copy(manuallySetActiveOnboardingHints = manuallySetActiveOnboardingHints - action.hint)
                }
            }

            OnboardingAction.SeeOtherPlansDetailsTapped -> state.mutateWithoutEffects {
                // Prefer the workspace of a time entry being edited, otherwise fall back to the default one
                val workspaceId = backStack.filterIsInstance<ParameterRoute<*>>()
                    .mapNotNull { it.parameter as? EditableTimeEntry }.firstOrNull()?.workspaceId
                // Clears the billable-hours tooltip and then opens the plan screen; with no edited
                // entry, defaultWorkspaceId may throw NoWorkspaceException.
                copy(
                    manuallySetActiveOnboardingHints = manuallySetActiveOnboardingHints - OnboardingHint.Tooltip.ControlPanelBillableHoursAvailableOnOtherPlans,
                    backStack = backStack.push(Route.WorkspacePlan(workspaceId ?: defaultWorkspaceId())),
                )
            }
            OnboardingAction.EndOfTrialReached -> state.mutateWithoutEffects {
                // EndOfTrial is pushed only when it is absent from the whole stack, so repeated
                // triggers never stack duplicates; copy() leaves the state as is.
                if (backStack.contains(Route.EndOfTrial)) copy()
                else copy(backStack = backStack.push(Route.EndOfTrial))
            }
            OnboardingAction.ReviewPlanTapped -> state.mutateWithoutEffects {
                if (backStack.lastOrNull() == Route.EndOfTrial) {
                    // Only when EndOfTrial is on top is it swapped for the default workspace's
                    // plan, so [A, EndOfTrial] becomes [A, WorkspacePlan].
                    copy(backStack = backStack.pop().push(Route.WorkspacePlan(defaultWorkspaceId())))
                } else copy()
            }

            // Both actions pop only when EndOfTrial is the top route, so a stack without it on top
            // is left alone.
            OnboardingAction.EndOfTrialDialogDismissed, OnboardingAction.ContinueTrackingTapped -> state.mutateWithoutEffects {
                if (backStack.lastOrNull() == Route.EndOfTrial) {
                    copy(backStack = backStack.pop())
                } else copy()
            }
        }

    private fun OnboardingState.defaultWorkspaceId(): Workspace.LocalId {
        // Tries the user's default workspace, then the first workspace in the map, and throws when
        // neither exists.
        return user()?.defaultWorkspaceId ?: workspaces.values.firstOrNull()?.id ?: throw NoWorkspaceException()
    }
}

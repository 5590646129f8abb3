package com.weltera.onboarding.ui

import androidx.lifecycle.ViewModel
import domain.OnboardingAction
import domain.OnboardingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import model.OnboardingStep
import presentation.OnboardingViewState
import selection.SelectionStatus
import selection.resolveSelectionStatus
import com.weltera.komposable.architecture.Store
import viewstate.HasViewState

class OnboardingStoreViewModel(
    private val store: Store<OnboardingState, OnboardingAction>
) :
    ViewModel(),
    HasViewState<OnboardingViewState>,
    Store<OnboardingState, OnboardingAction> by store {
    /**
     * Emits nothing until all three flows have emitted once. After that, any change in one of them
     * rebuilds the view state from the latest value of each.
     */
    override val viewStates: Flow<OnboardingViewState> =
        combine(
            completedStepsFlow,
            availableStepsFlow,
            viewStateFlow
        ) { completedSteps, availableSteps, savingSelectedStep ->
            OnboardingViewState(
                completedSteps,
                availableSteps,
                savingSelectedStep is SelectionStatus.Saving
            )
        }
    override val initialViewState: OnboardingViewState = OnboardingViewState()

    /**
     * Emits true while the completed steps include OnboardingStep.Group.Entry. It emits once for
     * every store state, including repeats.
     */
    val containsFlow: Flow<Boolean> = ContainsFlow(store.state)

    /**
     * A custom getter, so each read builds a new flow over store.state. Each flow starts
     * collecting store.state only when it is collected.
     */
    private val completedStepsFlow: Flow<Set<OnboardingStep>>
        get() = SetFlow(store.state)

    private val availableStepsFlow: Flow<Set<OnboardingStep>>
        get() = OtherSetFlow(store.state)

    private val viewStateFlow: Flow<SelectionStatus>
        get() = ViewStateFlow(store.state)

    private class ContainsFlow(private val source: Flow<OnboardingState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            source.collect {
                collector.emit(it.completedSteps.contains(OnboardingStep.Group.Entry))
            }
    }

    private class SetFlow(private val source: Flow<OnboardingState>) : Flow<Set<OnboardingStep>> {
        override suspend fun collect(collector: FlowCollector<Set<OnboardingStep>>) =
            source.collect {
                collector.emit(it.completedSteps)
            }
    }

    private class OtherSetFlow(private val source: Flow<OnboardingState>) : Flow<Set<OnboardingStep>> {
        override suspend fun collect(collector: FlowCollector<Set<OnboardingStep>>) =
            source.collect {
                collector.emit(it.availableSteps)
            }
    }

    /**
     * Reduces each state to one SelectionStatus. The view state uses this only to check whether it
     * is Saving. A null latest pending save passes a null status.
     */
    private class ViewStateFlow(private val source: Flow<OnboardingState>) : Flow<SelectionStatus> {
        override suspend fun collect(collector: FlowCollector<SelectionStatus>) =
            source.collect {
                collector.emit(
                    resolveSelectionStatus(
                        it.currentStep,
                        it.pendingSave.latest()?.status,
                        it.stepOptions,
                        it.stepSettings,
                        it.stepPreferences
                    )
                )
            }
    }

    override fun send(action: OnboardingAction) {
        store.send(action)
    }
}

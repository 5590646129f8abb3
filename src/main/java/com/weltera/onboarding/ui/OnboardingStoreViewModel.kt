package com.weltera.onboarding.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.domain.OnboardingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import presentation.OnboardingViewState
import viewstate.HasViewState

/**
 * The onboarding store as a view model: the screens read the active hints from its state and
 * dispatch onboarding actions through it; every Store call goes straight to the injected store.
 */
@HiltViewModel
class OnboardingStoreViewModel @Inject constructor(
    private val store: Store<OnboardingState, OnboardingAction>
) :
    ViewModel(),
    HasViewState<OnboardingViewState>,
    Store<OnboardingState, OnboardingAction> by store {
    /**
     * Emits nothing until all three flows have emitted once. After that, any change in one of them
     * rebuilds the view state from the latest value of each.
     */
    override val viewState: Flow<OnboardingViewState> =
        combine(
            completedStepsFlow,
            availableStepsFlow,
            viewStateFlow
        ) { completedSteps, availableSteps, savingSelectedStep ->
            OnboardingViewState(
                completedSteps,
                availableSteps,
                savingSelectedStep.isNotEmpty()
            )
        }
    override val initialViewState: OnboardingViewState = OnboardingViewState()

    /**
     * Emits true while the tooltip over the start button shows. It emits once for every store
     * state, including repeats.
     */
    val containsFlow: Flow<Boolean> = ContainsFlow(store.state)

    /**
     * A custom getter, so each read builds a new flow over store.state. Each flow starts
     * collecting store.state only when it is collected.
     */
    private val completedStepsFlow: Flow<Set<OnboardingHint>>
        get() = SetFlow(store.state)

    private val availableStepsFlow: Flow<Set<OnboardingHint>>
        get() = OtherSetFlow(store.state)

    private val viewStateFlow: Flow<Set<OnboardingHint>>
        get() = ViewStateFlow(store.state)

    private class ContainsFlow(private val source: Flow<OnboardingState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            source.collect {
                collector.emit(it.shouldShow(OnboardingHint.Tooltip.TapToStartTimer))
            }
    }

    private class SetFlow(private val source: Flow<OnboardingState>) : Flow<Set<OnboardingHint>> {
        override suspend fun collect(collector: FlowCollector<Set<OnboardingHint>>) =
            source.collect {
                collector.emit(it.loadedActiveOnboardingHints)
            }
    }

    private class OtherSetFlow(private val source: Flow<OnboardingState>) : Flow<Set<OnboardingHint>> {
        override suspend fun collect(collector: FlowCollector<Set<OnboardingHint>>) =
            source.collect {
                collector.emit(it.manuallySetActiveOnboardingHints)
            }
    }

    /**
     * Reduces each state to its active hints, from either source. The view state uses this only
     * to check whether any hint is active.
     */
    private class ViewStateFlow(private val source: Flow<OnboardingState>) : Flow<Set<OnboardingHint>> {
        override suspend fun collect(collector: FlowCollector<Set<OnboardingHint>>) =
            source.collect {
                collector.emit(
                    it.onboardingHints
                )
            }
    }

    fun send(action: OnboardingAction) {
        store.dispatch(action)
    }
}

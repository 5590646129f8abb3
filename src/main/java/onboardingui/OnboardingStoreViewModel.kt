/*
 * Builds onboarding hint view state from an onboarding store. It splits the store's state flow
 * into the loaded hint set and the manually set hint set, then combines their latest values.
 * Manually set hints take priority: while any are present, the loaded set is reported as empty.
 * Two small Flow classes do the per-field projection by wrapping the downstream collector.
 */
package onboardingui

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import loadable.ViewStateHolder
import onboarding.OnboardingAction
import onboarding.OnboardingState

/**
 * ViewModel for onboarding hints.
 */
internal class OnboardingStoreViewModel(
  store: ScopableStore<OnboardingState, OnboardingAction>
) : ViewModel(), ViewStateHolder,
  ScopableStore<OnboardingState, OnboardingAction> by store {

  /**
   * combine emits only after both sources have emitted, then again on each later emission from
   * either. For example, loaded {A} with manual {} gives loaded {A}, and manual {B} then gives
   * loaded {} and manual {B}.
   */
  override val viewState = LoadedHintsFlow(store.state)
      .combine(ManuallySetHintsFlow(store.state)) { loadedHints, manuallySetHints ->
        OnboardingViewState(
            loadedActiveOnboardingHints = if (manuallySetHints.isEmpty()) loadedHints else setOf(),
            manuallySetActiveOnboardingHints = manuallySetHints
        )
      }

  override val initialState = OnboardingViewState()
}

/**
 * Each collection re-collects the upstream and forwards only loadedHints. Equal consecutive sets
 * are not filtered, so they are emitted again.
 */
private class LoadedHintsFlow(private val upstream: Flow<OnboardingState>) :
    Flow<Set<AnalyticsEvent>> {
  override suspend fun collect(collector: FlowCollector<Set<AnalyticsEvent>>) {
    upstream.collect(LoadedHintsCollector(collector))
  }

  private class LoadedHintsCollector(
    private val collector: FlowCollector<Set<AnalyticsEvent>>
  ) :
      FlowCollector<OnboardingState> {
    override suspend fun emit(value: OnboardingState) {
      collector.emit(value.loadedHints)
    }
  }
}

/**
 * Same projection as LoadedHintsFlow, forwarding manuallySetHints instead.
 */
private class ManuallySetHintsFlow(private val upstream: Flow<OnboardingState>) :
    Flow<Set<AnalyticsEvent>> {
  override suspend fun collect(collector: FlowCollector<Set<AnalyticsEvent>>) {
    upstream.collect(ManuallySetHintsCollector(collector))
  }

  private class ManuallySetHintsCollector(
    private val collector: FlowCollector<Set<AnalyticsEvent>>
  ) :
      FlowCollector<OnboardingState> {
    override suspend fun emit(value: OnboardingState) {
      collector.emit(value.manuallySetHints)
    }
  }
}

/*
 * Exposes a getting-started store to the UI. Dispatch and state calls are delegated to the given
 * store. The view state is selected from that store through a loader built from the context and
 * time service.
 */
package onboardingui

import android.content.Context
import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.ui2.MultiUseHelper
import loadable.Loadable
import loadable.ViewStateHolder
import onboarding2.GettingStartedAction
import onboarding2.GettingStartedLoader
import onboarding2.GettingStartedState
import time.TimeService

/**
 * Manages onboarding state.
 */
internal class GettingStartedViewModel(
  store: ScopableStore<GettingStartedState, GettingStartedAction>,
  context: Context,
  timerService: TimeService
) : ViewModel(), ViewStateHolder,
  ScopableStore<GettingStartedState, GettingStartedAction> by store {

  override val viewState = MultiUseHelper.selectFromState(store,
      GettingStartedLoader(context, timerService))
  /**
   * The initial state reported to holders is Loadable.Uninitialized.
   */
  override val initialState = Loadable.Uninitialized
}

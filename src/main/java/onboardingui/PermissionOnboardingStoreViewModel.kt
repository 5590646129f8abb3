/*
 * Turns the permission onboarding store's state into notification onboarding view state. That
 * state is a subtitle chosen by the feature config's variant, plus the request flag taken from
 * local state. Store calls go to the given store. viewStateFlow builds a new mapped flow on each
 * access, and viewState returns a fresh placeholder with an empty subtitle and no permission
 * request.
 */
package onboardingui

import android.content.Context
import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.timeentry2.NotificationPermissionOnboardingVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder
import onboarding.ApiAction
import onboarding.PermissionOnboardingState

/**
 * a ViewModel for a notification onboarding
 */
internal class PermissionOnboardingStoreViewModel(
  private val store: ScopableStore<PermissionOnboardingState, ApiAction>,
  private val context: Context
) : ViewModel(),
    ViewStateHolder<PermissionOnboardingViewState>,
    ScopableStore<PermissionOnboardingState, ApiAction> by store {
  override val viewStateFlow: Flow<PermissionOnboardingViewState>
    get() = SubtitleFlow(store.state, context)

  override val viewState
    get() = PermissionOnboardingViewState("", false)
}

private class SubtitleFlow(
  private val upstream: Flow<PermissionOnboardingState>,
  private val context: Context
) : Flow<PermissionOnboardingViewState> by upstream.map({ permissionOnboardingState ->
  val status = permissionOnboardingState.featureConfig?.notificationPermissionOnboardingVariant
  /**
   * A missing config or variant falls back to the same string as DEFAULT and TEST1, and only TEST2
   * gets the other string.
   */
  val subtitle = when (status) {
    null,
    NotificationPermissionOnboardingVariant.DEFAULT,
    NotificationPermissionOnboardingVariant.TEST1 -> context.getString(
        2132018427)
    NotificationPermissionOnboardingVariant.TEST2 ->
      context.getString(2132018428)
  }
  /**
   * One view state is emitted per upstream state.
   */
  PermissionOnboardingViewState(
      subtitle = subtitle,
      shouldRequestNotificationPermission = permissionOnboardingState.localState
          .shouldRequestNotificationPermission
  )
})

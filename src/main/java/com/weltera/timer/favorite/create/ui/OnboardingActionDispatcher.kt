/*
 * Exposes the onboarding view model's dispatch as a callback, with viewModel() resolving it from
 * the current ViewModelStoreOwner.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel

@Composable
internal fun rememberOnDismissHandler(): (OnboardingAction) -> Unit {
    val onboardingViewModel = viewModel<OnboardingStoreViewModel>()
    // Remembering the bound reference keeps the function's identity stable for as long as the view
    // model stays the same.
    return remember(onboardingViewModel) { onboardingViewModel::dispatch }
}

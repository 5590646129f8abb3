package com.weltera.onboarding.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.architecture.Store
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.domain.OnboardingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The onboarding store as a view model: the screens read the active hints from its state and
 * dispatch onboarding actions through it; every Store call goes straight to the injected store.
 */
@HiltViewModel
class OnboardingStoreViewModel @Inject constructor(
    store: Store<OnboardingState, OnboardingAction>
) : ViewModel(), Store<OnboardingState, OnboardingAction> by store

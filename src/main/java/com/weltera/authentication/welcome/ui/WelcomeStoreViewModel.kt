package com.weltera.authentication.welcome.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.authentication.welcome.domain.WelcomeState
import com.weltera.komposable.architecture.Store

/**
 * Exposes the welcome store as this view model's own store by delegation, so callers dispatch
 * and read state through it directly.
 */
@HiltViewModel
class WelcomeStoreViewModel @Inject constructor(private val store: Store<WelcomeState, WelcomeAction>) : ViewModel(),
	Store<WelcomeState, WelcomeAction> by store

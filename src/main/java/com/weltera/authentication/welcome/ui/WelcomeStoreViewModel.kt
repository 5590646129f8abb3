package com.weltera.authentication.welcome.ui

import androidx.lifecycle.ViewModel
import com.weltera.komposable.scope.DispatcherProvider
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Store

/**
 * Exposes the shared app store as this view model's own store by delegation, so callers dispatch
 * and read state through it directly.
 */
class WelcomeStoreViewModel(private val store: Store<AppState, AppAction>, private val dispatcherProvider: DispatcherProvider) : ViewModel(),
	Store<AppState, AppAction> by store

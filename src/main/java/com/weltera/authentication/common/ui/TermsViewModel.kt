package com.weltera.authentication.common.ui

import androidx.lifecycle.ViewModel

import auth.AuthAction
import auth.AuthState

import com.weltera.komposable.architecture.Store

/**
 * Every Store call is forwarded to delegate. The ViewModel only adds lifecycle scoping.
 */
class TermsViewModel(private val delegate: Store<AuthState, AuthAction>) : ViewModel(), Store<AuthState, AuthAction> by delegate

/*
 * A Hilt ViewModel that forwards every Store member to the injected
 * AuthenticationState/AuthenticationAction store, so screens can obtain that store through
 * ViewModel injection without any added state.
 */
package com.weltera.authentication.common.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel

import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState

import com.weltera.komposable.architecture.Store

@HiltViewModel
class CleaningUpViewModel @Inject constructor(private val delegate: Store<AuthenticationState, AuthenticationAction>) : ViewModel(), Store<AuthenticationState, AuthenticationAction> by delegate

/*
 * Maps each user emitted by the repository into AppAction.Loading wrapping UserLoaded. The
 * incoming state flow is never read, so the output depends only on the repository.
 */
package com.weltera.domain.loading

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Subscription
import com.weltera.repository.interfaces.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadUserSubscription(private val userRepository: UserRepository) : Subscription<AppState, AppAction> {
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        userRepository.getFlow().map { user -> AppAction.Loading(LoadingAction.UserLoaded(user)) }
}

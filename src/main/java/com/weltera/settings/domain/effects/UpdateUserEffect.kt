/*
 * Saves a changed user through the repository on the IO dispatcher and emits UserUpdated once the
 * update returns. Each instance carries one user, so instances come from the singleton Factory,
 * which injects the repository and dispatcher.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.User
import com.weltera.repository.interfaces.UserRepository
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class UpdateUserEffect(
    private val userRepository: UserRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val newUser: User
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? = withContext(dispatcherProvider.io) {
        userRepository.update(newUser)
        SettingsAction.UserUpdated
    }

    @Singleton
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        /**
         * The positional arguments follow the constructor's parameter order, with the user last.
         */
        fun create(newUser: User) = UpdateUserEffect(userRepository, dispatcherProvider, newUser)
    }
}

/*
 * An effect that saves the given user through the repository's saveTemplate on the IO dispatcher,
 * then returns SettingsAction.UserUpdated.
 */
package settings.effects

import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.TemplateRepository
import app.timeentry2.User
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.withContext

class UpdateUserEffect(
    private val userRepository: TemplateRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val user: User?
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction = withContext(dispatcherProvider.io) {
        // A null user is passed to saveTemplate as is. The action carries no user and is returned
        // only after the save finishes.
        userRepository.saveTemplate(user)
        SettingsAction.UserUpdated
    }

    class Factory(
        private val userRepository: TemplateRepository,
        private val dispatcherProvider: DispatcherProvider
    )
}

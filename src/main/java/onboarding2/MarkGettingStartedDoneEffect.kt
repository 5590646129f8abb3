/*
 * When executed, this effect calls logout on the given repository and then returns null instead of
 * an action.
 */
package onboarding2

import com.weltera.komposable.architecture.Effect
import app.sync.api.UserRepository

/**
 * Marks the getting started onboarding as done.
 */
internal class MarkGettingStartedDoneEffect(
    private val onboardingStorage: UserRepository,
) : Effect<GettingStartedAction> {
    override suspend fun execute(): GettingStartedAction? {
        onboardingStorage.logout()
        return null
    }
}

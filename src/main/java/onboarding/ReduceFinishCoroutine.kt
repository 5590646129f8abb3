/*
 * Deletes the user through the repository and returns no value.
 */
package onboarding

import app.sync.api.UserRepository

class ReduceFinishCoroutine() {
    suspend operator fun invoke(userRepository: UserRepository) {
        userRepository.deleteUser()
    }
}

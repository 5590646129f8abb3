/*
 * Turns token-reset screen actions into state changes and effects. A login tap with a valid
 * password sets loading, clears any error and starts a reset effect built from the stored email
 * and the password. The success and failure actions clear loading, and a failure also stores the
 * error. Sign-out runs straight away when forced; otherwise it first runs an unsynced-data check.
 * That check answers with UnsyncedDataDetected, which shows a confirmation, or with
 * EverythingSynced, which signs out.
 */
package com.weltera.restriction.tokenreset.domain

import com.weltera.common.feature.domain.CheckUnsyncedDataEffect
import com.weltera.common.feature.domain.SignOutEffect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import com.weltera.models.validation.toPassword
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenResetReducer @Inject constructor(
    private val resetTokenEffectFactory: ResetTokenEffect.Factory,
    private val checkUnsyncedDataEffectFactory: CheckUnsyncedDataEffect.Factory,
    private val signOutEffectFactory: SignOutEffect.Factory,
) : Reducer<TokenResetState, TokenResetAction> {
    override fun reduce(
        state: Mutable<TokenResetState>,
        action: TokenResetAction
    ): List<Effect<TokenResetAction>> {
        return when (action) {
            is TokenResetAction.ViewAppeared -> noEffect()
            is TokenResetAction.BackPressed -> noEffect()
            is TokenResetAction.ConfirmationDismissTapped -> state.mutateWithoutEffects {
                copy(confirmationDisplayed = false)
            }
            is TokenResetAction.PasswordEntered -> state.mutateWithoutEffects { copy(password = action.password.toPassword()) }
            is TokenResetAction.LoginTapped -> {
                // An invalid password makes the tap a no-op: no error is stored and loading stays
                // unchanged.
                when (val password = state().password) {
                    is Password.Invalid -> noEffect()
                    is Password.Valid -> {
                        // The old error is cleared before the new attempt, so a retry after a
                        // failure does not keep showing the earlier error while loading.
                        state.mutate { copy(loading = true, error = null) }
                        // The email needs no check here because the state type only holds
                        // Email.Valid.
                        Unit.returnEffect(resetToken(state().email, password))
                    }
                }
            }
            is TokenResetAction.TokenResetSuccess -> state.mutateWithoutEffects { copy(loading = false) }
            is TokenResetAction.TokenResetFailed -> state.mutateWithoutEffects {
                copy(
                    loading = false,
                    error = action.error
                )
            }
            is TokenResetAction.SignOutTapped -> {
                // A forced sign-out skips the unsynced-data check entirely.
                if (action.forceSignOut)
                    signOut()
                else
                    checkUnsyncedData()
            }
            is TokenResetAction.SignOutSuccessful -> noEffect()
            is TokenResetAction.UnsyncedDataDetected -> state.mutateWithoutEffects {
                // This flag stays true until ConfirmationDismissTapped resets it.
                copy(confirmationDisplayed = true)
            }
            is TokenResetAction.EverythingSynced -> effectOf(
                signOutEffectFactory.create(
                    TokenResetAction.SignOutSuccessful
                )
            )
        }
    }

    private fun resetToken(
        email: Email.Valid,
        password: Password.Valid
    ): List<Effect<TokenResetAction>> =
        effectOf(resetTokenEffectFactory.create(email, password))

    private fun signOut(): List<Effect<TokenResetAction>> = effectOf(
        signOutEffectFactory.create(TokenResetAction.SignOutSuccessful)
    )

    /**
     * Of these two actions, the reducer answers the first by showing the confirmation and the
     * second by signing out.
     */
    private fun checkUnsyncedData(): List<Effect<TokenResetAction>> = effectOf(
        checkUnsyncedDataEffectFactory.create(
            TokenResetAction.UnsyncedDataDetected,
            TokenResetAction.EverythingSynced
        )
    )
}

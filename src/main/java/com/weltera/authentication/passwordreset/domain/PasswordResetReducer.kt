/*
 * Turns password-reset actions into state changes and follow-up effects. Typing stores the parsed
 * email. Tapping send with a valid email marks the result Loading and starts a
 * SendPasswordResetEmailEffect, which reports back as PasswordResetEmailSent or
 * PasswordResetEmailFailed. On success the message is stored and CloseButtonTapped is dispatched,
 * which resets the result.
 */
package com.weltera.authentication.passwordreset.domain

import loadable.Loadable
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.validation.Email
import com.weltera.models.validation.toEmail
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PasswordResetReducer @Inject constructor(
    private val sendPasswordResetEmailEffectFactory: SendPasswordResetEmailEffect.Factory
) : Reducer<PasswordResetState, PasswordResetAction> {
    /**
     * Only the sent and send-tapped branches attach an effect through returnEffect; the others
     * only change state.
     */
    override fun reduce(state: Mutable<PasswordResetState>, action: PasswordResetAction): List<Effect<PasswordResetAction>> =
        when (action) {
            is PasswordResetAction.EmailEntered ->
                state.mutateWithoutEffects { copy(email = action.email.toEmail()) }

            PasswordResetAction.CloseButtonTapped ->
                state.mutateWithoutEffects { copy(resetPasswordResult = Loadable.Uninitialized) }

            is PasswordResetAction.PasswordResetEmailSent -> {
                // The server message goes into Loaded, then the queued CloseButtonTapped sets the
                // result back to Uninitialized.
                state.mutate { copy(resetPasswordResult = Loadable.Loaded(action.message)) }
                    .returnEffect(effectOf(PasswordResetAction.CloseButtonTapped.toEffect()))
            }

            is PasswordResetAction.PasswordResetEmailFailed ->
                state.mutateWithoutEffects { copy(resetPasswordResult = Loadable.Error(action.exception)) }

            PasswordResetAction.SendEmailButtonTapped ->
                when (val email = state().email) {
                    // If the email is not Email.Valid, state is left untouched and no request is
                    // sent.
                    !is Email.Valid -> noEffect()
                    is Email.Valid -> {
                        // Loading is set before the request effect is returned, so the state shows
                        // a pending send while the request is made.
                        state.mutate { copy(resetPasswordResult = Loadable.Loading) }
                            .returnEffect(
                                effectOf(sendPasswordResetEmailEffectFactory.create(email))
                            )
                    }
                }
        }
}

/*
 * Builds the authentication feature's shared singletons for Hilt. One is a bundle of user-facing
 * SSO-linking messages, read from string resources. The other is the single root reducer for the
 * whole authentication flow. That root reducer merges five screen reducers, each lifted onto
 * AuthenticationState and AuthenticationAction through pullback, with four reducers that are
 * passed in unchanged.
 */
package com.weltera.authentication.di

import android.content.Context
import com.weltera.architecture.unwrap
import com.weltera.authentication.R
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState
import com.weltera.authentication.common.domain.AuthenticationSucceededReducer
import com.weltera.authentication.common.domain.CleanUpReducer
import com.weltera.authentication.common.domain.CommonSsoReducer
import com.weltera.authentication.common.domain.LinkSsoEffect
import com.weltera.authentication.common.domain.TermsReducer
import com.weltera.authentication.login.domain.LoginReducer
import com.weltera.authentication.login.domain.LoginState
import com.weltera.authentication.passwordreset.domain.PasswordResetReducer
import com.weltera.authentication.passwordreset.domain.PasswordResetState
import com.weltera.authentication.signup.domain.SignUpReducer
import com.weltera.authentication.signup.domain.SignUpState
import com.weltera.authentication.sso.domain.SsoReducer
import com.weltera.authentication.sso.domain.SsoState
import com.weltera.authentication.welcome.domain.WelcomeReducer
import com.weltera.authentication.welcome.domain.WelcomeState
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.combine
import com.weltera.komposable.extensions.pullback
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal object AuthenticationApplicationModule {

    /**
     * The strings are resolved once through the application context when the singleton is created.
     * Later locale changes are therefore not reflected until the process restarts. Failures that
     * do not fit a specific case, such as an invalid confirmation code or a bad SSO email, share
     * the generic try-again message.
     */
    @Singleton
    @Provides
    @JvmName("linkSsoErrorMessages\$authentication_release")
    internal fun linkSsoErrorMessages(@ApplicationContext context: Context): LinkSsoEffect.OutcomeMessages =
        LinkSsoEffect.OutcomeMessages(
            linkSucceeded = context.getString(R.string.sso_link_success),
            invalidConfirmationCodeError = context.getString(R.string.sso_link_invalid_confirmation_code),
            badSsoEmailError = context.getString(R.string.sso_link_failure),
            genericSsoError = context.getString(R.string.something_went_wrong_try_again),
            offline = context.getString(R.string.offline_error)
        )

    /**
     * Each pullback gets four functions for one screen. The first reads that screen's slice from
     * AuthenticationState, and the second extracts the screen's action from AuthenticationAction
     * via unwrap. The third writes the updated slice back into AuthenticationState, and the fourth
     * wraps a screen action, for example AuthenticationAction::Login. Adding a screen means
     * supplying all four for its state type. Terms, common SSO, success and clean-up reducers are
     * passed unlifted, so they must already be typed on the root state and action.
     */
    @Singleton
    @Provides
    @JvmName("authenticationReducer\$authentication_release")
    internal fun authenticationReducer(
        welcomeReducer: WelcomeReducer,
        loginReducer: LoginReducer,
        signUpReducer: SignUpReducer,
        ssoReducer: SsoReducer,
        passwordResetReducer: PasswordResetReducer,
        termsReducer: TermsReducer,
        commonSsoReducer: CommonSsoReducer,
        authenticationSucceededReducer: AuthenticationSucceededReducer,
        cleanUpReducer: CleanUpReducer,
    ): Reducer<AuthenticationState, AuthenticationAction> =
        combine(
            welcomeReducer.pullback(
                WelcomeState.Companion::fromAuthenticationState,
                AuthenticationAction::unwrap,
                WelcomeState.Companion::toAuthenticationState,
                AuthenticationAction::Welcome,
            ),

            loginReducer.pullback(
                LoginState.Companion::fromAuthenticationState,
                AuthenticationAction::unwrap,
                LoginState.Companion::toAuthenticationState,
                AuthenticationAction::Login,
            ),

            signUpReducer.pullback(
                SignUpState.Companion::fromAuthenticationState,
                AuthenticationAction::unwrap,
                SignUpState.Companion::toAuthenticationState,
                AuthenticationAction::SignUp,
            ),

            passwordResetReducer.pullback(
                PasswordResetState.Companion::fromAuthenticationState,
                AuthenticationAction::unwrap,
                PasswordResetState.Companion::toAuthenticationState,
                AuthenticationAction::PasswordReset,
            ),

            ssoReducer.pullback(
                SsoState.Companion::fromAuthenticationState,
                AuthenticationAction::unwrap,
                SsoState.Companion::toAuthenticationState,
                AuthenticationAction::Sso,
            ),

            termsReducer,
            commonSsoReducer,
            authenticationSucceededReducer,
            cleanUpReducer,
        )
}

/*
 * Turns one authentication store into five feature-level stores that Dagger can inject. Each
 * provider takes the same Store of AuthenticationState and AuthenticationAction and calls view
 * with two references: one that builds the feature's state from AuthenticationState, and one that
 * wraps a feature action in its AuthenticationAction case.
 */
package com.weltera.authentication.di

import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.login.domain.LoginState
import com.weltera.authentication.passwordreset.domain.PasswordResetAction
import com.weltera.authentication.passwordreset.domain.PasswordResetState
import com.weltera.authentication.signup.domain.SignUpAction
import com.weltera.authentication.signup.domain.SignUpState
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.authentication.sso.domain.SsoState
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.authentication.welcome.domain.WelcomeState
import com.weltera.komposable.architecture.Store
import dagger.Module
import dagger.Provides

/**
 * Dagger needs a Store of AuthenticationState and AuthenticationAction bound elsewhere in the
 * graph to satisfy every provider here.
 */
@Module
object AuthenticationViewModelModule {
    /**
     * JvmName fixes the JVM name to the module-suffixed form Kotlin gives internal members.
     */
    @Provides
    @JvmName("welcomeStore\$authentication_release")
    internal fun welcomeStore(store: Store<AuthenticationState, AuthenticationAction>): Store<WelcomeState, WelcomeAction> =
        store.view(WelcomeState.Companion::fromAuthenticationState, AuthenticationAction::Welcome)

    /**
     * Login actions are passed on as AuthenticationAction.Login.
     */
    @Provides
    @JvmName("loginStore\$authentication_release")
    internal fun loginStore(store: Store<AuthenticationState, AuthenticationAction>): Store<LoginState, LoginAction> =
        store.view(LoginState.Companion::fromAuthenticationState, AuthenticationAction::Login)

    /**
     * Sign-up actions are passed on as AuthenticationAction.SignUp.
     */
    @Provides
    @JvmName("signUpStore\$authentication_release")
    internal fun signUpStore(store: Store<AuthenticationState, AuthenticationAction>): Store<SignUpState, SignUpAction> =
        store.view(SignUpState.Companion::fromAuthenticationState, AuthenticationAction::SignUp)

    /**
     * Password-reset actions are passed on as AuthenticationAction.PasswordReset.
     */
    @Provides
    @JvmName("passwordResetStore\$authentication_release")
    internal fun passwordResetStore(store: Store<AuthenticationState, AuthenticationAction>): Store<PasswordResetState, PasswordResetAction> =
        store.view(PasswordResetState.Companion::fromAuthenticationState, AuthenticationAction::PasswordReset)

    /**
     * SSO actions are passed on as AuthenticationAction.Sso.
     */
    @Provides
    @JvmName("ssoStore\$authentication_release")
    internal fun ssoStore(store: Store<AuthenticationState, AuthenticationAction>): Store<SsoState, SsoAction> =
        store.view(SsoState.Companion::fromAuthenticationState, AuthenticationAction::Sso)
}

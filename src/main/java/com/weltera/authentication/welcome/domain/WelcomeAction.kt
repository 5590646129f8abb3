/*
 * Defines the closed set of actions the welcome screen can emit: button taps, Google, SSO and
 * third-party authentication outcomes, and onboarding page scroll and visit events. Variants
 * without data are singleton objects, while those carrying data are data classes, so their
 * equality compares fields. Both success variants also implement AuthenticationSucceededAction, so
 * code written against that interface can handle them alike.
 */
package com.weltera.authentication.welcome.domain

import com.weltera.api.models.PullApiUser
import com.weltera.authentication.common.domain.AuthenticationSucceededAction
import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollDirection

sealed class WelcomeAction {
    object ContinueWithEmailButtonTapped : WelcomeAction()
    object LoginWithSsoButtonTapped : WelcomeAction()
    object CancelButtonTapped : WelcomeAction()
    object SignUserUpWithThirdParty : WelcomeAction()
    data class LogUserInWithGoogle(val token: String) : WelcomeAction()
    data class MustAcceptTerms(val token: String) : WelcomeAction()
    data class LinkSso(val user: PullApiUser) : WelcomeAction()
    data class AuthenticationFailed(val exception: Exception) : WelcomeAction()
    /**
     * Login and sign-up success are separate objects, so a handler can tell which flow finished
     * while both still satisfy AuthenticationSucceededAction.
     */
    object LoginAuthenticationSucceeded : WelcomeAction(), AuthenticationSucceededAction
    object SignUpAuthenticationSucceeded : WelcomeAction(), AuthenticationSucceededAction
    object ContinueWithGoogleButtonTapped : WelcomeAction()

    data class PageScrolled(val direction: OnboardingPageScrollDirection, val currentPage: Int) : WelcomeAction()
    /**
     * With one flag per page, this action describes exactly three onboarding pages.
     */
    data class PageVisited(val page1Visited: Boolean, val page2Visited: Boolean, val page3Visited: Boolean) : WelcomeAction()
}

/*
 * Two fixed variants, Regular and SsoLink, for the welcome screen.
 */
package com.weltera.authentication.welcome.domain

sealed class WelcomeScreenConfiguration {
    object Regular : WelcomeScreenConfiguration()
    object SsoLink : WelcomeScreenConfiguration()
}

/*
 * The fixed pages are data objects, equal only to themselves and printed by name. Only SsoLogin
 * carries data, so two of them are equal exactly when their URIs are.
 */
package com.weltera.common.feature.navigation

/**
 * A place outside the app (a web page) that a feature asks to open; the state holding it is
 * cleared once it has been shown.
 */
sealed class ExternalLocation {
    data object Blog : ExternalLocation()
    data object Help : ExternalLocation()
    data object Licence : ExternalLocation()
    data object PrivacyPolicy : ExternalLocation()
    data object TermsOfService : ExternalLocation()
    data object ManageMembers : ExternalLocation()
    data object Timer : ExternalLocation()
    data object Website : ExternalLocation()
    data class SsoLogin(val url: java.net.URI) : ExternalLocation()
}

/*
 * Tells a sync whether it follows a sign-up or a login, as two singletons.
 */
package com.weltera.models.domain

sealed class AuthSyncReason {
    object AfterSignUp : AuthSyncReason()

    object AfterLogin : AuthSyncReason()
}

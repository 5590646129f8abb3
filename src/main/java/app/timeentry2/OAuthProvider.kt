/*
 * Lists the two third-party sign-in providers an account can be linked to.
 */
package app.timeentry2

/**
 * A sign-in provider linked to the user's account.
 */
enum class OAuthProvider {
    Google,
    Apple,
}

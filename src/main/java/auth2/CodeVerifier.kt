/*
 * Sealed, with Value as its only case, so a when over it needs one branch.
 */
package auth2

/**
 * The PKCE code verifier kept in state while a sign-in runs; the code exchange takes its [Value].
 */
sealed interface CodeVerifier {
    data class Value(val value: String) : CodeVerifier
}

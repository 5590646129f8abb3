/*
 * Turns each TokenResetAction into a short readable label. Most actions map to fixed text.
 * ConfirmAction and MergeErrorDetected insert their payload through its string form.
 */
package app.tokenreset

/**
 * The `when` is used as an expression over a sealed class, so it has to be exhaustive. A new
 * TokenResetAction subclass will not compile until it gets a branch here.
 */
fun TokenResetAction.describe(): String {
    return when (this) {
        // Data objects are matched by equality. Classes that carry data are matched with `is`.
        TokenResetAction.LoginTapped -> "Login tapped"
        TokenResetAction.TokenResetSuccess -> "Token reset succeeded"
        // The error itself is not written out, only its type
        is TokenResetAction.TokenResetFailed -> "Token reset failed Anon[${Exception::class.simpleName}]"
        TokenResetAction.SignOutTapped -> "Sign out tapped"
        TokenResetAction.EverythingSynced -> "Everything synced"
        TokenResetAction.UnsyncedDataDetected -> "Unsynced data detected"
        TokenResetAction.SignOutSuccessful -> "Sign out successful"
        TokenResetAction.ViewAppeared -> "Token reset view appeared"
        TokenResetAction.BackPressed -> "Token reset view: back pressed"
        TokenResetAction.SupportButtonClicked -> "Support clicked"
        TokenResetAction.DismissResetTokenError -> "Dismiss reset token error"
        is TokenResetAction.OnOAuthCodeReceived -> "On OAuth Code Received"
        is TokenResetAction.LogUserInWithGoogle -> "Log user in with Google"
        is TokenResetAction.IncorrectAccountDetected -> "Incorrect account detected"
        TokenResetAction.ContinueWithGoogleButtonTapped -> "Continue with google button tapped"
        TokenResetAction.GoogleSignInLaunched -> "Google sign in launched"
        TokenResetAction.LogUserInWithApple -> "Log in with Apple"
        TokenResetAction.LoginWithSsoButtonTapped -> "Login with Sso button tapped"
        TokenResetAction.CancelConfirmableAction -> "Cancel confirmable action"
        is TokenResetAction.ConfirmAction -> "Confirm Action ${confirmableAction}"
        is TokenResetAction.MergeErrorDetected -> "Merge error detected ${error}"
    }
}

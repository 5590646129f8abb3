package app.ui.frozen

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.timer.ui.IgnoreUnusedArg

/**
 * Custom semantics key so a composable can expose a "Description" string.
 */
val descriptionKey: SemanticsPropertyKey<String> = SemanticsPropertyKey("Description", IgnoreUnusedArg(1))

/**
 * Delegated property: assigning in a semantics block stores the value under descriptionKey.
 */
var SemanticsPropertyReceiver.Description by descriptionKey

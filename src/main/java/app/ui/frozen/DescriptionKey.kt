/*
 * Declares a Compose semantics key and a delegated Description property that stores a string under
 * that key.
 */
package app.ui.frozen

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val descriptionKey: SemanticsPropertyKey<String> = SemanticsPropertyKey("Description")

var SemanticsPropertyReceiver.Description by descriptionKey

/*
 * Draws one of four sections from an untyped content value. It casts that value to whatever type
 * the chosen composable expects.
 */
package app.timer.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.settings2.FeedbackScreen
import app.settings2.FeedbackViewModel
import app.workspacesettings.WorkspaceSettingsPage
import app.workspacesettings.WorkspaceSettingsViewModel
import sync.screen.SyncingContent

// caseId selects which section is drawn for the given content.
@Composable
fun ContentSectionRenderer(content: Any?, caseId: Int) {
    // content must match caseId: 0 needs a String, 1 a FeedbackViewModel, 2 a
    // WorkspaceSettingsViewModel, and any other value a ColumnScope. A mismatch throws
    // ClassCastException.
    when (caseId) {
        0 -> { PlaceholderText(content as String) }
        1 -> { FeedbackScreen(content as FeedbackViewModel) }
        2 -> { WorkspaceSettingsPage(content as WorkspaceSettingsViewModel) }
        else -> { (content as ColumnScope).SyncingContent() }
    }
}

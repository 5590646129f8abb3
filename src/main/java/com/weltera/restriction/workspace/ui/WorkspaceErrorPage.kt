/*
 * Fills the shared RestrictionErrorPage with the no-workspace title, message and button texts. It
 * wires the primary button to creating a workspace and the secondary button to trying again, and
 * passes isLoading through unchanged. The four previews render it with ThemedPreview given false
 * and given true, each with and without loading.
 */
package com.weltera.restriction.workspace.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.restriction.R
import com.weltera.restriction.common.ui.RestrictionErrorPage

/**
 * Both callbacks default to no-ops, so the previews can render the page without a store, while the
 * fragment supplies lambdas that dispatch actions.
 */
@Composable
fun WorkspaceErrorPage(
    isLoading: Boolean,
    createWorkspace: () -> Unit = {},
    tryAgain: () -> Unit = {},
) {
    // All four texts are resolved from string resources during composition, so they follow the
    // current locale and configuration.
    RestrictionErrorPage(
        title = stringResource(id = R.string.uh_oh),
        message = stringResource(id = R.string.no_workspace_message),
        isLoading = isLoading,
        primaryButtonText = stringResource(id = R.string.create_workspace),
        primaryButtonAction = createWorkspace,
        secondaryButtonText = stringResource(id = R.string.try_again),
        secondaryButtonAction = tryAgain
    )
}

@Preview
@Composable
fun PreviewWorkspaceErrorPageLight() = ThemedPreview(false) {
    WorkspaceErrorPage(
        isLoading = false
    )
}

/**
 * Shows the loading state of RestrictionErrorPage, with both buttons left as default no-op
 * callbacks.
 */
@Preview
@Composable
fun PreviewWorkspaceErrorPageLightLoading() = ThemedPreview(false) {
    WorkspaceErrorPage(
        isLoading = true
    )
}

/**
 * Same pair of previews as above, but with ThemedPreview given true instead of false.
 */
@Preview
@Composable
fun PreviewWorkspaceErrorPage() = ThemedPreview(true) {
    WorkspaceErrorPage(
        isLoading = false
    )
}

@Preview
@Composable
fun PreviewWorkspaceErrorPageLoading() = ThemedPreview(true) {
    WorkspaceErrorPage(
        isLoading = true
    )
}

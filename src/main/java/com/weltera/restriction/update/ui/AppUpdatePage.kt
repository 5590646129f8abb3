/*
 * Renders the outdated-app message as a restriction error page that is never in its loading state.
 * Updating is the primary button and the website is the secondary one. Both callbacks default to
 * no-ops, so previews can draw the page without a fragment.
 */
package com.weltera.restriction.update.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.restriction.R
import com.weltera.restriction.common.ui.RestrictionErrorPage

@Composable
fun AppUpdatePage(
    updateAction: () -> Unit = {},
    goToWebsiteAction: () -> Unit = {}
) {
    RestrictionErrorPage(
        title = stringResource(R.string.oops),
        message = stringResource(R.string.app_outdated_message),
        isLoading = false,
        primaryButtonText = stringResource(R.string.update_the_app),
        primaryButtonAction = updateAction,
        secondaryButtonText = stringResource(R.string.try_toggl_com),
        secondaryButtonAction = goToWebsiteAction
    )
}

/**
 * The two previews differ only in darkTheme, and their buttons do nothing.
 */
@Composable
@Preview
fun PreviewAppUpdatePageLight() = ThemedPreview(darkTheme = false) { AppUpdatePage() }

@Composable
@Preview
fun PreviewAppUpdatePage() = ThemedPreview(darkTheme = true) { AppUpdatePage() }

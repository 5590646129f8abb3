/*
 * Holds reusable composable lambdas for a top bar: empty action rows, an up-arrow icon, a settings
 * icon inside an icon button, and two preview bars. Action lambdas take a RowScope receiver so
 * they can sit in the bar's action row. The chain settingsIcon, settingsAction,
 * topBarPreviewWithNavigation passes each lambda into the next, and previewSettingsIcon,
 * previewSettingsAction, topBarPreview repeats that chain on its own.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val topBarEmptyActions:
    @Composable
RowScope.() -> Unit = {}

internal val appBarEmptyActions:
    @Composable
RowScope.() -> Unit = {}

internal val navigateUpIcon:
    @Composable
() -> Unit = {
    Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(com.weltera.common.feature.R.string.description_navigate_up),
        )
}

internal val settingsIcon:
    @Composable
() -> Unit = {
    Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = null
        )
}

internal val settingsAction:
    @Composable
RowScope.() -> Unit = {
    IconButton(onClick = {  },
            content = settingsIcon
        )
}

internal val topBarPreviewWithNavigation:
    @Composable
() -> Unit = {
    TogglTopBar(
    title = com.weltera.common.feature.R.string.reports, navigationIcon = {  },
    actions = settingsAction,
)
}

internal val previewSettingsIcon:
    @Composable
() -> Unit = {
    Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = null
        )
}

internal val previewSettingsAction:
    @Composable
RowScope.() -> Unit = {
    IconButton(onClick = {  },
            content = previewSettingsIcon
        )
}

internal val topBarPreview:
    @Composable
() -> Unit = {
    TogglTopBar(
    title = com.weltera.common.feature.R.string.reports,
    actions = previewSettingsAction,
)
}

/*
 * Shows an error page inside ErrorPlaceholderPage, where one flag picks between a loading spinner
 * and a titled message with two buttons. The loading view centers a white progress indicator over
 * a filled accent circle.
 */
package com.weltera.restriction.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.ui.TitledMessageWithActions

/**
 * Both actions default to no-op lambdas, so callers may pass only the button labels.
 */
@Composable
fun RestrictionErrorPage(
    title: String,
    message: String,
    isLoading: Boolean,
    primaryButtonText: String,
    primaryButtonAction: () -> Unit = {},
    secondaryButtonText: String,
    secondaryButtonAction: () -> Unit = {}
) {
    ErrorPlaceholderPage {
        // While loading, the title, message and button arguments are not shown.
        if (isLoading) {
            RestrictionErrorPageLoading()
        } else {
            TitledMessageWithActions(
                title = title,
                message = message,
                primaryButtonText = primaryButtonText,
                primaryButtonAction = primaryButtonAction,
                secondaryButtonText = secondaryButtonText,
                secondaryButtonAction = secondaryButtonAction
            )
        }
    }
}

@Composable
fun RestrictionErrorPageLoading() {
    // Height is fixed at 250dp, and each child centers itself with align, which overrides the
    // TopStart default.
    Box(
        modifier = Modifier.height(250.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws children in order, so this circle is drawn beneath the white indicator.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(56.dp)
                .background(color = TogglTheme.colors.accent._100, shape = CircleShape)
        )
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color.White)
    }
}

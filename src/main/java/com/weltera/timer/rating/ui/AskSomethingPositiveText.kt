/*
 * Shows a positive button label resolved from a string resource id, passing the theme's accent
 * _100 colour to ratingActionTextStyle, unlike the negative label, which passes no colour; as a
 * RowScope extension it can only be called inside a Row.
 */
package com.weltera.timer.rating.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
private fun RowScope.AskSomethingPositiveText(@StringRes positiveButtonStringResId: Int) {
    Text(
        text = stringResource(positiveButtonStringResId),
        style = ratingActionTextStyle(TogglTheme.colors.accent._100)
    )
}

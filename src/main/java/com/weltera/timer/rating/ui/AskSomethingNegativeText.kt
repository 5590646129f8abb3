/*
 * Shows a negative button label resolved from a string resource id, styled by
 * ratingActionTextStyle with no argument; as a RowScope extension it can only be called inside a
 * Row.
 */
package com.weltera.timer.rating.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
private fun RowScope.AskSomethingNegativeText(@StringRes negativeButtonStringResId: Int) {
    Text(
        text = stringResource(negativeButtonStringResId),
        style = ratingActionTextStyle()
    )
}

/*
 * Shows the fixed R.string.sure label in the shared rating action text style; as a RowScope
 * extension it is called only within a Row.
 */
package com.weltera.timer.rating.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weltera.timer.R

@Composable
private fun RowScope.RatingEntrySureText() {
    Text(
        text = stringResource(R.string.sure),
        style = ratingActionTextStyle()
    )
}

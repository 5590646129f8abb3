/*
 * Two composable labels for confirm and cancel buttons, each taking its text from string resources
 * when it is composed.
 */
package app.startedit

import D0.a7_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val confirmButtonLambda: @Composable RowScope.() -> Unit = {
    a7_2.b(text = stringResource(id = R.string.common_ok))
}

internal val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    a7_2.b(text = stringResource(id = R.string.common_cancel))
}

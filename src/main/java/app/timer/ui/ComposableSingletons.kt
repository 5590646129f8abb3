/*
 * Ready-made composable lambdas are stored once as object values, so callers reuse the same
 * instances across compositions. They cover two identically styled button labels, both variants of
 * the empty time entries log, and the log's error view.
 */
package app.timer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

object ComposableSingletons {
    /**
     * Underlined, centred, action-coloured label read from a string resource; the RowScope
     * receiver fits it into a button's content slot.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132018782),
            color = AppTheme.colors.text.action,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
    val buttonLabelLambdaAlt: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132018782),
            color = AppTheme.colors.text.action,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
    /**
     * The flag selects the empty-state variant: false here, true in toggleOnLambda.
     */
    val toggleOffLambda: @Composable () -> Unit = {
        EmptyTimeEntriesLog(false)
    }
    val toggleOnLambda: @Composable () -> Unit = {
        EmptyTimeEntriesLog(true)
    }
    /**
     * remember keeps a single no-op retry callback across recompositions, so retrying does nothing
     * here.
     */
    val retryActionLambda: @Composable () -> Unit = {
        EmptyTimeEntriesLogError(remember { {} })
    }
}

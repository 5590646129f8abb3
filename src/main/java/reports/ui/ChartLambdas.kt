/*
 * Supplies three reusable composable lambdas for the reports screens. One is an icon slot that
 * ignores its String argument and always draws the same drawable with no content description. The
 * other two are row-scoped button labels that render fixed string resources at 17sp semibold and
 * differ only in theme color.
 */
package reports.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.appColors

/**
 * Composable lambdas shared by the reports screens.
 */
internal object ChartLambdas {

    /**
     * The String parameter is never read, so every caller gets the same icon.
     */
    val ChartIconSlot: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(2131231067),
            contentDescription = null,
        )
    }

    val FirstButtonSlot: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(2132018173),
            color = appColors().accent.accentA,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    val SecondButtonSlot: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(2132018180),
            color = appColors().neutral.neutral3,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

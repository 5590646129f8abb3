/*
 * Reusable composable lambdas: two drawable icons, a bold title and a text meant for RowScope
 * slots, each colored and sized through the app's theme helpers.
 */
package authui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess
import app.ui.theme.adaptiveLong
import app.ui.theme.compactSpacing

/**
 * contentDescription is null, so accessibility services treat the icon as decorative; the padding
 * is 18dp passed through compactSpacing with 14dp.
 */
internal val googleIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_icon3),
        contentDescription = null,
        modifier = Modifier.padding(18f.dp.compactSpacing(14f.dp))
    )
}

/**
 * Same layout as googleIconLambda, with a different drawable.
 */
internal val appleIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_icon2),
        contentDescription = null,
        modifier = Modifier.padding(18f.dp.compactSpacing(14f.dp))
    )
}


/**
 * The letter spacing is a fixed -0.9sp, whatever the font size.
 */
internal val titleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.title_sign_in_or_sign_up),
        color = ThemeColorsAccess.current.content.primary,
        fontSize = 13.sp.adaptiveLong(10.sp),
        fontWeight = FontWeight.Bold,
        lineHeight = 15.sp.adaptiveLong(13.sp),
        letterSpacing = (-(0.9)).sp
    )
}

/**
 * The RowScope receiver lets this lambda be passed wherever a RowScope.() -> Unit content slot is
 * expected, such as a material Button.
 */
internal val buttonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.welcome_screen_accept_terms),
        color = ThemeColorsAccess.current.accent.secondary,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium
    )
}

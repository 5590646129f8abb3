/*
 * Builds two flat Material 3 buttons that share one styled composable. PrimaryActionButton and
 * DestructiveActionButton each choose a label resource, a container color `superb` and a label
 * color `specified` from the current theme, then delegate to LabeledActionButton. Clicks are
 * forwarded to the matching StartEditButtonActions callback.
 */
package app.startedit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColorsAccess

@Composable
fun PrimaryActionButton(modifier: Modifier, enabled: Boolean, actions: StartEditButtonActions) {
    LabeledActionButton(
        modifier = modifier,
        label = stringResource(2132018561),
        superb = ThemeColorsAccess.currentColors().accent.primary,
        specified = ThemeColorsAccess.currentColors().accent.onPrimary,
        isDomainDetailChinaInvestmentUser = enabled,
        onClick = { actions.onPrimaryAction() }
    )
}

/**
 * isDomainDetailChinaInvestmentUser drives both Button.enabled and the label dimming. When it is
 * false, the container switches to the theme's neutral disabled color instead of superb.
 */
@Composable
fun LabeledActionButton(
    modifier: Modifier,
    label: String,
    superb: Color,
    specified: Color,
    isDomainDetailChinaInvestmentUser: Boolean,
    onClick: () -> Unit
) {
    val colors = ThemeColorsAccess.currentColors()
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = superb,
        disabledContainerColor = colors.neutral.disabled
    )
    val buttonPadding = PaddingValues(28.dp, 16.dp, 28.dp, 16.dp)
    // Every elevation state is zero, so the button stays flat whether pressed, focused, hovered or
    // disabled.
    val buttonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        focusedElevation = 0.dp,
        hoveredElevation = 0.dp,
        disabledElevation = 0.dp
    )
    // The Text gets an explicit color, which overrides the button's content color. So the content
    // lambda dims the label to alpha 0.38 itself when disabled.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = 48.dp),
        enabled = isDomainDetailChinaInvestmentUser,
        colors = buttonColors,
        elevation = buttonElevation,
        contentPadding = buttonPadding,
        content = {
            val alpha = if (isDomainDetailChinaInvestmentUser) specified else specified.copy(alpha = 0.38f)
            Text(
                text = label,
                color = alpha,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    )
}

/**
 * The container is the error color at 16% alpha and the label is the opaque error color. When
 * disabled, the container becomes the neutral disabled color and the label the error color at 38%
 * alpha.
 */
@Composable
fun DestructiveActionButton(modifier: Modifier, enabled: Boolean, actions: StartEditButtonActions) {
    LabeledActionButton(
        modifier = modifier,
        label = stringResource(2132018650),
        superb = ThemeColorsAccess.currentColors().error.primary.copy(alpha = 0.16f),
        specified = ThemeColorsAccess.currentColors().error.primary,
        isDomainDetailChinaInvestmentUser = enabled,
        onClick = { actions.onDestructiveAction() }
    )
}

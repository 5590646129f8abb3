/*
 * Holds fixed composable blocks for the plan page lists, created once inside an object so every
 * use shares the same lambda instances. Four of them run as lazy list item content; the last takes
 * no list scope.
 */
package app.ui.upsell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.settings.ui2.SettingsDivider
import app.settings.ui2.LabelBadge
import com.weltera.R

internal object PlanPageSingletons {

    val planItemLambda1: @Composable LazyItemScope.() -> Unit = {
        FooterText()
    }

    /**
     * Draws top spacing and the active add-on label, then a section-height strip on the primary
     * background that holds a divider.
     */
    val planItemLambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(SpacingTokens.sectionSpacing))
        LabelBadge.drawLabel(
            stringResource(R.string.tag_addon_status_active),
        )
        Box(
            modifier = Modifier
                .height(SpacingTokens.sectionSpacing)
                .background(ThemeColorsAccess.current().background.primary),
        ) {
            SettingsDivider(true)
        }
    }

    /**
     * Builds the same divider strip as the previous item, but centers the divider and has no label
     * or top spacing.
     */
    val planItemLambda3: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(SpacingTokens.sectionSpacing)
                .background(ThemeColorsAccess.current().background.primary),
            contentAlignment = Alignment.Center,
        ) {
            SettingsDivider(true)
        }
    }

    val planItemLambda4: @Composable LazyItemScope.() -> Unit = {
        TitleText()
    }

    val planItemLambda5: @Composable () -> Unit = {
        DividerSection()
    }
}

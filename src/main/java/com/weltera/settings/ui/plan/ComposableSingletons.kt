/*
 * Stores each composable block of the plan page as a val, so every use shares one lambda instance.
 * Four run in a lazy list's item scope: the trial explanation, a features header, a divider strip
 * and the footer. The last three take no receiver and draw a dash or the page content built from
 * planWithFeatures.
 */
package com.weltera.settings.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid
import com.weltera.settings.R
import com.weltera.settings.ui.common.RowDivider
import com.weltera.settings.ui.common.SectionTitle

@Suppress("ktlint")
object `ComposableSingletons$PlanPageKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        TrialExplanation()
    }

    /**
     * The header draws a grid-high gap, then the features title, then a grid-high strip on the
     * background surface that holds a divider row.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(grid))
        SectionTitle(stringResource(R.string.features))
        Box(
            modifier = Modifier
                .height(grid)
                .background(TogglTheme.colors.surfaces.background)
        ) { RowDivider(true) }
    }

    /**
     * Same strip as in the header, but the divider is aligned to the bottom end of the box.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(grid)
                .background(TogglTheme.colors.surfaces.background),
            contentAlignment = Alignment.BottomEnd
        ) { RowDivider(true) }
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Footer()
    }

    internal val lambda_5: @Composable () -> Unit = {
        Dash()
    }

    internal val lambda_6: @Composable () -> Unit = {
        PlanPageContent(planWithFeatures)
    }

    /**
     * component1 and component2 are passed back unchanged, so this content differs from lambda_6's
     * only in that flag.
     */
    internal val lambda_7: @Composable () -> Unit = {
        // planWithFeatures with its third property set to true
        PlanPageContent(
            planWithFeatures.copy(
                planWithFeatures.component1(),
                planWithFeatures.component2(),
                true
            )
        )
    }
}

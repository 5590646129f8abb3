/*
 * Holds shared composable lambdas for the empty-placeholder screens: two identical row-slot
 * labels, and three pairs in which one lambda draws content and the next wraps it in a Surface
 * with the theme background. The wrappers read their content fields by name each time they run, so
 * replacing a content var changes what its wrapper shows.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.timer.R

object ComposableSingletonsEmptyPlaceholderKt {
    /**
     * Centered, bold, underlined whats_included label at 16 sp in the theme's ui._100 color;
     * lambda2 is an exact copy.
     */
    @JvmField
    internal var lambda1: @Composable() RowScope.() -> Unit = {
        Text(
            stringResource(
            id = R.string.whats_included
        ), textAlign = TextAlign.Center, color = TogglTheme.colors.ui._100, fontWeight = FontWeight.Bold, fontSize = 16.sp, textDecoration = TextDecoration.Underline)
    }
    @JvmField
    internal var lambda2: @Composable() RowScope.() -> Unit = {
        Text(
            stringResource(
            id = R.string.whats_included
        ), textAlign = TextAlign.Center, color = TogglTheme.colors.ui._100, fontWeight = FontWeight.Bold, fontSize = 16.sp, textDecoration = TextDecoration.Underline)
    }
    @JvmField
    internal var lambda3: @Composable() () -> Unit = {
        EmptyPlaceholder(false)
    }
    /**
     * Puts lambda3, the EmptyPlaceholder(false) variant, on the background Surface.
     */
    @JvmField
    internal var lambda4: @Composable() () -> Unit = {
        Surface(color = TogglTheme.colors.surfaces.background, content = lambda3)
    }
    @JvmField
    internal var lambda5: @Composable() () -> Unit = {
        EmptyPlaceholder(true)
    }
    /**
     * Same wrapper as lambda4, but over lambda5, the true variant.
     */
    @JvmField
    internal var lambda6: @Composable() () -> Unit = {
        Surface(color = TogglTheme.colors.surfaces.background, content = lambda5)
    }
    /**
     * The "what's included" callback does nothing, so tapping it leaves this onboarding shown.
     */
    @JvmField
    internal var lambda7: @Composable() () -> Unit = {
        FirstTimeEntryTrialOnboarding(onWhatsIncludedTapped = {

        })
    }
    /**
     * Puts the onboarding from lambda7 on the background Surface.
     */
    @JvmField
    internal var lambda8: @Composable() () -> Unit = {
        Surface(color = TogglTheme.colors.surfaces.background, content = lambda7)
    }
}

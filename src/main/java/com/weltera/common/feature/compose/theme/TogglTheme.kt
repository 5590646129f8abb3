/*
 * Builds a Compose theme that picks a light or dark palette, reads status-bar and navigation-bar
 * insets from the host view, and hands the palette, insets and screen-size flags to descendants
 * through composition locals before wrapping the content in MaterialTheme. The TogglTheme object
 * reads the palette back from LocalTogglColor and typography from MaterialTheme, so it gives theme
 * values only inside the composable of the same name. The Boolean overload just picks a palette
 * and calls the palette overload.
 */
package com.weltera.common.feature.compose.theme

import android.view.View
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.weltera.common.feature.compose.extensions.pixelsToDp
import com.weltera.common.feature.compose.theme.color.toMaterialColors
import dsm.colors.ColorPalettes
import dsm.colors.TogglDsmColors

/**
 * Reads outside any TogglTheme fall back to the light palette.
 */
val LocalTogglColor = staticCompositionLocalOf { ColorPalettes.light }

object TogglTheme {
    val colors: TogglDsmColors
        @Composable
        @ReadOnlyComposable
        get() = LocalTogglColor.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}

@Composable
fun TogglTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    TogglTheme(if (darkTheme) ColorPalettes.dark else ColorPalettes.light, content)
}

@Composable
fun TogglTheme(
    togglColors: TogglDsmColors,
    content: @Composable () -> Unit
) {
    // Held in state so that each insets dispatch recomposes and provides fresh EdgeToEdgeInsets;
    // both stay 0.dp until the first dispatch arrives.
    val topInsets = remember { mutableStateOf(0.dp) }
    val bottomInsets = remember { mutableStateOf(0.dp) }

    val view = LocalView.current
    val context = LocalContext.current
    // Example: a 320 by 560 dp screen is both short (560 < 600) and narrow (320 < 360).
    val isShortClass = LocalConfiguration.current.screenHeightDp < 600
    val isNarrowScreenClass = LocalConfiguration.current.screenWidthDp < 360
    // Keyed on the view, so a different host view gets its own listener.
    DisposableEffect(view) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            topInsets.value = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top.pixelsToDp(context).dp
            bottomInsets.value = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.pixelsToDp(context).dp
            // Returned unconsumed so the insets still reach the view's children.
            insets
        }
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        }
        view.addOnAttachStateChangeListener(listener)
        // A view that is already attached will not call onViewAttachedToWindow, so insets are
        // requested here directly.
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        }
        onDispose {
            view.setOnApplyWindowInsetsListener(null)
        }
    }
    CompositionLocalProvider(
        LocalTogglColor provides togglColors,
        LocalEdgeToEdgeInsets provides EdgeToEdgeInsets(topInsets.value, bottomInsets.value),
        LocalContentColor provides togglColors.ui._100,
        LocalIndication provides ripple(),
        LocalShortScreenClass provides isShortClass,
        LocalNarrowScreenClass provides isNarrowScreenClass,
    ) {
        // Default text colour matches LocalContentColor.
        ProvideTextStyle(value = TextStyle(color = togglColors.ui._100)) {
            MaterialTheme(
                colors = togglColors.toMaterialColors(),
                typography = themeTypography,
                shapes = shapes,
                content = content
            )
        }
    }
}

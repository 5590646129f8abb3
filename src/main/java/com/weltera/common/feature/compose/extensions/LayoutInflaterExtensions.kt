/*
 * Hosts Compose content inside View-based layouts. createComposeView wraps the caller's composable
 * in a ComposeView that fills its parent and applies TogglTheme. It exposes the latest
 * AppStatusState to that content through LocalAppStatusState, and disposes the composition when
 * the view tree's lifecycle is destroyed. pixelsToDp converts a pixel count using the display
 * density.
 */
package com.weltera.common.feature.compose.extensions

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.domain.AppStatusAwareState
import app.effects2.AppStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Content composed without a provider reads a default AppStatusState; being static, a new provided
 * value recomposes the whole provided subtree.
 */
val LocalAppStatusState = staticCompositionLocalOf { AppStatusState() }

fun LayoutInflater.createComposeView(
    appStatusAwareStateFlow: Flow<AppStatusAwareState>? = null,
    callback: @Composable () -> Unit
): ViewGroup =
    ComposeView(this.context).apply {
        isClickable = false
        isFocusable = false
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.BLACK)
        background = null

        setViewCompositionStrategy(
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // With a flow, the state holds the default until the mapped flow emits; without one,
            // the default AppStatusState is provided.
            val appStatusState = appStatusAwareStateFlow?.map { it.appStatusState }?.collectAsState(AppStatusState())
                ?: mutableStateOf(AppStatusState())
            CompositionLocalProvider(LocalAppStatusState provides appStatusState.value) {
                TogglTheme {
                    callback()
                }
            }
        }
    }

/**
 * Divides by density and truncates toward zero, e.g. 301 px at density 2.0 gives 150.5, then 150.
 */
fun Int.pixelsToDp(context: Context): Int {
    val scale = context.resources.displayMetrics.density
    return (this / scale).toInt()
}

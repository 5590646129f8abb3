/*
 * Wraps content in a Box that blocks all pointer input while isLoading is true and draws a
 * centered CircularProgressIndicator over it. When isLoading is false, content is shown unchanged.
 * isSmall picks the spinner size and stroke, and a test tag lets tests find the overlay.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.TogglTheme

@Composable
fun LoadingOverlay(isLoading: Boolean, isSmall: Boolean = true, content: @Composable () -> Unit) =
    when {
        isLoading -> {
            Box(
                modifier = Modifier
                    .pointerInput(true) {
                        // Swallow every pointer event so the content below can't be interacted with while loading
                        awaitPointerEventScope {
                            while (true) {
                                // The Initial pass reaches this Box before its children, so
                                // consuming events here keeps content from seeing them. The loop
                                // ends only when the Box leaves composition.
                                val event = awaitPointerEvent(PointerEventPass.Initial)
                                event.changes.forEach {
                                    it.consumeAllChanges()
                                }
                            }
                        }
                    }
                    .testTag("LoadingOverlay")
            ) {
                content()
                // The spinner is drawn after content so it sits on top. With isSmall true it is
                // 16dp with a 3dp stroke; with isSmall false it is 64dp with an 8dp stroke.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(if (!isSmall) 64.dp else 16.dp),
                    color = TogglTheme.colors.accent._100,
                    strokeWidth = if (isSmall) 3.dp else 8.dp
                )
            }
        }
        else -> {
            // content is called from a different position than in the loading branch, so state
            // remembered inside content is not kept when isLoading changes.
            content()
        }
    }

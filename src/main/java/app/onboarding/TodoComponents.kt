package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import events.GettingStartedSendRef
import onboardingui.GettingStartedTrackerState
import modifiers.conditional
import modifiers.thenApply
import onboarding2.OnboardingWidgetState
import popup.OverlayPositionProvider
import theme.StatusIconSize
import theme.StatusLabelSpacing
import app.ui.theme.appColors
import java.util.concurrent.TimeUnit

/**
 * Shows [content] and, once [visible] becomes true, a confetti burst in a popup above it.
 */
@Composable
internal fun ConfettiOverlay(visible: Boolean, content: @Composable () -> Unit) {
    Box {
        content()
        // Local flag that decides whether the popup exists. It starts false, the effect below sets
        // it true, and ConfettiView's onFinished sets it false again, which removes the popup from
        // composition.
        var currentVisible by remember { mutableStateOf(false) }

        if (currentVisible) {
            val context = LocalContext.current
            // The particle list is built once per Context and reused across recompositions while
            // the flag stays true. mapNotNull drops any resource for which getDrawable returns
            // null, so the list may hold fewer than nine images.
            val system = remember(context) {
                val drawables = listOf(
                    R.drawable.actionbuttons_shine_star1_1,
                    R.drawable.actionbuttons_star1_1,
                    R.drawable.actionbuttons_star2_1,
                    R.drawable.actionbuttons_star1_3,
                    R.drawable.actionbuttons_star1_4,
                    R.drawable.actionbuttons_star2_3,
                    R.drawable.actionbuttons_star2_4,
                    R.drawable.actionbuttons_star2_5,
                    R.drawable.actionbuttons_star1_6,
                ).mapNotNull { context.getDrawable(it) }
                val rasters = drawables.map { Ri.a_2.b_2(it, true, true) }
                val colors = listOf(0x05EA00, 0xEAA900, 0xEA0000, 0x9F00EA)
                // Emits for 100 ms, spread over 70 particles.
                val timeUnit = TimeUnit.MILLISECONDS
                val emitter = Qi.c_2()
                // Converting milliseconds to milliseconds leaves the value unchanged, so a is 100.
                emitter.a = timeUnit.convert(100L, timeUnit)
                // The division runs left to right: 100 / 70 is Long division and gives 1, and 1 /
                // 1000f gives 0.001f.
                emitter.b = emitter.a / 70 / 1000f
                val position = Pi.e_2.b_2(0.35)
                listOf(Pi.b_2(colors, rasters, position, emitter))
            }

            // The popup is composed only while currentVisible is true, so the confetti is drawn
            // above the content rather than inside the Box's layout.
            Popup(popupPositionProvider = OverlayPositionProvider()) {
                ConfettiView(
                    parties = system,
                    onFinished = { currentVisible = false },
                )
            }
        }

        // Keyed on visible, this effect reruns only when visible changes. If the item first
        // composes with visible already true, the burst plays once. After the burst finishes while
        // visible stays true, it replays only after visible goes false and then true again.
        LaunchedEffect(visible) {
            if (visible) {
                currentVisible = true
            }
        }
    }
}

/**
 * Expandable card listing the getting-started todos.
 */
@Composable
internal fun TodoSection(
    modifier: Modifier,
    expanded: Boolean,
    progress: Float,
    progressLabels: String,
    isCompleted: Boolean,
    todos: List<OnboardingWidgetState>,
    onExpandToggled: () -> Unit,
    onDoneTapped: () -> Unit,
    onTodoItemTapped: (OnboardingWidgetState) -> Unit,
) {
    // Default and disabled elevation and colors are set to the same values, so the card looks the
    // same in either state.
    val elevation = CardDefaults.cardElevation(defaultElevation = 4.dp, disabledElevation = 4.dp)
    val shape = MaterialTheme.shapes.small
    val colors = CardDefaults.cardColors(
        containerColor = appColors().neutral.cardBackground,
        disabledContainerColor = appColors().neutral.cardBackground,
    )
    // Remembered per onExpandToggled instance, so clickable receives the same lambda until the
    // caller passes a different callback.
    val onClick = remember(onExpandToggled) { { onExpandToggled() } }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // ── Header ──
            ExpandCollapseRow(
                isCompleted = isCompleted,
                expanded = expanded,
                onExpandToggled = onExpandToggled,
                onRemoveTapped = onDoneTapped,
            )

            // The progress bar and its label appear only until the checklist is completed. After
            // that, the card shows just the header.
            if (!isCompleted) {
                Spacer(Modifier.height(8.dp))
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = progressLabels,
                    color = appColors().neutral.textPrimary,
                )
            }

            if (expanded && !isCompleted) {
                Spacer(Modifier.height(8.dp))
                // ── Expanded: show individual todo items ──
                todos.forEach { item ->
                    StatusLabel(
                        data = item,
                        modifier = Modifier
                            .clickable { onTodoItemTapped(item) }
                            .padding(vertical = 4.dp),
                    )
                }
            }
        }
    }
}

/**
 * Header row with the title and either an expand/collapse arrow or a remove icon.
 */
@Composable
internal fun ExpandCollapseRow(
    isCompleted: Boolean,
    expanded: Boolean,
    onExpandToggled: () -> Unit,
    onRemoveTapped: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title string and its color both switch on isCompleted. The unfinished title uses the
        // neutral text color; the done title uses the primary color.
        Text(
            text = stringResource(
                if (!isCompleted) R.string.getting_started_title else R.string.getting_started_title_done,
            ),
            color = if (!isCompleted) appColors().neutral.textPrimary else appColors().primary.main,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )

        if (!isCompleted) {
            // The up arrow is drawn as-is when expanded and rotated 180 degrees to point down when
            // collapsed. It has its own clickable that calls the same toggle as the card.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = null,
                modifier = Modifier
                    .rotate(if (expanded) 0f else 180f)
                    .clickable(onClick = onExpandToggled),
                tint = appColors().neutral.icon,
            )
        } else {
            // Shown only once completed, in place of the arrow. Tapping it calls onRemoveTapped,
            // and it carries a content description because it is the row's only action.
            Icon(
                imageVector = y0.m_2.a(),
                contentDescription = stringResource(R.string.remove),
                modifier = Modifier.clickable(onClick = onRemoveTapped),
                tint = appColors().neutral.icon,
            )
        }
    }
}

/**
 * Row showing a todo's completion badge and label.
 */
@Composable
internal fun StatusLabel(
    data: OnboardingWidgetState,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge and the text styling both follow data.isCompleted. Completed rows get a normal
        // weight, strikethrough and the tertiary text color; other rows get a medium weight and
        // the primary text color.
        CompletionIcon(
            isCompleted = data.isCompleted,
        )
        Spacer(Modifier.width(StatusLabelSpacing))
        // Because this when is an expression with no else branch, it compiles only if these five
        // subtypes cover every OnboardingWidgetState. Adding a subtype therefore needs a new
        // branch here.
        Text(
            text = stringResource(
                when (data) {
                    is OnboardingWidgetState.InProgress -> R.string.in_progress
                    is OnboardingWidgetState.Ready -> R.string.ready
                    is OnboardingWidgetState.Locked -> R.string.locked
                    is OnboardingWidgetState.Completed -> R.string.completed
                    is OnboardingWidgetState.Done -> R.string.done
                },
            ),
            fontSize = 14.sp,
            fontWeight = if (data.isCompleted) {
                FontWeight.Normal
            } else {
                FontWeight.Medium
            },
            textDecoration = if (data.isCompleted) {
                TextDecoration.LineThrough
            } else {
                null
            },
            color = if (data.isCompleted) {
                appColors().neutral.textTertiary
            } else {
                appColors().neutral.textPrimary
            },
        )
        // Only unfinished rows get a trailing icon. The weighted Spacer takes up the remaining
        // width, which pushes the icon to the row's end edge.
        if (!data.isCompleted) {
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = w0.f_2.a(),
                contentDescription = null,
                tint = appColors().neutral.icon,
            )
        }
    }
}

/**
 * Circular badge showing whether a todo is completed.
 */
@Composable
internal fun CompletionIcon(isCompleted: Boolean) {
    Box(
        modifier = Modifier
            .size(StatusIconSize)
            .background(
                if (isCompleted) appColors().primary.container else Color.Unspecified,
                CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = if (isCompleted) {
                y0.j_2.a()
            } else {
                Icons.Filled.TaskAlt
            },
            contentDescription = null,
            modifier = Modifier
                .conditional { isCompleted }
                .thenApply(Modifier.padding(3.dp)),
            tint = if (isCompleted) appColors().accent.icon else appColors().neutral.icon,
        )
    }
}

/**
 * Adds exactly one item, with no key, to the lazy list. That item holds both the confetti overlay
 * and the checklist card.
 */
internal fun LazyListScope.GettingStartedItem(
    gettingStartedState: GettingStartedTrackerState,
    onDone: GettingStartedSendRef?,
) {
    item {
        // The same isCompleted value triggers the confetti and switches the card into its
        // completed layout, so both change in the same frame.
        ConfettiOverlay(visible = gettingStartedState.isCompleted) {
            TodoSection(
                modifier = Modifier,
                expanded = gettingStartedState.isExpanded,
                progress = gettingStartedState.progress,
                progressLabels = gettingStartedState.progressLabel,
                isCompleted = gettingStartedState.isCompleted,
                todos = gettingStartedState.todos,
                onExpandToggled = { onDone?.onExpandToggled() },
                onDoneTapped = { onDone?.onDoneTapped() },
                onTodoItemTapped = { todo -> onDone?.onTodoItemTapped(todo) },
            )
        }
    }
}

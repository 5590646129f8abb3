/*
 * Builds the body of the bottom bar inside a column. From top to bottom it shows the elapsed
 * timer, a weighted inner column with the description label, the entry content and an optional
 * info row, and then the action button between two spacers. The expanded state is shared: it is
 * read here to choose the layout and to choose the value 2 or 1 passed to TimeEntryContent, and
 * ExpandDescriptionToggle writes it when TimeEntryContent calls it back. The inner column is built
 * by hand from composer groups and a node, and these must be opened and closed in matching order.
 */
package app.timer.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.timer2.TimeEntryData
import app.ui.theme.SpacingTokens
import kotlin.jvm.functions.Function3
import qrscan.ScanAction
import time.TimeService

// Content of TimerBottomBarHolder: the elapsed timer, a column with the description and entry details, and the action button.
internal class TimerBottomBarContent2(
	private val timeEntryState: TimeEntryData,
	private val onDescriptionChanged: (String) -> Unit,
	private val timerSettings: TimeService,
	private val navigator: DurationFormatter,
	private val onAction: (ScanAction) -> Unit,
	private val description: String,
	private val expanded: MutableState<Boolean>,
): Function3<ColumnScope, Composer, Int, Unit> {
	override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // When the bits under mask 0x0E are all zero, the composer is asked whether the scope p1
        // changed, and 4 is added if it did or 2 if it did not. Any other value of p3 is kept as
        // it is.
        val expanded2 = if ((p3 and 0x0000000E) == 0) {
            p3 or if (p2.changed(p1)) 0x00000004
            else 0x00000002
        } else {
            p3
        }
        // The content is skipped only when the masked flags equal 0x12 and the composer is
        // skipping. For example, p3 = 0 with p1 unchanged gives 2, and 2 and 0x5B is 2, which is
        // not 0x12, so the content is drawn.
        if ((expanded2 and 0x0000005B) != 0x00000012 || !p2.skipping) {
            ElapsedTimer(
                timeEntryState.startTime,
                timeEntryState.stopTime,
                timeEntryState.duration,
                onDescriptionChanged,
                timerSettings,
                navigator,
                timeEntryState.timerStyle,
                false,
                p2,
                0x00208048,
                0x00000080,
            )
            // Pomodoro entries get a tomato prefix, so "Write report" is shown as "🍅 Write
            // report".
            val descriptionText = if (timeEntryState.isPomodoro) {
                "🍅 $description"
            } else {
                description
            }
            // The weight comes from the outer ColumnScope p1, so the inner column fills the height
            // that is left after the timer and the spacers. The padding is applied inside that
            // weighted area.
            val modifier = with(p1) { Modifier.weight(1f, true) }
                .padding(start = SpacingTokens.edgePadding, end = SpacingTokens.endPadding, bottom = SpacingTokens.edgePadding)
            // Column(modifier) with default arrangement and alignment
            p2.startReplaceableGroup(-483455358)
            val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p2)
            p2.startReplaceableGroup(-1323940314)
            val compositeKeyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = modifierMaterializerOf(modifier)
            if (p2.applier !is Applier<*>) {
                invalidApplier()
            }
            // A node is created only while inserting for the first time; on recomposition the
            // existing node is reused.
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            Updater<ComposeUiNode>(p2).set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, which avoids applying it again on every recomposition.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                p2.updateRememberedValue(compositeKeyHash)
                p2.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // Materializes the column modifier onto the node before any child content is emitted.
            skippableUpdate(SkippableUpdater(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)
            TimerLabel(descriptionText, null, 0L, null, 0L, p2, 0, 30)
            TimeEntryViews.TimeEntryContent(
                timeEntryState,
                0L,
                if (expanded.value) 2 else 1,
                ExpandDescriptionToggle(expanded, timeEntryState),
                p2,
                0x00000008,
                2,
            )
            p2.startReplaceableGroup(2068586256)
            // The gap and the info row are added only while expanded is false. The extra group
            // around them keeps the composition structure stable when the row appears or
            // disappears.
            if (!expanded.value) {
                Spacer(Modifier.height(SpacingTokens.descriptionGap), p2, 0)
                require(1f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                TimeEntryViews.TimeEntryInfo(
                    timeEntryState,
                    LayoutWeightElement(weight = 1f.coerceAtMost(Float.MAX_VALUE), fill = true),
                    p2,
                    0x00000008,
                )
            }
            // The closes run in the reverse order of the opens: the conditional group, the content
            // group, the node, the layout group and then the column group.
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            // These spacers and the button come after the inner column closes, so they are placed
            // in the outer column.
            Spacer(Modifier.height(SpacingTokens.buttonGap), p2, 0)
            BottomBarActions.ActionButton(0, p2, onAction)
            Spacer(Modifier.height(SpacingTokens.endPadding), p2, 0)
        } else {
            // When nothing relevant changed, the stored content is kept and composition jumps to
            // the end of this group.
            p2.skipToGroupEnd()
        }
	}
}

/*
 * Draws a modal bottom sheet over screen content inside a BoxWithConstraints scope: a box stacks
 * the caller's content under a scrim, then a Surface holds the sheet. The sheet's measured height
 * lives in a remembered anchor state that starts as null. Once it is set, it yields three distinct
 * offset anchors (Hidden, HalfExpanded and Expanded) that feed the swipe modifier. Offsets are the
 * y of the sheet's top, so fullHeight puts the sheet just below the container. A launched effect
 * keyed on height, swipe progress, offset and anchor republishes the visible sheet height to the
 * sheetOffset flow from LocalBottomSheetPositions.
 */
package app.bottomsheet

import alignment.Alignment
import androidx.compose.ui.Modifier
import compat.invokeMaterialized
import composition.composableLambda
import foundation.BoxWithConstraintsScope
import foundation.ColumnScope
import foundation.rememberBoxMeasurePolicy
import graphics.Shape
import kotlinx.coroutines.CoroutineScope
import layout.materializerOf
import material.DefaultThresholds
import material.SwipeProgress
import material.SwipeableDefaults
import material.SwipeableModifier
import material.findBounds
import material3.Surface
import nestedscroll.NestedScrollConnection
import node.ComposeUiNode
import platform.LocalDensity
import platform.NoInspectorInfo
import platform.testTag
import positions.BottomSheetPositions
import positions.LocalBottomSheetPositions
import runtime.Applier
import runtime.Composer
import runtime.LaunchedEffectImpl
import runtime.MutableState
import runtime.SkippableUpdater
import runtime.State
import runtime.StructuralEqualityPolicy
import runtime.Updater
import runtime.applyCompositeKeyHash
import runtime.decorateModifier
import runtime.invalidApplier
import runtime.mutableStateOf
import semantics.semantics
import timber.log.Timber
import unit.Constraints
import unit.Density
import unit.Dp

/**
 * A function object that takes the BoxWithConstraints scope, a composer and change flags, so it
 * can be passed directly as composable content. Its constructor values carry the sheet's styling,
 * state, slots and coroutine scope, and every invocation reads them again.
 */
class ModalBottomSheetContent(
    val sheetState: ModalBottomSheetState,
    val shape: Shape,
    val backgroundColor: Long,
    val contentColor: Long,
    val sheetElevation: Float,
    val peekHeight: Dp?,
    val content: (Composer, Int) -> Unit,
    val scrimColor: Long,
    val sheetGesturesEnabled: Boolean,
    val isScrimVisible: State<Boolean>,
    val scope: CoroutineScope,
    val contentWrapper: (ColumnScope, Composer, Int) -> Unit
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    /**
     * Emits the box, the sheet surface and the offset effect in a fixed order. The composer
     * matches groups by position, so reordering these steps changes which remembered values each
     * step gets back.
     */
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When the caller's flags say nothing about the scope argument, the composer is asked
        // whether it changed, and the answer is recorded in dirty.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(boxWithConstraintsScope)) 4 else 2)
        } else {
            changed
        }
        // Only the scope argument is checked; if it is unchanged and the composer is skipping, the
        // previous output is reused and none of the constructor values are read.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val density = composer.consume(LocalDensity) as Density
            val peekHeightDp = peekHeight
            // A null peekHeight makes the half-expanded anchor fall back to the measured sheet
            // height further down.
            val peekHeightPx: Float? = if (peekHeightDp != null) density.dpToPx(peekHeightDp.value) else null

            // remembered sheet height, null until the sheet has been measured
            composer.startReplaceableGroup(2033798760)
            var anchorState = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that was never written. The state is therefore created
            // only on first composition, and the same instance comes back on every recomposition.
            if (anchorState === empty) {
                anchorState = mutableStateOf(null, StructuralEqualityPolicy)
                composer.updateRememberedValue(anchorState)
            }
            @Suppress("UNCHECKED_CAST")
            val anchor = anchorState as MutableState<Float?>
            composer.endReplaceableGroup()

            // box holding the screen content and the scrim
            val boxModifier = androidx.compose.foundation.layout.i_2.c(Modifier, 1.0f)
            // The group and node calls from here must stay balanced. The endReplaceableGroup and
            // endNode calls after the scrim close them in reverse order, and a mismatch breaks
            // composition.
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materialized = materializerOf(boxModifier)
            // A node may only be emitted when the composer's applier is an Applier; otherwise
            // invalidApplier is called before any node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new layout node is created on first composition; on recomposition the existing
            // node is reused and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert, or when it differs from the remembered value, so
            // an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            invokeMaterialized(0, materialized, SkippableUpdater(composer), composer, 2058660585)
            // Content is emitted before the scrim, so the scrim is the later child of the box and
            // covers it.
            content.invoke(composer, 0)
            val scrimModifier = androidx.compose.foundation.layout.i_2.c(Modifier, 1.0f)
            val onDismiss = SheetHideAction(sheetState, scope)
            // Reading isScrimVisible.value here makes this scope recompose when that state
            // changes. The scrim shows only while the sheet is not Hidden.
            val scrimVisible = sheetState.visible() != BottomSheetValue.Hidden && isScrimVisible.value
            Scrim(scrimModifier, scrimColor, sheetGesturesEnabled, onDismiss, scrimVisible, composer, 6)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Every anchor below is computed against this height. For example, a 2000 px max
            // height makes 2000 the Hidden anchor before any collision adjustment.
            val fullHeight: Float = Constraints.maxHeight(boxWithConstraintsScope.constraints).toFloat()
            val positionsLocal = LocalBottomSheetPositions
            // sheetPosition comes from the nearest LocalBottomSheetPositions provider and is only
            // handed to SheetPositionCallback below.
            val sheetPosition = (composer.consume(positionsLocal) as BottomSheetPositions).sheetPosition
            val alignedModifier = androidx.compose.foundation.layout.i_2.p(
                boxWithConstraintsScope.align(Modifier, Alignment.TopCenter),
                0.0f,
                MaxModalBottomSheetWidth,
                1
            )

            composer.startReplaceableGroup(2033832852)
            var connection = composer.rememberedValue()
            // Remembered without keys, so the height is read only on first composition. At that
            // point anchor has just been created as null, so the connection receives -0.0f.
            if (connection === empty) {
                val sheetHeight = anchor.value
                val initialHeight = sheetHeight ?: 0.0f
                val created = SheetNestedScrollConnection(sheetState, -initialHeight)
                composer.updateRememberedValue(created)
                connection = created
            }
            val nestedScrollConnection = connection as NestedScrollConnection
            composer.endReplaceableGroup()
            val scrollModifier = androidx.compose.ui.input.nestedscroll.a_2.a(alignedModifier, nestedScrollConnection, null)

            composer.startReplaceableGroup(2033839575)
            // The non-short-circuit or makes both changed calls run, so each stores its value for
            // the next comparison. The offset lambda is rebuilt whenever the height or the state
            // object changes.
            val offsetInvalid = composer.changedFloat(fullHeight) or composer.changed(sheetState)
            var offsetProvider = composer.rememberedValue()
            if (offsetInvalid || offsetProvider === empty) {
                offsetProvider = SheetOffset(anchor, fullHeight, sheetState)
                composer.updateRememberedValue(offsetProvider)
            }
            val offsetLambda = offsetProvider as Function1<*, *>
            composer.endReplaceableGroup()
            val offsetModifier = androidx.compose.foundation.layout.f_2.b(scrollModifier, offsetLambda)

            // Reading anchor.value subscribes this scope, so the body recomposes once a height is
            // stored and the swipe anchors are then built.
            val sheetHeight = anchor.value
            val currentValueState = sheetState.currentValueState
            val swipeModifier: Modifier
            if (sheetHeight != null) {
                // Without a peek height, the half-expanded offset uses the measured height capped
                // at fullHeight.
                val peekHeightValue = peekHeightPx ?: sheetHeight.coerceAtMost(fullHeight)
                // Example: fullHeight 2000 and sheetHeight 1200 with no peek give expanded 800 and
                // halfExpanded 800, which the loop moves to 801, while hidden stays 2000. A 2500
                // px sheet gives expanded 0 and halfExpanded 0, which is moved to 1.
                val expanded = (fullHeight - sheetHeight).coerceAtLeast(0.0f)
                var halfExpanded = fullHeight - peekHeightValue
                // anchors must be distinct: move a colliding anchor down one pixel at a time
                while (halfExpanded == expanded) {
                    halfExpanded += 1.0f
                }
                // Hidden starts at fullHeight and is pushed past any anchor it meets. A peek of 0
                // px in a 2000 px box makes halfExpanded 2000, so hidden becomes 2001.
                var hidden = fullHeight
                while (hidden == halfExpanded || hidden == expanded) {
                    hidden += 1.0f
                }
                val anchors = mapOf(
                    hidden to BottomSheetValue.Hidden,
                    halfExpanded to BottomSheetValue.HalfExpanded,
                    expanded to BottomSheetValue.Expanded
                )
                // The map keeps one entry per offset, so fewer than three entries means two
                // offsets coincided. This case is logged through Timber rather than thrown, and
                // the map is still used.
                if (anchors.size < 3) {
                    Timber.tag("ModalBottomSheetLayout")
                    val message = String.format(
                        "Anchors size should be 3. anchors: %s, fullHeight: %s, sheetHeight: %s, peekHeight: %s",
                        anchors, fullHeight, sheetHeight, peekHeightPx
                    )
                    Timber.e(IllegalStateException(message))
                }
                // Dragging is enabled only when the current value is not Hidden.
                val swipeEnabled = currentValueState.value != BottomSheetValue.Hidden
                val velocityThreshold = SwipeableDefaults.VelocityThreshold
                swipeModifier = androidx.compose.ui.c_2.a(
                    Modifier,
                    NoInspectorInfo,
                    SwipeableModifier(anchors, sheetState, swipeEnabled, null, false, null, DefaultThresholds, velocityThreshold)
                )
            } else {
                // Until a height is stored there are no anchors, so the sheet gets no swipe
                // handling.
                swipeModifier = Modifier
            }

            // The chain applies offset, then swipe handling, then SheetPositionCallback, which
            // receives the anchor state and sheetPosition. SheetSemantics gets the peek height in
            // dp, not px.
            val sheetModifier = testTag(
                semantics(
                    decorateModifier(
                        androidx.compose.ui.layout.c_2.a(
                            offsetModifier.then(swipeModifier),
                            SheetPositionCallback(anchor, 0, sheetPosition)
                        )
                    ),
                    false,
                    SheetSemantics(sheetState, scope, peekHeightDp)
                ),
                "BottomSheet"
            )
            // contentWrapper is wrapped under a fixed key, so the Surface content keeps its
            // identity across recompositions.
            val surfaceContent = composableLambda(composer, -1831033057, SheetContent(contentWrapper))
            Surface(
                sheetModifier,
                shape,
                backgroundColor,
                contentColor,
                0.0f,
                sheetElevation,
                null,
                surfaceContent,
                composer,
                12582912,
                80
            )

            val sheetOffset = (composer.consume(positionsLocal) as BottomSheetPositions).sheetOffset
            val offsetState = sheetState.offset
            // findBounds returns the anchor offsets around the current offset, and the number of
            // bounds decides how the swipe progress is described.
            val bounds = findBounds(offsetState.value, sheetState.anchors.keys)
            val from: Any?
            val to: Any?
            val fraction: Float
            when (bounds.size) {
                // With no anchors, progress stays at the current value with a fraction of 1.
                0 -> {
                    from = currentValueState.value
                    to = currentValueState.value
                    fraction = 1.0f
                }
                1 -> {
                    // On a single bound, both ends are that anchor's value and the fraction is 1.
                    from = sheetState.anchors.getValue(bounds[0])
                    to = sheetState.anchors.getValue(bounds[0])
                    fraction = 1.0f
                }
                else -> {
                    // The swipe direction picks the bound the motion starts from. Example: with
                    // 800 mapped to Expanded and 2000 to Hidden, an offset of 1100 gives Expanded
                    // to Hidden at 0.25 when direction is positive, otherwise Hidden to Expanded
                    // at 0.75.
                    val (lower, upper) = if (sheetState.direction > 0.0f) {
                        bounds[0] to bounds[1]
                    } else {
                        bounds[1] to bounds[0]
                    }
                    from = sheetState.anchors.getValue(lower)
                    to = sheetState.anchors.getValue(upper)
                    fraction = (offsetState.value - lower) / (upper - lower)
                }
            }
            // A change in any of these values restarts the effect, so every shift in progress,
            // offset, height, anchor or target flow republishes the sheet offset.
            val keys = arrayOf<Any?>(fullHeight, SwipeProgress(fraction, from, to), offsetState, anchor.value, sheetOffset)
            // ModalBottomSheetJob reads sheetState.offset when it runs, not when this lambda is
            // built.
            val effect: suspend CoroutineScope.() -> Unit = {
                ModalBottomSheetJob(
                    offset = sheetOffset,
                    anchor = anchor,
                    fullHeight = fullHeight,
                    sheetState = sheetState
                )
            }

            // restarts the effect whenever one of the keys changes
            composer.startReplaceableGroup(-139560008)
            val applyContext = composer.applyCoroutineContext
            val effectKeys = keys.copyOf(5)
            composer.startReplaceableGroup(-568225417)
            var keysChanged = false
            // Each of the five keys is compared separately, and the non-short-circuit or records
            // every key even after an earlier one has changed.
            for (key in effectKeys) {
                keysChanged = keysChanged or composer.changed(key)
            }
            val remembered = composer.rememberedValue()
            if (keysChanged || remembered === empty) {
                // Storing a fresh LaunchedEffectImpl replaces the remembered one and runs the
                // effect in the composer's applyCoroutineContext.
                composer.updateRememberedValue(LaunchedEffectImpl(applyContext, effect))
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

/*
 * Shows an asynchronously loaded image as a composable layout node. AsyncImage replaces each
 * argument the caller left out with its default, bundles model, equality and loader into an
 * ImageModelState, and remaps its change bits before calling StatefulAsyncImage.
 * StatefulAsyncImage decides whether to skip, then builds the request and painter. It then emits
 * either a plain box node that runs the content block with a RealContentScope, or a ConstrainedBox
 * whose block also gets the size resolver. ContentPainter emits the node that draws a painter,
 * taking its arguments from a ContentScope when defaults apply.
 */
package app.ui.image

import accessibility.SemanticsModifiers

import align.Placement

import androidx.compose.ui.Modifier

import box.BoxNodeEnd
import box.BoxPolicies
import box.ConstrainedBox

import coil.compose.ContentPainterElement

import composable.ComposableBlock
import composable.ComposableBlocks

import drawing.ClipModifiers

import graphics.TintFilter

import helpers.CompositeKeys

import layout.ModifierContent
import layout.Scaling

import loading.Loader

import node.UiNode

import painting.PaintSource

import runtime.ComposerErrors
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.NodeUpdates
import runtime.UiComposer

import unnamed.GroupEnds
import unnamed.MaterializeHelper

fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    loader: Loader,
    modifier: Modifier,
    leadingContent: ComposableBlock?,
    trailingContent: ComposableBlock?,
    onState: ((Any?) -> Unit)?,
    contentScale: Scaling.Presets.Preset?,
    alpha: Float,
    composer: UiComposer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    composer.startGroup(428575962)
    val transform = StatePainter.defaultTransform
    // Bits of the defaults mask mark arguments the caller left out
    val leading = if ((defaults and 0x20) != 0) null else leadingContent
    val trailing = if ((defaults and 0x80) != 0) null else trailingContent
    val stateCallback = if ((defaults and 0x200) != 0) null else onState
    val alignment = Placement.Defaults.standard
    // Example: defaults = 0x3000 sets both bits, so scale becomes Scaling.Presets.standard and
    // alpha becomes 1.0f, whatever was passed.
    val scale: Scaling? = if ((defaults and 0x1000) != 0) Scaling.Presets.standard else contentScale
    val alphaValue = if ((defaults and 0x2000) != 0) 1.0f else alpha
    val equality = ModelEqualityDefaults.standard
    // Later code reads back only state.model and state.loader.
    val state = ImageModelState(model, equality, loader)
    val defaultFilter = ImageRequests.defaultFilter
    // When there is no state callback, null is passed on instead of a wrapper.
    val callback = if (stateCallback == null) null else StateCallback(null, stateCallback, null)
    // With neither slot given, the shared ImageContentDefaults.content is reused; otherwise a new
    // block wraps SlotContent holding both slots.
    val content: ComposableBlock = if (leading == null && trailing == null) {
        ImageContentDefaults.content
    } else {
        ComposableBlock(-1302781228, SlotContent(leading, null, trailing), true)
    }
    // Moves the caller's change bits into StatefulAsyncImage's parameter slots. 0x70 stays put,
    // 0x1c00 shifts down to 0x380 (modifier), 0xe000 shifts down to 0x1c00, and changed1's 0x380
    // moves up to 0x380000 (contentScale). For example, changed = 0x1c00 gives shifted = 0x380.
    // Any slot left at zero makes the callee compare that argument itself.
    val shifted = changed shr 3
    StatefulAsyncImage(
        state, contentDescription, modifier, transform, callback, alignment, scale, alphaValue, null, 1, true,
        content, composer,
        (changed and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or ((changed1 shl 12) and 0x380000), 0
    )
    composer.endGroup()
}

fun StatefulAsyncImage(
    state: ImageModelState,
    contentDescription: String?,
    modifier: Modifier,
    transform: (Any?) -> Any?,
    onState: ((Any?) -> Unit)?,
    alignment: Placement,
    contentScale: Scaling?,
    alpha: Float,
    colorFilter: TintFilter?,
    filterQuality: Int,
    clipToBounds: Boolean,
    content: ComposableBlock,
    composer: UiComposer,
    changed: Int,
    changed1: Int,
) {
    // Each parameter owns a three-bit slot in changed or changed1. The composer is asked only when
    // a slot is zero; then 2, shifted into the slot, means unchanged and 4 means changed. Example:
    // with changed's 0x380 bits clear, modifier adds 256 if changed and 128 if not.
    val restart = composer.startRestartGroup(-892827826)
    val unchangedFlag = 2
    var dirty = if ((changed and 0xe) == 0) {
        (if (restart.changed(state)) 4 else 2) or changed
    } else {
        changed
    }
    val unchangedFlagShifted = 16
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restart.changed(contentDescription)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restart.changed(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restart.changedInstance(transform)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restart.changedInstance(onState)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (restart.changed(alignment)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (restart.changed(contentScale)) 1048576 else 524288)
    }
    if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (restart.changedFloat(alpha)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (restart.changed(colorFilter)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (restart.changedInt(filterQuality)) 536870912 else 268435456)
    }
    // changed1 holds two more slots, clipToBounds in 0xe and content in 0x70, filled the same way.
    val dirtyBase = if ((changed1 and 0xe) == 0) {
        changed1 or (if (restart.changedBoolean(clipToBounds)) 4 else unchangedFlag)
    } else {
        changed1
    }
    val dirty1 = if ((changed1 and 0x70) == 0) {
        dirtyBase or (if (restart.changedInstance(content)) 32 else unchangedFlagShifted)
    } else {
        dirtyBase
    }
    // Skipping requires every masked slot to read unchanged, with bit 0 clear. 306783378 is
    // 0x12492492, the unchanged code in all ten slots of dirty; 18 is that code in both slots of
    // dirty1. The composer must also report that it is skipping.
    if ((0x5b6db6db and dirty) == 306783378 && (dirty1 and 0x5b) == 18 && restart.isSkipping()) {
        restart.skipToGroupEnd()
    } else {
        // The request is rebuilt from the model and content scale each time this branch runs.
        val request = ImageRequests.requestOf(state.model, contentScale, restart)
        val shifted6 = dirty shr 6
        val shifted12 = dirty shr 12
        val painter = PainterFactory.rememberPainter(
            request, state.loader, transform, onState, contentScale, filterQuality, restart, 64
        )
        val sizeResolver = request.sizeResolver
        // Plain box unless the size resolver needs layout constraints
        if (sizeResolver !is ConstraintSizeResolver) {
            restart.startGroup(-247974462)
            restart.startGroup(733328855)
            val measurePolicy = BoxPolicies.rememberPolicy(alignment, true, restart)
            restart.startGroup(-1323940314)
            val keyHash = restart.compoundKeyHash
            val localMap = restart.currentLocalMap()
            val factory = UiNode.Setters.factory
            val materialized = ModifierContent.of(modifier)
            // Node emission requires a NodeApplier; any other applier reaches invalidApplier and
            // then throws.
            if (restart.applier !is NodeApplier) {
                ComposerErrors.invalidApplier()
                throw NullPointerException()
            }
            restart.startReusableNode()
            // A new node is created while inserting; otherwise the existing node at this position
            // is reused.
            if (restart.inserting) {
                restart.createNode(factory)
            } else {
                restart.useNode()
            }
            NodeUpdates.set(restart, UiNode.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdates.set(restart, UiNode.Setters.setLocalMap, localMap)
            val setKeyHash = UiNode.Setters.setKeyHash
            // The key hash is applied on insertion, or when it differs from the remembered value.
            if (restart.inserting || restart.rememberedValue() != keyHash) {
                CompositeKeys.apply(keyHash, restart, keyHash, setKeyHash)
            }
            MaterializeHelper.run(0, materialized, NodeUpdater(restart), restart, 2058660585)
            val boxScope = androidx.compose.foundation.layout.d_2.a
            // Only dirty1's content slot (0x70) is passed on as the block's change flags.
            content.invoke(
                RealContentScope(boxScope, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds),
                restart,
                dirty1 and 0x70
            )
            restart.end(false)
            GroupEnds.close(restart, true, false, false, false)
        } else {
            restart.startGroup(-247973763)
            // The block receives the size resolver plus everything RealContentScope gets in the
            // other branch. For the change bits, shifting dirty by 6 brings the modifier slot to
            // 0xe and shifting by 12 brings the alignment slot to 0x70. The constant 0xd80 fills
            // the next two slots, for the literal true and the block.
            ConstrainedBox.compose(
                modifier,
                alignment,
                true,
                ComposableBlocks.composableBlock(
                    restart,
                    748478484,
                    ConstraintsContent(sizeResolver, content, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds)
                ),
                restart,
                (shifted6 and 0xe) or 0xd80 or (shifted12 and 0x70),
                0
            )
            restart.end(false)
        }
    }
    // Only a scope returned here gets the restart block, which captures the original changed and
    // changed1 values.
    val scope = restart.endRestartGroup()
    if (scope != null) {
        scope.block = RestartStatefulImage(
            state, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter,
            filterQuality, clipToBounds, content, changed, changed1
        )
    }
}

fun ContentPainter(
    scope: ContentScope,
    modifier: Modifier,
    painter: PaintSource,
    contentDescription: String?,
    alignment: Placement,
    contentScale: Scaling,
    alpha: Float,
    colorFilter: TintFilter?,
    clipToBounds: Boolean,
    composer: UiComposer,
    changed: Int,
) {
    val restart = composer.startRestartGroup(880638523)
    // Only scope is compared through the composer. Every other slot gets a fixed code, so the skip
    // test rests on scope and on the caller's bits.
    val dirtyBase = if ((changed and 0xe) == 0) {
        (if (restart.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    // The modifier and painter slots receive the constants 0x30 and 0x80. Each later slot receives
    // the unchanged code 2, shifted into place, whenever the caller left that slot zero.
    var dirty = dirtyBase or 0xb0
    if ((changed and 0x1c00) == 0) {
        dirty = dirtyBase or 0x4b0
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or 0x10000
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or 0x80000
    }
    if ((0x1c00000 and changed) == 0) {
        dirty = dirty or 0x400000
    }
    val modifierValue: Modifier
    val painterValue: PaintSource
    val description: String?
    val alignmentValue: Placement
    val scaleValue: Scaling
    val filter: TintFilter?
    var alphaValue = alpha
    var clip = clipToBounds
    // 0x2000000 fills the clipToBounds slot when the caller left it zero. 38347922 is 0x2492492,
    // the unchanged code across all nine slots.
    if ((0xb6db6db and (if ((0xe000000 and changed) == 0) dirty or 0x2000000 else dirty)) == 38347922 && restart.isSkipping()) {
        restart.skipToGroupEnd()
        modifierValue = modifier
        painterValue = painter
        description = contentDescription
        alignmentValue = alignment
        scaleValue = contentScale
        filter = colorFilter
    } else {
        restart.startDefaults()
        // Bit 0 of changed, together with valid defaults, keeps the passed arguments. Otherwise
        // every passed value, alpha and clipToBounds included, is dropped and modifier becomes the
        // empty Modifier.
        if ((changed and 1) != 0 && !restart.defaultsInvalid()) {
            restart.skipToGroupEnd()
            modifierValue = modifier
            painterValue = painter
            description = contentDescription
            alignmentValue = alignment
            scaleValue = contentScale
            filter = colorFilter
        } else {
            // Defaults come from the content scope
            modifierValue = Modifier
            painterValue = scope.painter()
            description = scope.contentDescription
            alignmentValue = scope.alignment()
            scaleValue = scope.contentScale()
            alphaValue = scope.alpha()
            filter = scope.colorFilter()
            clip = scope.clipToBounds()
        }
        restart.endDefaults()
        val defaultFilter = ImageRequests.defaultFilter
        // Semantics are added only for a non-null description; a null one leaves the modifier as
        // it is.
        val described = if (description != null) {
            SemanticsModifiers.withSemantics(modifierValue, false, DescriptionSemantics(0, description))
        } else {
            modifierValue
        }
        // When clipping is requested, the clip sits ahead of the painter element in the chain.
        val drawn = (if (clip) ClipModifiers.clipToBounds(described) else described)
            .then(ContentPainterElement(painterValue, alignmentValue, scaleValue, alphaValue, filter))
        val measurePolicy = ContentPainterMeasurePolicy.instance
        restart.startGroup(544976794)
        val keyHash = restart.compoundKeyHash
        val materialized = androidx.compose.ui.c_2.b(restart, drawn)
        val localMap = restart.currentLocalMap()
        val factory = UiNode.Setters.factory
        restart.startGroup(1405779621)
        if (restart.applier !is NodeApplier) {
            ComposerErrors.invalidApplier()
            throw NullPointerException()
        }
        restart.startReusableNode()
        if (restart.inserting) {
            // Unlike the box path in StatefulAsyncImage, the factory is wrapped in NodeConstructor
            // before the node is created.
            restart.createNode(NodeConstructor(factory))
        } else {
            restart.useNode()
        }
        NodeUpdates.set(restart, UiNode.Setters.setMeasurePolicy, measurePolicy)
        NodeUpdates.set(restart, UiNode.Setters.setLocalMap, localMap)
        NodeUpdates.set(restart, UiNode.Setters.setModifier, materialized)
        val setKeyHash = UiNode.Setters.setKeyHash
        if (restart.inserting || restart.rememberedValue() != keyHash) {
            CompositeKeys.apply(keyHash, restart, keyHash, setKeyHash)
        }
        BoxNodeEnd.finish(restart, true, false, false)
    }
    val restartScope = restart.endRestartGroup()
    if (restartScope != null) {
        // The block captures the resolved values, so a rerun after defaults were applied starts
        // from the scope-derived arguments.
        restartScope.block = RestartContentPainter(
            scope, modifierValue, painterValue, description, alignmentValue, scaleValue, alphaValue, filter, clip, changed
        )
    }
}

/*
 * Standalone layout and resolution helpers that share no state. Several read packed Longs with the
 * first component in the high 32 bits and the second in the low 32, as packFloats writes them.
 * Others count trailing zeros, search sorted arrays, look up alignment lines by briefly re-placing
 * a node, test entries against bounds, and derive resolver contexts.
 */
package layout.alignment

import sizes.CoroutineBuilders
import javastructure.TypeParameterOwner
import geometry.ConstrainBottomAlign
import geometry.ConstrainCenter
import lazyresolve.ResolverContext
import lazyresolve.TypeParameterResolver
import lazyresolve.LazyTypeParameterResolver
import lazyresolve.ContainingDeclarationLazy
import lazyresolve.AdditionalAnnotationsLazy
import descriptors.DeclarationDescriptor
import annotations.Annotations
import pointer.NodeFlags
import pointer.EditableTimeEntry
import measure.PlanTier
import measure.AlignmentLine
import measure.HorizontalAlignmentLine
import node.LayoutNode
import app.measurement.internal.ValueSupplier
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2

/** Supplies one of two measurement flag values, chosen by [flag]. */
class MeasurementFlagSupplier(@JvmField val flag: Int) : ValueSupplier {

    /**
     * Flag 8 reads the first source and any other value reads the second; a result of another type
     * throws ClassCastException.
     */
    override fun get(): Any? = when (flag) {
        8 -> (D4_2.A.get() as C4_2).b()
        else -> (r4_2.A.get() as v4_2).E()
    }

    companion object {
        @JvmField
        var registry: Registry? = null
    }
}

/** Packs two floats into one Long, the first in the high 32 bits. */
internal fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    // Masking the second value stops its sign extension from filling the high half, so
    // packFloats(1f, 2f) gives 0x3F800000_40000000.
    val v2 = val2.toRawBits().toLong()
    return v1.shl(32) or (v2 and 0xFFFFFFFFL)
}

/** Counts the trailing zero bits of [value]; -1 when [value] is zero. */
internal fun countTrailingZeros(value: Long): Int {
    // Skips zero blocks of 32, 16, 8 and 4 bits, then checks the last nibble. For 256 the 8-bit
    // step adds 8 and the count stops there, while zero passes every step and returns -1.
    var bitCount = 0
    var x = value
    if (x and 0xFFFFFFFFL == 0L) {
        bitCount += 32
        x = x shr 32
    }
    if (x and 0xFFFFL == 0L) {
        bitCount += 16
        x = x shr 16
    }
    if (x and 0xFFL == 0L) {
        bitCount += 8
        x = x shr 8
    }
    if (x and 0xFL == 0L) {
        bitCount += 4
        x = x shr 4
    }
    if (x and 0x1L == 0L) {
        bitCount += when {
            x and 2L != 0L -> 1
            x and 4L != 0L -> 2
            x and 8L != 0L -> 3
            else -> return -1
        }
    }
    return bitCount
}

internal fun resolveAlignmentLine(node: LayoutNode, alignmentLine: AlignmentLine): Int {
    val child: LayoutNode = node.child
        ?: error("Child of $node cannot be null when calculating alignment line")

    // A line present in the node's own result wins, and a null entry there maps to Int.MIN_VALUE,
    // the same value used when the child has no such line.
    return if (node.measureResult.alignmentLines.containsKey(alignmentLine)) {
        node.measureResult.alignmentLines[alignmentLine] ?: Int.MIN_VALUE
    } else {
        val rawOffset = child.calculateAlignmentLine(alignmentLine)
        if (rawOffset == Int.MIN_VALUE) {
            Int.MIN_VALUE
        } else {
            // Both flags are raised only while replace() runs, so that call sees them.
            child.isShallowPlacing = true
            node.isPlacingForAlignment = true
            node.replace()
            child.isShallowPlacing = false
            node.isPlacingForAlignment = false
            // Horizontal lines add the low 32 bits of the child's position and other lines the
            // high 32, so a raw offset of 30 plus a low half of 12 gives 42.
            val parentPush = if (alignmentLine is HorizontalAlignmentLine) child.position and 0xFFFFFFFFL else child.position shr 32
            rawOffset + parentPush.toInt()
        }
    }
}

/** Returns the index of [value], or -(insertion point + 1) when it is absent. */
internal fun binarySearch(array: IntArray, value: Int): Int {
    var low = 0
    var high = array.size - 1
    while (low <= high) {
        // Expects ascending order, and ushr avoids overflow in low + high. Searching for 4 in [1,
        // 3, 5] ends with low at 2 and returns -3.
        val mid = (low + high) ushr 1
        val midVal = array[mid]
        when {
            value > midVal -> low = mid + 1
            value < midVal -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

internal fun EditableTimeEntry.isNotHiddenButDetached() = !pressed && previousPressed

/**
 * Like isHiddenAndNotDetached below, but it also requires the entry to be unconsumed.
 */
internal fun isDetachedAndNotPlaced(node: EditableTimeEntry) = !node.isConsumed && node.pressed && !node.previousPressed

internal fun isHiddenAndNotDetached(node: EditableTimeEntry) = node.pressed && !node.previousPressed

internal fun ResolverContext.withContainingDeclaration(
    containingDeclaration: DeclarationDescriptor,
    typeParameterOwner: TypeParameterOwner? = null,
): ResolverContext {
    // Built lazily without locking; a new type-parameter resolver is made only when an owner is
    // given.
    val c = lazy(LazyThreadSafetyMode.NONE, ContainingDeclarationLazy(this, 0, containingDeclaration))
    val forChildContext: TypeParameterResolver = if (typeParameterOwner != null) {
        LazyTypeParameterResolver(this, containingDeclaration, typeParameterOwner, 0)
    } else {
        typeParameterResolver
    }
    return ResolverContext(global, forChildContext, c)
}

internal fun ResolverContext.withAdditionalAnnotations(additionalAnnotations: Annotations): ResolverContext {
    return if (!additionalAnnotations.isEmpty()) {
        ResolverContext(global, typeParameterResolver, lazy(LazyThreadSafetyMode.NONE, AdditionalAnnotationsLazy(this, additionalAnnotations)))
    } else {
        this
    }
}

internal fun isOutsideBounds(node: EditableTimeEntry, bounds: Long): Boolean {
    val position = node.position
    val x = ConstrainBottomAlign.x(position)
    val y = ConstrainBottomAlign.y(position)
    // Width is in the high 32 bits and height in the low, and edges count as inside, so for bounds
    // of 100 by 50 the point (100, 50) is inside.
    return x < 0f || x > bounds.shr(32).toInt() || y < 0f || y > bounds.and(0xFFFFFFFFL).toInt()
}

internal fun isOutsideBoundsWithOffset(node: EditableTimeEntry, bounds: Long, offset: Long): Boolean {
    return if (!NodeFlags.isSame(node.type, 1)) {
        isOutsideBounds(node, bounds)
    } else {
        val position = node.position
        val x = ConstrainBottomAlign.x(position)
        val y = ConstrainBottomAlign.y(position)
        // Type 1 widens the bounds by the offset on each side, so 100 by 50 with an offset of 10
        // by 5 accepts x in -10..110.
        val negOffset = -ConstrainCenter.width(offset)
        val posOffset = ConstrainCenter.width(offset) + bounds.shr(32).toInt().toFloat()
        val negOffset2 = -ConstrainCenter.height(offset)
        val posOffset2 = ConstrainCenter.height(offset) + bounds.and(0xFFFFFFFFL).toInt().toFloat()
        x < negOffset || x > posOffset || y < negOffset2 || y > posOffset2
    }
}

internal fun calculateVisibleOffset(node: EditableTimeEntry, checkToShow: Boolean): Long {
    val toShow = ConstrainBottomAlign.minus(node.position, node.previousPosition)
    // A consumed entry yields Zero unless checkToShow is true.
    return if (!checkToShow && node.isConsumed) {
        ConstrainBottomAlign.Zero
    } else {
        toShow
    }
}

internal fun scaleBy(point: Long, scaleFactor: Long): Long {
    val width = ConstrainCenter.width(point)
    // The x factor's float bits are in the high half and the y factor's in the low; Unspecified
    // throws IllegalStateException. A point of 10 by 4 scaled by 2 and 0.5 gives 20 by 2.
    check(scaleFactor != PlanTier.Unspecified) { "ScaleFactor is unspecified" }
    val scaledX = Float.fromBits((scaleFactor shr 32).toInt()) * width
    val height = ConstrainCenter.height(point)
    check(scaleFactor != PlanTier.Unspecified) { "ScaleFactor is unspecified" }
    val scaledY = Float.fromBits((scaleFactor and 0xFFFFFFFFL).toInt()) * height
    return CoroutineBuilders.Size(scaledX, scaledY)
}

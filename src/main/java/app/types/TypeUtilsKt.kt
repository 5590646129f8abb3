/*
 * Gathers separate helpers: pointer geometry over a PointerEvent's changes, recursive resolution
 * of a type through type parameters and inline classes, picking the entry with the greatest
 * visibility, building JavaTypeAttributes, and running a suspend block with a thread context
 * installed. Both pointer functions count only changes pressed now and before, and averageDistance
 * builds on centroid.
 */
package app.types

import android.graphics.PathMeasure
import descriptors.ConstrainTopToBottom
import descriptors.DurationFormat
import descriptors.OmissionPredictorParams
import flow.FlowCollector
import flowinternal.ContextContinuation
import flowinternal.FlowSnapshot
import flowinternal.SafeFlow
import flowinternal.ThumbEdit
import geometry.Offset
import graphics.Recurrence
import helpers.CollectionsHelper
import inlineclasses.underlyingType
import javadescriptors.TypeParameterMarker
import markers.KotlinTypeMarker
import markers.SimpleTypeMarker
import app.support.OffsetMath
import pointer.PointerEvent
import threadcontext.SheetValue
import typecontext.ClassicTypeSystemContext
import typecontext.DateFormat2
import typesystem.KotlinType
import typesystem.TypeUsage
import typeutils.TypeUtils
import java.util.HashSet
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun createPathMeasure() = Recurrence(PathMeasure())


/**
 * SafeFlow and FlowSnapshot collectors are returned unchanged; any other collector is wrapped with
 * the context.
 */
fun wrapIfNeeded(source: FlowCollector, context: CoroutineContext) = if (source is SafeFlow || source is FlowSnapshot) source else ThumbEdit(source, context)

/**
 * Averages the positions of qualifying pointers; for example, (0,0) and (10,4) give (5,2). With no
 * qualifying pointer it returns Offset.Unspecified.
 */
fun PointerEvent.centroid(useCurrent: Boolean): Long {
    var centroidSum = Offset.Zero
    var pressedCount = 0
    val changes = this.changes
    for (index in 0 until changes.size) {
        val change = changes[index]
        if (change.pressed && change.previousPressed) {
            centroidSum = Offset.plus(centroidSum, if (useCurrent) change.position else change.previousPosition)
            pressedCount++
        }
    }
    return if (pressedCount == 0) Offset.Unspecified else OffsetMath.offsetOf(Offset.getX(centroidSum) / pressedCount, Offset.getY(centroidSum) / pressedCount)
}

/**
 * For example, pointers at (0,0) and (10,0) have centroid (5,0) and distances 5 and 5, giving 5.
 * With no centroid it returns 0 before any division.
 */
fun PointerEvent.averageDistance(useCurrent: Boolean): Float {
    centroid(useCurrent = useCurrent).let {
        if (Offset.isEqual(it, Offset.Unspecified)) return 0.0f
        var pressedCount = 0
        var averageDistance = 0.0f
        val changes = this.changes
        for (index in 0 until changes.size) {
            val change = changes[index]
            if (change.pressed && change.previousPressed) {
                averageDistance = Offset.getDistance(Offset.minus(if (useCurrent) change.position else change.previousPosition, it)) + averageDistance
                pressedCount++
            }
        }
        return averageDistance / pressedCount
    }
}

fun commonSuperType(type: KotlinTypeMarker, parents: HashSet<Any>) : KotlinTypeMarker? {
    val context = DateFormat2

    val ctor = context.typeConstructor(type)
    // Meeting a type constructor a second time returns null, which stops the recursion on cycles.
    if (!parents.add(ctor)) return null

    return when (val simpleClassifier = ClassicTypeSystemContext.Defaults.typeParameterClassifier(ctor)) {
        // A plain class type is returned as it is. An inline class recurses into its underlying
        // type; a nullable original keeps itself when the result is nullable or primitive, and
        // otherwise gets the result made nullable.
        null -> if (!ClassicTypeSystemContext.Defaults.isInlineClass(ctor)) {
                    type
                } else {
                    require(type is KotlinType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
                    val it = underlyingType(type) ?: return null
                    val commonSuperclass = commonSuperType(it, parents) ?: return null
                    if (ClassicTypeSystemContext.Defaults.isNullableType(type)) {
                        if (ClassicTypeSystemContext.Defaults.isNullableType(commonSuperclass) || (commonSuperclass is SimpleTypeMarker && ClassicTypeSystemContext.Defaults.isPrimitiveType(commonSuperclass))) {
                            type
                        } else {
                            context.makeNullable(commonSuperclass)
                        }
                    } else {
                        commonSuperclass
                    }
                }
        else -> {
            require(simpleClassifier is OmissionPredictorParams) { "ClassicTypeSystemContext couldn't handle: $simpleClassifier, ${simpleClassifier::class}" }
            // A type parameter is resolved through its representative upper bound.
            val subtype = TypeUtils.representativeUpperBound(simpleClassifier)
            val commonSuperclass = commonSuperType(subtype, parents) ?: return null
            val isCapturedOrFreeTypeParameter = ClassicTypeSystemContext.Defaults.isInlineClass(context.typeConstructor(subtype))
                    || (subtype is SimpleTypeMarker && ClassicTypeSystemContext.Defaults.isPrimitiveType(subtype))

            // A nullable original whose inline or primitive bound resolves to a primitive yields
            // the nullable bound. Otherwise the result is made nullable only when it isn't
            // nullable and the original is marked nullable.
            if (commonSuperclass is SimpleTypeMarker && ClassicTypeSystemContext.Defaults.isPrimitiveType(commonSuperclass) && ClassicTypeSystemContext.Defaults.isNullableType(type) && isCapturedOrFreeTypeParameter) {
                context.makeNullable(subtype)
            } else if (ClassicTypeSystemContext.Defaults.isNullableType(commonSuperclass) || !context.isMarkedNullable(type)) {
                commonSuperclass
            } else {
                context.makeNullable(commonSuperclass)
            }
        }

    }

}

/**
 * Keeps the earliest entry with the greatest visibility. A later entry replaces it only when
 * compare is negative; a null comparison keeps the current entry. An empty list ends in a
 * NullPointerException at the final !!.
 */
fun LinkedList<ConstrainTopToBottom>.mostVisible(): ConstrainTopToBottom {
    isEmpty()
    var mostVisibleEntry: ConstrainTopToBottom? = null
    forEach {
        if (mostVisibleEntry != null) {
            val compare = DurationFormat.compare(mostVisibleEntry!!.visibility, it.visibility)

            if (compare == null || compare >= 0) {
                return@forEach
            }
        }
        mostVisibleEntry = it
    }
    return mostVisibleEntry!!
}

/**
 * The visited set holds only the given type parameter, or is null when there is none; there is no
 * default type.
 */
fun toAttributes(howThisTypeIsUsed: TypeUsage, isForAnnotationParameter: Boolean = false, isRaw: Boolean = false, typeParameter: TypeParameterMarker? = null) = JavaTypeAttributes(
    howThisTypeIsUsed, ConstrainBottomAlign.INFLEXIBLE, isRaw, isForAnnotationParameter, typeParameter?.let { CollectionsHelper.singletonSet(it) })
suspend fun <T, V> withContextUndispatched(context: CoroutineContext, value: V, contextState: Any?, block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldState = SheetValue.updateThreadContext(context, contextState)

        // The finally restores the previous thread context whether the block returns, suspends or
        // throws. The result is either the block's value or the suspension marker.
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
        } finally {
            SheetValue.restoreThreadContext(context, oldState)
        }
    }

suspend fun <T> withFlowContextUndispatched(context: CoroutineContext, collector: FlowCollector, block: suspend (FlowCollector) -> T) = withContextUndispatched(context, collector, SheetValue.threadContextElements(context), block)

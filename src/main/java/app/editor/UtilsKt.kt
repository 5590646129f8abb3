/*
 * Collects top-level helpers for key and HTTP method checks, store mutations, group and layer
 * merging, star projection types, character copying, and sync-aware property updates.
 * createStarProjectionType collects the type constructors of the declaring type's parameters and
 * passes them to substituteUpperBounds. The two sync helpers share one rule for moving status and
 * backup when a value changes.
 */
package app.editor

import android.view.KeyEvent
import com.weltera.komposable.architecture.Mutable as Store2
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableDurationSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus.SyncNeeded
import app.sync.SyncStatus.SyncWithBackup
import app.sync.SyncStatus.Synced
import app.sync.keyCode
import builtins.BuiltIns
import descriptors.Classifier
import descriptors.TypeParameter
import descriptors.TypeParameterOwner
import descriptorutils.builtInsOf
import groups.CompositeGroup
import groups.Group
import keyinput.key
import layers.LayerSet
import navigation.deeplink.BackStackState
import store.runWith
import types.PromptOverrideMode
import types.TypeListSubstitution
import types.TypeRef
import types.Variance
import java.time.Duration

fun matchesKeyCode(keyCode: Int, event: KeyEvent) = event.key.keyCode == keyCode

/**
 * Only the first upper bound is substituted, with out variance. A null result falls back to the
 * built-ins default bound, and an empty upperBounds list throws from first().
 */
fun substituteUpperBounds(types: List<*>, upperBounds: List<TypeRef>, builtIns: BuiltIns): TypeRef = PromptOverrideMode
    .create(TypeListSubstitution(types))
    .substitute(
        upperBounds.first(),
        Variance.OUT_VARIANCE
    ) ?: builtIns.defaultBound()

/**
 * Merging with an empty group returns the other group itself, with no composite wrapper; two empty
 * groups return second.
 */
fun mergeNonEmpty(first: Group, second: Group): Group =
    if (first.isEmpty()) second else if (second.isEmpty()) first else CompositeGroup(first, second)

fun Store2<*>.setHeaders(headers: List<Pair<String, String>>) {
    runWith(this) { headers }
}


/**
 * Body isn't allowed for GET or HEAD requests.
 */
fun isBodyAllowed(method: String) =
    !method.equals("GET") && !method.equals("HEAD")

fun Store2<BackStackState>.applyMutation() {
    dispatch(state().rebuild())
}

fun Store2<*>.clearBody() {
    runWith(this) { null }
}

/**
 * Looks up each of [names] in [faists] and adds the results to [p], or to a new group when [p] is null
 * and there are several names.
 */
fun mergeByNames(
    p: LayerSet?,
    names: Array<String>?,
    faists: Map<String, LayerSet?>,
): LayerSet? =
    if (p == null) {
        if (names == null) null
        else
            when {
                // A single name returns the looked-up set itself, without wrapping it, or null
                // when faists lacks that name.
                names.size == 1 -> faists[names[0]]
                // With several names, each lookup result goes into a new set in array order, and
                // missing names pass null to add.
                names.size > 1 -> LayerSet().also { folderWithLayers -> names.forEach { folderWithLayers.add(faists[it]) } }
                else -> null
            }
    } else {
        // An existing set is changed in place and returned, and a null or empty names array leaves
        // it as it was.
        if (names != null && names.size == 1)
            p.add(faists[names[0]])
        else if (names != null && names.size > 1)
            names.forEach { p.add(faists[it]) }

        p
    }

/**
 * Builds the star projection type of this type parameter from the type parameters of its containing declaration.
 */
fun TypeParameter.createStarProjectionType(): TypeRef {
    val declaration = containingDeclaration
    // A classifier takes priority: its own type constructor's parameters drive the substitution.
    val originalClassifier: Classifier? = declaration as? Classifier
    return when {
        originalClassifier != null ->
            substituteUpperBounds(originalClassifier.typeConstructor().parameters.map { it.typeConstructor() },
                upperBounds, builtInsOf(this))

        // Otherwise any declaration that lists type parameters directly is used; any other kind
        // throws.
        declaration is TypeParameterOwner ->
            substituteUpperBounds(declaration.typeParameters.map { it.typeConstructor() }, upperBounds, builtInsOf(this))

        else -> throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
    }
}

/**
 * Copies the characters of this string in [startIndex, endIndex) into [destination] starting at [destinationOffset].
 */
fun String.copyChars(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    (this as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
}

/**
 * Updates the duration and sets the sync status accordingly.
 */
fun NullableDurationSyncProperty.withDuration(duration: Duration?): NullableDurationSyncProperty {
    // An unchanged value, null to null included, returns this same instance, so status and backup
    // stay as they are.
    if (duration == current) {
        return this
    }
    val newStatus: SyncStatus = when (status) {
        SyncNeeded -> SyncNeeded
        SyncWithBackup -> SyncWithBackup
        Synced -> SyncNeeded
    }
    // The backup keeps the value from before the change, except under SyncWithBackup, which keeps
    // its older backup. For example, Synced with current 5 min set to 10 min gives current 10 min,
    // backup 5 min, SyncNeeded.
    return NullableDurationSyncProperty(
        current = duration,
        backup = when (status) {
            SyncNeeded -> current
            SyncWithBackup -> backup
            Synced -> current
        },
        status = newStatus
    )
}

/**
 * Updates the boolean flag and sets the sync status accordingly.
 */
fun NullableBooleanSyncProperty.withFlag(booleanFlag: Boolean?): NullableBooleanSyncProperty {
    if (booleanFlag == current) {
        return this
    }

    val newStatus: SyncStatus = when (status) {
        SyncNeeded -> SyncNeeded
        SyncWithBackup -> SyncWithBackup
        Synced -> SyncNeeded
    }
    // Same rules as withDuration: SyncWithBackup with backup true and current false, set to null,
    // gives current null, backup true and an unchanged status.
    return NullableBooleanSyncProperty(
        current = booleanFlag,
        backup = when (status) {
            SyncNeeded -> current
            SyncWithBackup -> backup
            Synced -> current
        },
        status = newStatus
    )
}

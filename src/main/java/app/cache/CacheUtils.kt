/*
 * Gathers unrelated static helpers and an execute override. The hash helpers work together:
 * newPowerOfTwoArray picks a byte, short or int table by capacity, and getHashEntry and
 * setHashEntry access its slots whatever the array type. findHashEntry walks and unlinks chains of
 * packed entries through those two, relinking with mergeBits and spreading keys with
 * MeasurementProvider.hashOf. The two multimap helpers share a map of lists, and a key is dropped
 * once its list empties.
 */
package app.cache

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.ByteString

import app.util2.MeasurementProvider

import builtins.BuiltIns

import collections.CollectionUtils
import collections.IterableUtils
import collections.ListUtils

import descriptorimpl.ValueParameterDescriptorImpl

import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ValueParameterDescriptor

import descriptorutil.ConstrainEndAlign

import flow.Constants
import flow.Data
import flow.FlowObject

import javaresolve.ProjectListItemRowContent

import kotlin.math.ceil
import kotlin.math.floor

import material.ElevationValues

import resolve.KindChecks

import runtime.OnboardingTrackerVariant

import app.project.effects.TimeEntryModule
import timeentry.TimeEntryModuleEffect

import types.KotlinType

import loadable.Executable

class CacheUtils : Executable {
    companion object {
        /**
         * getOrPut creates the list on first use; duplicate and null values are simply appended in
         * call order.
         */
        fun addToMultiMap(multimap: LinkedHashMap<OnboardingTrackerVariant, MutableList<Any?>>, key: OnboardingTrackerVariant, value: Any?) {
            val values = multimap.getOrPut(key) { mutableListOf() }
            values.add(value)
        }

        /**
         * Rounds away from zero, then negates: 2.3 returns -3 and -2.3 returns 3.
         */
        fun negateCeilInt(num: Float): Int {
            val int = (if (num >= 0.0f) ceil(num) else floor(num)).toInt()
            return int * -1
        }

        /**
         * Builds one parameter per pair, owned by newOwner. Each keeps the old index, annotations,
         * name and source but takes the new type.
         */
        fun copyValueParameters(newValueParameterTypes: ArrayList<KotlinType>, oldValueParameters: Collection<ValueParameterDescriptor>, newOwner: CallableDescriptor): ArrayList<ValueParameterDescriptor> {
            newValueParameterTypes.size
            oldValueParameters.size
            val pairs = IterableUtils.zip(newValueParameterTypes, oldValueParameters)
            val newValueParameters = ArrayList<ValueParameterDescriptor>(CollectionUtils.sizeOrDefault(pairs, 10))
            for ((type, parameter) in pairs) {
                val varargElementTypeBefore = parameter.n0()
                // An old parameter with non-null n0() gets a vararg element type derived from the
                // new type via the builtIns of newOwner's module; others get null.
                val varargElementTypeAfter = if (varargElementTypeBefore != null) {
                    ConstrainEndAlign.moduleOf(newOwner).builtIns().arrayElementType(type)
                } else {
                    null
                }

                val newParameter = ValueParameterDescriptorImpl(
                        newOwner,
                        null,
                        parameter.index,
                        parameter.annotations,
                        parameter.name,
                        type,
                        parameter.y0(),
                        parameter.e0(),
                        parameter.a0(),
                        varargElementTypeAfter,
                        parameter.source
                )

                newValueParameters.add(newParameter)
            }
            return newValueParameters
        }

        /**
         * Capacity must be a power of two from 2 to 2^30, so 0, 1 and 96 throw. The narrowest
         * fitting array is returned, so 256 gives a ByteArray, 512 a ShortArray and 131072 an
         * IntArray.
         */
        fun newPowerOfTwoArray(capacity: Int): Any {
            if (capacity < 2 || capacity > 1073741824 || Integer.highestOneBit(capacity) != capacity) {
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $capacity")
            } else {
                return when {
                    capacity <= 256 -> ByteArray(capacity)
                    capacity <= 65536 -> ShortArray(capacity)
                    else -> IntArray(capacity)
                }
            }
        }

        /**
         * The keys are constants, so one ElevationValues of 6, 12, 8 and 8 dp is built per call
         * site and reused on recomposition.
         */
        @Composable
        fun rememberPaddingValues(): ElevationValues {
            val spacing4 = 8.dp
            return remember(6.dp, 12.dp, spacing4, spacing4) {
                ElevationValues(6.dp, 12.dp, spacing4, spacing4)
            }
        }

        /**
         * Takes b as input.d(i) for each index. Quotes, backslash and the listed control bytes,
         * byte 11 included, get two-character escapes, and bytes 32 to 126 are copied. Every other
         * byte, including those above 127, which arrive negative, becomes a backslash and three
         * octal digits.
         */
        fun escapeBytes(input: ByteString): String {
            val sb = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.d(i)
                when (b) {
                    '\"'.toByte() -> sb.append("\\\"")
                    '\''.toByte() -> sb.append("\\'")
                    '\\'.toByte() -> sb.append("\\\\")
                    '\u0007'.toByte() -> sb.append("\\a")
                    '\b'.toByte() -> sb.append("\\b")
                    '\u000c'.toByte() -> sb.append("\\f")
                    '\n'.toByte() -> sb.append("\\n")
                    '\r'.toByte() -> sb.append("\\r")
                    '\t'.toByte() -> sb.append("\\t")
                    11.toByte() -> sb.append("\\v")
                    else -> {
                        if (b >= 32 && b <= 126) {
                            sb.append(b.toInt().toChar())
                        } else {
                            sb.append('\\')
                            // The masks keep bits 6-7, 3-5 and 0-2 and drop the sign extension, so
                            // byte 0xFF (-1) becomes \377 and byte 1 becomes \001.
                            sb.append((48 + ((b.toInt() ushr 6) and 3)).toChar())
                            sb.append((48 + ((b.toInt() ushr 3) and 7)).toChar())
                            sb.append((48 + (b.toInt() and 7)).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        /**
         * Climbs the superclass chain until a class's U() is a ProjectListItemRowContent and
         * returns it. It returns null once no class or enum class supertype other than Any
         * remains, which also ends the recursion.
         */
        fun findOuterClass(descriptor: ClassDescriptor): ProjectListItemRowContent? {
            val supertypes: Collection<KotlinType> = descriptor.u().E0().supertypes()
            var superDescriptor: ClassDescriptor? = null
            // The first qualifying supertype in collection order wins; interfaces and Any are
            // skipped.
            for (supertype in supertypes) {
                if (!BuiltIns.isAny(supertype)) {
                    val classifier = supertype.E0().declarationDescriptor()
                    if (KindChecks.isKindOf(classifier, ClassKind.CLASS) || KindChecks.isKindOf(classifier, ClassKind.ENUM_CLASS)) {
                        superDescriptor = classifier as ClassDescriptor
                        break
                    }
                }
            }
            if (superDescriptor == null) {
                return null
            }
            val staticScope = superDescriptor.U()
            return if (staticScope is ProjectListItemRowContent) {
                staticScope
            } else {
                findOuterClass(superDescriptor)
            }
        }

        /**
         * Ids 0 to 6 map to fixed relative-time strings; any other id returns an empty string.
         */
        @Composable
        fun getStringResource(id: Int): String {
            // Reading LocalConfiguration makes this composable recompose on configuration changes,
            // such as locale, so the strings are fetched again.
            LocalConfiguration.current
            val context = LocalContext.current
            val resources = context.resources
            return when {
                id == 0 -> resources.getString(R.string.one_minute_ago)
                id == 1 -> resources.getString(R.string.five_minutes_ago)
                id == 2 -> resources.getString(R.string.ten_minutes_ago)
                id == 3 -> resources.getString(R.string.one_hour_ago)
                id == 4 -> resources.getString(R.string.yesterday)
                id == 5 -> resources.getString(R.string.last_week)
                id == 6 -> resources.getString(R.string.last_month)
                else -> ""
            }
        }

        /**
         * Keeps src outside the mask bitsToSet and takes bitsToClear inside it: src 0b10110110,
         * bitsToClear 0b0011 and mask 0b1111 give 0b10110011.
         */
        fun mergeBits(src: Int, bitsToClear: Int, bitsToSet: Int): Int {
            return src and bitsToSet.inv() or (bitsToClear and bitsToSet)
        }

        // Unlinks the entry matching key (and value, when values are given) from its hash chain.
        // Returns the removed entry's index, or -1 if there is none.
        fun findHashEntry(key: Any?, value: Any?, mask: Int, table: Any, entries: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
            // Each entry packs the hash bits above mask with a 1-based link to the next entry in
            // the bits under mask, and a link of 0 ends the chain. Table slots hold a 1-based head
            // index, with 0 meaning empty, and mask must select a valid slot.
            val smearedHash = MeasurementProvider.hashOf(key)
            val hash = smearedHash and mask
            var i = getHashEntry(hash, table)
            if (i == 0) {
                return -1
            }
            val hashWithoutTail = mask.inv() and smearedHash
            var prevIndex = -1
            while (true) {
                val entryIndex = i - 1
                val entry = entries[entryIndex]
                // The stored high hash bits are checked before equals on the keys. When values is
                // null, the first equal key matches regardless of value.
                if ((entry and mask.inv()) == hashWithoutTail && key == keys[entryIndex] && (values == null || value == values[entryIndex])) {
                    val nextIndex = entry and mask
                    // A head is unlinked by rewriting its table slot. A later entry is unlinked by
                    // patching its predecessor's link bits, and the predecessor keeps its hash
                    // bits.
                    if (prevIndex == -1) {
                        setHashEntry(hash, nextIndex, table)
                    } else {
                        entries[prevIndex] = mergeBits(entries[prevIndex], nextIndex, mask)
                    }
                    return entryIndex
                }
                val nextIndex = entry and mask
                if (nextIndex == 0) {
                    return -1
                }
                prevIndex = entryIndex
                i = nextIndex
            }
        }

        /**
         * Null is returned both for an absent key and for a removed element that was itself null.
         */
        fun removeFirstFromMultiMap(multimap: MutableMap<OnboardingTrackerVariant, MutableList<Any?>>, key: OnboardingTrackerVariant): Any? {
            val values = multimap[key]
            val removedElement: Any? = if (values != null) {
                val removedElement = ListUtils.removeFirst(values)
                if (values.isEmpty()) {
                    multimap.remove(key)
                }
                removedElement
            } else {
                null
            }
            return removedElement
        }

        /**
         * Masks byte and short slots back to unsigned, undoing setHashEntry's narrowing: 200 is
         * stored as byte -56 and read as 200. Any other table must be an IntArray or the cast
         * throws.
         */
        fun getHashEntry(hash: Int, tab: Any?): Int {
            return when {
                tab is ByteArray -> (tab[hash].toInt() and 0xFF)
                tab is ShortArray -> (tab[hash].toInt() and 0xFFFF)
                else -> (tab as IntArray)[hash]
            }
        }

        /**
         * Narrowing keeps only the low 8 or 16 bits, so the table type chosen by
         * newPowerOfTwoArray bounds the indices it can hold.
         */
        fun setHashEntry(tabIndex: Int, entryIndex: Int, tab: Any?) {
            if (tab is ByteArray) {
                tab[tabIndex] = entryIndex.toByte()
            } else if (tab is ShortArray) {
                tab[tabIndex] = entryIndex.toShort()
            } else {
                (tab as IntArray)[tabIndex] = entryIndex
            }
        }
    }

    /**
     * Returns at once without suspending, wrapping TimeEntryModuleEffect(input, null) in Constants
     * and then Data.
     */
    override suspend fun execute(input: TimeEntryModule): FlowObject {
        return Data.wrap((Constants(TimeEntryModuleEffect(input, null))))
    }
}

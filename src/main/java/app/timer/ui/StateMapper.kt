/*
 * Function object whose kind picks one of five conversions: read favorites from a log state, look
 * up a serializer for a KClass, clear isSaving on an editor state, wrap a local action as
 * ParentAction.Local, or read an item's rank. Each branch casts its argument, so a mismatched or
 * null input throws.
 */
package app.timer.ui

import timelog.TimeEntriesLogState
import app.local.LocalAction
import app.parent.ParentAction
import app.timeentry.EditorState
import app.timeentry2.TimeEntryListItem
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull

internal class StateMapper(private val kind: Int) : (Any?) -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> return (p1 as TimeEntriesLogState).favorites
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val kClass = p1 as KClass<Any>
                // Interfaces without a generated serializer fall back to a polymorphic one
                val serializer = kClass.serializerOrNull()
                        ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null

                // For a class that is not an interface and has no generated serializer, both
                // lookups fail and null is returned.
                return serializer
            }
            2 -> return (p1 as EditorState).copy(isSaving = false)
            3 -> return ParentAction.Local(p1 as LocalAction)
            else -> return (p1 as TimeEntryListItem).rank
        }
    }
}

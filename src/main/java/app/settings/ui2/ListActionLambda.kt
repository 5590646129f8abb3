/*
 * A zero-argument function object whose kind picks one of three jobs: filtering new settings rows
 * down to those visible in a lazy list, building a name-to-index lookup for a serial descriptor
 * under a Json configuration, or confirming a token reset.
 */
package app.settings.ui2

import Mi.o_2
import androidx.compose.foundation.lazy.LazyListState
import app.settings.model.SettingsRow
import app.timeentry2.settingTitle
import app.tokenreset.TokenResetAction
import app.tokenreset.TokenResetState
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

class ListActionLambda(private val first: Any?, private val kind: Int, private val second: Any?) :
    Function0<Any?> {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        when(kind) {
        0 -> {
            // new rows whose list item is currently visible
            val sections = first as List<SettingsRow>
            val lazyListState = second as LazyListState

            // Matches on the keys SectionsListContent gives each row, which are settingTitle of
            // its settingsType. For example, with new rows A and B and only A's key on screen,
            // this returns [A].
            return sections.filter { section ->
                lazyListState.layoutInfo.visibleItemsInfo.any { item ->
                    item.key == settingTitle(section.settingsType)
                }
            }
        }

        1 -> {
            // maps every accepted element name of the descriptor to its index
            val descriptor = first as SerialDescriptor
            val json = second as Json
            val map = linkedMapOf<String, Int>()
            // Lowercasing applies only to enum descriptors, and only when the Json decodes enums
            // case-insensitively.
            val lowercaseNames = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
            o_2.e(descriptor, json)
            val size = descriptor.elementsCount
            var i = 0
            while (i < size) {
                val names = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names
                if (names != null) {
                    for (name in names) {
                        val key = if (lowercaseNames) name.lowercase() else name
                        o_2.a(map, descriptor, key, i)
                    }
                }
                // The element's own name is added only in the lowercase case; otherwise only
                // JsonNames aliases enter the map.
                val elementName = if (lowercaseNames) descriptor.getElementName(i).lowercase() else null
                if (elementName != null) {
                    o_2.a(map, descriptor, elementName, i)
                }
                i++
            }
            // An empty result is returned as emptyMap rather than as the linked map.
            return if (map.isEmpty()) emptyMap<String, Int>() else map
        }

        else -> {
            val sendTokenResetAction = first as (TokenResetAction) -> Unit
            // Sends a Confirm carrying the held TokenResetState.
            sendTokenResetAction.invoke(TokenResetAction.Confirm(second as TokenResetState))
            return Unit
        }
    }}
}

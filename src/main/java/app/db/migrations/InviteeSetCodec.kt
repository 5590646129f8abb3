/*
 * Encodes a Set<Invitee> to a JSON string and back with the default Json instance, using c0_2
 * built around the given InviteeSerializer.
 */
package app.db.migrations

import Ki.c0_2
import app.timeentry2.Invitee
import kotlinx.serialization.json.Json

internal class InviteeSetCodec(inviteeSerializer: InviteeSerializer) {
    private val serializer = c0_2(inviteeSerializer)

    fun encode(value: Set<Invitee>): String = Json.encodeToString(serializer, value)

    fun decode(value: String): Set<Invitee> = Json.decodeFromString(serializer, value)
}

/*
 * Writes an Invitee to and reads it back from a kotlinx.serialization format as a three-element
 * structure: user id, user name and an optional accepted flag. serialize and deserialize both
 * index elements by position in the descriptor, so the order 0, 1, 2 there must match the indexes
 * used in both methods. The ids are stored as a plain Long and rewrapped as User.UserServerId on
 * read.
 */
package app.db.migrations

import app.timeentry2.Invitee
import app.timeentry2.User
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class InviteeSerializer : KSerializer<Invitee> {
    /**
     * The getter builds a new descriptor on every access, but each copy has the same name and
     * element order.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Invitee") {
            element<Long>("userId")
            element<String>("userName")
            element<Boolean?>("accepted")
        }

    override fun serialize(encoder: Encoder, value: Invitee) {
        encoder.beginStructure(descriptor).apply {
            encodeLongElement(descriptor, 0, value.userId.value)
            encodeStringElement(descriptor, 1, value.userName)
            // A null accepted is left out of the output rather than written as null, and
            // deserialize then leaves it null.
            value.accepted?.let { encodeBooleanElement(descriptor, 2, it) }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Invitee = decoder.beginStructure(descriptor).run {
        var userId: Long? = null
        var userName: String? = null
        var accepted: Boolean? = null
        // Elements may arrive in any order; -1 is the decoder's end-of-structure signal that ends
        // the loop.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> userId = decodeLongElement(descriptor, 0)
                1 -> userName = decodeStringElement(descriptor, 1)
                2 -> accepted = decodeBooleanElement(descriptor, 2)
                -1 -> break
                else -> error("Unexpected index: $index")
            }
        }
        // Throws IllegalArgumentException when userId or userName never appeared, while accepted
        // may be missing.
        require(userId != null && userName != null) { "Missing required fields userId:$userId, userName:$userName" }
        val invitee = Invitee(
            userId = User.UserServerId(userId),
            userName = userName,
            accepted = accepted,
        )
        // Called only after every element has been read and the Invitee built.
        endStructure(descriptor)
        invitee
    }
}

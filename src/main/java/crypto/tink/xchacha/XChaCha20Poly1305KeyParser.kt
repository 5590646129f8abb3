/*
 * Turns a serialized key record tagged with the XChaCha20Poly1305Key type URL into a key object. b
 * checks the URL, parses the record's bytes, requires version 0, maps the output prefix type to a
 * variant, and builds the key from that variant, the wrapped key bytes and the record's f field.
 * Protobuf parse failures surface as GeneralSecurityException. The companion holds two static
 * helpers that the parsing path does not call.
 */
package crypto.tink.xchacha

import B8.f_2
import C8.D_2
import C8.F_2
import I8.c_2
import I8.t_2
import I8.v_2
import N8.I_2
import N8.K_2
import X8.d_2
import Z.RouteScope
import S4.RouteEntry
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.n_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.security.GeneralSecurityException

class XChaCha20Poly1305KeyParser : c_2.a_2, d_2 {
    @Throws(GeneralSecurityException::class)
    override fun b(serialized: v_2): f_2 {
        val serialization = serialized as t_2
        // A wrong URL throws IllegalArgumentException before the try block, so it is never
        // converted to GeneralSecurityException.
        if (serialization.a != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
            throw IllegalArgumentException(
                "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters"
            )
        }
        try {
            val parsed = K_2.I(
                serialization.c, n_2.a()
            )
            // Any nonzero version, for example 1, is rejected even when the bytes parsed cleanly.
            if (parsed.G() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val prefixType: I_2 = serialization.e
            // The output prefix type is matched by its ordinal.
            val variant: F_2.a_2 = when (prefixType.ordinal) {
                1 -> F_2.a_2.b
                2 -> F_2.a_2.c
                3 -> F_2.a_2.d
                // Ordinals 2 and 4 both give c; ordinal 0, or any ordinal above 4, reaches the
                // error branch.
                4 -> F_2.a_2.c
                else -> throw GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " + prefixType.a()
                )
            }
            val keyBytes = parsed.F().C()
            return D_2.v(
                variant,
                P8.b_2(P8.a_2.a(keyBytes)),
                serialization.f,
            )
        } catch (exception: InvalidProtocolBufferException) {
            // The original parse exception is not attached as the cause.
            throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
    }

    override fun g(container: X8.v_2): Any? = ExecutorsRegistrar.c.get()

    companion object {
        @JvmStatic
        fun combineHash(value: Long, addend: Int, multiplier: Int): Int {
            // The Long's hash code plus addend, times multiplier; Int overflow wraps silently.
            return (value.hashCode() + addend) * multiplier
        }

        // Reads the number and checks both values against null under the given names.
        @JvmStatic
        fun checkArguments(
            number: Number,
            first: RouteScope?,
            firstName: String,
            second: RouteEntry?,
            secondName: String
        ) {
            number.toInt()
            kotlin.jvm.internal.k_2.f(firstName, first)
            kotlin.jvm.internal.k_2.f(secondName, second)
        }
    }
}

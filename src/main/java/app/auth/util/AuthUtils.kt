/*
 * Builds an HTTP Basic authorization header value: "user:password" is encoded as ISO-8859-1 bytes,
 * then base64.
 */
package app.auth.util

import okio.ByteString.Companion.toByteString

object AuthUtils {

	fun basicAuth(username: String, password: String): String {
		val input = "$username:$password"
		return "Basic " + input.toByteArray(Charsets.ISO_8859_1).toByteString().base64()
	}

}

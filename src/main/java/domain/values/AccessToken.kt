/*
 * Wraps an access token string in its own type, inlined on the JVM.
 */
package domain.values

@JvmInline
public value class AccessToken(public val value: String)

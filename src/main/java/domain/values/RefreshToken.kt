/*
 * Wraps a refresh token string in its own type, inlined on the JVM.
 */
package domain.values

@JvmInline
public value class RefreshToken(public val value: String)

/*
 * Bundles access and refresh tokens with the instant they expire, usable wherever an AuthToken is
 * expected.
 */
package domain.values

import java.time.Instant

public data class TogglAuthToken(
    public val accessToken: AccessToken,
    public val refreshToken: RefreshToken,
    public val expiresAt: Instant
) : AuthToken {
    override fun toString(): String = "TogglAuthToken(accessToken=$accessToken, refreshToken=$refreshToken, expiresAt=$expiresAt)"
}

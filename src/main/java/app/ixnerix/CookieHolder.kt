/*
 * Owns one CookieWriter, created with the holder.
 */
package app.ixnerix

class CookieHolder {
    val cookieWriter = CookieWriter()
}

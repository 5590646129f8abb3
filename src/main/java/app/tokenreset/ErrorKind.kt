/*
 * Lists the three failures the token reset screen can report.
 */
package app.tokenreset

/**
 * The kind of error the token reset screen shows; the screen picks its text by position.
 */
enum class ErrorKind {
    Offline,
    IncorrectPassword,
    GenericError,
}

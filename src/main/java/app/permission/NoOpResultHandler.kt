package app.permission

/**
 * A result callback that ignores whether permission was granted.
 */
val NoOpResultHandler = { _: Boolean -> }

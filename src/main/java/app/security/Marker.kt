package app.security

/**
 * Tags the actions after which the user holds a fresh token; a Marker anywhere in the wrapped
 * chain starts the push-token registration.
 */
interface Marker

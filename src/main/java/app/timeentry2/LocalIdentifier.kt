package app.timeentry2

/**
 * An id of an object before sync with the server.
 */
public sealed interface LocalIdentifier : LongIdentifier

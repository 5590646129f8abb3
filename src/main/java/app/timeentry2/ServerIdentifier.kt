package app.timeentry2

/**
 * An id of an object assigned by the server.
 */
public interface ServerIdentifier : LongIdentifier

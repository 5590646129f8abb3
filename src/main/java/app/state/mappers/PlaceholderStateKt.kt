/*
 * Declares an empty class with no properties, constructor parameters or behavior.
 */
package app.state.mappers

class PlaceholderState

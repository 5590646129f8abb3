/*
 * The values are mutually exclusive; no state combines two of them.
 */
package timelog

/**
 * Whether a log row can still be added as a favorite, already is one, or cannot be one.
 */
enum class AddableState {
    Addable,
    Added,
    NotAddable,
}

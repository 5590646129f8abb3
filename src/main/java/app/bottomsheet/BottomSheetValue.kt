/*
 * Three resting states for a modal sheet, none of them carrying data.
 */
package app.bottomsheet

/**
 * The positions a modal bottom sheet can rest in.
 */
enum class BottomSheetValue {
    Hidden,
    Expanded,
    HalfExpanded,
}

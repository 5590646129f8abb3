/*
 * Fixed palette of fourteen hex color strings as a top-level list.
 */
package app.timeentry2

val colors: List<String> = listOf(
    "#0B83D9", "#9E5BD9", "#D94182", "#E36A00", "#BF7000", "#C7AF14", "#D92B2B",
    "#2DA608", "#06A893", "#C9806B", "#465BB3", "#990099", "#566614", "#525266",
)

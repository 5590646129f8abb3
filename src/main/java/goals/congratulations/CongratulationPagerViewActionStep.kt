/*
 * Per-step flags telling whether a pager page has a previous or next page.
 */
package goals.congratulations

data class CongratulationPagerViewActionStep(
    val hasPrevious: Boolean,
    val hasNext: Boolean
)

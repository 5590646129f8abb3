/*
 * Pager content: the per-goal page texts and a list of previous/next flags.
 */
package goals.congratulations

data class GoalsCongratulationsPagerViewModel(
    val goals: List<GoalCongratulationsViewModel>,
    val actions: List<CongratulationPagerViewActionStep>
)

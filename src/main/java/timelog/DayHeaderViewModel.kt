/*
 * Day header list row carrying a preformatted title and total duration.
 */
package timelog

data class DayHeaderViewModel(
    val dayTitle: String,
    val totalDuration: String
) : ListItemViewModel()

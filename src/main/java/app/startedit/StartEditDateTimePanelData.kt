/*
 * Holds the start and stop time and date strings, all optional, and their four click callbacks,
 * each defaulting to no-op.
 */
package app.startedit

data class StartEditDateTimePanelData(
    val startTime: String? = null,
    val startDate: String? = null,
    val stopTime: String? = null,
    val stopDate: String? = null,
    val onStartTimeClicked: () -> Unit = {},
    val onStartDateClicked: () -> Unit = {},
    val onStopTimeClicked: () -> Unit = {},
    val onStopDateClicked: () -> Unit = {}
)

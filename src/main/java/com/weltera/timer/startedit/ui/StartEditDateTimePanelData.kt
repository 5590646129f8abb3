/*
 * Display strings and click callbacks for start and stop date and time; defaults are null texts
 * and no-op handlers.
 */
package com.weltera.timer.startedit.ui

data class StartEditDateTimePanelData(
    val startTime: String? = null,
    val startDate: String? = null,
    val stopTime: String? = null,
    val stopDate: String? = null,
    val onStartTimeClicked: () -> Unit = {},
    val onStartDateClicked: () -> Unit = {},
    val onStopTimeClicked: () -> Unit = {},
    val onStopDateClicked: () -> Unit = {},
)

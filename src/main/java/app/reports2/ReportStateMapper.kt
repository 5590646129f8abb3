/*
 * Two mappings chosen by kind: kind 0 appends project selection to the reports back stack; any
 * other kind builds a re-rating state from a time entries log, passing time entries and tasks
 * through loadedValues and copying workspaces, projects and the pending toast message.
 */
package app.reports2

import app.destination.Destination
import app.rerating.ReRatingState
import timelog.TimeEntriesLogState
import app.util.loadedValues

  class ReportStateMapper(private val kind: Int) : (Any /* 0-ty==ReportsState, 1-ty==TimeEntriesLogState */) -> Any /* 0-ty==ReportsState, 1-ty==ReRatingState */ {
    override fun invoke(value: Any /* 0-ty==ReportsState, 1-ty==TimeEntriesLogState */): Any /* 0-ty==ReportsState, 1-ty==ReRatingState */ = when(kind) {
      0 -> (value as ReportsState).run { copy(backStack=backStack + Destination.ProjectSelection) }
      else -> (value as TimeEntriesLogState).run { ReRatingState(timeEntries = timeEntries.loadedValues(), workspaces = workspaces, projects = projects, tasks = tasks.loadedValues(), toastMessageToShow = toastMessageToShow) }
    }
  }

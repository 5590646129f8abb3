/*
 * Holds two functions chosen by kind: kind 0 yields a reload effect when the captured date range
 * is non-null, otherwise an empty list; other kinds pass layout attachment to a captured callback.
 */
package app.reports2

import androidx.compose.ui.layout.LayoutCoordinates
import app.selection.DateRange

  @Suppress("UNCHECKED_CAST")
  class AttachmentStateMapper(private val kind: Int, private val captured: Any?) : (/* 0-ty==ReportsState, 1-ty==LayoutCoordinates */ Any) -> Any /* 0-ty==List, 1-ty==Unit */ {
    override fun invoke(value: Any /* 0-ty==ReportsState, 1-ty==LayoutCoordinates */): Any = when(kind) {
      0 -> if (captured as DateRange? != null) listOf(ReportEvent.EffectRequested(ReportsEffect.Reload)) else emptyList()
      else -> {
        val setIsAttached = captured as (Boolean) -> Unit
        setIsAttached((value as LayoutCoordinates).isAttached)
        Unit
      }
    }
  }

/*
 * Two functions chosen by kind: kind 0 returns the state with shouldScrollToTop set to true; any
 * other kind declares the userId and userName elements and an optional nullable accepted element
 * on a serial descriptor.
 */
package app.reports2

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

  class KindSwitchUpdater(private val kind: Int) : (/* 0-ty==ReportsState, 1-ty==ClassSerialDescriptorBuilder */ Any) -> Any /* 0-ty==ReportsState, 1-ty==Unit */ {
    override fun invoke(value: Any /* 0-ty==ReportsState, 1-ty==ClassSerialDescriptorBuilder */): Any /* 0-ty==ReportsState, 1-ty==Unit */ = when(kind) {
      0 -> with(value as ReportsState) { copy(localState=localState.copy(shouldScrollToTop=true)) }
      else -> with(value as ClassSerialDescriptorBuilder) {
        element<Long>("userId")
        element<String>("userName")
        element<Boolean?>("accepted", isOptional = true)
      }
    }
  }

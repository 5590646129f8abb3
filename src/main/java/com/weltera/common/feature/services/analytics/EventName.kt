/*
 * Unknown gives an unmatched name a value, so no null is needed.
 */
package com.weltera.common.feature.services.analytics

/**
 * The names of the share events [AnalyticsBroadcastReceiver] tracks; any other name is Unknown.
 */
enum class EventName {
    StartLink,
    StartQRCode,
    Unknown
}

/*
 * Keeps only the calendars whose id appears in the enabled id list.
 */
package com.weltera.common.feature.extensions

import app.timeentry2.Calendar

fun Collection<Calendar>.getEnabledCalendars(enabledIds: List<String>): List<Calendar> =
    this.filter { enabledIds.contains(it.id) }

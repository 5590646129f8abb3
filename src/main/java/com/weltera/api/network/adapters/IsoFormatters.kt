package com.weltera.api.network.adapters

import java.time.format.DateTimeFormatter

/**
 * Plain dates as the API writes them, for example "2024-01-31".
 */
internal val isoLocalDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

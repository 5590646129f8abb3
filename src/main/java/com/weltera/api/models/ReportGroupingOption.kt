/*
 * Declares one enum, where Project has ordinal 0 and Client has ordinal 1.
 */
package com.weltera.api.models

/**
 * How a summary report groups its time entries: by project or by client (the groupings the app
 * assembles into chart segments).
 */
enum class ReportGroupingOption {
    Project,
    Client,
}

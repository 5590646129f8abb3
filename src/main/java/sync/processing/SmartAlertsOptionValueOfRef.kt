/*
 * An internal suspend lambda that turns a string into a SmartAlertsOption through valueOf.
 */
package sync.processing

import app.timeentry2.SmartAlertsOption

internal object SmartAlertsOptionValueOfRef {
    val instance: suspend (String) -> SmartAlertsOption = SmartAlertsOption::valueOf
}

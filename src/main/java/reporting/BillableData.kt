/*
 * Total billable time as text, together with its billable percentage.
 */
package reporting

data class BillableData(
    val totalBillableTime: String,
    val billablePercentage: Float
)

/*
 * A week, given as the list of visible dates it shows.
 */
package calendar.headers

data class Week(val dates: List<VisibleDate>)

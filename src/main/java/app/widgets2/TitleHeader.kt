/*
 * Draws SectionTitle with the stored title and modifier, passing Eh.g_2.i the stored changed value
 * with bit 1 set.
 */
package app.widgets2

import androidx.compose.runtime.Composer

class TitleHeader(
    val title: String,
    val modifier: O2.r_2,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        SectionTitle(title, modifier, composer, Eh.g_2.i(changed or 1))
    }
}

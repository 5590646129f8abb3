/*
 * Maps an action mode option number to its menu item's id, order and title; id and order pass the
 * number through unchanged.
 */
package menuitems

/**
 * The four options of the text action mode, numbered 1 to 4 as ActionModeController numbers them:
 * copy, paste, cut and select all. Each item's id and its place in the menu are its number.
 */
fun menuItemId(option: Int): Int = option

fun menuItemOrder(option: Int): Int = option

/**
 * Any number other than 1, 2 or 3, such as 0 or 5, gets the select all title.
 */
fun menuItemTitle(option: Int): Int = when (option) {
    1 -> android.R.string.copy
    2 -> android.R.string.paste
    3 -> android.R.string.cut
    else -> android.R.string.selectAll
}

/*
 * A target exposing its current drawable, the crossfade's start image.
 */
package transition

import target.Target
import android.graphics.drawable.Drawable

interface DrawableTarget : Target {

	val drawable: Drawable?

}

/*
 * Turns a resource id into an android.resource Uri made of the package name and the numeric id.
 */
package app.loader

import app.request.LoaderOptions
import android.content.res.Resources
import android.net.Uri

/** Maps a resource id to an `android.resource` Uri.  */
class ResourceUriLoader : ModelLoader<Int, Uri> {

    override fun load(model: Int, options: LoaderOptions): Uri? {
        val context = options.context
        return try {
            // An unknown id throws NotFoundException here, which is caught below to return null.
            context.resources.getResourceEntryName(model) ?: return null
            Uri.parse("android.resource://" + context.packageName + "/" + model)
        } catch (ex: Resources.NotFoundException) {
            null
        }
    }

}

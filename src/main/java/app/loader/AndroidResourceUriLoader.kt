package app.loader

import app.request.LoaderOptions
import android.content.ContentResolver
import android.net.Uri

/**
 * Converts an `android.resource` Uri that names a resource by type and name
 * into one that refers to the resource by its id.
 */
class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {

    override fun load(
        model: Uri,
        options: LoaderOptions
    ): Uri? {
        if (model.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE)
            return null
        val authority = model.authority ?: return null
        if (authority.isBlank()) return null
        // Only the package/type/name form has two segments; a Uri that already names an id has one
        // and is rejected.
        if (model.pathSegments.size != 2)
            return null

        val packageName = model.authority ?: ""
        val packageManager = options.context.packageManager
        // An unknown package throws NameNotFoundException, which is not caught here.
        val resources = packageManager.getResourcesForApplication(packageName)
        // getIdentifier takes name, then type, so the segments go in reverse order.
        val identifier = resources.getIdentifier(
            model.pathSegments[1],
            model.pathSegments[0],
            packageName
        )

        // this is an android resource but apparently invalid
        check(identifier != 0) {
            "Invalid android.resource URI: $model"
        }

        return Uri.parse("android.resource://$packageName/$identifier")
    }

}

package app.loader

import app.request.LoaderOptions
import app.image.UriUtils
import android.net.Uri
import java.io.File

/** A Loader to resolve a received Uri to a local file.  */
class FileUriLoader : ModelLoader<Uri, File> {

    override fun load(
        model: Uri,
        options: LoaderOptions
    ): File? {
        if (UriUtils.isSkippedUri(model)) {
            return null
        }

        // Only absolute paths with at least one segment are mapped
        if (!(
            model.scheme == null || model.scheme == "file"
          ) || !(model.path ?: "").startsWith('/') || model.pathSegments.firstOrNull() == null) {
            return null
        }

        // A file Uri yields its path; a scheme-less Uri's string form is already the absolute
        // path.
        return if (model.scheme == "file") File(model.path ?: return null)
        else File(model.toString())
    }
}

package app.loader

import app.request.LoaderOptions
import android.net.Uri

/** A Loader to parse a received string to a Uri.  */
class StringUriLoader : ModelLoader<String, Uri> {

    override fun load(
        model: String,
        options: LoaderOptions
    ): Uri? {
        // Uri.parse does not validate, so every string yields a Uri.
        return Uri.parse(model)
    }

}

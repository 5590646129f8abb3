package app.zenvador

import app.platform.VersionHelperBase

class AndroidVersionHelper : VersionHelperBase() {
    object SdkVersion {
        // Read reflectively so this also works off Android; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            // A missing class or field, or a non-Int value, becomes null through runCatching and
            // as?.
            buildClass.getField("SDK_INT")[null] as? Int
        }.getOrNull().let { value ->
            value ?: 0
        }.takeIf { it > 0 }
    }
}

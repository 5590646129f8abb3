package network.upload

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.protobuf.GeneratedMessageLite
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

/**
 * Sends an HTTP post request to upload the contents of a message to the given [apiUrl],
 * with the given [requestMetadata].
 */
object HttpSender {
  /**
   * Both exceptions come from building the query and URL outside the try, so they reach the caller
   * instead of returning -1.
   */
  @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
  fun uploadMessage(
    apiUrl: URL,
    message: GeneratedMessageLite<*, *>,
    requestMetadata: RequestMetadata,
  ): Int {
    // -1 here matches the value returned when no HTTP response was received.
    if (StrictModeUtils.inStrictMode.get()) {
      // No upload is attempted while the strict-mode flag is set.
      return -1
    }

    LogManager.logLazily { "Attempting to upload message: $message" }
    val appId = requestMetadata.environmentId
    val userId = requestMetadata.userId
    val identity = requestMetadata.identity
    var responseCode = -1

    // Only identity is URL-encoded; appId and userId go into the query as given.
    val queryString = if (identity != null) {
      "?i=${URLEncoder.encode(identity, "UTF-8")}&b=android_core&a=$appId&u=$userId"
    } else {
      "?b=android_core&a=$appId&u=$userId"
    }

    // The query string is resolved against apiUrl to form the request URL.
    val lastAttemptedURL = URL(apiUrl, queryString)
    try {
      val connection =
        FirebasePerfUrlConnection.instrument(lastAttemptedURL.openConnection()) as HttpURLConnection

      connection.connectTimeout = 30000
      connection.readTimeout = 30000
      connection.instanceFollowRedirects = true
      connection.setRequestProperty("Content-Type", "application/octet-stream")
      connection.setRequestProperty("Content-Encoding", "gzip")
      connection.setRequestProperty("X-Heap-Env-Id", appId)

      connection.doOutput = true

      // use closes the gzip stream, which writes the gzip trailer before the response is read.
      GZIPOutputStream(connection.outputStream).use {
        it.write(message.toByteArray())
      }

      // Reading the response code sends the request and waits, bounded by the 30 second read
      // timeout.
      responseCode = connection.responseCode
      connection.disconnect()
    } catch (e: IOException) {
      LogManager.e(
        "Heap failed to upload message to API at $lastAttemptedURL with exception.",
        e
      )
      LogManager.w(
        "A network error occurred while uploading data. " + "Heap will try again later."
      )
    }

    LogManager.trace(
      "Message upload completed with response code: $responseCode"
    )
    return responseCode
  }

  /**
   * Identifies an upload request to the server.
   *
   * @param environmentId the environment ID sent with the request.
   * @param userId the user identifier sent with the request.
   * @param identity an optional identity sent with the request.
   */
  class RequestMetadata(
    val environmentId: String,
    val userId: String,
    val identity: String?
  ) {
    /**
     * Equality covers all three fields, matching the fields combined in hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is RequestMetadata) {
        return false
      }
      return environmentId == other.environmentId &&
              userId == other.userId &&
              identity == other.identity
    }

    override fun hashCode(): Int {
      var hash = environmentId.hashCode()
      hash = 31 * hash + userId.hashCode()
      // Kotlin's nullable hashCode gives 0 for a null identity.
      hash = 31 * hash + identity.hashCode()
      return hash
    }

    override fun toString(): String {
      return "RequestMetadata(environmentId=$environmentId, userId=$userId, identity=$identity)"
    }
  }
}

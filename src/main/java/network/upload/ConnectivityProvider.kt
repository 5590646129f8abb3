package network.upload

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityProvider(val context: Context) {

  /**
   * Returns the [ConnectivityManager] system service, looked up on first access.
   */
  val connectivityManager: ConnectivityManager by lazy {
    // The default lazy is synchronized, so concurrent first reads share one lookup.
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }
}

package data.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper

class SupportOpenHelperFactory: SupportSQLiteOpenHelper.Factory {

  /**
   * Builds a framework helper from the configuration's context, name, callback, no-backup
   * directory and data-loss-on-recovery settings.
   */
  override fun create(
    configuration: SupportSQLiteOpenHelper.Configuration
  ): SupportSQLiteOpenHelper {

    // The framework helper is wrapped so that database work is traced by Sentry
    return SentrySupportSQLiteOpenHelper.create(
      FrameworkOpenHelper(
        configuration.context,
        configuration.name,
        configuration.callback,
        configuration.useNoBackupDirectory,
        configuration.allowDataLossOnRecovery
      )
    )
  }
}

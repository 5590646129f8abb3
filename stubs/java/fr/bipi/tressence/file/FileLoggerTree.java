// Stand-in for the treessence file logging tree, which no registry here serves: a Timber tree
// that writes each log line at or above a minimum priority to a size-capped file, through the
// JDK's java.util.logging FileHandler (which rotates over the given number of files).
package fr.bipi.tressence.file;

import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import timber.log.Timber;

public class FileLoggerTree extends Timber.Tree {
  private final Logger logger;
  private final int minPriority;

  FileLoggerTree(Logger logger, int minPriority) {
    this.logger = logger;
    this.minPriority = minPriority;
  }

  @Override
  protected boolean isLoggable(String tag, int priority) {
    return priority >= minPriority;
  }

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    if (logger != null) {
      logger.log(priority >= Log.WARN ? Level.WARNING : Level.INFO,
          priority + " " + (tag == null ? "" : tag) + ": " + message);
    }
  }

  public static class Builder {
    private int minPriority = Log.VERBOSE;
    private File dir;
    private String fileName = "log";
    private int sizeLimit = 1024 * 1024;
    private int fileLimit = 1;

    public Builder withMinPriority(int minPriority) {
      this.minPriority = minPriority;
      return this;
    }

    public Builder withDir(File dir) {
      this.dir = dir;
      return this;
    }

    public Builder withFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public Builder withSizeLimit(int sizeLimit) {
      this.sizeLimit = sizeLimit;
      return this;
    }

    public Builder withFileLimit(int fileLimit) {
      this.fileLimit = fileLimit;
      return this;
    }

    /** Builds the tree; when the file can't be opened, the tree drops its lines instead. */
    public FileLoggerTree buildQuietly() {
      Logger logger = Logger.getAnonymousLogger();
      logger.setUseParentHandlers(false);
      try {
        FileHandler handler =
            new FileHandler(new File(dir, fileName).getPath(), sizeLimit, fileLimit, true);
        handler.setFormatter(new Formatter() {
          @Override
          public String format(LogRecord record) {
            return record.getMessage() + System.lineSeparator();
          }
        });
        logger.addHandler(handler);
      } catch (IOException | RuntimeException e) {
        logger = null;
      }
      return new FileLoggerTree(logger, minPriority);
    }
  }
}

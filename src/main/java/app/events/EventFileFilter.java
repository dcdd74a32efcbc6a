package app.events;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

// Mode 0 accepts every "event" file; any other mode also skips names ending in "_".
public final class EventFileFilter implements FilenameFilter {
  public final int mode;

  /**
   * Any int is accepted; every value other than 0 behaves the same.
   */
  public EventFileFilter (int mode) {
    this.mode = mode;
  }

  @Override
  public final boolean accept(File dir, String name) {
    switch(mode)
    {
      case 0:
      {
        // Reading the field makes sure CrashlyticsReportPersistence is initialized.
        int ignored = CrashlyticsReportPersistence.j;
        return name.startsWith("event");
      }
      default:
      {
        int ignored = CrashlyticsReportPersistence.j;
        // For example "event1_" passes mode 0 but is rejected here.
        return name.startsWith("event") && !name.endsWith("_");
      }
    }
  }
}

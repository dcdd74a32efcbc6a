/*
 * Gives a device's installation status as protobuf enum numbers 0 to 4. ADAPTER writes each
 * constant's getValue() number and maps numbers back through fromValue.
 */
package torlemex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceInstallationStatus
    implements WireEnum {
  NO_STATUS(0),

  NEW(1),

  LATELY_JOINED(2),

  INSTALLED(3),

  HIDDEN(4);

  public static final ProtoAdapter<DeviceInstallationStatus> ADAPTER = new ProtoAdapter_DeviceInstallationStatus();

  /**
   * This is the wire number for this constant. It must stay fixed, because stored or sent messages
   * carry the number and not the name.
   */
  private final int value;

  private DeviceInstallationStatus(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_DeviceInstallationStatus extends EnumAdapter<DeviceInstallationStatus> {
    ProtoAdapter_DeviceInstallationStatus() {
      super(DeviceInstallationStatus.class);
    }

    /**
     * Returns the constant for {@code value}, or null if there is none.
     */
    @Override
    protected final DeviceInstallationStatus fromValue(int value) {
      // Any number outside 0 to 4, such as 5, returns null, which EnumAdapter reports as an
      // unknown constant rather than a status.
      switch (value) {
        case 0: return NO_STATUS;
        case 1: return NEW;
        case 2: return LATELY_JOINED;
        case 3: return INSTALLED;
        case 4: return HIDDEN;
        default: return null;
      }
    }
  }
}

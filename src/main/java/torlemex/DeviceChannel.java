/*
 * Lists the connection channels a device can report, each bound to a fixed protobuf number.
 * ADAPTER writes a constant as its getValue() number and maps numbers back to constants through
 * fromValue.
 */
package torlemex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceChannel
    implements WireEnum {
  CONNECTION_TYPE_NONE(0),

  RS485_1(1),

  RS485_2(2),

  SUBG(3),

  CAN(4),

  S0(5),

  ZIGBEE(6),

  ETHERNET(7),

  LOCAL_NETWORK(8),

  CAN_SITE_BUS(9),

  CAN_EXTERNAL_BUS(10);

  public static final ProtoAdapter<DeviceChannel> ADAPTER = new ProtoAdapter_DeviceChannel();

  /**
   * This is the number written on the wire for this constant. The numbers run 0 to 10 with no gaps
   * and must stay fixed, because sent or stored messages carry the numbers and not the names.
   */
  private final int value;

  private DeviceChannel(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_DeviceChannel extends EnumAdapter<DeviceChannel> {
    ProtoAdapter_DeviceChannel() {
      super(DeviceChannel.class);
    }

    /**
     * Returns the constant for {@code value}, or null if there is none.
     */
    @Override
    protected final DeviceChannel fromValue(int value) {
      // Every constant needs a case here. A number with no case returns null, and EnumAdapter then
      // treats it as an unknown constant.
      switch (value) {
        case 0: return CONNECTION_TYPE_NONE;
        case 1: return RS485_1;
        case 2: return RS485_2;
        case 3: return SUBG;
        case 4: return CAN;
        case 5: return S0;
        case 6: return ZIGBEE;
        case 7: return ETHERNET;
        case 8: return LOCAL_NETWORK;
        case 9: return CAN_SITE_BUS;
        case 10: return CAN_EXTERNAL_BUS;
        default: return null;
      }
    }
  }
}

/*
 * Maps manufacturer codes 0 to 4 to enum constants and back for protobuf encoding, with 0 meaning
 * none.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RFModuleManufacturer implements WireEnum {
  RF_MANUFACTURER_NONE(0),

  RF_MANUFACTURER_EVNELIO(1),

  RF_MANUFACTURER_UBLOX(2),

  RF_MANUFACTURER_QUECTEL(3),

  RF_MANUFACTURER_TELIT(4);

  public static final ProtoAdapter<RFModuleManufacturer> ADAPTER = new ProtoAdapter_RFModuleManufacturer();

  /**
   * Wire number returned by getValue when encoding; it must match the number fromValue maps back
   * to the same constant.
   */
  private final int value;

  RFModuleManufacturer(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_RFModuleManufacturer extends EnumAdapter<RFModuleManufacturer> {
    ProtoAdapter_RFModuleManufacturer() {
      super(RFModuleManufacturer.class);
    }

    @Override
    protected RFModuleManufacturer fromValue(int value) {
      // Any number outside 0 to 4, for example 7, yields null rather than a constant.
      switch (value) {
        case 0: return RF_MANUFACTURER_NONE;
        case 1: return RF_MANUFACTURER_EVNELIO;
        case 2: return RF_MANUFACTURER_UBLOX;
        case 3: return RF_MANUFACTURER_QUECTEL;
        case 4: return RF_MANUFACTURER_TELIT;
        default: return null;
      }
    }
  }
}

/*
 * Maps radio module type codes 0 to 6 to enum constants and back for protobuf encoding, with 0
 * meaning none.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RFModuleType implements WireEnum {
  RF_MODULE_NONE(0),

  RF_MODULE_PORTIA(1),

  RF_MODULE_ZIGBEE(2),

  RF_MODULE_SUBG(3),

  RF_MODULE_GSM(4),

  RF_MODULE_CDMA(5),

  RF_MODULE_LTE(6);

  public static final ProtoAdapter<RFModuleType> ADAPTER = new ProtoAdapter_RFModuleType();

  /**
   * Wire number returned by getValue when encoding; it must match the number fromValue maps back
   * to the same constant.
   */
  private final int value;

  RFModuleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_RFModuleType extends EnumAdapter<RFModuleType> {
    ProtoAdapter_RFModuleType() {
      super(RFModuleType.class);
    }

    @Override
    protected RFModuleType fromValue(int value) {
      // Any number outside 0 to 6, for example 9, yields null rather than a constant.
      switch (value) {
        case 0: return RF_MODULE_NONE;
        case 1: return RF_MODULE_PORTIA;
        case 2: return RF_MODULE_ZIGBEE;
        case 3: return RF_MODULE_SUBG;
        case 4: return RF_MODULE_GSM;
        case 5: return RF_MODULE_CDMA;
        case 6: return RF_MODULE_LTE;
        default: return null;
      }
    }
  }
}

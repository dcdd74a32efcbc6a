/*
 * Maps four feature-support states to protobuf enum numbers 0 to 3, with a Wire adapter that turns
 * a wire number back into a constant.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PortiaFeatureSupport implements WireEnum {
  NOT_SUPPORTED_VERSION(0),

  NOT_SUPPORTED_ST_VERSION(1),

  NOT_SUPPORTED_LINUX_VERSION(2),

  SUPPORTED_LINUX_VERSION(3);

  public static final ProtoAdapter<PortiaFeatureSupport> ADAPTER = new ProtoAdapter_PortiaFeatureSupport();

  /**
   * The number written on the wire, returned by getValue.
   */
  private final int value;

  private PortiaFeatureSupport(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_PortiaFeatureSupport extends EnumAdapter<PortiaFeatureSupport> {
    ProtoAdapter_PortiaFeatureSupport() {
      super(PortiaFeatureSupport.class);
    }

    @Override
    protected PortiaFeatureSupport fromValue(int value) {
      // Numbers 0 to 3 map to their constants, and any other number returns null, which
      // EnumAdapter reports as an unknown enum value instead of a constant.
      switch (value) {
        case 0: return NOT_SUPPORTED_VERSION;
        case 1: return NOT_SUPPORTED_ST_VERSION;
        case 2: return NOT_SUPPORTED_LINUX_VERSION;
        case 3: return SUPPORTED_LINUX_VERSION;
        default: {
          PortiaFeatureSupport defaultSupport = NOT_SUPPORTED_VERSION;
          return null;
        }
      }
    }
  }
}

/*
 * Maps eleven layout identifiers to the protobuf enum numbers 0 to 10. EnumAdapter writes getValue
 * as a varint and calls fromValue when reading.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LinuxLayout implements WireEnum {
  LINUX_LAYOUT_NONE(0),

  LINUX_LAYOUT_D1186B(1),

  LINUX_LAYOUT_D1186BA(2),

  LINUX_LAYOUT_D1326AB(3),

  LINUX_LAYOUT_D1489A(4),

  LINUX_LAYOUT_D1186BE_SPI(5),

  LINUX_LAYOUT_D1559A_RS485(6),

  LINUX_LAYOUT_D1186BH(7),

  LINUX_LAYOUT_D1186BA4B(8),

  LINUX_LAYOUT_D1999B(9),

  LINUX_LAYOUT_D1186BK(10);

  public static final ProtoAdapter<LinuxLayout> ADAPTER = new ProtoAdapter_LinuxLayout();

  /**
   * The wire number is this field, not the ordinal. Constants can therefore be reordered as long
   * as each keeps its number and fromValue stays in step.
   */
  private final int value;

  LinuxLayout(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_LinuxLayout extends EnumAdapter<LinuxLayout> {
    ProtoAdapter_LinuxLayout() {
      super(LinuxLayout.class);
    }

    /**
     * Return the constant for {@code value} or null.
     */
    @Override protected LinuxLayout fromValue(int value) {
      // Any number outside 0 to 10, such as 11 or -1, returns null, which EnumAdapter reports as
      // an EnumConstantNotFoundException.
      switch (value) {
        case 0: return LINUX_LAYOUT_NONE;
        case 1: return LINUX_LAYOUT_D1186B;
        case 2: return LINUX_LAYOUT_D1186BA;
        case 3: return LINUX_LAYOUT_D1326AB;
        case 4: return LINUX_LAYOUT_D1489A;
        case 5: return LINUX_LAYOUT_D1186BE_SPI;
        case 6: return LINUX_LAYOUT_D1559A_RS485;
        case 7: return LINUX_LAYOUT_D1186BH;
        case 8: return LINUX_LAYOUT_D1186BA4B;
        case 9: return LINUX_LAYOUT_D1999B;
        case 10: return LINUX_LAYOUT_D1186BK;
        default: return null;
      }
    }
  }
}

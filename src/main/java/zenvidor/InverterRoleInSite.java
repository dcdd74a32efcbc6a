/*
 * Defines the three inverter roles as a protobuf enum whose wire numbers 0 to 2 come from
 * getValue, with EnumAdapter handling the varint encoding.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InverterRoleInSite implements WireEnum {
  SINGLE(0),

  LEADER(1),

  FOLLOWER(2);

  public static final ProtoAdapter<InverterRoleInSite> ADAPTER = new ProtoAdapter_InverterRoleInSite();

  private final int value;

  InverterRoleInSite(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_InverterRoleInSite extends EnumAdapter<InverterRoleInSite> {
    ProtoAdapter_InverterRoleInSite() {
      super(InverterRoleInSite.class);
    }

    /**
     * Return the constant for {@code value} or null.
     */
    @Override protected InverterRoleInSite fromValue(int value) {
      // An unrecognised number such as 3 returns null, which EnumAdapter turns into an
      // EnumConstantNotFoundException for the caller to handle.
      switch (value) {
        case 0: return SINGLE;
        case 1: return LEADER;
        case 2: return FOLLOWER;
        default: return null;
      }
    }
  }
}

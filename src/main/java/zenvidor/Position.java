/*
 * Maps five position constants to fixed wire numbers from 0 to 4 for protobuf encoding with the
 * Wire library. getValue supplies the number that gets written, and the nested adapter turns a
 * number it reads back into a constant.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Position implements WireEnum {
  UNKNOWN(0),

  LEFT(1),

  CENTER(2),

  RIGHT(3),

  PRIMARY(4);

  public static final ProtoAdapter<Position> ADAPTER = new ProtoAdapter_Position();

  private final int value;

  Position(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_Position extends EnumAdapter<Position> {
    ProtoAdapter_Position() {
      super(Position.class);
    }

    @Override
    protected final Position fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return LEFT;
        case 2: return CENTER;
        case 3: return RIGHT;
        case 4: return PRIMARY;
        // Numbers outside 0 to 4 return null, which marks them as having no matching constant.
        default: return null;
      }
    }
  }
}

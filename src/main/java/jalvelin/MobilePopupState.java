/*
 * Lists the four popup states as a protobuf enum. Their wire numbers, 0 to 3, are fixed by the
 * constructor arguments, and an adapter maps a number back to its constant.
 */
package jalvelin;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MobilePopupState implements WireEnum {
  POPUP_UNAVAILABLE(0),

  POPUP_DONT_SHOW(1),

  POPUP_IS_OPEN(2),

  POPUP_CLOSED(3);

  public static final ProtoAdapter<MobilePopupState> ADAPTER = new ProtoAdapter_MobilePopupState();

  private final int value;

  MobilePopupState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_MobilePopupState extends EnumAdapter<MobilePopupState> {
    ProtoAdapter_MobilePopupState() {
      super(MobilePopupState.class);
    }

    @Override
    protected MobilePopupState fromValue(int value) {
      // Any number outside 0 to 3 gives null, which EnumAdapter reports as
      // EnumConstantNotFoundException for the caller to handle.
      switch (value) {
        case 0: return MobilePopupState.POPUP_UNAVAILABLE;
        case 1: return MobilePopupState.POPUP_DONT_SHOW;
        case 2: return MobilePopupState.POPUP_IS_OPEN;
        case 3: return MobilePopupState.POPUP_CLOSED;
        default: return null;
      }
    }
  }
}

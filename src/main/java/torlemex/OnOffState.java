/*
 * Enumerates on and off states, including in-progress transitions, each tied to a fixed protobuf
 * number that its adapter converts in both directions.
 */
package torlemex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OnOffState implements WireEnum {
  STATE_NONE(0),
  OFF(1),
  OFF_IN_PROGRESS(2),
  ON(3),
  ON_IN_PROGRESS(4);

  public static final ProtoAdapter<OnOffState> ADAPTER = new ProtoAdapter_OnOffState();

  private final int value;

  OnOffState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_OnOffState extends EnumAdapter<OnOffState> {
    ProtoAdapter_OnOffState() {
      super(OnOffState.class);
    }

    @Override
    protected OnOffState fromValue(int value) {
      // Numbers outside 0 to 4 map to null, which the EnumAdapter base turns into an
      // EnumConstantNotFoundException when decoding.
      switch (value) {
        case 0: return STATE_NONE;
        case 1: return OFF;
        case 2: return OFF_IN_PROGRESS;
        case 3: return ON;
        case 4: return ON_IN_PROGRESS;
        default: return null;
      }
    }
  }
}

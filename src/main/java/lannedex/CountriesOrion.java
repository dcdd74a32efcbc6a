/*
 * An enum of country settings with explicit protobuf wire numbers: 0 through 10, plus -1 for no
 * country set. A nested adapter maps a number read from the wire back to its constant.
 */
package lannedex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CountriesOrion implements WireEnum {
  /**
   * Declaration order happens to match the numbers 0 to 10, but lookup uses the switch in
   * fromValue, never ordinal().
   */
  COUNTRY_GENERAL_230(0),

  COUNTRY_GENERAL_40(1),

  COUNTRY_GENERAL_690LL(2),

  COUNTRY_GENERAL_800LL(3),

  COUNTRY_GENERAL_80(4),

  COUNTRY_GENERAL_140(5),

  COUNTRY_USA_690LL(6),

  COUNTRY_GERMANY_690LL(7),

  COUNTRY_NETHER_690LL(8),

  COUNTRY_ITALY_690LL(9),

  COUNTRY_ISRAEL_690LL(10),

  /**
   * No country set
   */
  COUNTRY_NONE(-1);

  public static final ProtoAdapter<CountriesOrion> ADAPTER = new ProtoAdapter_CountriesOrion();

  /**
   * This is the wire number, separate from ordinal(); COUNTRY_NONE is declared last yet encodes as
   * -1.
   */
  private final int value;

  private CountriesOrion(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  private static final class ProtoAdapter_CountriesOrion extends EnumAdapter<CountriesOrion> {
    ProtoAdapter_CountriesOrion() {
      super(CountriesOrion.class);
    }

    @Override
    protected CountriesOrion fromValue(int value) {
      // Any number outside -1..10 returns null, which Wire's EnumAdapter reports as
      // EnumConstantNotFoundException, an exception a containing message's decoder can catch.
      switch (value) {
        // As an int32 varint, -1 is sign-extended and takes ten bytes on the wire, while 0..10
        // take one byte each.
        case -1: return COUNTRY_NONE;
        case 0: return COUNTRY_GENERAL_230;
        case 1: return COUNTRY_GENERAL_40;
        case 2: return COUNTRY_GENERAL_690LL;
        case 3: return COUNTRY_GENERAL_800LL;
        case 4: return COUNTRY_GENERAL_80;
        case 5: return COUNTRY_GENERAL_140;
        case 6: return COUNTRY_USA_690LL;
        case 7: return COUNTRY_GERMANY_690LL;
        case 8: return COUNTRY_NETHER_690LL;
        case 9: return COUNTRY_ITALY_690LL;
        case 10: return COUNTRY_ISRAEL_690LL;
        default: return null;
      }
    }
  }
}

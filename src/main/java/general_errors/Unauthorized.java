/*
 * Lists the four unauthorized error codes, numbered 0 to 3 on the wire, and an adapter that
 * decodes a number back to its constant.
 */
package general_errors;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Authentication or authorization failed.
 */
public enum Unauthorized implements WireEnum {
  ERROR_UNAUTHORIZED_UNKNOWN(
      0),

  ERROR_UNAUTHORIZED_CLIENT(
      1),

  ERROR_UNAUTHORIZED_PASSWORD(
      2),

  ERROR_UNAUTHORIZED_SPFF_BAD_SIGNATURE(
      3);

  /**
   * Used for encoding and decoding values.
   */
  public static final ProtoAdapter<Unauthorized> ADAPTER = new ProtoAdapter_Unauthorized();

  /**
   * Number written when the constant is encoded and matched by the switch in fromValue.
   */
  private final int value;

  Unauthorized(int value) {
    this.value = value;
  }

  /**
   * Returns the wire value.
   */
  @Override public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_Unauthorized extends EnumAdapter<Unauthorized> {
    ProtoAdapter_Unauthorized() {
      super(Unauthorized.class);
    }

    /**
     * Return the constant for {@code value} or null.
     */
    @Override
    protected final Unauthorized fromValue(int value) {
      // Returns the constant for 0 to 3; for example 2 gives ERROR_UNAUTHORIZED_PASSWORD, and 4 or
      // more returns null.
      switch(value) {
        case 0: return ERROR_UNAUTHORIZED_UNKNOWN;
        case 1: return ERROR_UNAUTHORIZED_CLIENT;
        case 2: return ERROR_UNAUTHORIZED_PASSWORD;
        case 3: return ERROR_UNAUTHORIZED_SPFF_BAD_SIGNATURE;
        default: return null;
      }
    }
  }
}

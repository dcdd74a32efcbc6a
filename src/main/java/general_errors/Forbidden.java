/*
 * Lists the forbidden-request error codes, numbered 0 to 6 on the wire, with an adapter that turns
 * a decoded number back into its constant.
 */
package general_errors;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Reasons a request is refused.
 */
public enum Forbidden implements WireEnum {
  ERROR_FORBIDDEN_UNKNOWN(
      0),

  ERROR_FORBIDDEN_VALUE_OUT_OF_RANGE(
      1),

  ERROR_FORBIDDEN_NEGATIVE_VALUE(
      2),

  ERROR_FORBIDDEN_MISSING_PRECONDITIONS(
      3),

  ERROR_FORBIDDEN_MAX_LIMIT_REACHED(
      4),

  ERROR_FORBIDDEN_ALREADY_IN_PROGRESS(
      5),

  ERROR_FORBIDDEN_JWT_WRONG_ROLETYPE(
      6);

  /**
   * Used for encoding and decoding values.
   */
  public static final ProtoAdapter<Forbidden> ADAPTER = new ProtoAdapter_Forbidden();

  /**
   * The number getValue returns and the encoder writes; the switch in fromValue must list the same
   * numbers.
   */
  private final int value;

  Forbidden(int value) {
    this.value = value;
  }

  /**
   * Returns the wire value.
   */
  @Override public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_Forbidden extends EnumAdapter<Forbidden> {
    /**
     * Hands the enum class to the Wire base adapter, which uses it as the adapter's type.
     */
    ProtoAdapter_Forbidden() {
      super(Forbidden.class);
    }

    /**
     * Return the constant for {@code value} or null.
     */
    @Override
    protected final Forbidden fromValue(int value) {
      // Looks up the constant by number; for example 4 gives ERROR_FORBIDDEN_MAX_LIMIT_REACHED,
      // while 7 or above, or any negative number, falls to default and returns null.
      switch(value) {
        case 0: return ERROR_FORBIDDEN_UNKNOWN;
        case 1: return ERROR_FORBIDDEN_VALUE_OUT_OF_RANGE;
        case 2: return ERROR_FORBIDDEN_NEGATIVE_VALUE;
        case 3: return ERROR_FORBIDDEN_MISSING_PRECONDITIONS;
        case 4: return ERROR_FORBIDDEN_MAX_LIMIT_REACHED;
        case 5: return ERROR_FORBIDDEN_ALREADY_IN_PROGRESS;
        case 6: return ERROR_FORBIDDEN_JWT_WRONG_ROLETYPE;
        default: return null;
      }
    }
  }
}

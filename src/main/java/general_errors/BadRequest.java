/*
 * Lists the bad-request error codes with their protobuf wire numbers 0 to 8, plus an adapter that
 * maps numbers back to constants. getValue gives the number written when encoding, and the
 * adapter's fromValue is used when decoding.
 */
package general_errors;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Error at the deserialization level or because of missing or invalid data.
 */
public enum BadRequest implements WireEnum {
  /**
   * Lowest wire number, 0, is given to the unknown case.
   */
  ERROR_BAD_REQUEST_UNKNOWN(
      0),

  ERROR_BAD_REQUEST_FAILED_TO_DESERIALIZE_MESSAGE(
      1),

  ERROR_BAD_REQUEST_MISSING_DATA(
      2),

  ERROR_BAD_REQUEST_INVALID_REQUEST(
      3),

  ERROR_BAD_REQUEST_JWT_TOKEN_MISSING(
      4),

  ERROR_BAD_REQUEST_JWT_TOKEN_INVALID(
      5),

  ERROR_BAD_REQUEST_JWT_TOKEN_EXPIRED(
      6),

  ERROR_BAD_REQUEST_JWT_TOKEN_BAD_SIGNATURE(
      7),

  ERROR_BAD_REQUEST_CONFIGURATION(
      8);

  /**
   * Used for encoding and decoding values.
   */
  public static final ProtoAdapter<BadRequest> ADAPTER = new ProtoAdapter_BadRequest();

  /**
   * Wire number set by each constant; the numbers are unique, which lets fromValue map them back
   * one to one.
   */
  private final int value;

  BadRequest(int value) {
    this.value = value;
  }

  /**
   * Returns the wire value.
   */
  @Override public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_BadRequest extends EnumAdapter<BadRequest> {
    ProtoAdapter_BadRequest() {
      super(BadRequest.class);
    }

    /**
     * Return the constant for {@code value} or null.
     */
    @Override
    protected final BadRequest fromValue(int value) {
      // Maps each wire number to its constant; any number outside 0 to 8, such as 9 or -1, falls
      // to default and yields null, which the Wire enum adapter treats as an unknown constant.
      switch(value) {
        case 0: return ERROR_BAD_REQUEST_UNKNOWN;
        case 1: return ERROR_BAD_REQUEST_FAILED_TO_DESERIALIZE_MESSAGE;
        case 2: return ERROR_BAD_REQUEST_MISSING_DATA;
        case 3: return ERROR_BAD_REQUEST_INVALID_REQUEST;
        case 4: return ERROR_BAD_REQUEST_JWT_TOKEN_MISSING;
        case 5: return ERROR_BAD_REQUEST_JWT_TOKEN_INVALID;
        case 6: return ERROR_BAD_REQUEST_JWT_TOKEN_EXPIRED;
        case 7: return ERROR_BAD_REQUEST_JWT_TOKEN_BAD_SIGNATURE;
        case 8: return ERROR_BAD_REQUEST_CONFIGURATION;
        default: return null;
      }
    }
  }
}

/*
 * Lists the internal error codes, numbered 0 to 11 on the wire, covering communication, storage,
 * memory and file failures. An adapter maps a decoded number back to its constant; encoding writes
 * getValue, and decoding goes through fromValue.
 */
package general_errors;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Something went wrong while handling the request.
 */
public enum InternalError implements WireEnum {
  ERROR_INTERNAL_UNKNOWN(
      0),

  ERROR_INTERNAL_IPC_COMM(
      1),

  ERROR_INTERNAL_FAILED_TO_SERIALIZE_RESPONSE(
      2),

  ERROR_INTERNAL_INSUFFICIENT_STORAGE_PARTITION_DATA(
      3),

  ERROR_INTERNAL_INSUFFICIENT_STORAGE_PARTITION_ROOTFS(
      4),

  ERROR_INTERNAL_INSUFFICIENT_MEMORY(
      5),

  ERROR_INTERNAL_DSP1_COMM(
      6),

  ERROR_INTERNAL_DSP2_COMM(
      7),

  ERROR_INTERNAL_BATTERY_COMM(
      8),

  ERROR_INTERNAL_METER_COMM(
      9),

  ERROR_INTERNAL_SLAVE_COMM(
      10),

  ERROR_INTERNAL_MISSING_FILE(
      11);

  /**
   * Used for encoding and decoding values.
   */
  public static final ProtoAdapter<InternalError> ADAPTER = new ProtoAdapter_InternalError();

  /**
   * Wire number for the constant; the numbers run from 0 without gaps, so the highest, 11, equals
   * the constant count minus one.
   */
  private final int value;

  InternalError(int value) {
    this.value = value;
  }

  /**
   * Returns the wire value.
   */
  @Override public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_InternalError extends EnumAdapter<InternalError> {
    ProtoAdapter_InternalError() {
      super(InternalError.class);
    }

    /**
     * Return the constant for {@code value} or null.
     */
    @Override
    protected final InternalError fromValue(int value) {
      // Decodes by number: 5 gives ERROR_INTERNAL_INSUFFICIENT_MEMORY and 11 gives
      // ERROR_INTERNAL_MISSING_FILE, while 12 or any negative number reaches default and returns
      // null. Adding a constant needs a matching case here, or its number decodes as null.
      switch(value) {
        case 0: return ERROR_INTERNAL_UNKNOWN;
        case 1: return ERROR_INTERNAL_IPC_COMM;
        case 2: return ERROR_INTERNAL_FAILED_TO_SERIALIZE_RESPONSE;
        case 3: return ERROR_INTERNAL_INSUFFICIENT_STORAGE_PARTITION_DATA;
        case 4: return ERROR_INTERNAL_INSUFFICIENT_STORAGE_PARTITION_ROOTFS;
        case 5: return ERROR_INTERNAL_INSUFFICIENT_MEMORY;
        case 6: return ERROR_INTERNAL_DSP1_COMM;
        case 7: return ERROR_INTERNAL_DSP2_COMM;
        case 8: return ERROR_INTERNAL_BATTERY_COMM;
        case 9: return ERROR_INTERNAL_METER_COMM;
        case 10: return ERROR_INTERNAL_SLAVE_COMM;
        case 11: return ERROR_INTERNAL_MISSING_FILE;
        default: return null;
      }
    }
  }
}

/*
 * Defines an immutable protobuf message holding an enabled value of type Bool and an optional
 * RemoveDeviceWarning, plus its Builder, the nested warning enum and the Wire adapter. Decoding
 * fills a Builder field by field and builds the message; newBuilder copies a message back for
 * editing. Warning numbers this code does not know are kept as unknown fields rather than dropped,
 * so re-encoding writes them back. Equality and hashing cover both fields and the unknown-field
 * bytes.
 */
package torlemex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

import types.Bool;

public final class RemoveDeviceSettings extends Message<RemoveDeviceSettings, RemoveDeviceSettings.Builder> {
  /**
   * Single adapter instance that each constructor call passes to the superclass, and the entry
   * point for encoding and decoding this type.
   */
  public static final ProtoAdapter<RemoveDeviceSettings> ADAPTER = new ProtoAdapter_RemoveDeviceSettings();

  @WireField(
      tag = 1,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool enabled;

  @WireField(
      tag = 2,
      adapter = "torlemex.RemoveDeviceSettings$RemoveDeviceWarning#ADAPTER"
  )
  public final RemoveDeviceWarning warning;

  static {
    RemoveDeviceWarning warning = RemoveDeviceWarning.NONE;
  }

  public RemoveDeviceSettings(Bool enabled, RemoveDeviceWarning warning, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.enabled = enabled;
    this.warning = warning;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.enabled = enabled;
    builder.warning = warning;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RemoveDeviceSettings)) return false;
    RemoveDeviceSettings o = (RemoveDeviceSettings) other;
    // Unknown fields take part in equality, so an unrecognised warning number kept there makes two
    // otherwise equal messages differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(enabled, o.enabled)
        && Internal.equals(warning, o.warning);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 as the not-yet-computed marker, so the hash is
    // built once per instance unless it works out to 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
      result = result * 37 + (warning != null ? warning.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (enabled != null) builder.append(", enabled=").append(enabled);
    if (warning != null) builder.append(", warning=").append(warning);
    // Drops the leading ", " of the first present field; with only warning set this yields
    // "RemoveDeviceSettings{warning=NONE}", and with nothing set "RemoveDeviceSettings{}".
    return builder.replace(0, 2, "RemoveDeviceSettings{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RemoveDeviceSettings, Builder> {
    public Bool enabled;

    public RemoveDeviceWarning warning;

    public Builder() {
    }

    @Override
    public RemoveDeviceSettings build() {
      return new RemoveDeviceSettings(enabled, warning, super.buildUnknownFields());
    }
  }

  /**
   * Warning kinds carried in field 2; getValue supplies the number written on the wire.
   */
  public enum RemoveDeviceWarning implements WireEnum {
    NONE(0),

    WARNING_IMPORT_LIMIT_ENABLED(1);

    public static final ProtoAdapter<RemoveDeviceWarning> ADAPTER = new ProtoAdapter_RemoveDeviceWarning();

    private final int value;

    RemoveDeviceWarning(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_RemoveDeviceWarning extends EnumAdapter<RemoveDeviceWarning> {
      ProtoAdapter_RemoveDeviceWarning() {
        super(RemoveDeviceWarning.class);
      }

      @Override
      protected RemoveDeviceWarning fromValue(int value) {
        // Any number other than 0 or 1 yields null, which makes the base adapter throw
        // EnumConstantNotFoundException during decode.
        switch (value) {
          case 0: return NONE;
          case 1: return WARNING_IMPORT_LIMIT_ENABLED;
          default: return null;
        }
      }
    }
  }

  private static final class ProtoAdapter_RemoveDeviceSettings extends ProtoAdapter<RemoveDeviceSettings> {
    public ProtoAdapter_RemoveDeviceSettings() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveDeviceSettings.class);
    }

    @Override
    public int encodedSize(RemoveDeviceSettings value) {
      // Fields left null add no bytes, and encode skips them in the same way, so the computed size
      // and the written output agree.
      return Bool.ADAPTER.encodedSizeWithTag(1, value.enabled)
          + RemoveDeviceWarning.ADAPTER.encodedSizeWithTag(2, value.warning)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveDeviceSettings value) throws IOException {
      Bool.ADAPTER.encodeWithTag(writer, 1, value.enabled);
      RemoveDeviceWarning.ADAPTER.encodeWithTag(writer, 2, value.warning);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveDeviceSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.enabled = Bool.ADAPTER.decode(reader); break;
          case 2: {
            try {
              // For an unknown number such as 5, the exception carries 5 and it is stored as a
              // VARINT unknown field under tag 2 as 5L, leaving warning null or at any earlier
              // decoded value; encode later writes it back through the unknown-field bytes.
              builder.warning = RemoveDeviceWarning.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read according to their wire encoding alone and kept for
            // round-tripping.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the bounds opened by beginMessage, so a nested message stops at its own length.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RemoveDeviceSettings redact(RemoveDeviceSettings value) {
      Builder builder = value.newBuilder();
      // Only enabled is passed through its adapter's redact; warning is kept unchanged and unknown
      // fields are cleared.
      if (builder.enabled != null) builder.enabled = Bool.ADAPTER.redact(builder.enabled);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

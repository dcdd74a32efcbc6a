/*
 * Represents a forbidden-style error response as a protobuf message with an optional general error
 * code (tag 1) and an optional description (tag 2), converted to and from bytes by its nested Wire
 * adapter. Decoding fills a Builder, build() returns the immutable message, and newBuilder copies
 * it back for edits. A code number that the enum adapter cannot map is preserved as an unknown
 * varint instead of aborting the decode. redact transforms the description with its own adapter,
 * keeps the code and removes unknown fields.
 */
package fentadex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Forbidden (403) response of the commissioning service.
 */
public final class Forbidden extends Message<Forbidden, Forbidden.Builder> {
  /**
   * Singleton adapter handed to the Message base by the constructor and used by callers to encode
   * and decode.
   */
  public static final ProtoAdapter<Forbidden> ADAPTER = new ProtoAdapter_Forbidden();

  static {
    // Default value of the general error.
    general_errors.Forbidden generalError = general_errors.Forbidden.ERROR_FORBIDDEN_UNKNOWN;
  }

  /**
   * types.String needs its package because a bare String would mean java.lang.String; this field
   * carries tag 2 despite being declared first.
   */
  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String description;

  /**
   * The package prefix is needed because the simple name Forbidden here means this class.
   */
  @WireField(
      tag = 1,
      adapter = "general_errors.Forbidden#ADAPTER"
  )
  public final general_errors.Forbidden generalError;

  public Forbidden(types.String description, general_errors.Forbidden generalError,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.description = description;
    this.generalError = generalError;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Forbidden)) return false;
    Forbidden o = (Forbidden) other;
    // Two messages are equal only if their unknown bytes match too; Internal.equals treats two
    // nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(description, o.description)
        && Internal.equals(generalError, o.generalError);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning uncomputed; each field
    // is folded in with a factor of 37, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (generalError != null ? generalError.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.description = description;
    builder.generalError = generalError;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (description != null) builder.append(", description=").append(description);
    if (generalError != null) builder.append(", general_error=").append(generalError);
    // Replace the leading ", " with the type name.
    return builder.replace(0, 2, "Forbidden{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Forbidden, Builder> {
    public types.String description;

    public general_errors.Forbidden generalError;

    @Override
    public Forbidden build() {
      return new Forbidden(description, generalError, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Forbidden extends ProtoAdapter<Forbidden> {
    public ProtoAdapter_Forbidden() {
      super(FieldEncoding.LENGTH_DELIMITED, Forbidden.class);
    }

    @Override
    public int encodedSize(Forbidden value) {
      return types.String.ADAPTER.encodedSizeWithTag(2, value.description)
          + general_errors.Forbidden.ADAPTER.encodedSizeWithTag(1, value.generalError)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Forbidden value) throws IOException {
      // The description (tag 2) is written before the code (tag 1); the byte count must agree with
      // encodedSize, which sums the same fields and the unknown bytes.
      types.String.ADAPTER.encodeWithTag(writer, 2, value.description);
      general_errors.Forbidden.ADAPTER.encodeWithTag(writer, 1, value.generalError);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Forbidden decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If the number read has no enum constant, the thrown exception is caught and the
              // number is kept as an unknown varint under tag 1, so it is written back on encode;
              // generalError keeps whatever it held before, null unless an earlier tag 1 set it.
              builder.generalError = general_errors.Forbidden.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A later tag 2 overwrites an earlier description.
          case 2: builder.description = types.String.ADAPTER.decode(reader); break;
          default: {
            // Unhandled tags are read with the raw adapter for their wire type and stored as
            // unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage restores the reader's limit to the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Forbidden redact(Forbidden value) {
      Builder builder = (Builder) value.newBuilder();
      // The description is redacted through its adapter, while the error code is left as is.
      if (builder.description != null) builder.description = types.String.ADAPTER.redact(builder.description);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

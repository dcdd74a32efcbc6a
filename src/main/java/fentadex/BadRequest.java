/*
 * Represents an error response as a protobuf message with an optional general error code under tag
 * 1 and an optional description under tag 2, serialized through its nested Wire adapter. Decoding
 * fills a Builder whose build() creates the immutable message, and newBuilder goes the other way
 * for edits. An error code number that the enum adapter does not recognise is kept as a raw
 * unknown varint instead of failing the decode. redact passes the description through its own
 * adapter, keeps the code and drops unknown fields.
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
 * Bad request (400) response of the commissioning service.
 */
public final class BadRequest extends Message<BadRequest, BadRequest.Builder> {
  /**
   * Singleton adapter passed to the Message base by the constructor; callers encode and decode
   * through it.
   */
  public static final ProtoAdapter<BadRequest> ADAPTER = new ProtoAdapter_BadRequest();

  static {
    // Default value of the general error.
    general_errors.BadRequest generalError = general_errors.BadRequest.ERROR_BAD_REQUEST_UNKNOWN;
  }

  /**
   * Qualified as types.String because the bare name String would resolve to java.lang.String;
   * although declared first, this field uses tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String description;

  /**
   * Qualified with its package because the simple name BadRequest inside this file refers to this
   * class.
   */
  @WireField(
      tag = 1,
      adapter = "general_errors.BadRequest#ADAPTER"
  )
  public final general_errors.BadRequest generalError;

  public BadRequest(types.String description, general_errors.BadRequest generalError,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.description = description;
    this.generalError = generalError;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BadRequest)) return false;
    BadRequest o = (BadRequest) other;
    // Unknown bytes take part in equality, and Internal.equals lets two absent fields compare
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(description, o.description)
        && Internal.equals(generalError, o.generalError);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, where 0 means not computed yet; the two
    // fields are folded in with a factor of 37 and a null field adds 0.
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
    return builder.replace(0, 2, "BadRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BadRequest, Builder> {
    public types.String description;

    public general_errors.BadRequest generalError;

    @Override
    public BadRequest build() {
      return new BadRequest(description, generalError, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BadRequest extends ProtoAdapter<BadRequest> {
    public ProtoAdapter_BadRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BadRequest.class);
    }

    @Override
    public int encodedSize(BadRequest value) {
      return types.String.ADAPTER.encodedSizeWithTag(2, value.description)
          + general_errors.BadRequest.ADAPTER.encodedSizeWithTag(1, value.generalError)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BadRequest value) throws IOException {
      // Writes tag 2 before tag 1, so the description precedes the code on the wire; readers
      // accept tags in any order, and encodedSize must count the same two fields plus the unknown
      // bytes.
      types.String.ADAPTER.encodeWithTag(writer, 2, value.description);
      general_errors.BadRequest.ADAPTER.encodeWithTag(writer, 1, value.generalError);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An unrecognised code number makes the enum adapter throw; catching it keeps the
              // decode going and stores the number as an unknown varint under tag 1, so
              // re-encoding emits it again while generalError keeps any earlier value, usually
              // null.
              builder.generalError = general_errors.BadRequest.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 replaces the earlier description.
          case 2: builder.description = types.String.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage uses the token from beginMessage to return to the enclosing bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BadRequest redact(BadRequest value) {
      Builder builder = (Builder) value.newBuilder();
      // Only the description is redacted, through its own adapter's redact; the error code stays
      // visible.
      if (builder.description != null) builder.description = types.String.ADAPTER.redact(builder.description);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

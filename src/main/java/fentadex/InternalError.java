/*
 * An immutable Wire protobuf message that carries an internal-error code and a description. A
 * Builder constructs it, and a nested adapter sizes, encodes, decodes and redacts it. Decoding
 * fills a Builder tag by tag and builds only after the message body ends. Encoding writes the
 * description (tag 2), then the code (tag 1), then any retained unknown bytes. Unknown tags and
 * unrecognised enum numbers are kept as unknown fields so they survive a decode and re-encode, and
 * they also count in equals and hashCode.
 */
package fentadex;

import com.google.firebase.firestore.d;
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
 * Error response describing an internal error.
 */
public final class InternalError extends Message<InternalError, InternalError.Builder> {
  /**
   * A single shared adapter is handed to the Message base by the constructor, so serializing any
   * instance goes through ProtoAdapter_InternalError.
   */
  public static final ProtoAdapter<InternalError> ADAPTER = new ProtoAdapter_InternalError();

  /**
   * Human readable description of the error
   */
  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String description;

  /**
   * The specific internal error
   */
  @WireField(
      tag = 1,
      adapter = "general_errors.InternalError#ADAPTER"
  )
  public final general_errors.InternalError generalError;

  static {
    general_errors.InternalError defaultGeneralError = general_errors.InternalError.ERROR_INTERNAL_UNKNOWN;
  }

  /**
   * Fields are stored as given with no null check; a null field means it was absent and adds
   * nothing when encoded.
   */
  public InternalError(types.String description, general_errors.InternalError generalError, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.description = description;
    this.generalError = generalError;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InternalError)) return false;
    InternalError o = (InternalError) other;
    // Unknown fields are part of equality, so two messages with the same description and code but
    // different retained unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(description, o.description)
        && Internal.equals(generalError, o.generalError);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base field with 0 meaning not yet computed; a message whose real
    // hash is 0 is simply recomputed on each call, which gives the same answer because all fields
    // are final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next hash, with null counting as 0; for example,
      // unknown hash 5, a null description and code hash 3 give (5*37+0)*37+3 = 6848.
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (generalError != null ? generalError.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.description = description;
    builder.generalError = generalError;
    // Copying unknown fields too means build() on an untouched builder yields a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (description != null) builder.append(", description=").append(description);
    if (generalError != null) builder.append(", general_error=").append(generalError);
    // Each non-null field adds a fragment starting with ", "; the buffer, the two ints, the
    // type-name prefix and the closing brace are then passed to d.k, whose result is returned.
    return d.k(builder, 0, 2, "InternalError{", '}');
  }

  public static final class Builder extends Message.Builder<InternalError, Builder> {
    public types.String description;

    public general_errors.InternalError generalError;

    public Builder() {
    }

    @Override
    public InternalError build() {
      return new InternalError(description, generalError, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InternalError extends ProtoAdapter<InternalError> {
    public ProtoAdapter_InternalError() {
      // LENGTH_DELIMITED because, inside a parent, the message is written as a length-prefixed
      // block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, InternalError.class);
    }

    @Override
    public int encodedSize(InternalError value) {
      // This must match exactly what encode writes, since a parent uses it for the length prefix;
      // null fields add 0 and unknown bytes count at their raw size.
      return types.String.ADAPTER.encodedSizeWithTag(2, value.description)
          + general_errors.InternalError.ADAPTER.encodedSizeWithTag(1, value.generalError)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InternalError value) throws IOException {
      // Tag 2 is written before tag 1; protobuf readers accept fields in any order, and decode
      // dispatches on the tag, not on position.
      types.String.ADAPTER.encodeWithTag(writer, 2, value.description);
      general_errors.InternalError.ADAPTER.encodeWithTag(writer, 1, value.generalError);
      // Retained unknown bytes are appended verbatim so tags this class does not model pass
      // through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InternalError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is what endMessage needs to close this message's bounds;
      // nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.generalError = general_errors.InternalError.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant throws here; the raw number is kept as a
              // VARINT unknown field instead, so generalError stays null but the number is written
              // back out on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.description = types.String.ADAPTER.decode(reader); break;
          default: {
            // An unrecognised tag is read with the wire type found on the stream and stored, not
            // dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A repeated tag overwrites the earlier value, so the last occurrence wins.
      return builder.build();
    }

    @Override
    public InternalError redact(InternalError value) {
      Builder builder = value.newBuilder();
      // Only the description goes through the string adapter's redact; the code is kept, and all
      // unknown fields are cleared so no unmodelled data remains in the redacted copy.
      if (builder.description != null) builder.description = types.String.ADAPTER.redact(builder.description);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

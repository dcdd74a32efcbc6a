/*
 * An immutable Wire protobuf message that reports an authorization failure as a failure-type code
 * plus a description. A Builder constructs it, and a nested adapter sizes, encodes, decodes and
 * redacts it. Decoding fills a Builder per tag and builds at the end; encoding writes the
 * description (tag 2), the code (tag 1), then retained unknown bytes. Unknown tags and enum
 * numbers with no matching constant become unknown fields, so they round-trip and also take part
 * in equals and hashCode.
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
 * Error response describing an authorization failure.
 */
public final class Unauthorized extends Message<Unauthorized, Unauthorized.Builder> {
  /**
   * The shared adapter is given to the Message base in the constructor, so every instance
   * serializes through ProtoAdapter_Unauthorized.
   */
  public static final ProtoAdapter<Unauthorized> ADAPTER = new ProtoAdapter_Unauthorized();

  /**
   * General description for further support
   */
  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String description;

  /**
   * The type of the authorization failure
   */
  @WireField(
      tag = 1,
      adapter = "general_errors.Unauthorized#ADAPTER"
  )
  public final general_errors.Unauthorized generalError;

  static {
    general_errors.Unauthorized defaultGeneralError = general_errors.Unauthorized.ERROR_UNAUTHORIZED_UNKNOWN;
  }

  /**
   * There is no null check; either field may be null, meaning absent, and absent fields are not
   * written when encoding.
   */
  public Unauthorized(types.String description, general_errors.Unauthorized generalError,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.description = description;
    this.generalError = generalError;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Unauthorized)) return false;
    Unauthorized o = (Unauthorized) other;
    // Unknown bytes are compared as well, so equal known fields are not enough for equality; nulls
    // on both sides compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(description, o.description)
        && Internal.equals(generalError, o.generalError);
  }

  @Override
  public int hashCode() {
    // The cached value 0 means not yet computed, so a true hash of 0 is recomputed on each call;
    // the final fields keep the result stable.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is built as result*37 plus each field's hash, with null as 0: unknown hash 2,
      // description hash 4 and a null code give (2*37+4)*37+0 = 2886.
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
    // Copying the unknown fields makes build() on an unchanged builder equal to the original
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (description != null) builder.append(", description=").append(description);
    if (generalError != null) builder.append(", general_error=").append(generalError);
    // Only non-null fields contribute a ", name=value" fragment; the buffer, two ints, the
    // "Unauthorized{" prefix and '}' then go to d.k, whose string is returned.
    return d.k(builder, 0, 2, "Unauthorized{", '}');
  }

  public static final class Builder extends Message.Builder<Unauthorized, Builder> {
    public types.String description;

    public general_errors.Unauthorized generalError;

    public Builder() {
    }

    @Override
    public Unauthorized build() {
      return new Unauthorized(description, generalError, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Unauthorized extends ProtoAdapter<Unauthorized> {
    public ProtoAdapter_Unauthorized() {
      // A length-delimited encoding lets the message nest in a parent as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, Unauthorized.class);
    }

    @Override
    public int encodedSize(Unauthorized value) {
      // The total must equal the bytes encode produces, because a parent writes it as the length
      // prefix; null fields contribute 0.
      return types.String.ADAPTER.encodedSizeWithTag(2, value.description)
          + general_errors.Unauthorized.ADAPTER.encodedSizeWithTag(1, value.generalError)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Unauthorized value) throws IOException {
      // The field order on the wire does not matter to decode, which switches on the tag number.
      types.String.ADAPTER.encodeWithTag(writer, 2, value.description);
      general_errors.Unauthorized.ADAPTER.encodeWithTag(writer, 1, value.generalError);
      // Unknown bytes are written last and unchanged, preserving fields this class does not know.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Unauthorized decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the body; nextTag yields -1 when the body is
      // exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.generalError = general_errors.Unauthorized.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown failure number would otherwise abort decoding; it is stored as a VARINT
              // unknown field, leaving generalError null, so the number is still emitted on
              // re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.description = types.String.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read using the wire type on the stream and kept in the unknown
            // fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Duplicate tags overwrite the builder field, so the last value read is the one built.
      return builder.build();
    }

    @Override
    public Unauthorized redact(Unauthorized value) {
      Builder builder = value.newBuilder();
      // The description is passed through the string adapter's redact and the code is kept as is;
      // clearing unknown fields ensures no unmodelled bytes survive redaction.
      if (builder.description != null) builder.description = types.String.ADAPTER.redact(builder.description);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

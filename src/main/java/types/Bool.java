/*
 * Wire protobuf message with two optional booleans, value on tag 1 and readOnly on tag 2, plus
 * unknown fields carried through from decoding. ProtoAdapter_Bool reads and writes both tags with
 * Wire's BOOL adapter, appends the unknown bytes last, and counts the same parts in encodedSize.
 * Decode fills a Builder and build() returns the immutable message, while newBuilder copies it
 * back for edits.
 */
package types;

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
 * A boolean on tag 1 with a readOnly flag on tag 2, the same shape as String. Either may be null,
 * which means it was absent on the wire.
 */
public final class Bool extends Message<Bool, Bool.Builder> {
  public static final ProtoAdapter<Bool> ADAPTER = new ProtoAdapter_Bool();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean value;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean readOnly;

  public Bool(Boolean value, Boolean readOnly, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
    this.readOnly = readOnly;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.readOnly = readOnly;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Bool)) return false;
    Bool o = (Bool) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value)
        && Internal.equals(readOnly, o.readOnly);
  }

  @Override
  public int hashCode() {
    // 0 in the cached hashCode field means not yet computed, so a real hash of 0 is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      // Example: with unknown-field hash u, value true and readOnly null, the hash is (u * 37 +
      // 1231) * 37 + 0, since Boolean.TRUE.hashCode() is 1231.
      result = result * 37 + (readOnly != null ? readOnly.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    if (readOnly != null) builder.append(", readOnly=").append(readOnly);
    // Only fields that are set appear in the text passed to d.k.
    return d.k(builder, 0, 2, "Bool{", '}');
  }

  public static final class Builder extends Message.Builder<Bool, Builder> {
    public Boolean value;

    public Boolean readOnly;

    public Builder() {
    }

    /**
     * Only value has a chained setter; readOnly is set through its public field.
     */
    public Builder value(Boolean value) {
      this.value = value;
      return this;
    }

    @Override
    public Bool build() {
      return new Bool(value, readOnly, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Bool extends ProtoAdapter<Bool> {
    ProtoAdapter_Bool() {
      super(FieldEncoding.LENGTH_DELIMITED, Bool.class);
    }

    @Override
    public int encodedSize(Bool value) {
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.value)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.readOnly)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Bool value) throws IOException {
      // A null field writes nothing while false is written, so false and absent stay distinct
      // after a round trip.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.value);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.readOnly);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Bool decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value = ProtoAdapter.BOOL.decode(reader); break;
          // A repeated tag overwrites the earlier value, so the last one on the wire wins.
          case 2: builder.readOnly = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept as unknown fields, read by their wire encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Bool redact(Bool value) {
      // Both booleans are kept; redaction drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Carries one optional unsigned 32-bit value as a Wire protobuf message. ADAPTER sizes, encodes
 * and decodes it, Builder gathers decoded values, and build() makes the immutable UInt32Pack.
 * Unknown tags are kept and written back after tag 1, so a round trip keeps them but may move them
 * after the known field.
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
 * One optional unsigned 32-bit value on tag 1.
 */
public final class UInt32Pack extends Message<UInt32Pack, UInt32Pack.Builder> {
  public static final ProtoAdapter<UInt32Pack> ADAPTER = new ProtoAdapter_UInt32Pack();

  /**
   * Java has no unsigned int, so the Integer holds the raw 32 bits. Null means tag 1 was absent,
   * and any non-null value, including 0, is always encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer value;

  public UInt32Pack(Integer value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UInt32Pack)) return false;
    UInt32Pack o = (UInt32Pack) other;
    // Equality also compares unknown fields, so equal values with different unknown bytes compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the base class field, and 0 doubles as "not computed".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    return d.k(builder, 0, 2, "UInt32Pack{", '}');
  }

  public static final class Builder extends Message.Builder<UInt32Pack, Builder> {
    public Integer value;

    public Builder() {
    }

    @Override
    public UInt32Pack build() {
      return new UInt32Pack(value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UInt32Pack extends ProtoAdapter<UInt32Pack> {
    ProtoAdapter_UInt32Pack() {
      super(FieldEncoding.LENGTH_DELIMITED, UInt32Pack.class);
    }

    @Override
    public int encodedSize(UInt32Pack value) {
      // UINT32 is a varint. A value of 300 needs a one-byte key plus two bytes, giving 3. The
      // largest unsigned value, held here as -1, needs five bytes, giving 6. A null value gives 0.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UInt32Pack value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UInt32Pack decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. A repeated tag 1 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value = ProtoAdapter.UINT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UInt32Pack redact(UInt32Pack value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the value survives redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

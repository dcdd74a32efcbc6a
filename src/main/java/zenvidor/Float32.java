/*
 * Holds a protobuf message of two optional signed 32-bit integers, value under tag 1 and scaling
 * under tag 2, and converts it to and from wire bytes. Builder collects the fields, build()
 * freezes them into an immutable Float32, and newBuilder() copies them back out for edits.
 * ProtoAdapter_Float32 decodes by filling a Builder tag by tag. Its encodedSize and encode visit
 * the same fields in the same order, so the computed length matches the bytes written.
 */
package zenvidor;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Float32 extends Message<Float32, Float32.Builder> {
  public static final ProtoAdapter<Float32> ADAPTER = new ProtoAdapter_Float32();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer value;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scaling;

  public Float32(Integer value, Integer scaling, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
    this.scaling = scaling;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.scaling = scaling;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Float32)) return false;
    Float32 o = (Float32) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(value, o.value)
        && Internal.equals(scaling, o.scaling);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache in which 0 means not yet computed, so a message whose real
    // hash is 0 is recomputed on every call; the fields are final, so the result is the same each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (scaling != null ? scaling.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    if (scaling != null) builder.append(", scaling=").append(scaling);
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // of these for the prefix. With both fields null the builder is empty, replace clamps its end
    // to length 0, and the result is "Float32{}".
    return builder.replace(0, 2, "Float32{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Float32, Builder> {
    public Integer value;

    public Integer scaling;

    public Builder() {
    }

    @Override
    public Float32 build() {
      return new Float32(value, scaling, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Float32 extends ProtoAdapter<Float32> {
    public ProtoAdapter_Float32() {
      super(FieldEncoding.LENGTH_DELIMITED, Float32.class);
    }

    @Override
    public int encodedSize(Float32 value) {
      // A null field adds 0. Example: value 5 costs one tag byte and one varint byte, so 2, while
      // a negative value such as -1 is sign-extended to a 10-byte varint, so 11.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.value)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.scaling)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Float32 value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.scaling);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Float32 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop; a tag that
      // appears twice overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.scaling = ProtoAdapter.INT32.decode(reader); break;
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
    public Float32 redact(Float32 value) {
      // value and scaling are copied unchanged and only unknown fields are dropped, since neither
      // declared field is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Carries one optional float as a Wire protobuf message. ADAPTER sizes, encodes and decodes it,
 * Builder collects decoded values, and build() freezes them into an immutable FloatPack. Tags the
 * adapter does not recognise are kept as unknown fields and written back after the float, so a
 * decode followed by an encode keeps them.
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
 * One optional float on tag 1.
 */
public final class FloatPack extends Message<FloatPack, FloatPack.Builder> {
  public static final ProtoAdapter<FloatPack> ADAPTER = new ProtoAdapter_FloatPack();

  /**
   * Null means tag 1 was absent. Any non-null value is written, even 0.0, so zero and absent stay
   * distinct after a round trip.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float value;

  public FloatPack(Float value, ByteString unknownFields) {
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
    if (!(other instanceof FloatPack)) return false;
    FloatPack o = (FloatPack) other;
    // Unknown fields take part in equality, so two packs with the same float but different unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // The base Message keeps the cached result in hashCode, and 0 means not yet computed. A pack
    // whose real hash is 0 recomputes it on every call.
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
    return d.k(builder, 0, 2, "FloatPack{", '}');
  }

  public static final class Builder extends Message.Builder<FloatPack, Builder> {
    public Float value;

    public Builder() {
    }

    @Override
    public FloatPack build() {
      return new FloatPack(value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FloatPack extends ProtoAdapter<FloatPack> {
    ProtoAdapter_FloatPack() {
      super(FieldEncoding.LENGTH_DELIMITED, FloatPack.class);
    }

    @Override
    public int encodedSize(FloatPack value) {
      // FLOAT is four fixed bytes after a one-byte key. A pack holding 1.5f with no unknown fields
      // sizes to 5, and a null value sizes to 0.
      return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FloatPack value) throws IOException {
      ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FloatPack decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If tag 1 appears twice, the
      // later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value = ProtoAdapter.FLOAT.decode(reader); break;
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
    public FloatPack redact(FloatPack value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; the float is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Describes one unsigned 32-bit setting: its value, a readOnly flag and a nested Uint32Atr
 * carrying min, max and step. Uint32 and Uint32Atr are each a Wire message with an immutable
 * class, a Builder and a private adapter. The outer adapter calls Uint32Atr.ADAPTER for tag 3 when
 * sizing, encoding, decoding and redacting, so the nested message travels as a length-prefixed
 * block inside the outer bytes. Unknown tags at either level are kept and re-emitted after the
 * known fields.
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
 * An unsigned 32-bit value on tag 1, a readOnly flag on tag 2 and its allowed range on tag 3, the
 * same shape as Int32. UINT32 values above 2147483647 are held as negative Integers.
 */
public final class Uint32 extends Message<Uint32, Uint32.Builder> {
  public static final ProtoAdapter<Uint32> ADAPTER = new ProtoAdapter_Uint32();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer value;

  /**
   * A non-null false is still encoded, so "false" and "absent" stay distinct; null leaves tag 2
   * out.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean readOnly;

  /**
   * Null leaves tag 3 out entirely. A non-null Uint32Atr with all fields null is still written, as
   * a key plus a zero length byte.
   */
  @WireField(
      tag = 3,
      adapter = "types.Uint32$Uint32Atr#ADAPTER"
  )
  public final Uint32Atr attributes;

  public Uint32(Integer value, Boolean readOnly, Uint32Atr attributes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
    this.readOnly = readOnly;
    this.attributes = attributes;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.readOnly = readOnly;
    // The nested Uint32Atr is shared by reference, not copied. Its fields are final, so neither
    // holder can change it.
    builder.attributes = attributes;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Uint32)) return false;
    Uint32 o = (Uint32) other;
    // Equality recurses into Uint32Atr.equals, which also compares the nested unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value)
        && Internal.equals(readOnly, o.readOnly)
        && Internal.equals(attributes, o.attributes);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed.
    // attributes.hashCode() is cached in the nested message in the same way.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (readOnly != null ? readOnly.hashCode() : 0);
      result = result * 37 + (attributes != null ? attributes.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    if (readOnly != null) builder.append(", readOnly=").append(readOnly);
    if (attributes != null) builder.append(", attributes=").append(attributes);
    return d.k(builder, 0, 2, "Uint32{", '}');
  }

  public static final class Builder extends Message.Builder<Uint32, Builder> {
    public Integer value;

    public Boolean readOnly;

    public Uint32Atr attributes;

    public Builder() {
    }

    @Override
    public Uint32 build() {
      return new Uint32(value, readOnly, attributes, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Uint32 extends ProtoAdapter<Uint32> {
    ProtoAdapter_Uint32() {
      super(FieldEncoding.LENGTH_DELIMITED, Uint32.class);
    }

    @Override
    public int encodedSize(Uint32 value) {
      // Example: value 10, readOnly true, attributes min 0, max 100, step 1. The nested size is
      // 2+2+2=6. Tag 3 then costs 1 key + 1 length + 6 = 8. The total is 2 + 2 + 8 = 12.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.value)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.readOnly)
          + Uint32Atr.ADAPTER.encodedSizeWithTag(3, value.attributes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Uint32 value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.value);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.readOnly);
      // The nested block's length prefix comes from Uint32Atr.ADAPTER.encodedSize, so that
      // adapter's encodedSize and encode must cover the same fields.
      Uint32Atr.ADAPTER.encodeWithTag(writer, 3, value.attributes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Uint32 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value = ProtoAdapter.UINT32.decode(reader); break;
          case 2: builder.readOnly = ProtoAdapter.BOOL.decode(reader); break;
          // A repeated tag 3 replaces the earlier nested message; it is not merged with it.
          case 3: builder.attributes = Uint32Atr.ADAPTER.decode(reader); break;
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
    public Uint32 redact(Uint32 value) {
      Builder builder = value.newBuilder();
      // Redaction recurses so the nested unknown fields are dropped as well. The value and
      // readOnly are kept.
      if (builder.attributes != null) builder.attributes = Uint32Atr.ADAPTER.redact(builder.attributes);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Allowed range of a Uint32: three optional UINT32 fields on tags 1 to 3.
   */
  public static final class Uint32Atr extends Message<Uint32.Uint32Atr, Uint32.Uint32Atr.Builder> {
    /**
     * Used both on its own and by the outer adapter for tag 3.
     */
    public static final ProtoAdapter<Uint32.Uint32Atr> ADAPTER = new ProtoAdapter_Uint32Atr();

    /**
     * Like the outer value, min, max and step hold raw unsigned bits in an Integer. Nothing in
     * this class checks min <= max or a nonzero step.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer min;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer max;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer step;

    public Uint32Atr(Integer min, Integer max, Integer step, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.min = min;
      this.max = max;
      this.step = step;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.min = min;
      builder.max = max;
      builder.step = step;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Uint32Atr)) return false;
      Uint32Atr o = (Uint32Atr) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(min, o.min)
          && Internal.equals(max, o.max)
          && Internal.equals(step, o.step);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Fields are folded in declaration order with multiplier 37, seeded by the unknown-field
        // hash.
        result = result * 37 + (min != null ? min.hashCode() : 0);
        result = result * 37 + (max != null ? max.hashCode() : 0);
        result = result * 37 + (step != null ? step.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public java.lang.String toString() {
      StringBuilder builder = new StringBuilder();
      if (min != null) builder.append(", min=").append(min);
      if (max != null) builder.append(", max=").append(max);
      if (step != null) builder.append(", step=").append(step);
      return d.k(builder, 0, 2, "Uint32Atr{", '}');
    }

    public static final class Builder extends Message.Builder<Uint32.Uint32Atr, Builder> {
      public Integer min;

      public Integer max;

      public Integer step;

      public Builder() {
      }

      @Override
      public Uint32.Uint32Atr build() {
        return new Uint32.Uint32Atr(min, max, step, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Uint32Atr extends ProtoAdapter<Uint32.Uint32Atr> {
      ProtoAdapter_Uint32Atr() {
        super(FieldEncoding.LENGTH_DELIMITED, Uint32.Uint32Atr.class);
      }

      @Override
      public int encodedSize(Uint32.Uint32Atr value) {
        // Each null field adds 0, so an all-null Uint32Atr with no unknown fields sizes to 0.
        // Small values such as 0 or 100 cost 2 bytes each.
        return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.min)
            + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.max)
            + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.step)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Uint32.Uint32Atr value) throws IOException {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.min);
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.max);
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.step);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Uint32.Uint32Atr decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // The token from beginMessage bounds the loop to this nested block. endMessage must
        // receive the same token before the outer loop resumes.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.min = ProtoAdapter.UINT32.decode(reader); break;
            case 2: builder.max = ProtoAdapter.UINT32.decode(reader); break;
            case 3: builder.step = ProtoAdapter.UINT32.decode(reader); break;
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
      public Uint32.Uint32Atr redact(Uint32.Uint32Atr value) {
        Builder builder = value.newBuilder();
        // Only unknown fields are cleared; min, max and step are kept.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}

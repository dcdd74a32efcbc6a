/*
 * Immutable protobuf message of five optional unsigned 32-bit numbers (src, dst, id, code, len)
 * followed by an optional byte payload, plus a Wire adapter mapping them to tags 1 to 6. Decoding
 * collects tags into a Builder and builds the message; encoding writes each set field in tag
 * order, then unknown-field bytes kept from decoding. newBuilder() gives a mutable copy, which
 * redact() uses to drop unknown fields.
 */
package zenvidor;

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

public final class XPacket extends Message<XPacket, XPacket.Builder> {
  public static final ProtoAdapter<XPacket> ADAPTER = new ProtoAdapter_XPacket();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer src;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer dst;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer code;

  /**
   * len is carried as its own field; nothing in this class ties it to the size of data.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer len;

  /**
   * Payload as an immutable ByteString; null when absent, which differs from an empty payload
   * written with length 0.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString data;

  static {
    ByteString.Companion companion = ByteString.Companion;
  }

  /**
   * All six values and the unknown-field bytes are taken as given, with no checks.
   */
  public XPacket(Integer src, Integer dst, Integer id, Integer code, Integer len, ByteString data,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.src = src;
    this.dst = dst;
    this.id = id;
    this.code = code;
    this.len = len;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    // The builder shares the same ByteString, which is immutable, so changing the builder cannot
    // alter this message.
    Builder builder = new Builder();
    builder.src = src;
    builder.dst = dst;
    builder.id = id;
    builder.code = code;
    builder.len = len;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XPacket)) return false;
    XPacket o = (XPacket) other;
    // data is compared by content, so two packets with equal bytes in separate ByteStrings are
    // equal; unknown fields must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(src, o.src)
        && Internal.equals(dst, o.dst)
        && Internal.equals(id, o.id)
        && Internal.equals(code, o.code)
        && Internal.equals(len, o.len)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field after the first call; the payload's content hash is folded in
    // last with the same multiplier 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (src != null ? src.hashCode() : 0);
      result = result * 37 + (dst != null ? dst.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (len != null ? len.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields appear, each after ", "; the payload is appended through ByteString's own
    // text form.
    StringBuilder builder = new StringBuilder();
    if (src != null) builder.append(", src=").append(src);
    if (dst != null) builder.append(", dst=").append(dst);
    if (id != null) builder.append(", id=").append(id);
    if (code != null) builder.append(", code=").append(code);
    if (len != null) builder.append(", len=").append(len);
    if (data != null) builder.append(", data=").append(data);
    return d.k(builder, 0, 2, "XPacket{", '}');
  }

  public static final class Builder extends Message.Builder<XPacket, Builder> {
    public Integer src;

    public Integer dst;

    public Integer id;

    public Integer code;

    public Integer len;

    public ByteString data;

    public Builder() {
    }

    @Override
    public XPacket build() {
      // buildUnknownFields attaches unknown fields added by decode or newBuilder.
      return new XPacket(src, dst, id, code, len, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XPacket extends ProtoAdapter<XPacket> {
    ProtoAdapter_XPacket() {
      super(FieldEncoding.LENGTH_DELIMITED, XPacket.class);
    }

    @Override
    public int encodedSize(XPacket value) {
      // The payload field costs key byte + length varint + bytes, so 10 bytes of data take 1 + 1 +
      // 10 = 12; null numbers and null data add nothing.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.src)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.dst)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.id)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.code)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.len)
          + ProtoAdapter.BYTES.encodedSizeWithTag(6, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XPacket value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.src);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.dst);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.id);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.code);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.len);
      ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.data);
      // Unknown bytes follow the known fields, so a decoded packet re-encodes with them at the
      // end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XPacket decode(ProtoReader reader) throws IOException {
      XPacket.Builder builder = new XPacket.Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1; if a tag repeats, the later value replaces the
      // earlier.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.src = ProtoAdapter.UINT32.decode(reader); break;
          case 2: builder.dst = ProtoAdapter.UINT32.decode(reader); break;
          case 3: builder.id = ProtoAdapter.UINT32.decode(reader); break;
          case 4: builder.code = ProtoAdapter.UINT32.decode(reader); break;
          case 5: builder.len = ProtoAdapter.UINT32.decode(reader); break;
          // The payload is read as one length-delimited chunk into a ByteString.
          case 6: builder.data = ProtoAdapter.BYTES.decode(reader); break;
          default: {
            // Unknown tags are read by wire type and stored so encode can write them back.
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
    public XPacket redact(XPacket value) {
      // Unknown fields are cleared while every known field, including data, is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

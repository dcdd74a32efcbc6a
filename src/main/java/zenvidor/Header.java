/*
 * Represents a protobuf message with a string id under tag 1 and an unsigned 32-bit timestamp
 * under tag 2, built through Builder and converted by ProtoAdapter_Header. encodedSize and encode
 * walk the fields in the same order, so the reported length matches the written bytes. decode
 * rebuilds a Header tag by tag and keeps unrecognised tags as unknownFields. Missing fields decode
 * to null.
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

public final class Header extends Message<Header, Header.Builder> {
  public static final ProtoAdapter<Header> ADAPTER = new ProtoAdapter_Header();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * The value is held in a signed Integer, so wire values from 2^31 up to 2^32-1 read back
   * negative; for example, 4294967295 becomes -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer timestamp;

  public Header(String id, Integer timestamp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Header)) return false;
    Header o = (Header) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    return builder.replace(0, 2, "Header{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Header, Builder> {
    public String id;

    public Integer timestamp;

    public Builder() {
    }

    @Override
    public Header build() {
      return new Header(id, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Header extends ProtoAdapter<Header> {
    public ProtoAdapter_Header() {
      super(FieldEncoding.LENGTH_DELIMITED, Header.class);
    }

    @Override
    public int encodedSize(Header value) {
      // STRING costs a tag byte, a varint length and the UTF-8 bytes, so id "abc" takes 1 + 1 + 3
      // = 5 bytes. UINT32 uses at most five varint bytes, so timestamp 300 takes 1 + 2 = 3.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.timestamp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Header value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Header decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; a duplicated tag leaves the last
      // value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.timestamp = ProtoAdapter.UINT32.decode(reader); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type, which consumes their
            // bytes. They are stored so that encode can write them back after the known fields.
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
    public Header redact(Header value) {
      // id and timestamp are copied unchanged, and only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

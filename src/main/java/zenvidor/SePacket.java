/*
 * Wraps a single optional XPacket under tag 1 as an immutable protobuf message, keeping any other
 * tags as raw unknown fields. The Builder, equals, hashCode and toString follow the same pattern
 * as PublishPeriod, with null meaning the packet is absent. XPacket.ADAPTER handles all of the
 * XPacket's own bytes, so this adapter only adds the tag and length framing for field 1 and passes
 * unknown bytes through.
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

public final class SePacket extends Message<SePacket, SePacket.Builder> {
  public static final ProtoAdapter<SePacket> ADAPTER = new ProtoAdapter_SePacket();

  @WireField(
      tag = 1,
      adapter = "zenvidor.XPacket#ADAPTER"
  )
  public final XPacket packet;

  /**
   * packet may be null; the unknownFields bytes are kept so encode can write them back out.
   */
  public SePacket(XPacket packet, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.packet = packet;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.packet = packet;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SePacket)) return false;
    SePacket o = (SePacket) other;
    // Two messages with the same packet but different unknown bytes compare as unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(packet, o.packet);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With packet null, the hash is just the unknown-fields hash.
      result = result * 37 + (packet != null ? packet.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (packet != null) builder.append(", packet=").append(packet);
    // An absent packet gives "SePacket{}", because replace on the empty buffer only inserts the
    // prefix.
    return builder.replace(0, 2, "SePacket{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SePacket, Builder> {
    public XPacket packet;

    public Builder() {
    }

    @Override
    public SePacket build() {
      return new SePacket(packet, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SePacket extends ProtoAdapter<SePacket> {
    public ProtoAdapter_SePacket() {
      super(FieldEncoding.LENGTH_DELIMITED, SePacket.class);
    }

    @Override
    public int encodedSize(SePacket value) {
      // A null packet adds zero bytes, so an SePacket with no packet encodes to nothing beyond its
      // unknown fields.
      return XPacket.ADAPTER.encodedSizeWithTag(1, value.packet)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SePacket value) throws IOException {
      XPacket.ADAPTER.encodeWithTag(writer, 1, value.packet);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SePacket decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter reads exactly the length-delimited bytes of field 1; a second tag 1
          // replaces the first.
          case 1: builder.packet = XPacket.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read by its wire type and stored as an unknown field, so it is
            // written back out by encode.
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
    public SePacket redact(SePacket value) {
      Builder builder = value.newBuilder();
      // Redaction of the packet's contents is left to XPacket.ADAPTER, and unknown fields are
      // cleared.
      if (builder.packet != null) builder.packet = XPacket.ADAPTER.redact(builder.packet);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds a protobuf message with two Uint32 values at tags 1 and 2 and a string at tag 3, with a
 * nested Wire adapter that sizes, encodes, decodes and redacts it. The fields are immutable and
 * nullable, and a tag missing from the input leaves its field null, which encoding then skips.
 * Edits go through newBuilder and build. Tags other than 1 to 3 are kept as unknown fields and
 * written back after the known ones, so a decode followed by an encode keeps them.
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

import types.Uint32;

public final class PayloadData extends Message<PayloadData, PayloadData.Builder> {
  public static final ProtoAdapter<PayloadData> ADAPTER = new ProtoAdapter_PayloadData();

  @WireField(
      tag = 1,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 packet_id;

  @WireField(
      tag = 2,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 packet_len;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data;

  /**
   * Stores the arguments as given with no checks, so any field may be null.
   */
  public PayloadData(Uint32 packet_id, Uint32 packet_len, String data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.packet_id = packet_id;
    this.packet_len = packet_len;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.packet_id = packet_id;
    builder.packet_len = packet_len;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PayloadData)) return false;
    PayloadData o = (PayloadData) other;
    // Unknown fields count toward equality, so two messages with matching fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(packet_id, o.packet_id)
        && Internal.equals(packet_len, o.packet_len)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached value 0 means not yet computed, so a hash that is truly 0 is recomputed on each
    // call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (packet_id != null ? packet_id.hashCode() : 0);
      result = result * 37 + (packet_len != null ? packet_len.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (packet_id != null) builder.append(", packet_id=").append(packet_id);
    if (packet_len != null) builder.append(", packet_len=").append(packet_len);
    if (data != null) builder.append(", data=").append(data);
    // Only non-null fields are printed, so a message holding just data gives
    // "PayloadData{data=...}", and an empty one gives "PayloadData{}".
    return builder.replace(0, 2, "PayloadData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PayloadData, Builder> {
    public Uint32 packet_id;

    public Uint32 packet_len;

    public String data;

    @Override
    public PayloadData build() {
      return new PayloadData(packet_id, packet_len, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PayloadData extends ProtoAdapter<PayloadData> {
    public ProtoAdapter_PayloadData() {
      super(FieldEncoding.LENGTH_DELIMITED, PayloadData.class);
    }

    @Override
    public int encodedSize(PayloadData value) {
      int size = 0;
      // A null field adds 0 bytes, so only the tags that are present count toward the size.
      size += Uint32.ADAPTER.encodedSizeWithTag(1, value.packet_id);
      size += Uint32.ADAPTER.encodedSizeWithTag(2, value.packet_len);
      size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.data);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PayloadData value) throws IOException {
      Uint32.ADAPTER.encodeWithTag(writer, 1, value.packet_id);
      Uint32.ADAPTER.encodeWithTag(writer, 2, value.packet_len);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data);
      // Unknown fields go last as raw bytes that already carry their own keys.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PayloadData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below, which closes this nested message after nextTag
      // returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.packet_id = Uint32.ADAPTER.decode(reader); break;
          case 2: builder.packet_len = Uint32.ADAPTER.decode(reader); break;
          case 3: builder.data = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept, so its bytes survive
            // re-encoding.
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
    public PayloadData redact(PayloadData value) {
      Builder builder = value.newBuilder();
      // Each present Uint32 goes through that adapter's redact, while data is copied unchanged and
      // unknown fields are dropped.
      if (builder.packet_id != null) builder.packet_id = Uint32.ADAPTER.redact(builder.packet_id);
      if (builder.packet_len != null) builder.packet_len = Uint32.ADAPTER.redact(builder.packet_len);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

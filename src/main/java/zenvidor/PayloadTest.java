/*
 * Holds a protobuf message of ten optional uint32 values at tags 1 to 10, and sizes, encodes,
 * decodes and redacts it through a nested Wire adapter. Each value sits in a nullable Integer, and
 * null means the tag was absent, so it is left out of encoding, equality and hashing see it only
 * as null, and toString omits it. Messages are immutable: newBuilder copies all ten fields and the
 * unknown fields into a Builder, and build creates a new message from them. Decoding fills a fresh
 * Builder tag by tag and keeps tags above 10 as unknown fields, which encode writes back after the
 * known ones.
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

public final class PayloadTest extends Message<PayloadTest, PayloadTest.Builder> {
  public static final ProtoAdapter<PayloadTest> ADAPTER = new ProtoAdapter_PayloadTest();

  /**
   * Like every field here, this is a uint32 held in a signed Integer, so a wire value above
   * 2147483647 decodes to a negative number, for example 4294967295 becomes -1, and it encodes
   * back to the same 5-byte varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer Dst;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer Duration;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer packet_timeout;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer size;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer packet_sent;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer packet_recieved;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer min_latency;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer max_latency;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer average_latency;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer in_prog;

  /**
   * Stores every argument as given without range or null checks, and the argument order must match
   * the call in Builder.build.
   */
  public PayloadTest(Integer Dst, Integer Duration, Integer packet_timeout, Integer size,
      Integer packet_sent, Integer packet_recieved, Integer min_latency, Integer max_latency,
      Integer average_latency, Integer in_prog, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.Dst = Dst;
    this.Duration = Duration;
    this.packet_timeout = packet_timeout;
    this.size = size;
    this.packet_sent = packet_sent;
    this.packet_recieved = packet_recieved;
    this.min_latency = min_latency;
    this.max_latency = max_latency;
    this.average_latency = average_latency;
    this.in_prog = in_prog;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.Dst = Dst;
    builder.Duration = Duration;
    builder.packet_timeout = packet_timeout;
    builder.size = size;
    builder.packet_sent = packet_sent;
    builder.packet_recieved = packet_recieved;
    builder.min_latency = min_latency;
    builder.max_latency = max_latency;
    builder.average_latency = average_latency;
    builder.in_prog = in_prog;
    // Carries unrecognized tags into the builder, so a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PayloadTest)) return false;
    PayloadTest o = (PayloadTest) other;
    // Unknown fields count toward equality, and a null field equals only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(Dst, o.Dst)
        && Internal.equals(Duration, o.Duration)
        && Internal.equals(packet_timeout, o.packet_timeout)
        && Internal.equals(size, o.size)
        && Internal.equals(packet_sent, o.packet_sent)
        && Internal.equals(packet_recieved, o.packet_recieved)
        && Internal.equals(min_latency, o.min_latency)
        && Internal.equals(max_latency, o.max_latency)
        && Internal.equals(average_latency, o.average_latency)
        && Internal.equals(in_prog, o.in_prog);
  }

  @Override
  public int hashCode() {
    // Folds the unknown fields and then the ten values in tag order with multiplier 37, with null
    // counted as 0. The cached 0 means not yet computed, so a hash of 0 is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (Dst != null ? Dst.hashCode() : 0);
      result = result * 37 + (Duration != null ? Duration.hashCode() : 0);
      result = result * 37 + (packet_timeout != null ? packet_timeout.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (packet_sent != null ? packet_sent.hashCode() : 0);
      result = result * 37 + (packet_recieved != null ? packet_recieved.hashCode() : 0);
      result = result * 37 + (min_latency != null ? min_latency.hashCode() : 0);
      result = result * 37 + (max_latency != null ? max_latency.hashCode() : 0);
      result = result * 37 + (average_latency != null ? average_latency.hashCode() : 0);
      result = result * 37 + (in_prog != null ? in_prog.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (Dst != null) builder.append(", Dst=").append(Dst);
    if (Duration != null) builder.append(", Duration=").append(Duration);
    if (packet_timeout != null) builder.append(", packet_timeout=").append(packet_timeout);
    if (size != null) builder.append(", size=").append(size);
    if (packet_sent != null) builder.append(", packet_sent=").append(packet_sent);
    if (packet_recieved != null) builder.append(", packet_recieved=").append(packet_recieved);
    if (min_latency != null) builder.append(", min_latency=").append(min_latency);
    if (max_latency != null) builder.append(", max_latency=").append(max_latency);
    if (average_latency != null) builder.append(", average_latency=").append(average_latency);
    if (in_prog != null) builder.append(", in_prog=").append(in_prog);
    // Each present field adds a leading ", " that is replaced by the class name, so a message with
    // only Dst=5 prints "PayloadTest{Dst=5}", and an empty one prints "PayloadTest{}".
    return builder.replace(0, 2, "PayloadTest{").append('}').toString();
  }

  /**
   * All ten fields start null, and build passes them straight to the constructor, so any field
   * left unset stays absent in the message.
   */
  public static final class Builder extends Message.Builder<PayloadTest, Builder> {
    public Integer Dst;

    public Integer Duration;

    public Integer packet_timeout;

    public Integer size;

    public Integer packet_sent;

    public Integer packet_recieved;

    public Integer min_latency;

    public Integer max_latency;

    public Integer average_latency;

    public Integer in_prog;

    @Override
    public PayloadTest build() {
      return new PayloadTest(Dst, Duration, packet_timeout, size, packet_sent, packet_recieved, min_latency, max_latency, average_latency, in_prog, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PayloadTest extends ProtoAdapter<PayloadTest> {
    public ProtoAdapter_PayloadTest() {
      super(FieldEncoding.LENGTH_DELIMITED, PayloadTest.class);
    }

    @Override
    public int encodedSize(PayloadTest value) {
      // This local size is the running byte total, and the message's own size field is read as
      // value.size below.
      int size = 0;
      // A null field adds 0 bytes, and Dst = 300 adds 3 bytes: a 1-byte key for tag 1 and a 2-byte
      // varint, because 300 needs 9 bits.
      size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.Dst);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.Duration);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.packet_timeout);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.size);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.packet_sent);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.packet_recieved);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.min_latency);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.max_latency);
      size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.average_latency);
      // Tag 10 still has a 1-byte key, because its key value of 80 is below 128.
      size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.in_prog);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PayloadTest value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.Dst);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.Duration);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.packet_timeout);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.size);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.packet_sent);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.packet_recieved);
      ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.min_latency);
      ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.max_latency);
      ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.average_latency);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.in_prog);
      // Unknown fields go last as raw bytes with their keys already included.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PayloadTest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage after the loop, and nextTag returns -1 when this message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.Dst = ProtoAdapter.UINT32.decode(reader); break;
          case 2: builder.Duration = ProtoAdapter.UINT32.decode(reader); break;
          case 3: builder.packet_timeout = ProtoAdapter.UINT32.decode(reader); break;
          case 4: builder.size = ProtoAdapter.UINT32.decode(reader); break;
          case 5: builder.packet_sent = ProtoAdapter.UINT32.decode(reader); break;
          case 6: builder.packet_recieved = ProtoAdapter.UINT32.decode(reader); break;
          case 7: builder.min_latency = ProtoAdapter.UINT32.decode(reader); break;
          case 8: builder.max_latency = ProtoAdapter.UINT32.decode(reader); break;
          case 9: builder.average_latency = ProtoAdapter.UINT32.decode(reader); break;
          case 10: builder.in_prog = ProtoAdapter.UINT32.decode(reader); break;
          default: {
            // Tags outside 1 to 10 are read raw by their wire encoding and kept, rather than
            // skipped.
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
    public PayloadTest redact(PayloadTest value) {
      Builder builder = value.newBuilder();
      // Redaction keeps all ten values unchanged and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

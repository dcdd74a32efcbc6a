/*
 * Defines an immutable protobuf message holding four optional Uint32 progress values under tags 1
 * to 4. It comes with a Builder for construction and a nested adapter for wire encoding. decode
 * reads tags into a Builder and calls build, encode writes the set fields followed by any
 * preserved unknown fields, and newBuilder copies an instance back into a Builder. A null field
 * means the value was absent, and it is skipped when encoding, hashing and printing.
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

import types.Uint32;

public final class ProgressInfo extends Message<ProgressInfo, ProgressInfo.Builder> {
  public static final ProtoAdapter<ProgressInfo> ADAPTER = new ProtoAdapter_ProgressInfo();

  @WireField(
      tag = 1,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 percentage;

  @WireField(
      tag = 2,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 total_time;

  @WireField(
      tag = 3,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 remaining_time;

  @WireField(
      tag = 4,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 elapsed_time;

  /**
   * unknownFields carries tags this class does not define, so that encode can write them back out
   * unchanged.
   */
  public ProgressInfo(Uint32 percentage, Uint32 total_time, Uint32 remaining_time,
      Uint32 elapsed_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.percentage = percentage;
    this.total_time = total_time;
    this.remaining_time = remaining_time;
    this.elapsed_time = elapsed_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.percentage = percentage;
    builder.total_time = total_time;
    builder.remaining_time = remaining_time;
    builder.elapsed_time = elapsed_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProgressInfo)) return false;
    ProgressInfo o = (ProgressInfo) other;
    // Unknown fields take part in equality, so two messages with the same four values but
    // different unrecognised tags are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(percentage, o.percentage)
        && Internal.equals(total_time, o.total_time)
        && Internal.equals(remaining_time, o.remaining_time)
        && Internal.equals(elapsed_time, o.elapsed_time);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. With unknown-field hash h and
    // only percentage set, with hash p, the result is (h*37+p)*37*37*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (percentage != null ? percentage.hashCode() : 0);
      result = result * 37 + (total_time != null ? total_time.hashCode() : 0);
      result = result * 37 + (remaining_time != null ? remaining_time.hashCode() : 0);
      result = result * 37 + (elapsed_time != null ? elapsed_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (percentage != null) builder.append(", percentage=").append(percentage);
    if (total_time != null) builder.append(", total_time=").append(total_time);
    if (remaining_time != null) builder.append(", remaining_time=").append(remaining_time);
    if (elapsed_time != null) builder.append(", elapsed_time=").append(elapsed_time);
    return d.k(builder, 0, 2, "ProgressInfo{", '}');
  }

  public static final class Builder extends Message.Builder<ProgressInfo, Builder> {
    public Uint32 percentage;

    public Uint32 total_time;

    public Uint32 remaining_time;

    public Uint32 elapsed_time;

    public Builder() {
    }

    @Override
    public ProgressInfo build() {
      return new ProgressInfo(percentage, total_time, remaining_time, elapsed_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProgressInfo extends ProtoAdapter<ProgressInfo> {
    public ProtoAdapter_ProgressInfo() {
      // LENGTH_DELIMITED is used because the message is written as a length-prefixed block when
      // nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, ProgressInfo.class);
    }

    @Override
    public int encodedSize(ProgressInfo value) {
      // A null field adds nothing to the size, since encodedSizeWithTag returns 0 for null. The
      // unknown-field bytes are counted as stored.
      return Uint32.ADAPTER.encodedSizeWithTag(1, value.percentage)
          + Uint32.ADAPTER.encodedSizeWithTag(2, value.total_time)
          + Uint32.ADAPTER.encodedSizeWithTag(3, value.remaining_time)
          + Uint32.ADAPTER.encodedSizeWithTag(4, value.elapsed_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProgressInfo value) throws IOException {
      Uint32.ADAPTER.encodeWithTag(writer, 1, value.percentage);
      Uint32.ADAPTER.encodeWithTag(writer, 2, value.total_time);
      Uint32.ADAPTER.encodeWithTag(writer, 3, value.remaining_time);
      Uint32.ADAPTER.encodeWithTag(writer, 4, value.elapsed_time);
      // Unknown fields are appended after the known tags, so the byte order can differ from the
      // input even when the values round-trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProgressInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag reports -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice keeps the last value read, because each case overwrites the Builder
          // field.
          case 1: builder.percentage = Uint32.ADAPTER.decode(reader); break;
          case 2: builder.total_time = Uint32.ADAPTER.decode(reader); break;
          case 3: builder.remaining_time = Uint32.ADAPTER.decode(reader); break;
          case 4: builder.elapsed_time = Uint32.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are decoded raw by their wire encoding and kept rather than
            // dropped, so re-encoding preserves them.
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
    public ProgressInfo redact(ProgressInfo value) {
      // redact works on a copy and passes each present field through Uint32.ADAPTER.redact. It
      // also drops all unknown fields, leaving the original message unchanged.
      Builder builder = value.newBuilder();
      if (builder.percentage != null) builder.percentage = Uint32.ADAPTER.redact(builder.percentage);
      if (builder.total_time != null) builder.total_time = Uint32.ADAPTER.redact(builder.total_time);
      if (builder.remaining_time != null) builder.remaining_time = Uint32.ADAPTER.redact(builder.remaining_time);
      if (builder.elapsed_time != null) builder.elapsed_time = Uint32.ADAPTER.redact(builder.elapsed_time);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

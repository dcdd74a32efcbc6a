/*
 * Holds five optional values as an immutable protobuf message: min, max, probing and duration as
 * UInt32Pack and threshold as FloatPack, under tags 1 to 5, plus any unrecognised fields kept as
 * raw bytes. To change a value, call newBuilder, which copies every field and the unknown bytes
 * into a mutable Builder, then call build to get a new instance. The nested adapter turns
 * instances into bytes and back. ADAPTER is the one shared instance, used by the constructor's
 * superclass call and by messages that embed this one, such as PublishPeriodWType.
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

import types.FloatPack;
import types.UInt32Pack;

public final class PublishPeriod extends Message<PublishPeriod, PublishPeriod.Builder> {
  public static final ProtoAdapter<PublishPeriod> ADAPTER = new ProtoAdapter_PublishPeriod();

  /**
   * Each tag here must match the case numbers in decode and the tags used in encode and
   * encodedSize; changing one without the others breaks round trips.
   */
  @WireField(
      tag = 1,
      adapter = "types.UInt32Pack#ADAPTER"
  )
  public final UInt32Pack min;

  @WireField(
      tag = 2,
      adapter = "types.UInt32Pack#ADAPTER"
  )
  public final UInt32Pack max;

  @WireField(
      tag = 3,
      adapter = "types.FloatPack#ADAPTER"
  )
  public final FloatPack threshold;

  @WireField(
      tag = 4,
      adapter = "types.UInt32Pack#ADAPTER"
  )
  public final UInt32Pack probing;

  @WireField(
      tag = 5,
      adapter = "types.UInt32Pack#ADAPTER"
  )
  public final UInt32Pack duration;

  /**
   * Stores the references as given, with no null check; any of the five may be null, which means
   * the field is absent.
   */
  public PublishPeriod(UInt32Pack min, UInt32Pack max, FloatPack threshold, UInt32Pack probing,
      UInt32Pack duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.min = min;
    this.max = max;
    this.threshold = threshold;
    this.probing = probing;
    this.duration = duration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.min = min;
    builder.max = max;
    builder.threshold = threshold;
    builder.probing = probing;
    builder.duration = duration;
    // Unknown fields are carried over, so a copy that is edited and rebuilt still re-encodes the
    // fields this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishPeriod)) return false;
    PublishPeriod o = (PublishPeriod) other;
    // Unknown bytes count toward equality, so two messages with the same five fields but different
    // unrecognised data are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(min, o.min)
        && Internal.equals(max, o.max)
        && Internal.equals(threshold, o.threshold)
        && Internal.equals(probing, o.probing)
        && Internal.equals(duration, o.duration);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, where 0 means not yet computed; a hash
    // that really works out to 0 is recomputed on every call but stays correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with null counting as 0; with all
      // fields null the result is just the unknown-fields hash.
      result = result * 37 + (min != null ? min.hashCode() : 0);
      result = result * 37 + (max != null ? max.hashCode() : 0);
      result = result * 37 + (threshold != null ? threshold.hashCode() : 0);
      result = result * 37 + (probing != null ? probing.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field appends a ", name=value" piece, and the leading ", " of the first piece
    // is later overwritten by the class name.
    if (min != null) builder.append(", min=").append(min);
    if (max != null) builder.append(", max=").append(max);
    if (threshold != null) builder.append(", th=").append(threshold);
    if (probing != null) builder.append(", probing=").append(probing);
    if (duration != null) builder.append(", duration=").append(duration);
    // With only min=3 set, ", min=3" becomes "PublishPeriod{min=3}"; with every field null the
    // buffer is empty, replace still accepts start 0, and the output is "PublishPeriod{}".
    return builder.replace(0, 2, "PublishPeriod{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields; build passes the current references into a new
   * message, so later assignments to the builder do not alter messages already built.
   */
  public static final class Builder extends Message.Builder<PublishPeriod, Builder> {
    public UInt32Pack min;

    public UInt32Pack max;

    public FloatPack threshold;

    public UInt32Pack probing;

    public UInt32Pack duration;

    public Builder() {
    }

    @Override
    public PublishPeriod build() {
      return new PublishPeriod(min, max, threshold, probing, duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishPeriod extends ProtoAdapter<PublishPeriod> {
    public ProtoAdapter_PublishPeriod() {
      // LENGTH_DELIMITED because, when embedded, this message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PublishPeriod.class);
    }

    @Override
    public int encodedSize(PublishPeriod value) {
      // Must equal exactly the number of bytes encode writes; null fields add nothing, and unknown
      // fields add their raw byte length.
      return UInt32Pack.ADAPTER.encodedSizeWithTag(1, value.min)
          + UInt32Pack.ADAPTER.encodedSizeWithTag(2, value.max)
          + FloatPack.ADAPTER.encodedSizeWithTag(3, value.threshold)
          + UInt32Pack.ADAPTER.encodedSizeWithTag(4, value.probing)
          + UInt32Pack.ADAPTER.encodedSizeWithTag(5, value.duration)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishPeriod value) throws IOException {
      UInt32Pack.ADAPTER.encodeWithTag(writer, 1, value.min);
      UInt32Pack.ADAPTER.encodeWithTag(writer, 2, value.max);
      FloatPack.ADAPTER.encodeWithTag(writer, 3, value.threshold);
      UInt32Pack.ADAPTER.encodeWithTag(writer, 4, value.probing);
      UInt32Pack.ADAPTER.encodeWithTag(writer, 5, value.duration);
      // Unknown fields go out last, after the known tags, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishPeriod decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so that nextTag returns -1 at the end of this
      // message's bytes rather than the enclosing stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value wins, because each case simply overwrites the
          // builder field.
          case 1: builder.min = UInt32Pack.ADAPTER.decode(reader); break;
          case 2: builder.max = UInt32Pack.ADAPTER.decode(reader); break;
          case 3: builder.threshold = FloatPack.ADAPTER.decode(reader); break;
          case 4: builder.probing = UInt32Pack.ADAPTER.decode(reader); break;
          case 5: builder.duration = UInt32Pack.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are read by their wire type and stored, so they survive a
            // decode-then-encode round trip.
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
    public PublishPeriod redact(PublishPeriod value) {
      // Starts from a full copy, replaces each present nested value with its redacted form, and
      // drops unknown fields entirely.
      Builder builder = value.newBuilder();
      if (builder.min != null) builder.min = UInt32Pack.ADAPTER.redact(builder.min);
      if (builder.max != null) builder.max = UInt32Pack.ADAPTER.redact(builder.max);
      if (builder.threshold != null) builder.threshold = FloatPack.ADAPTER.redact(builder.threshold);
      if (builder.probing != null) builder.probing = UInt32Pack.ADAPTER.redact(builder.probing);
      if (builder.duration != null) builder.duration = UInt32Pack.ADAPTER.redact(builder.duration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

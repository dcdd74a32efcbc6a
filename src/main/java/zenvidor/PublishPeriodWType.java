/*
 * Pairs a required UInt32Pack type (tag 1) with a required PublishPeriod (tag 2) as an immutable
 * protobuf message, and keeps unrecognised fields as raw bytes. The Builder checks that both are
 * set. Decoding also goes through that build, so a byte stream missing either tag fails instead of
 * producing a half-filled object. The nested adapter writes type and then the PublishPeriod,
 * leaving the inner message's bytes to PublishPeriod.ADAPTER.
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

import types.UInt32Pack;

public final class PublishPeriodWType extends Message<PublishPeriodWType, PublishPeriodWType.Builder> {
  public static final ProtoAdapter<PublishPeriodWType> ADAPTER = new ProtoAdapter_PublishPeriodWType();

  @WireField(
      tag = 1,
      adapter = "types.UInt32Pack#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UInt32Pack type;

  @WireField(
      tag = 2,
      adapter = "zenvidor.PublishPeriod#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final PublishPeriod publishPeriod;

  /**
   * Performs no null check itself; only Builder.build enforces the required fields.
   */
  public PublishPeriodWType(UInt32Pack type, PublishPeriod publishPeriod, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.publishPeriod = publishPeriod;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.publishPeriod = publishPeriod;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishPeriodWType)) return false;
    PublishPeriodWType o = (PublishPeriodWType) other;
    // Calls equals directly on type and publishPeriod, which relies on both being non-null, as
    // build ensures.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && publishPeriod.equals(o.publishPeriod);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Uses the same multiply-by-37 scheme as PublishPeriod but without null fallbacks, so both
      // fields must be set.
      result = result * 37 + type.hashCode();
      result = result * 37 + publishPeriod.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both fields are appended unconditionally, so a leading ", " always exists for replace to
    // overwrite, giving output shaped like "PublishPeriodWType{type=...,
    // publish_period=PublishPeriod{...}}".
    builder.append(", type=").append(type);
    builder.append(", publish_period=").append(publishPeriod);
    return builder.replace(0, 2, "PublishPeriodWType{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PublishPeriodWType, Builder> {
    public UInt32Pack type;

    public PublishPeriod publishPeriod;

    public Builder() {
    }

    @Override
    public PublishPeriodWType build() {
      // If either field is null, the exception from Internal.missingRequiredFields names each
      // missing field using the proto names, such as "publish_period", not the Java names.
      if (type == null
          || publishPeriod == null) {
        throw Internal.missingRequiredFields(type, "type",
            publishPeriod, "publish_period");
      }
      return new PublishPeriodWType(type, publishPeriod, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishPeriodWType extends ProtoAdapter<PublishPeriodWType> {
    public ProtoAdapter_PublishPeriodWType() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishPeriodWType.class);
    }

    @Override
    public int encodedSize(PublishPeriodWType value) {
      // Must match encode: tag 1, then tag 2 as a length-delimited nested message, plus the
      // unknown bytes.
      return UInt32Pack.ADAPTER.encodedSizeWithTag(1, value.type)
          + PublishPeriod.ADAPTER.encodedSizeWithTag(2, value.publishPeriod)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishPeriodWType value) throws IOException {
      UInt32Pack.ADAPTER.encodeWithTag(writer, 1, value.type);
      PublishPeriod.ADAPTER.encodeWithTag(writer, 2, value.publishPeriod);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishPeriodWType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type = UInt32Pack.ADAPTER.decode(reader); break;
          // The nested adapter reads only the length-delimited bytes of this field and returns a
          // complete PublishPeriod.
          case 2: builder.publishPeriod = PublishPeriod.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 or tag 2 never appeared, because build checks the required fields.
      return builder.build();
    }

    @Override
    public PublishPeriodWType redact(PublishPeriodWType value) {
      Builder builder = value.newBuilder();
      // No null checks appear here because value came from build, and the build call at the end
      // checks the required fields again.
      builder.type = UInt32Pack.ADAPTER.redact(builder.type);
      builder.publishPeriod = PublishPeriod.ADAPTER.redact(builder.publishPeriod);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Pairs a ControllerType under tag 1 with an unsigned count, min_count_needed, under tag 2 as a
 * protobuf message. Builder and newBuilder move the fields in and out of the immutable message.
 * ProtoAdapter_MapControllerTypeToCount sizes, writes and reads it, visiting the two fields in the
 * same order in encodedSize and encode. An enum number that has no ControllerType constant is not
 * lost on decode: it is kept among the unknown fields under tag 1 and written back on the next
 * encode.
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

public final class MapControllerTypeToCount extends Message<MapControllerTypeToCount, MapControllerTypeToCount.Builder> {
  public static final ProtoAdapter<MapControllerTypeToCount> ADAPTER = new ProtoAdapter_MapControllerTypeToCount();

  /**
   * Neither build nor decode substitutes this value, so a message without tag 1 keeps
   * controller_type null.
   */
  public static final ControllerType DEFAULT_CONTROLLER_TYPE = ControllerType.PORTIA;

  @WireField(
      tag = 1,
      adapter = "zenvidor.ControllerType#ADAPTER"
  )
  public final ControllerType controller_type;

  /**
   * The count is held in a signed Integer, so wire counts of 2^31 or more read back negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer min_count_needed;

  public MapControllerTypeToCount(ControllerType controller_type, Integer min_count_needed,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.controller_type = controller_type;
    this.min_count_needed = min_count_needed;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.controller_type = controller_type;
    builder.min_count_needed = min_count_needed;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapControllerTypeToCount)) return false;
    MapControllerTypeToCount o = (MapControllerTypeToCount) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(controller_type, o.controller_type)
        && Internal.equals(min_count_needed, o.min_count_needed);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (controller_type != null ? controller_type.hashCode() : 0);
      result = result * 37 + (min_count_needed != null ? min_count_needed.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (controller_type != null) builder.append(", controller_type=").append(controller_type);
    if (min_count_needed != null) builder.append(", min_count_needed=").append(min_count_needed);
    return builder.replace(0, 2, "MapControllerTypeToCount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MapControllerTypeToCount, Builder> {
    public ControllerType controller_type;

    public Integer min_count_needed;

    public Builder() {
    }

    @Override
    public MapControllerTypeToCount build() {
      return new MapControllerTypeToCount(controller_type, min_count_needed, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MapControllerTypeToCount extends ProtoAdapter<MapControllerTypeToCount> {
    public ProtoAdapter_MapControllerTypeToCount() {
      super(FieldEncoding.LENGTH_DELIMITED, MapControllerTypeToCount.class);
    }

    @Override
    public int encodedSize(MapControllerTypeToCount value) {
      // A null field adds 0. The enum costs a tag byte plus its number as a varint, for example 2
      // bytes for a number under 128; a min_count_needed of 3 likewise costs 2 bytes.
      return ControllerType.ADAPTER.encodedSizeWithTag(1, value.controller_type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.min_count_needed)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapControllerTypeToCount value) throws IOException {
      ControllerType.ADAPTER.encodeWithTag(writer, 1, value.controller_type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.min_count_needed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapControllerTypeToCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.controller_type = ControllerType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // This is reached when the decoded number has no ControllerType constant. e.value
              // holds that number, which is cast to long to match the Long values of VARINT fields
              // and stored under tag 1. controller_type keeps whatever an earlier occurrence set,
              // or stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.min_count_needed = ProtoAdapter.UINT32.decode(reader); break;
          default: {
            // Other tags are consumed with the raw adapter for their wire type and kept for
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
    public MapControllerTypeToCount redact(MapControllerTypeToCount value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are cleared, which also drops any unrecognised controller type number
      // saved during decode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines an immutable protobuf message that pairs an index with one value, which may be an
 * unsigned 32-bit integer, a float, a string or a signed 32-bit integer. The four value fields
 * form a oneof: the constructor rejects more than one being set, and the decoder clears the other
 * three each time it reads one, so the last value on the wire wins. Instances come from the nested
 * Builder or from the adapter's decode, which fills a Builder and calls build. encode writes tags
 * 1 to 5 and then any unknown fields kept from decoding.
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

public final class SysParams extends Message<SysParams, SysParams.Builder> {
  public static final ProtoAdapter<SysParams> ADAPTER = new ProtoAdapter_SysParams();

  /**
   * Encoded as an unsigned varint but held in a signed Integer, so values above 2147483647 read
   * back as negative numbers in Java; uint32_value behaves the same way.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer index;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer uint32_value;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float float_value;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String string_value;

  /**
   * Signed varint; under standard protobuf encoding a negative value takes ten bytes on the wire.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer int32_value;

  public SysParams(Integer index, Integer uint32_value, Float float_value, String string_value,
      Integer int32_value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Enforces the oneof: with e.g. uint32_value=7 and string_value="a" both set, the count is 2
    // and construction throws. index is not counted and may sit next to any one value, and all
    // four values null is allowed.
    if (Internal.countNonNull(uint32_value, float_value, string_value, int32_value) > 1) {
      throw new IllegalArgumentException("at most one of uint32_value, float_value, string_value, int32_value may be non-null");
    }
    this.index = index;
    this.uint32_value = uint32_value;
    this.float_value = float_value;
    this.string_value = string_value;
    this.int32_value = int32_value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.uint32_value = uint32_value;
    builder.float_value = float_value;
    builder.string_value = string_value;
    builder.int32_value = int32_value;
    // Carries unknown fields over, so edits made through the builder keep any unrecognised bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SysParams)) return false;
    SysParams o = (SysParams) other;
    // Unknown-field bytes are compared first and then each field, so differing unrecognised data
    // alone makes two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(index, o.index)
        && Internal.equals(uint32_value, o.uint32_value)
        && Internal.equals(float_value, o.float_value)
        && Internal.equals(string_value, o.string_value)
        && Internal.equals(int32_value, o.int32_value);
  }

  @Override
  public int hashCode() {
    // Cached after the first computation, with 0 taken to mean not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (uint32_value != null ? uint32_value.hashCode() : 0);
      result = result * 37 + (float_value != null ? float_value.hashCode() : 0);
      result = result * 37 + (string_value != null ? string_value.hashCode() : 0);
      result = result * 37 + (int32_value != null ? int32_value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (index != null) builder.append(", index=").append(index);
    if (uint32_value != null) builder.append(", uint32_value=").append(uint32_value);
    if (float_value != null) builder.append(", float_value=").append(float_value);
    if (string_value != null) builder.append(", string_value=").append(string_value);
    if (int32_value != null) builder.append(", int32_value=").append(int32_value);
    // Drops the leading ", " of the first appended field; e.g. index=3 with float_value=1.5 gives
    // SysParams{index=3, float_value=1.5}.
    return builder.replace(0, 2, "SysParams{").append('}').toString();
  }

  private static final class ProtoAdapter_SysParams extends ProtoAdapter<SysParams> {
    public ProtoAdapter_SysParams() {
      super(FieldEncoding.LENGTH_DELIMITED, SysParams.class);
    }

    @Override
    public int encodedSize(SysParams value) {
      // Mirrors encode field for field; each null field adds nothing, which keeps the unset oneof
      // members off the wire.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.index)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uint32_value)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.float_value)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.string_value)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.int32_value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SysParams value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.index);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uint32_value);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.float_value);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.string_value);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.int32_value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SysParams decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Tags 2-5 form a oneof: reading one value clears the others.
        switch (tag) {
          case 1: builder.index = ProtoAdapter.UINT32.decode(reader); break;
          // Clearing the others keeps the builder valid for build; e.g. a stream with tag 2
          // followed by tag 4 ends with only string_value set, so mixed or repeated values never
          // reach the constructor's exception.
          case 2:
            builder.uint32_value = ProtoAdapter.UINT32.decode(reader);
            builder.float_value = null;
            builder.string_value = null;
            builder.int32_value = null;
            break;
          case 3:
            builder.float_value = ProtoAdapter.FLOAT.decode(reader);
            builder.uint32_value = null;
            builder.string_value = null;
            builder.int32_value = null;
            break;
          case 4:
            builder.string_value = ProtoAdapter.STRING.decode(reader);
            builder.uint32_value = null;
            builder.float_value = null;
            builder.int32_value = null;
            break;
          case 5:
            builder.int32_value = ProtoAdapter.INT32.decode(reader);
            builder.uint32_value = null;
            builder.float_value = null;
            builder.string_value = null;
            break;
          // An unknown tag keeps its wire encoding and value, so encode writes it back after the
          // known fields.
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
    public SysParams redact(SysParams value) {
      // Redaction leaves every declared field unchanged and only clears unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder fields are plain public slots with no oneof check on assignment, so setting two value
   * fields is caught only when build calls the constructor.
   */
  public static final class Builder extends Message.Builder<SysParams, Builder> {
    public Integer index;

    public Integer uint32_value;

    public Float float_value;

    public String string_value;

    public Integer int32_value;

    @Override
    public SysParams build() {
      return new SysParams(index, uint32_value, float_value, string_value, int32_value, super.buildUnknownFields());
    }
  }
}

/*
 * Carries three optional float levels under tags 1 to 3 as a protobuf message, with Builder and
 * newBuilder moving values in and out of the immutable instance. ProtoAdapter_GridParams computes
 * the size, writes the fields and reads them back. encodedSize and encode list the fields in one
 * order, so the declared length equals the bytes written. A level stays null when its tag is
 * missing, and unrecognised tags survive a decode and encode cycle as unknownFields.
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

public final class GridParams extends Message<GridParams, GridParams.Builder> {
  public static final ProtoAdapter<GridParams> ADAPTER = new ProtoAdapter_GridParams();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float level1;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float level2;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float level3;

  public GridParams(Float level1, Float level2, Float level3, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.level1 = level1;
    builder.level2 = level2;
    builder.level3 = level3;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GridParams)) return false;
    GridParams o = (GridParams) other;
    // Internal.equals treats two nulls as equal, and Float.equals compares bit patterns, so NaN
    // equals NaN while 0.0f and -0.0f differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(level1, o.level1)
        && Internal.equals(level2, o.level2)
        && Internal.equals(level3, o.level3);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (level1 != null ? level1.hashCode() : 0);
      result = result * 37 + (level2 != null ? level2.hashCode() : 0);
      result = result * 37 + (level3 != null ? level3.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The text labels are l1, l2 and l3 rather than the field names.
    if (level1 != null) builder.append(", l1=").append(level1);
    if (level2 != null) builder.append(", l2=").append(level2);
    if (level3 != null) builder.append(", l3=").append(level3);
    return builder.replace(0, 2, "GridParams{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GridParams, Builder> {
    public Float level1;

    public Float level2;

    public Float level3;

    public Builder() {
    }

    @Override
    public GridParams build() {
      return new GridParams(level1, level2, level3, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GridParams extends ProtoAdapter<GridParams> {
    public ProtoAdapter_GridParams() {
      super(FieldEncoding.LENGTH_DELIMITED, GridParams.class);
    }

    @Override
    public int encodedSize(GridParams value) {
      // FLOAT uses the fixed 32-bit wire type, so each present level costs one tag byte plus four
      // data bytes. All three set give 15 bytes before unknown fields, and a null level adds
      // nothing.
      return ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.level1)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.level2)
          + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.level3)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GridParams value) throws IOException {
      ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.level1);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.level2);
      ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.level3);
      // Unknown fields are appended after the known ones so that they survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GridParams decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of the message; a repeated tag overwrites
      // the earlier level.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.level1 = ProtoAdapter.FLOAT.decode(reader); break;
          case 2: builder.level2 = ProtoAdapter.FLOAT.decode(reader); break;
          case 3: builder.level3 = ProtoAdapter.FLOAT.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading through the raw adapter for the peeked wire type consumes the field's bytes,
            // which keeps the reader aligned for the next tag, and keeps the value so it can be
            // encoded again.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GridParams redact(GridParams value) {
      Builder builder = value.newBuilder();
      // The levels are copied as they are, and only unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

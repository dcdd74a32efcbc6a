/*
 * Holds a date, an NTP string and a GMT offset as a Wire protobuf message in which each field may
 * be null when absent. The adapter decodes bytes field by field into a Builder and then builds an
 * immutable instance. Encoding writes tags 1, 2 and 3 in order, then any unknown fields kept from
 * decoding, so a round trip keeps tags this class does not know. newBuilder copies an instance so
 * it can be changed, and redact rebuilds it from redacted fields without unknown data.
 */
package commissioning;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.DateTime;

import java.io.IOException;

import okio.ByteString;

import types.Int32;

public final class DateAndTime extends Message<DateAndTime, DateAndTime.Builder> {
  /**
   * One stateless adapter serves every instance and is passed to the superclass, so Message
   * serialization goes through it.
   */
  public static final ProtoAdapter<DateAndTime> ADAPTER = new ProtoAdapter_DateAndTime();

  @WireField(
      adapter = "zenvidor.DateTime#ADAPTER",
      tag = 1
  )
  public final DateTime date;

  @WireField(
      adapter = "types.String#ADAPTER",
      tag = 2
  )
  public final types.String ntp;

  @WireField(
      adapter = "types.Int32#ADAPTER",
      tag = 3
  )
  public final Int32 gmt_offset;

  /**
   * Fields are stored as given, null included, and unknownFields holds raw bytes of tags other
   * than 1 to 3.
   */
  public DateAndTime(DateTime date, types.String ntp, Int32 gmt_offset, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.date = date;
    this.ntp = ntp;
    this.gmt_offset = gmt_offset;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DateAndTime)) return false;
    DateAndTime o = (DateAndTime) other;
    // Two messages whose fields match but whose unknown bytes differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(date, o.date)
        && Internal.equals(ntp, o.ntp)
        && Internal.equals(gmt_offset, o.gmt_offset);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 means it has not been computed yet, so a hash that
    // is really 0 is computed again on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before each field makes field order matter, and a null field counts as
      // 0.
      result = result * 37 + (date != null ? date.hashCode() : 0);
      result = result * 37 + (ntp != null ? ntp.hashCode() : 0);
      result = result * 37 + (gmt_offset != null ? gmt_offset.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.date = date;
    builder.ntp = ntp;
    builder.gmt_offset = gmt_offset;
    // Copying the unknown fields means a rebuilt copy still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (date != null) builder.append(", date=").append(date);
    if (ntp != null) builder.append(", ntp=").append(ntp);
    if (gmt_offset != null) builder.append(", gmt_offset=").append(gmt_offset);
    // wraps the collected fields as DateAndTime{...}
    return d.k(builder, 0, 2, "DateAndTime{", '}');
  }

  public static final class Builder extends Message.Builder<DateAndTime, Builder> {
    public DateTime date;

    public types.String ntp;

    public Int32 gmt_offset;

    @Override
    public DateAndTime build() {
      return new DateAndTime(date, ntp, gmt_offset, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DateAndTime extends ProtoAdapter<DateAndTime> {
    public ProtoAdapter_DateAndTime() {
      super(FieldEncoding.LENGTH_DELIMITED, DateAndTime.class);
    }

    @Override
    public int encodedSize(DateAndTime value) {
      // The size must match what encode writes, so it sums the same three tagged fields plus the
      // raw unknown bytes, and a null field adds nothing.
      return DateTime.ADAPTER.encodedSizeWithTag(1, value.date)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.ntp)
          + Int32.ADAPTER.encodedSizeWithTag(3, value.gmt_offset)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DateAndTime value) throws IOException {
      DateTime.ADAPTER.encodeWithTag(writer, 1, value.date);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.ntp);
      Int32.ADAPTER.encodeWithTag(writer, 3, value.gmt_offset);
      // Unknown fields are written last, after tags 1 to 3.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DateAndTime decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds that beginMessage set, and a repeated known
      // tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.date = DateTime.ADAPTER.decode(reader); break;
          case 2: builder.ntp = types.String.ADAPTER.decode(reader); break;
          case 3: builder.gmt_offset = Int32.ADAPTER.decode(reader); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire encoding, so its bytes are
            // consumed and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ending with the token from beginMessage returns the reader to the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DateAndTime redact(DateAndTime value) {
      Builder builder = value.newBuilder();
      if (builder.date != null) builder.date = DateTime.ADAPTER.redact(builder.date);
      if (builder.ntp != null) builder.ntp = types.String.ADAPTER.redact(builder.ntp);
      if (builder.gmt_offset != null) builder.gmt_offset = Int32.ADAPTER.redact(builder.gmt_offset);
      // Clearing unknown fields means a redacted copy encodes only tags 1 to 3.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

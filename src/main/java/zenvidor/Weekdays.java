/*
 * Immutable protobuf message of seven optional flags, one per day from Sunday (tag 1) to Saturday
 * (tag 7), with a Wire adapter for the wire format. The adapter's decode reads tags into a Builder
 * and builds the message; encode writes the flags in tag order and then any unknown-field bytes
 * kept from decoding. newBuilder() copies a message back into a mutable Builder, and redact() uses
 * that path to strip unknown fields. Each flag has three states: true, false, or null for absent.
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

public final class Weekdays extends Message<Weekdays, Weekdays.Builder> {
  /**
   * Adapter instance shared by every message of this type and passed to the superclass by the
   * constructor.
   */
  public static final ProtoAdapter<Weekdays> ADAPTER = new ProtoAdapter_Weekdays();

  /**
   * A null flag is never written, while false is written as its own field, so "not set" and "off"
   * stay distinct on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean sunday;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean monday;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean tuesday;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean wednesday;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean thursday;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean friday;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean saturday;

  /**
   * Unlike the other message types here, there is no shorter constructor, so unknownFields must
   * always be given; ByteString.EMPTY stands for none.
   */
  public Weekdays(Boolean sunday, Boolean monday, Boolean tuesday, Boolean wednesday,
      Boolean thursday, Boolean friday, Boolean saturday, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sunday = sunday;
    this.monday = monday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.thursday = thursday;
    this.friday = friday;
    this.saturday = saturday;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sunday = sunday;
    builder.monday = monday;
    builder.tuesday = tuesday;
    builder.wednesday = wednesday;
    builder.thursday = thursday;
    builder.friday = friday;
    builder.saturday = saturday;
    // Unknown fields are copied along with the flags so a builder round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Weekdays)) return false;
    Weekdays o = (Weekdays) other;
    // Equal only when all seven flags match, null matching only null, and the unknown-field bytes
    // match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sunday, o.sunday)
        && Internal.equals(monday, o.monday)
        && Internal.equals(tuesday, o.tuesday)
        && Internal.equals(wednesday, o.wednesday)
        && Internal.equals(thursday, o.thursday)
        && Internal.equals(friday, o.friday)
        && Internal.equals(saturday, o.saturday);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited cache field; a null flag adds 0 while Boolean.TRUE
    // adds 1231 and FALSE adds 1237, so null and false hash differently.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sunday != null ? sunday.hashCode() : 0);
      result = result * 37 + (monday != null ? monday.hashCode() : 0);
      result = result * 37 + (tuesday != null ? tuesday.hashCode() : 0);
      result = result * 37 + (wednesday != null ? wednesday.hashCode() : 0);
      result = result * 37 + (thursday != null ? thursday.hashCode() : 0);
      result = result * 37 + (friday != null ? friday.hashCode() : 0);
      result = result * 37 + (saturday != null ? saturday.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Days left null are omitted, so a message with only monday=true lists only ", monday=true"
    // before it goes to d.k.
    if (sunday != null) builder.append(", sunday=").append(sunday);
    if (monday != null) builder.append(", monday=").append(monday);
    if (tuesday != null) builder.append(", tuesday=").append(tuesday);
    if (wednesday != null) builder.append(", wednesday=").append(wednesday);
    if (thursday != null) builder.append(", thursday=").append(thursday);
    if (friday != null) builder.append(", friday=").append(friday);
    if (saturday != null) builder.append(", saturday=").append(saturday);
    return d.k(builder, 0, 2, "Weekdays{", '}');
  }

  public static final class Builder extends Message.Builder<Weekdays, Builder> {
    /**
     * Public mutable fields, none required; any left unset stay null in the built message.
     */
    public Boolean sunday;

    public Boolean monday;

    public Boolean tuesday;

    public Boolean wednesday;

    public Boolean thursday;

    public Boolean friday;

    public Boolean saturday;

    public Builder() {
    }

    @Override
    public Weekdays build() {
      // Flags go through as they stand; buildUnknownFields supplies any unknown fields added
      // earlier.
      return new Weekdays(sunday, monday, tuesday, wednesday, thursday, friday, saturday, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Weekdays extends ProtoAdapter<Weekdays> {
    ProtoAdapter_Weekdays() {
      // LENGTH_DELIMITED is the encoding used when this message is nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, Weekdays.class);
    }

    @Override
    public int encodedSize(Weekdays value) {
      // Every set flag costs 2 bytes, one key byte and one value byte, so all seven set gives 14
      // bytes plus the unknown-field size; all null gives just the unknown-field size.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.sunday)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.monday)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.tuesday)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.wednesday)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.thursday)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.friday)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.saturday)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Weekdays value) throws IOException {
      // Fields go out in ascending tag order, with unknown fields written last regardless of their
      // tags.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.sunday);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.monday);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.tuesday);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.wednesday);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.thursday);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.friday);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.saturday);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Weekdays decode(ProtoReader reader) throws IOException {
      Weekdays.Builder builder = new Weekdays.Builder();
      long token = reader.beginMessage();
      // Loop runs until nextTag signals the end with -1; a repeated tag overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sunday = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.monday = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.tuesday = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.wednesday = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.thursday = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.friday = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.saturday = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // peekFieldEncoding gives the wire type of the unrecognised field so the matching raw
            // adapter can consume exactly its bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must match the beginMessage call above so the reader leaves this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Weekdays redact(Weekdays value) {
      // With no redacted fields declared, only the unknown fields are removed.
      Weekdays.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

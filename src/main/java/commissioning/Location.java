/*
 * Wire protobuf message with one string field, country, on tag 1, plus the unknown fields met
 * while decoding so they survive a re-encode. ProtoAdapter_Location does the wire work: decode
 * fills a Builder tag by tag and build() makes the immutable message, encode writes tag 1 and then
 * the kept unknown bytes, and encodedSize counts the same two parts. newBuilder copies a message
 * back into a Builder for edits.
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

import java.io.IOException;

import okio.ByteString;

/**
 * The country code of the place the device is installed in.
 */
public final class Location extends Message<Location, Location.Builder> {
  public static final ProtoAdapter<Location> ADAPTER = new ProtoAdapter_Location();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String country;

  public Location(String country, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.country = country;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.country = country;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Location)) return false;
    Location o = (Location) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(country, o.country);
  }

  @Override
  public int hashCode() {
    // hashCode is cached in the inherited field, with 0 meaning not yet computed, so a message
    // whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash folds each field in as result * 37 + fieldHash, with 0 for a null field.
      result = result * 37 + (country != null ? country.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (country != null) builder.append(", country=").append(country);
    // The builder holds ", country=..." only when country is set, and it goes to d.k with the type
    // name and the closing brace.
    return d.k(builder, 0, 2, "Location{", '}');
  }

  public static final class Builder extends Message.Builder<Location, Builder> {
    public String country;

    public Builder() {
    }

    @Override
    public Location build() {
      return new Location(country, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Location extends ProtoAdapter<Location> {
    ProtoAdapter_Location() {
      super(FieldEncoding.LENGTH_DELIMITED, Location.class);
    }

    @Override
    public int encodedSize(Location value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.country)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Location value) throws IOException {
      // A null country writes nothing, so an absent field stays absent after a round trip.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.country);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Location decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.country = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Unrecognised tags are read by their wire encoding and kept as unknown fields rather
            // than dropped.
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
    public Location redact(Location value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; country is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

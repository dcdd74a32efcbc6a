/*
 * Defines an immutable protobuf message holding temp, a measurement unit and temperature, each
 * optional. The nested adapter encodes tags 1 to 3 followed by any kept unknown fields, and
 * decodes by filling a Builder tag by tag before calling build. A unit number that matches no
 * MeasurementUnit constant is not lost on decode: it is stored as an unknown field and written
 * back on encode. newBuilder copies all fields and the unknown bytes, so a message can be changed
 * and rebuilt without dropping data.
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

import types.FloatS;
import types.Uint32;

public final class Temperature extends Message<Temperature, Temperature.Builder> {
  public static final ProtoAdapter<Temperature> ADAPTER = new ProtoAdapter_Temperature();

  static {
    MeasurementUnit unit = MeasurementUnit.NO_UNIT;
  }

  @WireField(
      tag = 1,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 temp;

  @WireField(
      tag = 2,
      adapter = "zenvidor.MeasurementUnit#ADAPTER"
  )
  public final MeasurementUnit unit;

  @WireField(
      tag = 3,
      adapter = "types.FloatS#ADAPTER"
  )
  public final types.FloatS temperature;

  public Temperature(Uint32 temp, MeasurementUnit unit, types.FloatS temperature,
      ByteString unknownFields) {
    // Stores the fields as given and rejects no combination, so any of the three may be null.
    super(ADAPTER, unknownFields);
    this.temp = temp;
    this.unit = unit;
    this.temperature = temperature;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.temp = temp;
    builder.unit = unit;
    builder.temperature = temperature;
    // Copying unknown fields keeps any unmatched unit number captured during decode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Temperature)) return false;
    Temperature o = (Temperature) other;
    // Unknown-field bytes take part in equality together with all three fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(temp, o.temp)
        && Internal.equals(unit, o.unit)
        && Internal.equals(temperature, o.temperature);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 counts as not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (temp != null ? temp.hashCode() : 0);
      result = result * 37 + (unit != null ? unit.hashCode() : 0);
      result = result * 37 + (temperature != null ? temperature.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (temp != null) builder.append(", temp=").append(temp);
    if (unit != null) builder.append(", unit=").append(unit);
    if (temperature != null) builder.append(", temperature=").append(temperature);
    // Replaces the leading ", " with the class name; a message with no fields set prints
    // Temperature{}.
    return builder.replace(0, 2, "Temperature{").append('}').toString();
  }

  private static final class ProtoAdapter_Temperature extends ProtoAdapter<Temperature> {
    public ProtoAdapter_Temperature() {
      super(FieldEncoding.LENGTH_DELIMITED, Temperature.class);
    }

    @Override
    public int encodedSize(Temperature value) {
      // Must match encode byte for byte: null fields add nothing, and unknown fields count at
      // their stored length.
      return Uint32.ADAPTER.encodedSizeWithTag(1, value.temp)
          + MeasurementUnit.ADAPTER.encodedSizeWithTag(2, value.unit)
          + types.FloatS.ADAPTER.encodedSizeWithTag(3, value.temperature)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Temperature value) throws IOException {
      Uint32.ADAPTER.encodeWithTag(writer, 1, value.temp);
      MeasurementUnit.ADAPTER.encodeWithTag(writer, 2, value.unit);
      types.FloatS.ADAPTER.encodeWithTag(writer, 3, value.temperature);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Temperature decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.temp = Uint32.ADAPTER.decode(reader); break;
          case 2:
            // The enum adapter throws when the number has no constant; unit then stays null and
            // the raw value is kept as an unknown varint under tag 2. encode writes it back after
            // the known fields, so e.g. a unit of 99 survives a decode and encode round trip.
            try {
              builder.unit = MeasurementUnit.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          case 3: builder.temperature = types.FloatS.ADAPTER.decode(reader); break;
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
    public Temperature redact(Temperature value) {
      // Redacts temp and temperature through their adapters, copies unit unchanged and clears
      // unknown fields, which also removes any unmatched unit number kept from decode.
      Builder builder = value.newBuilder();
      if (builder.temp != null) builder.temp = Uint32.ADAPTER.redact(builder.temp);
      if (builder.temperature != null) builder.temperature = types.FloatS.ADAPTER.redact(builder.temperature);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Temperature, Builder> {
    public Uint32 temp;

    public MeasurementUnit unit;

    public types.FloatS temperature;

    @Override
    public Temperature build() {
      // Any field left null stays null in the built message.
      return new Temperature(temp, unit, temperature, super.buildUnknownFields());
    }
  }
}

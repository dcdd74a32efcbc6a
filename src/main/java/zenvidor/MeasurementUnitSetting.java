/*
 * Holds a protobuf message with an optional current MeasurementUnit at tag 1 and a repeated list
 * of MeasurementUnit options at tag 2, and sizes, encodes, decodes and redacts it through the
 * nested Wire adapter. Instances are immutable, so edits go through newBuilder, which copies the
 * fields into a mutable Builder whose build returns a new message. Unrecognized tags, and enum
 * numbers that MeasurementUnit.ADAPTER cannot map, are kept as unknown fields, so encoding a
 * decoded message writes them back.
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
import java.util.List;

import okio.ByteString;

public final class MeasurementUnitSetting extends Message<MeasurementUnitSetting, MeasurementUnitSetting.Builder> {
  public static final ProtoAdapter<MeasurementUnitSetting> ADAPTER = new ProtoAdapter_MeasurementUnitSetting();

  /**
   * Null when tag 1 was absent or held an unmappable enum number, and a null value is left out of
   * encoding.
   */
  @WireField(
      tag = 1,
      adapter = "zenvidor.MeasurementUnit#ADAPTER"
  )
  public final MeasurementUnit current_unit;

  /**
   * Each tag-2 entry read during decode appends one element, so duplicates are kept in wire order.
   */
  @WireField(
      tag = 2,
      adapter = "zenvidor.MeasurementUnit#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MeasurementUnit> unit_options;

  static {
    MeasurementUnit defaultCurrentUnit = MeasurementUnit.NO_UNIT;
  }

  public MeasurementUnitSetting(MeasurementUnit current_unit, List<MeasurementUnit> unit_options,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.current_unit = current_unit;
    // Stored through Internal.immutableCopyOf, so callers cannot add to or remove from the
    // message's list.
    this.unit_options = Internal.immutableCopyOf("unit_options", unit_options);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.current_unit = current_unit;
    // Gives the builder a mutable list, so edits made through the builder do not change this
    // message.
    builder.unit_options = Internal.copyOf("unit_options", unit_options);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MeasurementUnitSetting)) return false;
    MeasurementUnitSetting o = (MeasurementUnitSetting) other;
    // Unknown fields count toward equality, so two messages with the same units but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(current_unit, o.current_unit)
        && unit_options.equals(o.unit_options);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, and 0 means not yet computed,
    // so a hash that comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (current_unit != null ? current_unit.hashCode() : 0);
      result = result * 37 + unit_options.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (current_unit != null) builder.append(", current_unit=").append(current_unit);
    if (!unit_options.isEmpty()) builder.append(", unit_options=").append(unit_options);
    // Each present field adds a leading ", ", and the first two characters are replaced by the
    // class name, so ", current_unit=X" becomes "MeasurementUnitSetting{current_unit=X}".
    return builder.replace(0, 2, "MeasurementUnitSetting{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MeasurementUnitSetting, Builder> {
    public MeasurementUnit current_unit;

    public List<MeasurementUnit> unit_options;

    public Builder() {
      unit_options = Internal.newMutableList();
    }

    @Override
    public MeasurementUnitSetting build() {
      return new MeasurementUnitSetting(current_unit, unit_options, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MeasurementUnitSetting extends ProtoAdapter<MeasurementUnitSetting> {
    public ProtoAdapter_MeasurementUnitSetting() {
      super(FieldEncoding.LENGTH_DELIMITED, MeasurementUnitSetting.class);
    }

    @Override
    public int encodedSize(MeasurementUnitSetting value) {
      int size = 0;
      size += MeasurementUnit.ADAPTER.encodedSizeWithTag(1, value.current_unit);
      // Repeated entries are each written with their own key, so two options whose numbers are
      // below 128 add 4 bytes.
      size += MeasurementUnit.ADAPTER.asRepeated().encodedSizeWithTag(2, value.unit_options);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MeasurementUnitSetting value) throws IOException {
      MeasurementUnit.ADAPTER.encodeWithTag(writer, 1, value.current_unit);
      MeasurementUnit.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.unit_options);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MeasurementUnitSetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage after the loop, and nextTag returns -1 at the
      // end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.current_unit = MeasurementUnit.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number the adapter cannot map is stored as an unknown varint under the
              // same tag instead of failing the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.unit_options.add(MeasurementUnit.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public MeasurementUnitSetting redact(MeasurementUnitSetting value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, and both unit fields are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds one protobuf message with two enum fields (tags 1 and 2) and two types.String fields (tags
 * 3 and 4). The nested ProtoAdapter decodes bytes into a Builder tag by tag, then calls build,
 * which hands the builder's fields and collected unknown fields to the constructor. newBuilder
 * goes the other way, so a message can be copied, changed and rebuilt. A field that was never set
 * stays null, and the adapter writes nothing for it.
 */
package fenvizo;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.RFModuleManufacturer;
import zenvidor.RFModuleType;

import java.io.IOException;

import okio.ByteString;

public final class RFModuleRegulation extends Message<RFModuleRegulation, RFModuleRegulation.Builder> {
  /**
   * Shared by every instance, because the constructor passes it to Message so each message can
   * serialize itself through it.
   */
  public static final ProtoAdapter<RFModuleRegulation> ADAPTER = new ProtoAdapter_RFModuleRegulation();

  static {
    RFModuleType type = RFModuleType.RF_MODULE_NONE;
    RFModuleManufacturer manufacturer = RFModuleManufacturer.RF_MANUFACTURER_NONE;
  }

  /**
   * These tag numbers must match the cases in the adapter's encode and decode. If one side
   * changes, bytes written by the other are read into the wrong field or kept as unknown.
   */
  @WireField(
      tag = 1,
      adapter = "zenvidor.RFModuleType#ADAPTER"
  )
  public final RFModuleType type;

  @WireField(
      tag = 2,
      adapter = "zenvidor.RFModuleManufacturer#ADAPTER"
  )
  public final RFModuleManufacturer manufacturer;

  @WireField(
      tag = 3,
      adapter = "types.String#ADAPTER"
  )
  public final types.String fcc_id;

  @WireField(
      tag = 4,
      adapter = "types.String#ADAPTER"
  )
  public final types.String ic;

  public RFModuleRegulation(RFModuleType type, RFModuleManufacturer manufacturer, types.String fcc_id,
      types.String ic, ByteString unknownFields) {
    // Unknown fields are stored with the message so that tags this class does not recognize are
    // written back out unchanged on re-encode.
    super(ADAPTER, unknownFields);
    this.type = type;
    this.manufacturer = manufacturer;
    this.fcc_id = fcc_id;
    this.ic = ic;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.manufacturer = manufacturer;
    builder.fcc_id = fcc_id;
    builder.ic = ic;
    // Copying the unknown fields keeps a message and the message rebuilt from it byte-for-byte
    // equivalent on the wire.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RFModuleRegulation)) return false;
    RFModuleRegulation o = (RFModuleRegulation) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(manufacturer, o.manufacturer)
        && Internal.equals(fcc_id, o.fcc_id)
        && Internal.equals(ic, o.ic);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A zero in the cached hashCode means "not computed yet". A hash that really comes out as 0 is
    // simply recomputed on every call, which is still correct.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (manufacturer != null ? manufacturer.hashCode() : 0);
      result = result * 37 + (fcc_id != null ? fcc_id.hashCode() : 0);
      result = result * 37 + (ic != null ? ic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading ", " separator, so an all-null
    // message prints none of its fields.
    if (type != null) builder.append(", type=").append(type);
    if (manufacturer != null) builder.append(", manufacturer=").append(manufacturer);
    if (fcc_id != null) builder.append(", fcc_id=").append(fcc_id);
    if (ic != null) builder.append(", ic=").append(ic);
    return d.k(builder, 0, 2, "RFModuleRegulation{", '}');
  }

  public static final class Builder extends Message.Builder<RFModuleRegulation, Builder> {
    public RFModuleType type;

    public RFModuleManufacturer manufacturer;

    public types.String fcc_id;

    public types.String ic;

    public Builder() {
    }

    @Override
    public RFModuleRegulation build() {
      return new RFModuleRegulation(type, manufacturer, fcc_id, ic, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RFModuleRegulation extends ProtoAdapter<RFModuleRegulation> {
    ProtoAdapter_RFModuleRegulation() {
      // LENGTH_DELIMITED makes this message length-prefixed when it is nested inside another, as
      // in RegulationInfo's repeated field.
      super(FieldEncoding.LENGTH_DELIMITED, RFModuleRegulation.class);
    }

    @Override
    public int encodedSize(RFModuleRegulation value) {
      // Must add up exactly what encode writes, including the raw unknown-field bytes; a null
      // field adds nothing.
      return RFModuleType.ADAPTER.encodedSizeWithTag(1, value.type)
          + RFModuleManufacturer.ADAPTER.encodedSizeWithTag(2, value.manufacturer)
          + types.String.ADAPTER.encodedSizeWithTag(3, value.fcc_id)
          + types.String.ADAPTER.encodedSizeWithTag(4, value.ic)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RFModuleRegulation value) throws IOException {
      RFModuleType.ADAPTER.encodeWithTag(writer, 1, value.type);
      RFModuleManufacturer.ADAPTER.encodeWithTag(writer, 2, value.manufacturer);
      types.String.ADAPTER.encodeWithTag(writer, 3, value.fcc_id);
      types.String.ADAPTER.encodeWithTag(writer, 4, value.ic);
      // Unknown fields go out raw after the known ones, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RFModuleRegulation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader stops at this
      // message's boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // Tags 1 and 2 overwrite on repeat, so if a tag appears twice, the last value read
              // wins.
              builder.type = RFModuleType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching enum constant leaves type unset and is kept as a varint
              // unknown field under tag 1, so encoding it again reproduces the original number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.manufacturer = RFModuleManufacturer.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            builder.fcc_id = types.String.ADAPTER.decode(reader);
            break;
          }
          case 4: {
            builder.ic = types.String.ADAPTER.decode(reader);
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field rather than dropped.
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
    public RFModuleRegulation redact(RFModuleRegulation value) {
      Builder builder = value.newBuilder();
      // Only the two string fields are redacted; the enums stay as they are, and all unknown
      // fields are removed.
      if (builder.fcc_id != null) builder.fcc_id = types.String.ADAPTER.redact(builder.fcc_id);
      if (builder.ic != null) builder.ic = types.String.ADAPTER.redact(builder.ic);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

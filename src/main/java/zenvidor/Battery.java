/*
 * Holds one battery's identity and status as an immutable Wire protobuf message with seven
 * optional fields at tags 1 to 7, plus any unknown fields read from the wire. To change a message,
 * copy it with newBuilder, set fields and call build. The nested adapter does the wire work: it
 * sizes and encodes fields in tag order, decodes tags into a Builder, and redacts the nested
 * version message. equals and hashCode both cover unknown fields.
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

public final class Battery extends Message<Battery, Battery.Builder> {
  public static final ProtoAdapter<Battery> ADAPTER = new ProtoAdapter_Battery();

  static {
    ControllerType defaultControllerType = ControllerType.PORTIA;
  }

  /**
   * Serial number at tag 1; like every field here it may be null, meaning absent, and null fields
   * are skipped when encoding.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String serialNumber;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hwid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  /**
   * Name of the manufacturer.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String manufacturer;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean connected;

  /**
   * Enum field; a number the ControllerType adapter cannot map is kept as an unknown field by
   * decode rather than failing.
   */
  @WireField(
      tag = 6,
      adapter = "zenvidor.ControllerType#ADAPTER"
  )
  public final ControllerType controllerType;

  /**
   * Nested message at tag 7, separate from the string version at tag 3; it is the only field
   * redact changes.
   */
  @WireField(
      tag = 7,
      adapter = "zenvidor.Version#ADAPTER"
  )
  public final Version version_message;

  /**
   * This short form leaves the nested version message null and starts with no unknown fields.
   */
  public Battery(String serialNumber, String hwid, String version,
      String manufacturer, Boolean connected,
      ControllerType controllerType) {
    this(serialNumber, hwid, version, manufacturer, connected, controllerType, null,
        ByteString.EMPTY);
  }

  public Battery(String serialNumber, String hwid, String version,
      String manufacturer, Boolean connected,
      ControllerType controllerType, Version version_message,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.serialNumber = serialNumber;
    this.hwid = hwid;
    this.version = version;
    this.manufacturer = manufacturer;
    this.connected = connected;
    this.controllerType = controllerType;
    this.version_message = version_message;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so build on an unchanged builder gives an equal
    // message.
    Builder builder = new Builder();
    builder.serialNumber = serialNumber;
    builder.hwid = hwid;
    builder.version = version;
    builder.manufacturer = manufacturer;
    builder.connected = connected;
    builder.controllerType = controllerType;
    builder.version_message = version_message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Battery)) return false;
    Battery o = (Battery) other;
    // Unknown fields are compared first, so messages that differ only in unread data are unequal;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(serialNumber, o.serialNumber)
        && Internal.equals(hwid, o.hwid)
        && Internal.equals(version, o.version)
        && Internal.equals(manufacturer, o.manufacturer)
        && Internal.equals(connected, o.connected)
        && Internal.equals(controllerType, o.controllerType)
        && Internal.equals(version_message, o.version_message);
  }

  @Override
  public int hashCode() {
    // Cached hash in the inherited field; 0 means not yet computed, so a hash that works out to 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field multiplies the running value by 37 and adds its own hash, or 0 when null, so
      // field order affects the result.
      result = result * 37 + (serialNumber != null ? serialNumber.hashCode() : 0);
      result = result * 37 + (hwid != null ? hwid.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (manufacturer != null ? manufacturer.hashCode() : 0);
      result = result * 37 + (connected != null ? connected.hashCode() : 0);
      result = result * 37 + (controllerType != null ? controllerType.hashCode() : 0);
      result = result * 37 + (version_message != null ? version_message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only fields that are set are listed, each prefixed by a comma and a space.
    if (serialNumber != null) builder.append(", serial_number=").append(serialNumber);
    if (hwid != null) builder.append(", hwid=").append(hwid);
    if (version != null) builder.append(", version=").append(version);
    if (manufacturer != null) builder.append(", manufacturer=").append(manufacturer);
    if (connected != null) builder.append(", connected=").append(connected);
    if (controllerType != null) builder.append(", controller_type=").append(controllerType);
    if (version_message != null) builder.append(", version_message=").append(version_message);
    return d.k(builder, 0, 2, "Battery{", '}');
  }

  public static final class Builder extends Message.Builder<Battery, Builder> {
    public String serialNumber;

    public String hwid;

    public String version;

    public String manufacturer;

    public Boolean connected;

    public ControllerType controllerType;

    public Version version_message;

    public Builder() {
    }

    @Override
    public Battery build() {
      return new Battery(serialNumber, hwid, version, manufacturer, connected, controllerType,
          version_message, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Battery extends ProtoAdapter<Battery> {
    public ProtoAdapter_Battery() {
      super(FieldEncoding.LENGTH_DELIMITED, Battery.class);
    }

    @Override
    public int encodedSize(Battery value) {
      // Sum of each field's tagged size plus the raw unknown bytes, with a null field counting 0;
      // it must agree with encode, which writes the same fields in the same order.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.serialNumber)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.hwid)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.manufacturer)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.connected)
          + ControllerType.ADAPTER.encodedSizeWithTag(6, value.controllerType)
          + Version.ADAPTER.encodedSizeWithTag(7, value.version_message)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Battery value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.serialNumber);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hwid);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.manufacturer);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.connected);
      ControllerType.ADAPTER.encodeWithTag(writer, 6, value.controllerType);
      Version.ADAPTER.encodeWithTag(writer, 7, value.version_message);
      // Unknown fields are written back unchanged after the known ones, so tags this class does
      // not know survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Battery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage needs this token to close the message, and nextTag returns -1 once its fields
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.serialNumber = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.hwid = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.version = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.manufacturer = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.connected = ProtoAdapter.BOOL.decode(reader); break;
          // A controller number with no ControllerType constant throws; the raw number is kept as
          // a VARINT unknown field at tag 6 so that re-encoding writes it back.
          case 6: {
            try {
              builder.controllerType = ControllerType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.version_message = Version.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept instead of
            // dropped.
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
    public Battery redact(Battery value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted; the string, boolean and enum fields are copied
      // unchanged.
      if (builder.version_message != null) builder.version_message = Version.ADAPTER.redact(builder.version_message);
      // Clearing leaves the redacted copy with no raw unread bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

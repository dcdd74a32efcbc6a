/*
 * Decodes and encodes one controller record as a Wire protobuf message with seven optional tags.
 * Two of them are enums, ControllerType and DeviceConnectionType, and one is a nested Version
 * message. ADAPTER walks the tags in order, Builder collects the decoded values, and build() makes
 * the immutable Controller. Enum numbers the app does not know, and tags it does not know, are
 * both kept as unknown fields, so re-encoding writes them back after the known fields.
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

/**
 * One controller of a device: its type, index, firmware version, serial number and connection.
 * Every field is optional and may be null, which means the field was absent on the wire.
 */
public final class Controller extends Message<Controller, Controller.Builder> {
  public static final ProtoAdapter<Controller> ADAPTER = new ProtoAdapter_Controller();

  /**
   * Null either means tag 1 was absent or means its number had no ControllerType constant. In the
   * second case, the number sits in unknownFields.
   */
  @WireField(
      tag = 1,
      adapter = "zenvidor.ControllerType#ADAPTER"
  )
  public final ControllerType type;

  /**
   * The UINT32 value is held as raw bits in a signed Integer.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer id;

  @WireField(
      tag = 3,
      adapter = "zenvidor.Version#ADAPTER"
  )
  public final Version version;

  /**
   * Written as a key, a length varint and the UTF-8 bytes.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String serialNumber;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean connected;

  /**
   * Same handling as type: an unrecognised number leaves the field null and is stored under tag 6
   * as unknown.
   */
  @WireField(
      tag = 6,
      adapter = "zenvidor.DeviceConnectionType#ADAPTER"
  )
  public final DeviceConnectionType connectionType;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enabled;

  public Controller(ControllerType type, Integer id, Version version, String serialNumber, Boolean connected, DeviceConnectionType connectionType, Boolean enabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.id = id;
    this.version = version;
    this.serialNumber = serialNumber;
    this.connected = connected;
    this.connectionType = connectionType;
    this.enabled = enabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.id = id;
    builder.version = version;
    builder.serialNumber = serialNumber;
    builder.connected = connected;
    builder.connectionType = connectionType;
    builder.enabled = enabled;
    // Nested Version and the unknown-field bytes are carried over by reference.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Controller)) return false;
    Controller o = (Controller) other;
    // Unknown fields take part, so a controller holding an unrecognised enum number differs from
    // one where that tag was simply absent.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(id, o.id)
        && Internal.equals(version, o.version)
        && Internal.equals(serialNumber, o.serialNumber)
        && Internal.equals(connected, o.connected)
        && Internal.equals(connectionType, o.connectionType)
        && Internal.equals(enabled, o.enabled);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited field, with 0 treated as not computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (serialNumber != null ? serialNumber.hashCode() : 0);
      result = result * 37 + (connected != null ? connected.hashCode() : 0);
      result = result * 37 + (connectionType != null ? connectionType.hashCode() : 0);
      result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (id != null) builder.append(", id=").append(id);
    if (version != null) builder.append(", version=").append(version);
    if (serialNumber != null) builder.append(", serialNumber=").append(serialNumber);
    if (connected != null) builder.append(", connected=").append(connected);
    if (connectionType != null) builder.append(", connectionType=").append(connectionType);
    if (enabled != null) builder.append(", enabled=").append(enabled);
    return d.k(builder, 0, 2, "Controller{", '}');
  }

  public static final class Builder extends Message.Builder<Controller, Builder> {
    public ControllerType type;

    public Integer id;

    public Version version;

    public String serialNumber;

    public Boolean connected;

    public DeviceConnectionType connectionType;

    public Boolean enabled;

    public Builder() {
    }

    @Override
    public Controller build() {
      return new Controller(type, id, version, serialNumber, connected, connectionType, enabled, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Controller extends ProtoAdapter<Controller> {
    ProtoAdapter_Controller() {
      super(FieldEncoding.LENGTH_DELIMITED, Controller.class);
    }

    @Override
    public int encodedSize(Controller value) {
      // Example: type PORTIA (0), id 3, serialNumber "AB12", connected true, nothing else. This
      // sizes to 2 + 2 + (1 + 1 + 4) + 2 = 12. Non-null enum 0 and false values are still counted.
      return ControllerType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.id)
          + Version.ADAPTER.encodedSizeWithTag(3, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.serialNumber)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.connected)
          + DeviceConnectionType.ADAPTER.encodedSizeWithTag(6, value.connectionType)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.enabled)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Controller value) throws IOException {
      // The write order must match the sizes summed in encodedSize. The outer writer's length
      // prefix relies on that total.
      ControllerType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.id);
      Version.ADAPTER.encodeWithTag(writer, 3, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.serialNumber);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.connected);
      DeviceConnectionType.ADAPTER.encodeWithTag(writer, 6, value.connectionType);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.enabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Controller decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order. A scalar tag that repeats keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type = ControllerType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unrecognised number is stored as a VARINT unknown field under tag 1, so type
              // stays null unless an earlier tag 1 set it. Re-encoding still emits the number,
              // after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.id = ProtoAdapter.UINT32.decode(reader); break;
          // A repeated tag 3 replaces the earlier Version; the two are not merged.
          case 3: builder.version = Version.ADAPTER.decode(reader); break;
          case 4: builder.serialNumber = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.connected = ProtoAdapter.BOOL.decode(reader); break;
          case 6: {
            try {
              builder.connectionType = DeviceConnectionType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.enabled = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Field encoding is read from the key so the raw value can be consumed whole and kept.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must get the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Controller redact(Controller value) {
      Builder builder = value.newBuilder();
      // Version is redacted through its own adapter. Unknown fields here are dropped, which also
      // discards any unrecognised enum numbers saved during decode.
      if (builder.version != null) builder.version = Version.ADAPTER.redact(builder.version);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

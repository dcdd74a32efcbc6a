/*
 * Holds a set of device configuration settings as an immutable protobuf message with six optional
 * fields, each a nested message or a Bool wrapper, plus any unrecognized bytes. Instances come
 * from Builder or from ADAPTER.decode, which fills a Builder tag by tag and then builds it.
 * newBuilder copies an instance back into a Builder so a changed copy can be built. encode and
 * encodedSize walk tags 1 to 6 in the same order and then append the unknown bytes, so a change to
 * one must be made to the other.
 */
package torlemex;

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

import types.Bool;

public final class DeviceConfigs extends Message<DeviceConfigs, DeviceConfigs.Builder> {
  /**
   * This is the single codec for this type; the constructor passes it to Message, so encoding any
   * instance goes through it.
   */
  public static final ProtoAdapter<DeviceConfigs> ADAPTER = new ProtoAdapter_DeviceConfigs();

  /**
   * The tag numbers in these annotations identify each field on the wire. Renumbering a field
   * stops data written under the old number from decoding into it.
   */
  @WireField(
      tag = 1,
      adapter = "torlemex.SetModbusID#ADAPTER"
  )
  public final SetModbusID modbus_id;

  @WireField(
      tag = 2,
      adapter = "torlemex.SetDeviceName#ADAPTER"
  )
  public final SetDeviceName name;

  @WireField(
      tag = 3,
      adapter = "torlemex.DeviceAssociation#ADAPTER"
  )
  public final DeviceAssociation association;

  @WireField(
      tag = 4,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool remove_enabled;

  @WireField(
      tag = 5,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool blink_enabled;

  @WireField(
      tag = 6,
      adapter = "torlemex.RemoveDeviceSettings#ADAPTER"
  )
  public final RemoveDeviceSettings remove_settings;

  /**
   * A null argument means the field is unset. unknownFields holds the raw bytes of tags this class
   * does not know, so they survive a decode-then-encode round trip.
   */
  public DeviceConfigs(SetModbusID modbus_id, SetDeviceName name, DeviceAssociation association,
      Bool remove_enabled, Bool blink_enabled, RemoveDeviceSettings remove_settings,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.modbus_id = modbus_id;
    this.name = name;
    this.association = association;
    this.remove_enabled = remove_enabled;
    this.blink_enabled = blink_enabled;
    this.remove_settings = remove_settings;
  }

  @Override
  public Builder newBuilder() {
    // This copies field references and the unknown bytes, so calling build at once gives a message
    // equal to this one.
    Builder builder = new Builder();
    builder.modbus_id = modbus_id;
    builder.name = name;
    builder.association = association;
    builder.remove_enabled = remove_enabled;
    builder.blink_enabled = blink_enabled;
    builder.remove_settings = remove_settings;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceConfigs)) return false;
    DeviceConfigs o = (DeviceConfigs) other;
    // Two nulls count as equal and a null never equals a set value. The unknown bytes are compared
    // too, so two messages with the same known fields but different unrecognized data are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(modbus_id, o.modbus_id)
        && Internal.equals(name, o.name)
        && Internal.equals(association, o.association)
        && Internal.equals(remove_enabled, o.remove_enabled)
        && Internal.equals(blink_enabled, o.blink_enabled)
        && Internal.equals(remove_settings, o.remove_settings);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a mix
    // that itself comes out as 0 is recomputed on every call. Each step multiplies by 37 and adds
    // the field's hash, with null adding 0. For example, with unknown-bytes hash h and only name
    // set with hash x, the result is h*37^6 + x*37^4.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (modbus_id != null ? modbus_id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (association != null ? association.hashCode() : 0);
      result = result * 37 + (remove_enabled != null ? remove_enabled.hashCode() : 0);
      result = result * 37 + (blink_enabled != null ? blink_enabled.hashCode() : 0);
      result = result * 37 + (remove_settings != null ? remove_settings.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields are appended, each as ", name=value", so unset fields never show.
    StringBuilder builder = new StringBuilder();
    if (modbus_id != null) builder.append(", modbus_id=").append(modbus_id);
    if (name != null) builder.append(", name=").append(name);
    if (association != null) builder.append(", association=").append(association);
    if (remove_enabled != null) builder.append(", remove_enabled=").append(remove_enabled);
    if (blink_enabled != null) builder.append(", blink_enabled=").append(blink_enabled);
    if (remove_settings != null) builder.append(", remove_settings=").append(remove_settings);
    return d.k(builder, 0, 2, "DeviceConfigs{", '}');
  }

  /**
   * This is a mutable holder whose public fields are assigned directly. build passes the current
   * references to the constructor, so changing the Builder afterwards does not alter a message
   * already built.
   */
  public static final class Builder extends Message.Builder<DeviceConfigs, Builder> {
    public SetModbusID modbus_id;

    public SetDeviceName name;

    public DeviceAssociation association;

    public Bool remove_enabled;

    public Bool blink_enabled;

    public RemoveDeviceSettings remove_settings;

    public Builder() {
    }

    @Override
    public DeviceConfigs build() {
      // Fields never assigned stay null in the result. buildUnknownFields gathers whatever was
      // added through addUnknownField or addUnknownFields.
      return new DeviceConfigs(modbus_id, name, association, remove_enabled, blink_enabled, remove_settings, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceConfigs extends ProtoAdapter<DeviceConfigs> {
    public ProtoAdapter_DeviceConfigs() {
      // LENGTH_DELIMITED means an instance nested in another message is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, DeviceConfigs.class);
    }

    @Override
    public int encodedSize(DeviceConfigs value) {
      // A null field adds 0 bytes, because Wire's encodedSizeWithTag skips null. This total must
      // equal what encode writes, since an enclosing message uses it as the length prefix.
      return SetModbusID.ADAPTER.encodedSizeWithTag(1, value.modbus_id)
          + SetDeviceName.ADAPTER.encodedSizeWithTag(2, value.name)
          + DeviceAssociation.ADAPTER.encodedSizeWithTag(3, value.association)
          + Bool.ADAPTER.encodedSizeWithTag(4, value.remove_enabled)
          + Bool.ADAPTER.encodedSizeWithTag(5, value.blink_enabled)
          + RemoveDeviceSettings.ADAPTER.encodedSizeWithTag(6, value.remove_settings)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceConfigs value) throws IOException {
      // Fields are written in tag order, and a null field writes nothing. The unknown bytes are
      // appended last, unchanged.
      SetModbusID.ADAPTER.encodeWithTag(writer, 1, value.modbus_id);
      SetDeviceName.ADAPTER.encodeWithTag(writer, 2, value.name);
      DeviceAssociation.ADAPTER.encodeWithTag(writer, 3, value.association);
      Bool.ADAPTER.encodeWithTag(writer, 4, value.remove_enabled);
      Bool.ADAPTER.encodeWithTag(writer, 5, value.blink_enabled);
      RemoveDeviceSettings.ADAPTER.encodeWithTag(writer, 6, value.remove_settings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceConfigs decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at its end
      // rather than reading on into the parent's data.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice keeps only the last value, because each case assigns rather
          // than merges.
          case 1: builder.modbus_id = SetModbusID.ADAPTER.decode(reader); break;
          case 2: builder.name = SetDeviceName.ADAPTER.decode(reader); break;
          case 3: builder.association = DeviceAssociation.ADAPTER.decode(reader); break;
          case 4: builder.remove_enabled = Bool.ADAPTER.decode(reader); break;
          case 5: builder.blink_enabled = Bool.ADAPTER.decode(reader); break;
          case 6: builder.remove_settings = RemoveDeviceSettings.ADAPTER.decode(reader); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored on the
            // Builder. A field from a newer schema, such as tag 7, is therefore written back out
            // by encode.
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
    public DeviceConfigs redact(DeviceConfigs value) {
      // Each set field is replaced by its own adapter's redacted form. Unset fields stay null, and
      // the unknown bytes are cleared below, so the result encodes known fields only.
      Builder builder = value.newBuilder();
      if (builder.modbus_id != null) builder.modbus_id = SetModbusID.ADAPTER.redact(builder.modbus_id);
      if (builder.name != null) builder.name = SetDeviceName.ADAPTER.redact(builder.name);
      if (builder.association != null) builder.association = DeviceAssociation.ADAPTER.redact(builder.association);
      if (builder.remove_enabled != null) builder.remove_enabled = Bool.ADAPTER.redact(builder.remove_enabled);
      if (builder.blink_enabled != null) builder.blink_enabled = Bool.ADAPTER.redact(builder.blink_enabled);
      if (builder.remove_settings != null) builder.remove_settings = RemoveDeviceSettings.ADAPTER.redact(builder.remove_settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

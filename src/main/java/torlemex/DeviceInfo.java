/*
 * Describes one joined device as an immutable protobuf message: its Device record, several text
 * identifiers held in types.String wrappers, the DeviceChannel it is reached over, a join DateTime
 * and a FloatS nameplate. ADAPTER decodes bytes into a Builder and builds the result, while encode
 * and encodedSize walk tags 1 to 9 in the same order before appending unrecognized bytes.
 * newBuilder copies an instance into a Builder for a changed copy. redact returns a copy whose
 * nested values have passed through their adapters' redaction and which has no unknown bytes.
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

import zenvidor.DateTime;
import zenvidor.Device;

import java.io.IOException;

import okio.ByteString;

import types.FloatS;

public final class DeviceInfo extends Message<DeviceInfo, DeviceInfo.Builder> {
  /**
   * This is the codec for this type; the constructor hands it to Message, and it supplies the
   * encode, decode and redact below.
   */
  public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

  static {
    DeviceChannel channel = DeviceChannel.CONNECTION_TYPE_NONE;
  }

  @WireField(
      tag = 1,
      adapter = "zenvidor.Device#ADAPTER"
  )
  public final Device device;

  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String uniq_id;

  @WireField(
      tag = 3,
      adapter = "types.String#ADAPTER"
  )
  public final types.String sn;

  @WireField(
      tag = 4,
      adapter = "types.String#ADAPTER"
  )
  public final types.String model;

  @WireField(
      tag = 5,
      adapter = "types.String#ADAPTER"
  )
  public final types.String hw_address;

  /**
   * This is null when unset. It is also null when the received number has no DeviceChannel
   * constant; decode then keeps that number among the unknown fields instead.
   */
  @WireField(
      tag = 6,
      adapter = "torlemex.DeviceChannel#ADAPTER"
  )
  public final DeviceChannel channel;

  @WireField(
      tag = 7,
      adapter = "zenvidor.DateTime#ADAPTER"
  )
  public final DateTime join_time;

  @WireField(
      tag = 8,
      adapter = "types.String#ADAPTER"
  )
  public final types.String ip_address;

  @WireField(
      tag = 9,
      adapter = "types.FloatS#ADAPTER"
  )
  public final FloatS nameplate;

  /**
   * Any argument may be null for an unset field. unknownFields keeps the bytes of unrecognized
   * tags so they are written again on encode.
   */
  public DeviceInfo(Device device, types.String uniq_id, types.String sn, types.String model, types.String hw_address,
      DeviceChannel channel, DateTime join_time, types.String ip_address, FloatS nameplate,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device = device;
    this.uniq_id = uniq_id;
    this.sn = sn;
    this.model = model;
    this.hw_address = hw_address;
    this.channel = channel;
    this.join_time = join_time;
    this.ip_address = ip_address;
    this.nameplate = nameplate;
  }

  @Override
  public Builder newBuilder() {
    // This copies references and the unknown bytes, so building at once yields an equal message.
    Builder builder = new Builder();
    builder.device = device;
    builder.uniq_id = uniq_id;
    builder.sn = sn;
    builder.model = model;
    builder.hw_address = hw_address;
    builder.channel = channel;
    builder.join_time = join_time;
    builder.ip_address = ip_address;
    builder.nameplate = nameplate;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceInfo)) return false;
    DeviceInfo o = (DeviceInfo) other;
    // All nine fields and the unknown bytes must match. Internal.equals treats two nulls as equal
    // and a null as unequal to a set value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device, o.device)
        && Internal.equals(uniq_id, o.uniq_id)
        && Internal.equals(sn, o.sn)
        && Internal.equals(model, o.model)
        && Internal.equals(hw_address, o.hw_address)
        && Internal.equals(channel, o.channel)
        && Internal.equals(join_time, o.join_time)
        && Internal.equals(ip_address, o.ip_address)
        && Internal.equals(nameplate, o.nameplate);
  }

  @Override
  public int hashCode() {
    // The result is computed once and stored in the inherited hashCode field, where 0 means unset.
    // Each field multiplies the running value by 37 and adds its hash, with null adding 0. With
    // unknown-bytes hash h and only device set, with hash x, the result is h*37^9 + x*37^8,
    // wrapping on int overflow.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (device != null ? device.hashCode() : 0);
      result = result * 37 + (uniq_id != null ? uniq_id.hashCode() : 0);
      result = result * 37 + (sn != null ? sn.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (hw_address != null ? hw_address.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (join_time != null ? join_time.hashCode() : 0);
      result = result * 37 + (ip_address != null ? ip_address.hashCode() : 0);
      result = result * 37 + (nameplate != null ? nameplate.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields appear, each as ", name=value", so a message with every field null lists no
    // fields.
    StringBuilder builder = new StringBuilder();
    if (device != null) builder.append(", device=").append(device);
    if (uniq_id != null) builder.append(", uniq_id=").append(uniq_id);
    if (sn != null) builder.append(", sn=").append(sn);
    if (model != null) builder.append(", model=").append(model);
    if (hw_address != null) builder.append(", hw_address=").append(hw_address);
    if (channel != null) builder.append(", channel=").append(channel);
    if (join_time != null) builder.append(", join_time=").append(join_time);
    if (ip_address != null) builder.append(", ip_address=").append(ip_address);
    if (nameplate != null) builder.append(", nameplate=").append(nameplate);
    return d.k(builder, 0, 2, "DeviceInfo{", '}');
  }

  /**
   * Its public fields are set directly. build reads them once, so later changes to the Builder
   * leave already-built messages as they were.
   */
  public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
    public Device device;

    public types.String uniq_id;

    public types.String sn;

    public types.String model;

    public types.String hw_address;

    public DeviceChannel channel;

    public DateTime join_time;

    public types.String ip_address;

    public FloatS nameplate;

    public Builder() {
    }

    @Override
    public DeviceInfo build() {
      // Unassigned fields become null. buildUnknownFields collects anything added through
      // addUnknownField, including unmatched channel numbers from decode.
      return new DeviceInfo(device, uniq_id, sn, model, hw_address, channel, join_time, ip_address, nameplate, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
    public ProtoAdapter_DeviceInfo() {
      // LENGTH_DELIMITED makes this message a length-prefixed block when nested in a parent such
      // as one that carries a list of devices.
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class);
    }

    @Override
    public int encodedSize(DeviceInfo value) {
      // Null fields contribute 0, as Wire's encodedSizeWithTag skips null. The sum must match the
      // bytes encode writes, because an enclosing writer uses it as this message's length prefix.
      return Device.ADAPTER.encodedSizeWithTag(1, value.device)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.uniq_id)
          + types.String.ADAPTER.encodedSizeWithTag(3, value.sn)
          + types.String.ADAPTER.encodedSizeWithTag(4, value.model)
          + types.String.ADAPTER.encodedSizeWithTag(5, value.hw_address)
          + DeviceChannel.ADAPTER.encodedSizeWithTag(6, value.channel)
          + DateTime.ADAPTER.encodedSizeWithTag(7, value.join_time)
          + types.String.ADAPTER.encodedSizeWithTag(8, value.ip_address)
          + FloatS.ADAPTER.encodedSizeWithTag(9, value.nameplate)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
      // Fields go out in ascending tag order, each omitted when null. The unknown bytes follow
      // last, unchanged, which includes a channel number kept from an earlier decode.
      Device.ADAPTER.encodeWithTag(writer, 1, value.device);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.uniq_id);
      types.String.ADAPTER.encodeWithTag(writer, 3, value.sn);
      types.String.ADAPTER.encodeWithTag(writer, 4, value.model);
      types.String.ADAPTER.encodeWithTag(writer, 5, value.hw_address);
      DeviceChannel.ADAPTER.encodeWithTag(writer, 6, value.channel);
      DateTime.ADAPTER.encodeWithTag(writer, 7, value.join_time);
      types.String.ADAPTER.encodeWithTag(writer, 8, value.ip_address);
      FloatS.ADAPTER.encodeWithTag(writer, 9, value.nameplate);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The begin/end pair bounds this message's bytes, so nextTag reports -1 at its end instead
      // of reading the parent's next field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.device = Device.ADAPTER.decode(reader); break;
          case 2: builder.uniq_id = types.String.ADAPTER.decode(reader); break;
          case 3: builder.sn = types.String.ADAPTER.decode(reader); break;
          case 4: builder.model = types.String.ADAPTER.decode(reader); break;
          case 5: builder.hw_address = types.String.ADAPTER.decode(reader); break;
          case 6: {
            // A known number sets channel. For a number with no constant, such as 11, fromValue
            // returns null and EnumAdapter throws EnumConstantNotFoundException. The raw 11 is
            // then stored as a varint unknown field under tag 6, so channel stays null but
            // re-encoding still writes 11.
            try {
              builder.channel = DeviceChannel.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.join_time = DateTime.ADAPTER.decode(reader); break;
          case 8: builder.ip_address = types.String.ADAPTER.decode(reader); break;
          case 9: builder.nameplate = FloatS.ADAPTER.decode(reader); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept. A
            // repeated known tag simply overwrites the earlier value.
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
    public DeviceInfo redact(DeviceInfo value) {
      // channel is left as newBuilder copied it. Every other set field is replaced by its
      // adapter's redacted form, and null fields stay null.
      Builder builder = value.newBuilder();
      if (builder.device != null) builder.device = Device.ADAPTER.redact(builder.device);
      if (builder.uniq_id != null) builder.uniq_id = types.String.ADAPTER.redact(builder.uniq_id);
      if (builder.sn != null) builder.sn = types.String.ADAPTER.redact(builder.sn);
      if (builder.model != null) builder.model = types.String.ADAPTER.redact(builder.model);
      if (builder.hw_address != null) builder.hw_address = types.String.ADAPTER.redact(builder.hw_address);
      if (builder.join_time != null) builder.join_time = DateTime.ADAPTER.redact(builder.join_time);
      if (builder.ip_address != null) builder.ip_address = types.String.ADAPTER.redact(builder.ip_address);
      if (builder.nameplate != null) builder.nameplate = FloatS.ADAPTER.redact(builder.nameplate);
      // The unknown bytes are dropped, including any unmatched channel number, so the result
      // encodes only the known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

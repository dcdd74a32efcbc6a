/*
 * Holds one device's reported status as an immutable protobuf message with seven optional fields,
 * tagged 1 to 7, plus the raw bytes of any tags it does not recognise. Instances come from
 * Builder.build, or from ADAPTER.decode, which fills a Builder one field at a time; newBuilder
 * copies an instance back into a Builder so an edited copy can be made. ADAPTER also sizes, writes
 * and redacts instances, always in tag order with unknown bytes last. equals, hashCode and
 * toString all cover the seven fields and the unknown bytes, and hashCode is cached once it has
 * been computed.
 */
package torlemex;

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

import types.Bool;

public final class DeviceStatus extends Message<DeviceStatus, DeviceStatus.Builder> {
    public static final ProtoAdapter<DeviceStatus> ADAPTER = new ProtoAdapter_DeviceStatus();

    /**
     * Takes every field as given, null included, since each field is optional; unknownFields
     * carries the raw bytes of unrecognised tags so they survive a decode followed by a re-encode.
     */
    public DeviceStatus(DeviceAvailableUpgrade available_upgrade, Bool communicating, DateTime last_communication, SignalQuality device_signal, Bool led_is_blinking, OnOffState on_off_state, DeviceInstallationStatus device_installation_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.available_upgrade = available_upgrade;
        this.communicating = communicating;
        this.last_communication = last_communication;
        this.device_signal = device_signal;
        this.led_is_blinking = led_is_blinking;
        this.on_off_state = on_off_state;
        this.device_installation_status = device_installation_status;
    }

    // Reads the enum defaults so their classes are initialized together with this one.
    static {
        OnOffState defaultOnOffState = OnOffState.STATE_NONE;
        DeviceInstallationStatus defaultInstallationStatus = DeviceInstallationStatus.NO_STATUS;
    }

    /**
     * Each WireField tag must match the number used for the same field in encodedSize, encode and
     * decode below; changing one without the others breaks compatibility with data already on the
     * wire.
     */
    @WireField(
            adapter = "torlemex.DeviceAvailableUpgrade#ADAPTER",
            tag = 1
    )
    public final DeviceAvailableUpgrade available_upgrade;

    @WireField(
            adapter = "types.Bool#ADAPTER",
            tag = 2
    )
    public final Bool communicating;

    @WireField(
            adapter = "zenvidor.DateTime#ADAPTER",
            tag = 3
    )
    public final DateTime last_communication;

    @WireField(
            adapter = "torlemex.SignalQuality#ADAPTER",
            tag = 4
    )
    public final SignalQuality device_signal;

    @WireField(
            adapter = "types.Bool#ADAPTER",
            tag = 5
    )
    public final Bool led_is_blinking;

    @WireField(
            adapter = "torlemex.OnOffState#ADAPTER",
            tag = 6
    )
    public final OnOffState on_off_state;

    @WireField(
            adapter = "torlemex.DeviceInstallationStatus#ADAPTER",
            tag = 7
    )
    public final DeviceInstallationStatus device_installation_status;

    @Override
    public Builder newBuilder() {
        // Copies each field reference and the unknown bytes into a fresh Builder, so edits to the
        // Builder leave this immutable instance unchanged.
        Builder builder = new Builder();
        builder.available_upgrade = available_upgrade;
        builder.communicating = communicating;
        builder.last_communication = last_communication;
        builder.device_signal = device_signal;
        builder.led_is_blinking = led_is_blinking;
        builder.on_off_state = on_off_state;
        builder.device_installation_status = device_installation_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeviceStatus)) return false;
        DeviceStatus o = (DeviceStatus) other;
        // Unknown bytes are compared too, so two messages with equal known fields but different
        // unrecognised data are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(available_upgrade, o.available_upgrade)
                && Internal.equals(communicating, o.communicating)
                && Internal.equals(last_communication, o.last_communication)
                && Internal.equals(device_signal, o.device_signal)
                && Internal.equals(led_is_blinking, o.led_is_blinking)
                && Internal.equals(on_off_state, o.on_off_state)
                && Internal.equals(device_installation_status, o.device_installation_status);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call, which gives the same answer
        // because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0; with all seven fields null the result is the unknown bytes' hash
            // times 37 to the seventh power, wrapping on int overflow.
            result = result * 37 + (available_upgrade != null ? available_upgrade.hashCode() : 0);
            result = result * 37 + (communicating != null ? communicating.hashCode() : 0);
            result = result * 37 + (last_communication != null ? last_communication.hashCode() : 0);
            result = result * 37 + (device_signal != null ? device_signal.hashCode() : 0);
            result = result * 37 + (led_is_blinking != null ? led_is_blinking.hashCode() : 0);
            result = result * 37 + (on_off_state != null ? on_off_state.hashCode() : 0);
            result = result * 37 + (device_installation_status != null ? device_installation_status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, and each one starts with a comma and a space.
        if (available_upgrade != null) builder.append(", available_upgrade=").append(available_upgrade);
        if (communicating != null) builder.append(", communicating=").append(communicating);
        if (last_communication != null) builder.append(", last_communication=").append(last_communication);
        if (device_signal != null) builder.append(", device_signal=").append(device_signal);
        if (led_is_blinking != null) builder.append(", led_is_blinking=").append(led_is_blinking);
        if (on_off_state != null) builder.append(", on_off_state=").append(on_off_state);
        if (device_installation_status != null) builder.append(", device_installation_status=").append(device_installation_status);
        // replace(0, 2, ...) swaps the first field's leading comma and space for the class name;
        // with no fields set the builder is empty, so replace only inserts the name and the result
        // is DeviceStatus{}.
        return builder.replace(0, 2, "DeviceStatus{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields callers set directly before calling build; any field left
     * unset stays null in the built message.
     */
    public static final class Builder extends Message.Builder<DeviceStatus, Builder> {
        public DeviceAvailableUpgrade available_upgrade;

        public Bool communicating;

        public DateTime last_communication;

        public SignalQuality device_signal;

        public Bool led_is_blinking;

        public OnOffState on_off_state;

        public DeviceInstallationStatus device_installation_status;

        @Override
        public DeviceStatus build() {
            // buildUnknownFields gathers whatever was added through addUnknownFields or
            // addUnknownField into the bytes handed to the message.
            return new DeviceStatus(available_upgrade, communicating, last_communication, device_signal, led_is_blinking, on_off_state, device_installation_status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DeviceStatus extends ProtoAdapter<DeviceStatus> {
        ProtoAdapter_DeviceStatus() {
            // LENGTH_DELIMITED marks this type as one written with a length prefix when it is
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, DeviceStatus.class);
        }

        @Override
        public int encodedSize(DeviceStatus value) {
            // Must add up to exactly the bytes that encode writes, field for field, so that a
            // length prefix computed from it matches the payload that follows.
            return DeviceAvailableUpgrade.ADAPTER.encodedSizeWithTag(1, value.available_upgrade)
                    + Bool.ADAPTER.encodedSizeWithTag(2, value.communicating)
                    + DateTime.ADAPTER.encodedSizeWithTag(3, value.last_communication)
                    + SignalQuality.ADAPTER.encodedSizeWithTag(4, value.device_signal)
                    + Bool.ADAPTER.encodedSizeWithTag(5, value.led_is_blinking)
                    + OnOffState.ADAPTER.encodedSizeWithTag(6, value.on_off_state)
                    + DeviceInstallationStatus.ADAPTER.encodedSizeWithTag(7, value.device_installation_status)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeviceStatus value) throws IOException {
            DeviceAvailableUpgrade.ADAPTER.encodeWithTag(writer, 1, value.available_upgrade);
            Bool.ADAPTER.encodeWithTag(writer, 2, value.communicating);
            DateTime.ADAPTER.encodeWithTag(writer, 3, value.last_communication);
            SignalQuality.ADAPTER.encodeWithTag(writer, 4, value.device_signal);
            Bool.ADAPTER.encodeWithTag(writer, 5, value.led_is_blinking);
            OnOffState.ADAPTER.encodeWithTag(writer, 6, value.on_off_state);
            DeviceInstallationStatus.ADAPTER.encodeWithTag(writer, 7, value.device_installation_status);
            // Unknown bytes are appended after all known fields, so a value kept from an
            // unrecognised tag comes out at the end of the message, not at its original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeviceStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token marking this message's bounds; the matching endMessage
            // after the loop must receive the same token, and nextTag returns -1 once those bounds
            // are reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the last decoded value wins, because each
                    // case overwrites the builder field.
                    case 1: builder.available_upgrade = DeviceAvailableUpgrade.ADAPTER.decode(reader); break;
                    case 2: builder.communicating = Bool.ADAPTER.decode(reader); break;
                    case 3: builder.last_communication = DateTime.ADAPTER.decode(reader); break;
                    case 4: builder.device_signal = SignalQuality.ADAPTER.decode(reader); break;
                    case 5: builder.led_is_blinking = Bool.ADAPTER.decode(reader); break;
                    case 6: {
                        try {
                            builder.on_off_state = OnOffState.ADAPTER.decode(reader);
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: {
                        try {
                            builder.device_installation_status = DeviceInstallationStatus.ADAPTER.decode(reader);
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field; this consumes its bytes so the loop can
                        // continue, and keeps them for re-encoding.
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
        public DeviceStatus redact(DeviceStatus value) {
            // Builds a copy in which each non-null message-typed field is replaced by its
            // adapter's redacted form and all unknown fields are removed; the two enum fields are
            // carried over unchanged.
            Builder builder = value.newBuilder();
            if (builder.available_upgrade != null) builder.available_upgrade = DeviceAvailableUpgrade.ADAPTER.redact(builder.available_upgrade);
            if (builder.communicating != null) builder.communicating = Bool.ADAPTER.redact(builder.communicating);
            if (builder.last_communication != null) builder.last_communication = DateTime.ADAPTER.redact(builder.last_communication);
            if (builder.device_signal != null) builder.device_signal = SignalQuality.ADAPTER.redact(builder.device_signal);
            if (builder.led_is_blinking != null) builder.led_is_blinking = Bool.ADAPTER.redact(builder.led_is_blinking);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

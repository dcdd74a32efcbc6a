/*
 * Holds a protobuf message that pairs a DeviceIdentity value at tag 1 with a Status value at tag
 * 2, and keeps any unrecognised fields as raw bytes. Instances are immutable. To change one, call
 * newBuilder, which copies the fields and unknown bytes into a mutable Builder, then call build to
 * get a new instance. The nested adapter converts to and from wire bytes by handing each field to
 * its own type's ADAPTER, and encodedSize must count exactly the bytes that encode writes.
 */
package commissioning;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DeviceIdentityStatus extends Message<DeviceIdentityStatus, DeviceIdentityStatus.Builder> {
    public static final ProtoAdapter<DeviceIdentityStatus> ADAPTER = new ProtoAdapter_DeviceIdentityStatus();
    @WireField(adapter = "commissioning.DeviceIdentity#ADAPTER", tag = 1)
    public final DeviceIdentity deviceIdentity;
    @WireField(adapter = "commissioning.Status#ADAPTER", tag = 2)
    public final Status deviceStatus;

    public DeviceIdentityStatus(DeviceIdentity deviceIdentity, Status status, ByteString byteString) {
        super(ADAPTER, byteString);
        this.deviceIdentity = deviceIdentity;
        this.deviceStatus = status;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.deviceIdentity = this.deviceIdentity;
        builder.deviceStatus = this.deviceStatus;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceIdentityStatus)) {
            return false;
        }
        DeviceIdentityStatus deviceIdentityStatus = (DeviceIdentityStatus) obj;
        // Unknown fields count toward equality, so two messages with the same identity and status
        // but different retained bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(deviceIdentityStatus.unknownFields()) && Internal.equals(this.deviceIdentity, deviceIdentityStatus.deviceIdentity) && Internal.equals(this.deviceStatus, deviceIdentityStatus.deviceStatus);
    }

    @Override
    public final int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that really works out to 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // With unknown-field hash u, identity hash a and status hash b, the result is (u*37 +
        // a)*37 + b, and a null field counts as 0.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.deviceIdentity != null ? this.deviceIdentity.hashCode() : 0)) * 37) + (this.deviceStatus != null ? this.deviceStatus.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        // Each present field is appended with a leading ", " and the replace below swaps those two
        // characters for the class name and brace. With only deviceStatus set the output is
        // DeviceIdentityStatus{device_status=...}. With no fields set, replace clamps its end to
        // the empty length and the output is DeviceIdentityStatus{}.
        StringBuilder sb = new StringBuilder();
        if (this.deviceIdentity != null) {
            sb.append(", device_identity=");
            sb.append(this.deviceIdentity);
        }
        if (this.deviceStatus != null) {
            sb.append(", device_status=");
            sb.append(this.deviceStatus);
        }
        StringBuilder replace = sb.replace(0, 2, "DeviceIdentityStatus{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<DeviceIdentityStatus, Builder> {
        public DeviceIdentity deviceIdentity;
        public Status deviceStatus;

        public Builder() {
        }

        @Override
        public final DeviceIdentityStatus build() {
            return new DeviceIdentityStatus(this.deviceIdentity, this.deviceStatus, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DeviceIdentityStatus extends ProtoAdapter<DeviceIdentityStatus> {
        public ProtoAdapter_DeviceIdentityStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, DeviceIdentityStatus.class);
        }

        @Override
        public final int encodedSize(DeviceIdentityStatus deviceIdentityStatus) {
            // A null field adds no bytes here or in encode. This sum must match encode exactly
            // because it becomes the length prefix when the message is nested.
            return DeviceIdentity.ADAPTER.encodedSizeWithTag(1, deviceIdentityStatus.deviceIdentity) + Status.ADAPTER.encodedSizeWithTag(2, deviceIdentityStatus.deviceStatus) + deviceIdentityStatus.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter protoWriter, DeviceIdentityStatus deviceIdentityStatus) throws IOException {
            DeviceIdentity.ADAPTER.encodeWithTag(protoWriter, 1, deviceIdentityStatus.deviceIdentity);
            Status.ADAPTER.encodeWithTag(protoWriter, 2, deviceIdentityStatus.deviceStatus);
            // Unknown fields are written back unchanged after the known ones, so a decode and
            // encode round trip keeps them.
            protoWriter.writeBytes(deviceIdentityStatus.unknownFields());
        }

        @Override
        public final DeviceIdentityStatus decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag reports -1,
            // and the pair limits reading to this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    if (nextTag != 2) {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored under the same tag, so re-encoding reproduces it.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.deviceStatus = Status.ADAPTER.decode(protoReader);
                    }
                } else {
                    builder.deviceIdentity = DeviceIdentity.ADAPTER.decode(protoReader);
                }
            }
        }

        @Override
        public final DeviceIdentityStatus redact(DeviceIdentityStatus deviceIdentityStatus) {
            // Nested values are redacted through their own adapters and unknown fields are
            // dropped, all in a newly built copy.
            Builder newBuilder = (Builder) deviceIdentityStatus.newBuilder();
            if (newBuilder.deviceIdentity != null) {
                newBuilder.deviceIdentity = DeviceIdentity.ADAPTER.redact(newBuilder.deviceIdentity);
            }
            if (newBuilder.deviceStatus != null) {
                newBuilder.deviceStatus = Status.ADAPTER.redact(newBuilder.deviceStatus);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}

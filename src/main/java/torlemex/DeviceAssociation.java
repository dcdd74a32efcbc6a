/*
 * Defines a Wire protobuf message holding an optional Bool is_associated at tag 1, an optional
 * types.String associated_to at tag 2 and a repeated types.String list available_devices at tag 3,
 * with its Builder and ProtoAdapter. decode fills a Builder field by field and builds the
 * immutable message; encode writes the fields in tag order followed by retained unknown bytes.
 * newBuilder and redact both go back through a Builder, with the list passed through Internal copy
 * helpers between message and builder.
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
import java.util.List;

import okio.ByteString;

import types.Bool;

public final class DeviceAssociation extends Message<DeviceAssociation, DeviceAssociation.Builder> {
    public static final ProtoAdapter<DeviceAssociation> ADAPTER = new ProtoAdapter_DeviceAssociation();
    @WireField(adapter = "types.String#ADAPTER", tag = 2)
    public final types.String associated_to;
    @WireField(adapter = "types.String#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<types.String> available_devices;
    @WireField(adapter = "types.Bool#ADAPTER", tag = 1)
    public final Bool is_associated;

    public DeviceAssociation(Bool bool, types.String str, List<types.String> list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.is_associated = bool;
        this.associated_to = str;
        // Stored through Internal.immutableCopyOf so the message's list cannot be changed through
        // this field.
        this.available_devices = Internal.immutableCopyOf("available_devices", list);
    }

    @Override // com.squareup.wire.Message
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_associated = this.is_associated;
        builder.associated_to = this.associated_to;
        // Internal.copyOf gives the builder its own mutable list, so adding to
        // builder.available_devices leaves this message untouched.
        builder.available_devices = Internal.copyOf("available_devices", this.available_devices);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceAssociation)) {
            return false;
        }
        DeviceAssociation deviceAssociation = (DeviceAssociation) obj;
        // The list is compared in order, so the same devices in a different order make the
        // messages unequal.
        return unknownFields().equals(deviceAssociation.unknownFields()) && Internal.equals(this.is_associated, deviceAssociation.is_associated) && Internal.equals(this.associated_to, deviceAssociation.associated_to) && this.available_devices.equals(deviceAssociation.available_devices);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Example: with unknown-field hash u, flag hash a, name hash s and list hash l the result
        // is ((37*u + a)*37 + s)*37 + l, that is 37^3*u + 37^2*a + 37*s + l, with null scalars
        // counting as 0; int arithmetic wraps on overflow.
        int hashCode = (((((unknownFields().hashCode() * 37) + (this.is_associated != null ? this.is_associated.hashCode() : 0)) * 37) + (this.associated_to != null ? this.associated_to.hashCode() : 0)) * 37) + this.available_devices.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.is_associated != null) {
            sb.append(", is_associated=");
            sb.append(this.is_associated);
        }
        if (this.associated_to != null) {
            sb.append(", associated_to=");
            sb.append(this.associated_to);
        }
        // An empty list is left out of the text, just like an unset scalar.
        if (!this.available_devices.isEmpty()) {
            sb.append(", available_devices=");
            sb.append(this.available_devices);
        }
        return d.k(sb, 0, 2, "DeviceAssociation{", '}');
    }

    public static final class Builder extends Message.Builder<DeviceAssociation, Builder> {
        public types.String associated_to;
        /**
         * Starts empty and mutable so decode can append to it directly.
         */
        public List<types.String> available_devices = Internal.newMutableList();
        public Bool is_associated;

        public final DeviceAssociation build() {
            return new DeviceAssociation(this.is_associated, this.associated_to, this.available_devices, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DeviceAssociation extends ProtoAdapter<DeviceAssociation> {
        public ProtoAdapter_DeviceAssociation() {
            super(FieldEncoding.LENGTH_DELIMITED, DeviceAssociation.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final int encodedSize(DeviceAssociation deviceAssociation) {
            // asRepeated sizes each element as its own tag-3 field, so the total is the sum over
            // elements and an empty list adds nothing; the sum must match what encode writes.
            return Bool.ADAPTER.encodedSizeWithTag(1, deviceAssociation.is_associated) + types.String.ADAPTER.encodedSizeWithTag(2, deviceAssociation.associated_to) + types.String.ADAPTER.asRepeated().encodedSizeWithTag(3, deviceAssociation.available_devices) + deviceAssociation.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final void encode(ProtoWriter protoWriter, DeviceAssociation deviceAssociation) throws IOException {
            Bool.ADAPTER.encodeWithTag(protoWriter, 1, deviceAssociation.is_associated);
            types.String.ADAPTER.encodeWithTag(protoWriter, 2, deviceAssociation.associated_to);
            // The list order is the order the elements appear on the wire.
            types.String.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, deviceAssociation.available_devices);
            protoWriter.writeBytes(deviceAssociation.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final DeviceAssociation decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag == 1) {
                        builder.is_associated = Bool.ADAPTER.decode(protoReader);
                    } else if (nextTag == 2) {
                        builder.associated_to = types.String.ADAPTER.decode(protoReader);
                    } else if (nextTag != 3) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept for re-encoding.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // Each tag-3 occurrence appends one element, keeping wire order, whereas
                        // tags 1 and 2 keep the last value seen.
                        builder.available_devices.add(types.String.ADAPTER.decode(protoReader));
                    }
                } else {
                    // Closes this message's read with the token from beginMessage before building.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final DeviceAssociation redact(DeviceAssociation deviceAssociation) {
            Builder newBuilder = deviceAssociation.newBuilder();
            if (newBuilder.is_associated != null) {
                newBuilder.is_associated = Bool.ADAPTER.redact(newBuilder.is_associated);
            }
            if (newBuilder.associated_to != null) {
                newBuilder.associated_to = types.String.ADAPTER.redact(newBuilder.associated_to);
            }
            // Every list element is redacted with types.String.ADAPTER, while the scalars above
            // are redacted only when set.
            Internal.redactElements(newBuilder.available_devices, types.String.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}

/*
 * Defines a Wire protobuf message whose only field is a repeated list of zenvidor.Controller
 * messages at tag 1, with its Builder and ProtoAdapter. decode appends each tag-1 entry to the
 * Builder's list and builds an immutable message; encode writes each controller as its own tag-1
 * field followed by retained unknown bytes. Redaction walks into every controller through
 * Controller.ADAPTER and drops unknown fields.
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

import zenvidor.Controller;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DeviceAvailableUpgrade extends Message<DeviceAvailableUpgrade, DeviceAvailableUpgrade.Builder> {
    public static final ProtoAdapter<DeviceAvailableUpgrade> ADAPTER = new ProtoAdapter_DeviceAvailableUpgrade();
    @WireField(adapter = "zenvidor.Controller#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Controller> controllers_with_upgrade;

    public DeviceAvailableUpgrade(List<Controller> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // Held through Internal.immutableCopyOf, so the message's list cannot be changed through
        // this field.
        this.controllers_with_upgrade = Internal.immutableCopyOf("controllers_with_upgrade", list);
    }

    @Override // com.squareup.wire.Message
    public final Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so edits to it do not reach this message.
        builder.controllers_with_upgrade = Internal.copyOf("controllers_with_upgrade", this.controllers_with_upgrade);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceAvailableUpgrade)) {
            return false;
        }
        DeviceAvailableUpgrade deviceAvailableUpgrade = (DeviceAvailableUpgrade) obj;
        // Equality needs the same controllers in the same order plus identical unknown bytes.
        return unknownFields().equals(deviceAvailableUpgrade.unknownFields()) && this.controllers_with_upgrade.equals(deviceAvailableUpgrade.controllers_with_upgrade);
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Example: unknown-field hash u and list hash l give 37*u + l; an empty list still adds 1,
        // the List hash of no elements, and overflow wraps.
        int hashCode = (unknownFields().hashCode() * 37) + this.controllers_with_upgrade.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list is left out of the text.
        if (!this.controllers_with_upgrade.isEmpty()) {
            sb.append(", controllers_with_upgrade=");
            sb.append(this.controllers_with_upgrade);
        }
        return d.k(sb, 0, 2, "DeviceAvailableUpgrade{", '}');
    }

    private static final class ProtoAdapter_DeviceAvailableUpgrade extends ProtoAdapter<DeviceAvailableUpgrade> {
        public ProtoAdapter_DeviceAvailableUpgrade() {
            super(FieldEncoding.LENGTH_DELIMITED, DeviceAvailableUpgrade.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final int encodedSize(DeviceAvailableUpgrade deviceAvailableUpgrade) {
            // Sums each controller's tagged, length-prefixed encoding through asRepeated; this
            // must match what encode writes.
            return Controller.ADAPTER.asRepeated().encodedSizeWithTag(1, deviceAvailableUpgrade.controllers_with_upgrade) + deviceAvailableUpgrade.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final void encode(ProtoWriter protoWriter, DeviceAvailableUpgrade deviceAvailableUpgrade) throws IOException {
            Controller.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, deviceAvailableUpgrade.controllers_with_upgrade);
            protoWriter.writeBytes(deviceAvailableUpgrade.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final DeviceAvailableUpgrade decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept for re-encoding.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // Each tag-1 occurrence decodes one nested Controller and appends it, so
                        // wire order is preserved.
                        builder.controllers_with_upgrade.add(Controller.ADAPTER.decode(protoReader));
                    }
                } else {
                    // Closes this message's read with the token from beginMessage before building.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final DeviceAvailableUpgrade redact(DeviceAvailableUpgrade deviceAvailableUpgrade) {
            Builder newBuilder = (Builder) deviceAvailableUpgrade.newBuilder();
            // Each controller is replaced by its redacted form inside the builder's copied list,
            // leaving the original message's list as it was.
            Internal.redactElements(newBuilder.controllers_with_upgrade, Controller.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<DeviceAvailableUpgrade, Builder> {
        /**
         * Public and mutable so callers and decode can add controllers before build.
         */
        public List<Controller> controllers_with_upgrade = Internal.newMutableList();

        public final DeviceAvailableUpgrade build() {
            // The constructor copies this list, so reusing the builder afterwards does not alter
            // messages already built.
            return new DeviceAvailableUpgrade(this.controllers_with_upgrade, super.buildUnknownFields());
        }
    }
}

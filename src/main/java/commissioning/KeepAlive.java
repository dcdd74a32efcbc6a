/*
 * Wraps one optional serial-number string at tag 1 as a protobuf message and keeps any other
 * fields as raw unknown bytes. newBuilder copies the string and unknown bytes into a mutable
 * Builder, and build makes a new immutable instance. The nested adapter writes the string and then
 * the unknown bytes, and reads them back by looping over tags until the message ends.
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

public final class KeepAlive extends Message<KeepAlive, KeepAlive.Builder> {
    public static final ProtoAdapter<KeepAlive> ADAPTER = new ProtoAdapter_KeepAlive();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String serialNumber;

    public KeepAlive(String serialNumber, ByteString byteString) {
        super(ADAPTER, byteString);
        this.serialNumber = serialNumber;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.serialNumber = this.serialNumber;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeepAlive)) {
            return false;
        }
        KeepAlive keepAlive = (KeepAlive) obj;
        // Unknown fields count toward equality, so the same serial number with different retained
        // bytes compares unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(keepAlive.unknownFields()) && Internal.equals(this.serialNumber, keepAlive.serialNumber);
    }

    @Override
    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The result is u*37 + s, where s is the serial number's String hash or 0 when absent. It
        // is cached in the inherited field, and 0 means not yet computed.
        int hashCode = (unknownFields().hashCode() * 37) + (this.serialNumber != null ? this.serialNumber.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.serialNumber != null) {
            sb.append(", serial_number=");
            sb.append(this.serialNumber);
        }
        // The leading ", " is replaced by the class name. For example, serial A1 gives
        // KeepAlive{serial_number=A1}, and a null serial gives KeepAlive{}.
        StringBuilder replace = sb.replace(0, 2, "KeepAlive{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<KeepAlive, Builder> {
        public String serialNumber;

        public Builder() {
        }

        @Override
        public final KeepAlive build() {
            return new KeepAlive(this.serialNumber, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KeepAlive extends ProtoAdapter<KeepAlive> {
        public ProtoAdapter_KeepAlive() {
            super(FieldEncoding.LENGTH_DELIMITED, KeepAlive.class);
        }

        @Override
        public final int encodedSize(KeepAlive keepAlive) {
            // A null serial number adds nothing, so with no serial and no unknown fields the
            // encoded size is 0. This sum must match encode because it becomes the length prefix
            // when the message is nested.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, keepAlive.serialNumber) + keepAlive.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter protoWriter, KeepAlive keepAlive) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, keepAlive.serialNumber);
            // Unknown bytes go out unchanged after the known field, so fields this class does not
            // recognise survive a round trip.
            protoWriter.writeBytes(keepAlive.unknownFields());
        }

        @Override
        public final KeepAlive decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once nextTag returns -1.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    // An unrecognised tag is read with the raw adapter for its wire type and kept
                    // under the same tag for re-encoding.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // A repeated tag 1 overwrites the earlier string, so only the last one is
                    // kept.
                    builder.serialNumber = ProtoAdapter.STRING.decode(protoReader);
                }
            }
        }

        @Override
        public final KeepAlive redact(KeepAlive keepAlive) {
            // Redaction leaves the serial number as it is and drops only the unknown fields.
            Builder newBuilder = (Builder) keepAlive.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}

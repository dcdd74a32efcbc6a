/*
 * Defines an immutable Wire protobuf message with one optional Bool field at tag 1, plus its
 * Builder and a ProtoAdapter that sizes, encodes, decodes and redacts it. Messages are made
 * through the Builder or through decode, and newBuilder copies a message back into a Builder for
 * edits. Bytes under tags the adapter does not know are kept as unknown fields and written back
 * after the known field.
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

public final class BlinkLeds extends Message<BlinkLeds, BlinkLeds.Builder> {
    public static final ProtoAdapter<BlinkLeds> ADAPTER = new ProtoAdapter_BlinkLeds();
    @WireField(adapter = "types.Bool#ADAPTER", tag = 1)
    public final Bool reset_all_blinks;

    public BlinkLeds(Bool bool, ByteString byteString) {
        super(ADAPTER, byteString);
        // Null means the field is absent; no default is substituted.
        this.reset_all_blinks = bool;
    }

    @Override // com.squareup.wire.Message
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.reset_all_blinks = this.reset_all_blinks;
        // Carrying unknown fields into the builder keeps them when a modified copy is rebuilt and
        // re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlinkLeds)) {
            return false;
        }
        BlinkLeds blinkLeds = (BlinkLeds) obj;
        // Unknown fields take part in equality, so two messages with the same flag but different
        // unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(blinkLeds.unknownFields()) && Internal.equals(this.reset_all_blinks, blinkLeds.reset_all_blinks);
    }

    public final int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Example: with unknown-field hash u and flag hash b the result is 37*u + b, or 37*u when
        // the flag is null; int overflow wraps silently.
        int hashCode = (unknownFields().hashCode() * 37) + (this.reset_all_blinks != null ? this.reset_all_blinks.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.reset_all_blinks != null) {
            // Only a set field is printed, with a leading comma and space; the builder, the prefix
            // and the closing brace then go to d.k.
            sb.append(", reset_all_blinks=");
            sb.append(this.reset_all_blinks);
        }
        return d.k(sb, 0, 2, "BlinkLeds{", '}');
    }

    private static final class ProtoAdapter_BlinkLeds extends ProtoAdapter<BlinkLeds> {
        public ProtoAdapter_BlinkLeds() {
            super(FieldEncoding.LENGTH_DELIMITED, BlinkLeds.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final int encodedSize(BlinkLeds blinkLeds) {
            // Must agree with encode byte for byte because Wire uses this size for length
            // prefixes; a null field adds nothing.
            return Bool.ADAPTER.encodedSizeWithTag(1, blinkLeds.reset_all_blinks) + blinkLeds.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final void encode(ProtoWriter protoWriter, BlinkLeds blinkLeds) throws IOException {
            Bool.ADAPTER.encodeWithTag(protoWriter, 1, blinkLeds.reset_all_blinks);
            protoWriter.writeBytes(blinkLeds.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final BlinkLeds decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept, so re-encoding does not lose it.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        // If tag 1 appears more than once, the last value wins.
                        builder.reset_all_blinks = Bool.ADAPTER.decode(protoReader);
                    }
                } else {
                    // endMessage takes the token from beginMessage to close this message's read.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public final BlinkLeds redact(BlinkLeds blinkLeds) {
            Builder newBuilder = (Builder) blinkLeds.newBuilder();
            if (newBuilder.reset_all_blinks != null) {
                // Redaction recurses into the nested Bool, and unknown fields are dropped since
                // their content cannot be inspected.
                newBuilder.reset_all_blinks = Bool.ADAPTER.redact(newBuilder.reset_all_blinks);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<BlinkLeds, Builder> {
        public Bool reset_all_blinks;

        public final BlinkLeds build() {
            // buildUnknownFields turns the bytes gathered by addUnknownField into the ByteString
            // stored on the message.
            return new BlinkLeds(this.reset_all_blinks, super.buildUnknownFields());
        }
    }
}

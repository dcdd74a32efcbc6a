/*
 * Reports readiness as a protobuf message with an unsigned 32-bit progress value at tag 1 and a
 * boolean ready flag at tag 2. Either field may be null, meaning absent. The adapter writes the
 * present fields in tag order followed by the retained unknown bytes. It decodes by reading tags
 * until the message ends and setting the Builder field for each known tag. Messages are immutable
 * and are changed by copying them through newBuilder into a Builder.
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

public final class IsReady extends Message<IsReady, IsReady.Builder> {
    public static final ProtoAdapter<IsReady> ADAPTER = new ProtoAdapter_IsReady();
    /**
     * UINT32 is carried in a signed Integer, so a wire value above 2147483647 arrives negative;
     * for example, 3000000000 reads as -1294967296.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    public final Integer progress;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean ready;

    public IsReady(Integer progress, Boolean ready, ByteString byteString) {
        super(ADAPTER, byteString);
        this.progress = progress;
        this.ready = ready;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.progress = this.progress;
        builder.ready = this.ready;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IsReady)) {
            return false;
        }
        IsReady isReady = (IsReady) obj;
        // Unknown fields count toward equality, and Internal.equals treats two nulls as equal.
        return unknownFields().equals(isReady.unknownFields()) && Internal.equals(this.progress, isReady.progress) && Internal.equals(this.ready, isReady.ready);
    }

    @Override
    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // With unknown-field hash u, the result is (u*37 + p)*37 + r. Here p is the progress value
        // itself, r is 1231 for true or 1237 for false, and a null field counts as 0.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.progress != null ? this.progress.hashCode() : 0)) * 37) + (this.ready != null ? this.ready.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.progress != null) {
            sb.append(", progress=");
            sb.append(this.progress);
        }
        if (this.ready != null) {
            sb.append(", ready=");
            sb.append(this.ready);
        }
        // The leading ", " of the first present field is replaced by the class name. For example,
        // progress 40 with ready false gives IsReady{progress=40, ready=false}, and an empty
        // message gives IsReady{}.
        StringBuilder replace = sb.replace(0, 2, "IsReady{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<IsReady, Builder> {
        public Integer progress;
        public Boolean ready;

        public Builder() {
        }

        @Override
        public final IsReady build() {
            return new IsReady(this.progress, this.ready, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IsReady extends ProtoAdapter<IsReady> {
        public ProtoAdapter_IsReady() {
            super(FieldEncoding.LENGTH_DELIMITED, IsReady.class);
        }

        @Override
        public final int encodedSize(IsReady isReady) {
            // A null field adds nothing. This sum must match encode byte for byte because it is
            // used as the length prefix when the message is nested.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, isReady.progress) + ProtoAdapter.BOOL.encodedSizeWithTag(2, isReady.ready) + isReady.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter protoWriter, IsReady isReady) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(protoWriter, 1, isReady.progress);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, isReady.ready);
            protoWriter.writeBytes(isReady.unknownFields());
        }

        @Override
        public final IsReady decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // endMessage receives the token from beginMessage once nextTag reports -1,
                    // which limits reading to this message's bytes.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // A repeated tag overwrites the earlier value, so the last progress or ready
                    // value in the input is kept.
                    builder.progress = ProtoAdapter.UINT32.decode(protoReader);
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored under the same tag, so re-encoding writes it back.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.ready = ProtoAdapter.BOOL.decode(protoReader);
                }
            }
        }

        @Override
        public final IsReady redact(IsReady isReady) {
            // There is nothing to redact in this message, so the result is a copy that differs
            // only in having no unknown fields.
            Builder newBuilder = (Builder) isReady.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}

/*
 * Wraps an optional string under tag 1 and an optional read-only flag under tag 2 as an immutable
 * Wire protocol-buffer message. The code sets no limit on the string's length, so any string is
 * accepted on construction and on decoding. ADAPTER.decode fills a Builder from the tags and
 * builds the message; encode and encodedSize write and size the same tags followed by any unknown
 * fields preserved from decoding. equals and hashCode take the string, the flag and those unknown
 * fields into account.
 */
package types;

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

public final class String128
extends Message<String128, String128.Builder> {
    /**
     * Shared codec handed to the superclass by the constructor and used for decoding, encoding,
     * sizing and redaction.
     */
    public static final ProtoAdapter<String128> ADAPTER = new ProtoAdapter_String128();
    /**
     * Declared first but tagged 2, so on the wire it follows the string.
     */
    @WireField(tag=2, adapter="com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean readOnly;
    @WireField(tag=1, adapter="com.squareup.wire.ProtoAdapter#STRING")
    public final java.lang.String value;

    public String128(java.lang.String value, Boolean readOnly, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
        this.readOnly = readOnly;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof String128)) {
            return false;
        }
        String128 other = (String128)object;
        // Two messages with equal string and flag still differ if their unknown fields differ; a
        // null flag does not equal false.
        if (!(this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.value, other.value) && Internal.equals(this.readOnly, other.readOnly))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not computed, so a true hash
        // of 0 is recomputed every time. With unknown-fields hash 2, value hash 5 and flag hash 7:
        // (2*37+5)*37+7 = 2930.
        int result = this.hashCode;
        if (result != 0) return result;
        result = this.unknownFields().hashCode() * 37;
        java.lang.String currentValue = this.value;
        result = (result + (currentValue != null ? currentValue.hashCode() : 0)) * 37;
        Boolean currentReadOnly = this.readOnly;
        result += currentReadOnly != null ? currentReadOnly.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.value = this.value;
        builder.readOnly = this.readOnly;
        // Copies unknown fields so a message rebuilt from this builder keeps them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.value != null) {
            stringBuilder.append(", value=");
            stringBuilder.append(this.value);
        }
        // The flag appears as ro only when it has been set.
        if (this.readOnly != null) {
            stringBuilder.append(", ro=");
            stringBuilder.append(this.readOnly);
        }
        return d.k(stringBuilder, 0, 2, "String128{", '}');
    }

    private static final class ProtoAdapter_String128
    extends ProtoAdapter<String128> {
        public ProtoAdapter_String128() {
            super(FieldEncoding.LENGTH_DELIMITED, String128.class);
        }

        @Override
        public String128 decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage when nextTag returns -1 at
            // the end of this message.
            long token = protoReader.beginMessage();
            do {
                int tag;
                if ((tag = protoReader.nextTag()) == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                }
                // A repeated tag overwrites its field, so the last one read wins; an absent tag
                // leaves the field null.
                if (tag != 1) {
                    if (tag != 2) {
                        // Unrecognised tags are stored raw with their encoding so encode
                        // reproduces them.
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        continue;
                    }
                    builder.readOnly = ProtoAdapter.BOOL.decode(protoReader);
                    continue;
                }
                builder.value = ProtoAdapter.STRING.decode(protoReader);
            } while (true);
        }

        @Override
        public int encodedSize(String128 string128) {
            // Each null field contributes 0 bytes, matching encode, which writes nothing for a
            // null.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, string128.value) + ProtoAdapter.BOOL.encodedSizeWithTag(2, string128.readOnly) + string128.unknownFields().size();
        }

        @Override
        public String128 redact(String128 string128) {
            Builder builder = new Builder();
            builder.value = string128.value;
            builder.readOnly = string128.readOnly;
            builder.addUnknownFields(string128.unknownFields());
            // The unknown fields are added and then cleared, so the copy keeps string and flag but
            // no unknown data.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, String128 string128) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, string128.value);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, string128.readOnly);
            // Unknown fields are written after the two known tags, exactly as they were read.
            protoWriter.writeBytes(string128.unknownFields());
        }
    }

    public static final class Builder
    extends Message.Builder<String128, Builder> {
        public Boolean readOnly;
        public java.lang.String value;

        @Override
        public String128 build() {
            // Neither the string nor the flag is required, so either may be null here.
            return new String128(this.value, this.readOnly, super.buildUnknownFields());
        }
    }

}

/*
 * Wraps an optional string under tag 1 and an optional read-only flag under tag 2 as an immutable
 * Wire protocol-buffer message. Because the type is itself named String, every text field and
 * parameter spells out java.lang.String to avoid resolving to this class. ADAPTER.decode fills a
 * Builder from the tags, and encode and encodedSize handle the same tags followed by any unknown
 * fields kept from decoding. equals and hashCode cover the string, the flag and those unknown
 * fields.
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

public final class String
extends Message<String, String.Builder> {
    /**
     * Shared codec handed to the superclass by both constructors and used for all decoding,
     * encoding, sizing and redaction.
     */
    public static final ProtoAdapter<String> ADAPTER = new ProtoAdapter_String();
    /**
     * Declared before value but carries tag 2, so it is encoded after the string.
     */
    @WireField(tag=2, adapter="com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean readOnly;
    @WireField(tag=1, adapter="com.squareup.wire.ProtoAdapter#STRING")
    public final java.lang.String value;

    public String(java.lang.String value, Boolean readOnly) {
        // Builds a message with no unknown fields attached.
        this(value, readOnly, ByteString.EMPTY);
    }

    public String(java.lang.String value, Boolean readOnly, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
        this.readOnly = readOnly;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof String)) {
            return false;
        }
        String other = (String)object;
        // Unknown fields count toward equality; a null flag equals only another null flag, not
        // false.
        if (!(this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.value, other.value) && Internal.equals(this.readOnly, other.readOnly))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed, so a genuine 0 is
        // recomputed on each call. Example with unknown-fields hash 1, value hash 2, flag hash 3:
        // (1*37+2)*37+3 = 1446.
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
        // Unknown fields are carried over so an edited copy still encodes them.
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
        // The flag is printed under the short label ro, and only when it is not null.
        if (this.readOnly != null) {
            stringBuilder.append(", ro=");
            stringBuilder.append(this.readOnly);
        }
        return d.k(stringBuilder, 0, 2, "String{", '}');
    }

    private static final class ProtoAdapter_String
    extends ProtoAdapter<String> {
        public ProtoAdapter_String() {
            super(FieldEncoding.LENGTH_DELIMITED, String.class);
        }

        @Override
        public String decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token must be returned to endMessage once nextTag signals the end of this
            // message with -1.
            long token = protoReader.beginMessage();
            do {
                int tag;
                if ((tag = protoReader.nextTag()) == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                }
                // Tags may appear in any order or repeat; each assignment overwrites, so the last
                // one wins, and a missing tag leaves its field null.
                if (tag != 1) {
                    if (tag != 2) {
                        // Other tags are kept raw with their wire encoding so encode writes them
                        // back unchanged.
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
        public int encodedSize(String string) {
            // Null fields add 0 bytes, since Wire skips nulls both here and in encode.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, string.value) + ProtoAdapter.BOOL.encodedSizeWithTag(2, string.readOnly) + string.unknownFields().size();
        }

        @Override
        public String redact(String string) {
            Builder builder = new Builder();
            builder.value = string.value;
            builder.readOnly = string.readOnly;
            builder.addUnknownFields(string.unknownFields());
            // Adding then clearing removes all unknown fields while the string and flag are copied
            // as they are.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, String string) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, string.value);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, string.readOnly);
            // Unknown fields come last, in the bytes they were read with.
            protoWriter.writeBytes(string.unknownFields());
        }
    }

    public static final class Builder
    extends Message.Builder<String, Builder> {
        public Boolean readOnly;
        public java.lang.String value;

        @Override
        public String build() {
            // Neither field is required, so both may still be null when built.
            return new String(this.value, this.readOnly, super.buildUnknownFields());
        }
    }

}

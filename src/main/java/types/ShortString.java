/*
 * Wraps a single optional string, under tag 1, as an immutable Wire protocol-buffer message.
 * ADAPTER.decode collects that tag and any unrecognised ones into a Builder and builds the
 * message, while encode and encodedSize write and size the string followed by the preserved
 * unknown fields. equals and hashCode cover both the string and those unknown fields.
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

public final class ShortString
extends Message<ShortString, ShortString.Builder> {
    /**
     * Shared codec passed to the superclass by the constructor; every decode, encode, size and
     * redact call uses it.
     */
    public static final ProtoAdapter<ShortString> ADAPTER = new ProtoAdapter_ShortString();
    @WireField(tag=1, adapter="com.squareup.wire.ProtoAdapter#STRING")
    public final java.lang.String value;

    public ShortString(java.lang.String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ShortString)) {
            return false;
        }
        ShortString other = (ShortString)object;
        // Unknown fields are compared too, and Internal.equals treats two null values as equal.
        if (!(this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.value, other.value))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; 0 marks it as not computed, so a real hash of 0
        // is redone each call. With unknown-fields hash 4 and value hash 9: 4*37+9 = 157.
        int result = this.hashCode;
        if (result != 0) return result;
        result = this.unknownFields().hashCode() * 37;
        java.lang.String currentValue = this.value;
        result += currentValue != null ? currentValue.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.value = this.value;
        // Keeps unknown fields so a message rebuilt from this builder still encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // When value is null the text holds only the type name and braces.
        if (this.value != null) {
            stringBuilder.append(", value=");
            stringBuilder.append(this.value);
        }
        return d.k(stringBuilder, 0, 2, "ShortString{", '}');
    }

    private static final class ProtoAdapter_ShortString
    extends ProtoAdapter<ShortString> {
        public ProtoAdapter_ShortString() {
            super(FieldEncoding.LENGTH_DELIMITED, ShortString.class);
        }

        @Override
        public ShortString decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token must go back to endMessage after nextTag returns -1, the end-of-message
            // signal that ends this loop.
            long token = protoReader.beginMessage();
            int tag;
            while ((tag = protoReader.nextTag()) != -1) {
                // Any tag other than 1 is stored raw with its wire encoding so it can be written
                // back unchanged.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                    continue;
                }
                // A repeated tag 1 overwrites, so the last string read wins; with no tag 1 the
                // value stays null.
                builder.value = ProtoAdapter.STRING.decode(protoReader);
            }
            protoReader.endMessage(token);
            return builder.build();
        }

        @Override
        public int encodedSize(ShortString shortString) {
            // Wire sizes a null value as 0 bytes, in step with encode writing nothing for it.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, shortString.value) + shortString.unknownFields().size();
        }

        @Override
        public ShortString redact(ShortString shortString) {
            Builder builder = new Builder();
            builder.value = shortString.value;
            builder.addUnknownFields(shortString.unknownFields());
            // Adding then clearing leaves no unknown fields, so the copy keeps the string but
            // drops unknown data.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ShortString shortString) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, shortString.value);
            // Unknown fields are written after the string, in their original bytes.
            protoWriter.writeBytes(shortString.unknownFields());
        }
    }

    public static final class Builder
    extends Message.Builder<ShortString, Builder> {
        public java.lang.String value;

        @Override
        public ShortString build() {
            // The value may still be null here; it is not required.
            return new ShortString(this.value, super.buildUnknownFields());
        }
    }

}

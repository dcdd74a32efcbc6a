/*
 * Holds one string key and one string value as an immutable protocol-buffer message on the Wire
 * runtime, with the key under tag 1 and the value under tag 2. Instances come from the
 * constructor, from Builder.build, or from ADAPTER.decode, which reads the tags into a Builder and
 * then builds. ADAPTER.encode and encodedSize handle the same two tags followed by any unknown
 * fields kept from decoding, so unrecognised data survives a decode and re-encode. equals and
 * hashCode cover the unknown fields as well as the two strings.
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

public final class MapStringToString
extends Message<MapStringToString, MapStringToString.Builder> {
    /**
     * Single shared codec passed to the superclass by the constructor; decode, encode, encodedSize
     * and redact all go through it.
     */
    public static final ProtoAdapter<MapStringToString> ADAPTER = new ProtoAdapter_MapStringToString();
    @WireField(tag=1, adapter="com.squareup.wire.ProtoAdapter#STRING")
    public final java.lang.String key;
    @WireField(tag=2, adapter="com.squareup.wire.ProtoAdapter#STRING")
    public final java.lang.String value;

    public MapStringToString(java.lang.String key, java.lang.String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MapStringToString)) {
            return false;
        }
        MapStringToString other = (MapStringToString)object;
        // Unknown fields take part, so two messages with equal key and value still differ if one
        // was decoded with extra tags; Internal.equals counts two nulls as equal.
        if (!(this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.key, other.key) && Internal.equals(this.value, other.value))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a true
        // result of 0 is recomputed on every call. Example with unknown-fields hash 1, key hash 2,
        // value hash 3: (1*37+2)*37+3 = 1446.
        int result = this.hashCode;
        if (result != 0) return result;
        result = this.unknownFields().hashCode() * 37;
        result = (result + (this.key != null ? this.key.hashCode() : 0)) * 37;
        result += this.value != null ? this.value.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = this.key;
        builder.value = this.value;
        // Carrying the unknown fields over means a message rebuilt from this builder still encodes
        // them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null field is left out of the text entirely.
        if (this.key != null) {
            stringBuilder.append(", key=");
            stringBuilder.append(this.key);
        }
        if (this.value != null) {
            stringBuilder.append(", value=");
            stringBuilder.append(this.value);
        }
        return d.k(stringBuilder, 0, 2, "MapStringToString{", '}');
    }

    private static final class ProtoAdapter_MapStringToString
    extends ProtoAdapter<MapStringToString> {
        public ProtoAdapter_MapStringToString() {
            super(FieldEncoding.LENGTH_DELIMITED, MapStringToString.class);
        }

        @Override
        public MapStringToString decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            long token = protoReader.beginMessage();
            do {
                int tag;
                if ((tag = protoReader.nextTag()) == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                }
                // Tags may come in any order or repeat; each assignment overwrites, so the last
                // key or value read wins, and an absent tag leaves the field null.
                if (tag != 1) {
                    if (tag != 2) {
                        // Any other tag is stored raw with its wire encoding so encode can write
                        // it back unchanged.
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        continue;
                    }
                    builder.value = ProtoAdapter.STRING.decode(protoReader);
                    continue;
                }
                builder.key = ProtoAdapter.STRING.decode(protoReader);
            } while (true);
        }

        @Override
        public int encodedSize(MapStringToString mapStringToString) {
            // Wire counts 0 bytes for a null field, matching encode, which writes nothing for one.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, mapStringToString.key) + ProtoAdapter.STRING.encodedSizeWithTag(2, mapStringToString.value) + mapStringToString.unknownFields().size();
        }

        @Override
        public MapStringToString redact(MapStringToString mapStringToString) {
            Builder builder = new Builder();
            builder.key = mapStringToString.key;
            builder.value = mapStringToString.value;
            builder.addUnknownFields(mapStringToString.unknownFields());
            // Adding and then clearing leaves no unknown fields, while key and value are copied as
            // they are, so the result differs from the input only by dropping unknown data.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, MapStringToString mapStringToString) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, mapStringToString.key);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, mapStringToString.value);
            // Unknown fields are appended after the known tags, in the bytes they were read with.
            protoWriter.writeBytes(mapStringToString.unknownFields());
        }
    }

    public static final class Builder
    extends Message.Builder<MapStringToString, Builder> {
        public java.lang.String key;
        public java.lang.String value;

        @Override
        public MapStringToString build() {
            // No field is required, so key, value or both may still be null here.
            return new MapStringToString(this.key, this.value, super.buildUnknownFields());
        }
    }

}

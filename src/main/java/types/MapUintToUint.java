/*
 * Holds one unsigned 32-bit key and one unsigned 32-bit value as an immutable Wire protocol-buffer
 * message, key under tag 1 and value under tag 2. ADAPTER.decode reads varints into a Builder and
 * builds the message; encode and encodedSize write and size the same tags, then any unknown fields
 * kept from decoding. Both numbers sit in signed Java Integers, so values at or above 2^31 appear
 * negative. equals and hashCode include the unknown fields alongside key and value.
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

public final class MapUintToUint
extends Message<MapUintToUint, MapUintToUint.Builder> {
    /**
     * Shared codec given to the superclass by the constructor and used for all decoding, encoding,
     * sizing and redaction.
     */
    public static final ProtoAdapter<MapUintToUint> ADAPTER = new ProtoAdapter_MapUintToUint();
    @WireField(tag=1, adapter="com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer key;
    @WireField(tag=2, adapter="com.squareup.wire.ProtoAdapter#UINT32")
    public final Integer value;

    public MapUintToUint(Integer key, Integer value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MapUintToUint)) {
            return false;
        }
        MapUintToUint other = (MapUintToUint)object;
        // A message decoded with extra unknown tags is not equal to one with the same key and
        // value but none.
        if (!(this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.key, other.key) && Internal.equals(this.value, other.value))) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not computed, so a
        // true hash of 0 is recomputed each time. With unknown-fields hash 2, key 5 and value 7
        // (an Integer hashes to its own value): (2*37+5)*37+7 = 2930.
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
        // Keeps unknown fields so a modified copy still writes them out.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Null numbers are omitted from the text rather than shown as null.
        if (this.key != null) {
            stringBuilder.append(", key=");
            stringBuilder.append(this.key);
        }
        if (this.value != null) {
            stringBuilder.append(", value=");
            stringBuilder.append(this.value);
        }
        return d.k(stringBuilder, 0, 2, "MapUintToUint{", '}');
    }

    private static final class ProtoAdapter_MapUintToUint
    extends ProtoAdapter<MapUintToUint> {
        public ProtoAdapter_MapUintToUint() {
            super(FieldEncoding.LENGTH_DELIMITED, MapUintToUint.class);
        }

        @Override
        public MapUintToUint decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The beginMessage token has to be passed to endMessage when nextTag reports -1 for
            // the end of this message.
            long token = protoReader.beginMessage();
            do {
                int tag;
                if ((tag = protoReader.nextTag()) == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                }
                // A repeated tag overwrites the earlier number, so the last one wins; an absent
                // tag leaves the field null.
                if (tag != 1) {
                    if (tag != 2) {
                        // Unrecognised tags are kept raw with their encoding for round-tripping
                        // through encode.
                        FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                        continue;
                    }
                    builder.value = ProtoAdapter.UINT32.decode(protoReader);
                    continue;
                }
                builder.key = ProtoAdapter.UINT32.decode(protoReader);
            } while (true);
        }

        @Override
        public int encodedSize(MapUintToUint mapUintToUint) {
            // A null field contributes 0 bytes, since Wire skips null values when sizing and when
            // writing.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, mapUintToUint.key) + ProtoAdapter.UINT32.encodedSizeWithTag(2, mapUintToUint.value) + mapUintToUint.unknownFields().size();
        }

        @Override
        public MapUintToUint redact(MapUintToUint mapUintToUint) {
            Builder builder = new Builder();
            builder.key = mapUintToUint.key;
            builder.value = mapUintToUint.value;
            builder.addUnknownFields(mapUintToUint.unknownFields());
            // The unknown fields are added and then cleared, so the redacted copy keeps key and
            // value but drops all unknown data.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter protoWriter, MapUintToUint mapUintToUint) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(protoWriter, 1, mapUintToUint.key);
            ProtoAdapter.UINT32.encodeWithTag(protoWriter, 2, mapUintToUint.value);
            // Unknown fields follow the two known tags, written exactly as they were read.
            protoWriter.writeBytes(mapUintToUint.unknownFields());
        }
    }

    public static final class Builder
    extends Message.Builder<MapUintToUint, Builder> {
        public Integer key;
        public Integer value;

        @Override
        public MapUintToUint build() {
            // Neither number is required; null passes straight through to the message.
            return new MapUintToUint(this.key, this.value, super.buildUnknownFields());
        }
    }

}

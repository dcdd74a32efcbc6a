/*
 * Defines a Wire protobuf message that holds an optional unsigned 64-bit value, an optional ro
 * flag and an optional nested Uint64Atr with min, max and step, each message with its own codec
 * and builder. The outer codec hands tag 3 to Uint64Atr.ADAPTER for both decoding and encoding, so
 * the nested message is read and written length-delimited inside the outer one. All fields use
 * nullable wrapper types, where null means the tag was absent and nothing is written for it.
 * Values are stored as they arrive, and nothing in these classes checks value against min, max or
 * step.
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

public final class Uint64 extends Message<Uint64, Uint64.Builder> {
    public static final ProtoAdapter<Uint64> ADAPTER = new ProtoAdapter_Uint64();
    /**
     * Read as a Java long, so an unsigned wire value above Long.MAX_VALUE shows up negative; the
     * largest uint64, 2^64 - 1, comes back as -1L.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long value;
    /**
     * Null when tag 2 is absent. Null and false are distinct states, and equals, hashCode and
     * encode keep them apart.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean ro;
    /**
     * Optional nested message, written length-delimited under tag 3 when present and skipped when
     * null.
     */
    @WireField(
            tag = 3,
            adapter = "types.Uint64$Uint64Atr#ADAPTER"
    )
    public final Uint64Atr attributes;

    public Uint64(Long value, Boolean ro, Uint64Atr attributes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
        this.ro = ro;
        this.attributes = attributes;
    }

    /**
     * Equal only when unknown fields and all three fields match, with null matching only null. The
     * nested attributes compare through their own equals.
     */
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof Uint64)) {
            return false;
        } else {
            Uint64 o = (Uint64)other;
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.value, o.value) || !Internal.equals(this.ro, o.ro) || !Internal.equals(this.attributes, o.attributes)?false:true;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Built once from every field with multiply-by-37 chaining and then stored for later
        // calls. A null field contributes zero, and the nested attributes add their own hash.
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result + (this.value != null?this.value.hashCode():0);
            result = result * 37 + (this.ro != null?this.ro.hashCode():0);
            result = result * 37 + (this.attributes != null?this.attributes.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The builder starts with the same attributes object; assigning a different one in the builder
     * does not change this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.value = this.value;
        builder.ro = this.ro;
        builder.attributes = this.attributes;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public java.lang.String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended, each preceded by a comma and space.
        if(this.value != null) {
            builder.append(", value=");
            builder.append(this.value);
        }

        if(this.ro != null) {
            builder.append(", ro=");
            builder.append(this.ro);
        }

        if(this.attributes != null) {
            builder.append(", attributes=");
            builder.append(this.attributes);
        }

        return d.k(builder, 0, 2, "Uint64{", '}');
    }

    /**
     * Nested message with optional min, max and step, all carried as uint64. Its tags 1 to 3 are
     * its own and are separate from the outer message's tags.
     */
    public static final class Uint64Atr extends Message<Uint64Atr, Uint64Atr.Builder> {
        public static final ProtoAdapter<Uint64Atr> ADAPTER = new ProtoAdapter_Uint64Atr();
        /**
         * Like the outer value, the bounds are stored as signed longs, so a bound at or above 2^63
         * appears negative. Nothing here relates min, max and step to each other.
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#UINT64"
        )
        public final Long min;
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#UINT64"
        )
        public final Long max;
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#UINT64"
        )
        public final Long step;

        public Uint64Atr(Long min, Long max, Long step, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.min = min;
            this.max = max;
            this.step = step;
        }

        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(!(other instanceof Uint64Atr)) {
                return false;
            } else {
                Uint64Atr o = (Uint64Atr)other;
                // Equal only when unknown fields and all three bounds match, with null matching
                // only null.
                return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.min, o.min) || !Internal.equals(this.max, o.max) || !Internal.equals(this.step, o.step)?false:true;
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            // Built once with the same multiply-by-37 chaining as the outer message; a null bound
            // contributes zero.
            if(result == 0) {
                result = this.unknownFields().hashCode() * 37;
                result = result + (this.min != null?this.min.hashCode():0);
                result = result * 37 + (this.max != null?this.max.hashCode():0);
                result = result * 37 + (this.step != null?this.step.hashCode():0);
                this.hashCode = result;
            }

            return result;
        }

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.min = this.min;
            builder.max = this.max;
            builder.step = this.step;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        public java.lang.String toString() {
            StringBuilder builder = new StringBuilder();
            if(this.min != null) {
                builder.append(", min=");
                builder.append(this.min);
            }

            if(this.max != null) {
                builder.append(", max=");
                builder.append(this.max);
            }

            if(this.step != null) {
                builder.append(", step=");
                builder.append(this.step);
            }

            return d.k(builder, 0, 2, "Uint64Atr{", '}');
        }

        private static final class ProtoAdapter_Uint64Atr extends ProtoAdapter<Uint64Atr> {
            public ProtoAdapter_Uint64Atr() {
                super(FieldEncoding.LENGTH_DELIMITED, Uint64Atr.class);
            }

            /**
             * Same loop as the outer decoder: tags 1 to 3 fill the bounds, a repeated tag
             * overwrites the earlier value, and any other tag is kept raw as an unknown field.
             */
            public Uint64Atr decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();

                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            builder.min = (Long)ProtoAdapter.UINT64.decode(reader);
                            break;
                        case 2:
                            builder.max = (Long)ProtoAdapter.UINT64.decode(reader);
                            break;
                        case 3:
                            builder.step = (Long)ProtoAdapter.UINT64.decode(reader);
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }

            /**
             * Null bounds write nothing, so a Uint64Atr with only max set encodes a single tag-2
             * record followed by its unknown bytes.
             */
            public void encode(ProtoWriter writer, Uint64Atr value) throws IOException {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.min);
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.max);
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.step);
                writer.writeBytes(value.unknownFields());
            }

            /**
             * Must count exactly what encode writes, since an enclosing message uses this size for
             * the length of its tag-3 record.
             */
            public int encodedSize(Uint64Atr value) {
                return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.min) + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.max) + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.step) + value.unknownFields().size();
            }

            /**
             * No bound is marked for redaction, so redacting only drops the unknown fields.
             */
            public Uint64Atr redact(Uint64Atr value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<Uint64Atr, Builder> {
            public Long min;
            public Long max;
            public Long step;

            public Builder() {
            }

            public Uint64Atr build() {
                return new Uint64Atr(this.min, this.max, this.step, super.buildUnknownFields());
            }
        }
    }

    private static final class ProtoAdapter_Uint64 extends ProtoAdapter<Uint64> {
        public ProtoAdapter_Uint64() {
            super(FieldEncoding.LENGTH_DELIMITED, Uint64.class);
        }

        /**
         * Tag 3 hands the reader to Uint64Atr.ADAPTER, which reads just the nested record's bytes
         * and returns with the reader at the next outer tag.
         */
        public Uint64 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.value = (Long)ProtoAdapter.UINT64.decode(reader);
                        break;
                    case 2:
                        builder.ro = (Boolean)ProtoAdapter.BOOL.decode(reader);
                        break;
                    case 3:
                        builder.attributes = (Uint64Atr)Uint64Atr.ADAPTER.decode(reader);
                        break;
                    default:
                        // Tags other than 1 to 3 are read in their own wire encoding and stored
                        // raw, so they are written back unchanged on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Writes the known fields in tag order and then the unknown bytes. Null fields produce no
         * output, so a message with nothing set encodes to its unknown fields alone.
         */
        public void encode(ProtoWriter writer, Uint64 value) throws IOException {
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.value);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ro);
            Uint64Atr.ADAPTER.encodeWithTag(writer, 3, value.attributes);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Sums the same parts encode writes, including the nested message's own size under tag 3.
         */
        public int encodedSize(Uint64 value) {
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.value) + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.ro) + Uint64Atr.ADAPTER.encodedSizeWithTag(3, value.attributes) + value.unknownFields().size();
        }

        public Uint64 redact(Uint64 value) {
            Builder builder = value.newBuilder();
            // The attributes are redacted only when present, which removes the nested message's
            // unknown fields. The value and ro are left unchanged.
            if(builder.attributes != null) {
                builder.attributes = (Uint64Atr)Uint64Atr.ADAPTER.redact(builder.attributes);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Uint64, Builder> {
        /**
         * Builder fields are public and unchecked, and build() passes them straight to the
         * constructor along with the unknown fields added so far.
         */
        public Long value;
        public Boolean ro;
        public Uint64Atr attributes;

        public Builder() {
        }

        public Uint64 build() {
            return new Uint64(this.value, this.ro, this.attributes, super.buildUnknownFields());
        }
    }
}

/*
 * Holds a protobuf message with a nullable INT32 value, a nullable read-only flag and an optional
 * nested Int32Atr message (min, max, step), and converts it to and from the wire format with the
 * Wire library. The static ADAPTER objects do the work: the outer adapter handles tags 1 to 3 and
 * hands tag 3 to Int32Atr.ADAPTER, and both keep any tags they do not recognise as unknown fields.
 * Messages never change once built; newBuilder() copies all fields and unknown bytes into a
 * mutable Builder, and build() produces a new message. equals and hashCode take the unknown fields
 * into account as well as the declared ones.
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

/**
 * Any field can be null; a null field is treated as absent and produces no bytes on the wire.
 */
public final class Int32 extends Message<Int32, Int32.Builder> {
    /**
     * The constructor passes this adapter to the superclass, and encoding and decoding of every
     * Int32 go through it.
     */
    public static final ProtoAdapter<Int32> ADAPTER = new ProtoAdapter_Int32();

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer value;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean readOnly;
    /**
     * The '$' form of the nested class name in this adapter string must match Int32Atr's actual
     * binary name.
     */
    @WireField(
            adapter = "types.Int32$Int32Atr#ADAPTER",
            tag = 3
    )
    public final Int32.Int32Atr attributes;

    /**
     * The unknown-field bytes are held by the superclass and written back at the end of every
     * encode.
     */
    public Int32(Integer value, Boolean readOnly, Int32.Int32Atr attributes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
        this.readOnly = readOnly;
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (!(other instanceof Int32)) {
            return false;
        } else {
            Int32 o = (Int32)other;
            // Comparison starts with the unknown fields, then the declared fields in tag order,
            // and stops at the first difference.
            if (!this.unknownFields().equals(o.unknownFields())) {
                result = false;
            } else if (!Internal.equals(this.value, o.value)) {
                result = false;
            } else if (!Internal.equals(this.readOnly, o.readOnly)) {
                result = false;
            } else if (!Internal.equals(this.attributes, o.attributes)) {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        // A value of 0 in the cached field means it has not been computed yet, so the hash is
        // worked out on the first call and stored.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // A null field contributes 0, so value null and value 0 give the same hash even though
            // equals treats them as different.
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            result = result * 37 + (this.readOnly != null ? this.readOnly.hashCode() : 0);
            result = result * 37 + (this.attributes != null ? this.attributes.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public Int32.Builder newBuilder() {
        Int32.Builder builder = new Int32.Builder();
        builder.value = this.value;
        builder.readOnly = this.readOnly;
        builder.attributes = this.attributes;
        // Without this step, a message edited through its builder would lose any tags that were
        // read but not declared.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is printed with a leading ", " separator; absent fields are left out.
        if (this.value != null) {
            builder.append(", value=");
            builder.append(this.value);
        }

        if (this.readOnly != null) {
            builder.append(", ro=");
            builder.append(this.readOnly);
        }

        if (this.attributes != null) {
            builder.append(", attributes=");
            builder.append(this.attributes);
        }

        // Swaps the leading ", " for the type prefix and closes the brace.
        return d.k(builder, 0, 2, "Int32{", '}');
    }

    /**
     * LENGTH_DELIMITED means that when this message is nested it is written with a length prefix.
     */
    private static final class ProtoAdapter_Int32 extends ProtoAdapter<Int32> {
        public ProtoAdapter_Int32() {
            super(FieldEncoding.LENGTH_DELIMITED, Int32.class);
        }

        @Override
        public int encodedSize(Int32 value) {
            // A negative INT32 is written as a 10-byte varint, so value -1 costs 11 bytes with its
            // tag, while value 5 costs 2.
            int valueSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.value);
            int readOnlySize = ProtoAdapter.BOOL.encodedSizeWithTag(2, value.readOnly);
            int attributesSize = Int32Atr.ADAPTER.encodedSizeWithTag(3, value.attributes);
            int unknownSize = value.unknownFields().size();
            return attributesSize + readOnlySize + valueSize + unknownSize;
        }

        @Override
        public void encode(ProtoWriter writer, Int32 value) throws IOException {
            // Tags are written in ascending order, then the stored unknown bytes; encodedSize must
            // add up to exactly these bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.readOnly);
            Int32Atr.ADAPTER.encodeWithTag(writer, 3, value.attributes);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Int32 decode(ProtoReader reader) throws IOException {
            Int32.Builder builder = new Int32.Builder();
            // The token ties this read to its enclosing length; endMessage runs only when nextTag
            // returns -1.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                do {
                    tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // A later duplicate of tag 1 overwrites the earlier value.
                            builder.value = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 2:
                            builder.readOnly = ProtoAdapter.BOOL.decode(reader);
                            break;
                        case 3:
                            // A repeated tag 3 replaces the previous Int32Atr entirely; its fields
                            // are not merged.
                            builder.attributes = Int32Atr.ADAPTER.decode(reader);
                            break;
                        default:
                            // Unrecognised tags are decoded using their own wire encoding and
                            // kept, so re-encoding preserves them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while(true);
            }
        }

        @Override
        public Int32 redact(Int32 value) {
            // Declared scalar fields survive redaction; only the nested attributes are passed
            // through their own redact, and the unknown fields are dropped.
            Int32.Builder builder = value.newBuilder();
            if (builder.attributes != null) {
                builder.attributes = Int32Atr.ADAPTER.redact(builder.attributes);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Nested message of three nullable INT32 fields, encoded as tag 3 of Int32.
     */
    public static final class Int32Atr extends Message<Int32.Int32Atr, Int32.Int32Atr.Builder> {
        public static final ProtoAdapter<Int32.Int32Atr> ADAPTER = new ProtoAdapter_Int32Atr();
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 1
        )
        public final Integer min;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 2
        )
        public final Integer max;
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                tag = 3
        )
        public final Integer step;

        /**
         * Stores the unknown bytes in the superclass so that equality, hashing and encoding all
         * include them.
         */
        public Int32Atr(Integer min, Integer max, Integer step, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.min = min;
            this.max = max;
            this.step = step;
        }

        @Override
        public Int32.Int32Atr.Builder newBuilder() {
            Int32.Int32Atr.Builder builder = new Int32.Int32Atr.Builder();
            builder.min = this.min;
            builder.max = this.max;
            builder.step = this.step;
            // Carrying the unknown fields over means that rebuilding a decoded message loses none
            // of its bytes.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            boolean result = true;
            if (other == this) {
                return true;
            } else if (!(other instanceof Int32.Int32Atr)) {
                return false;
            } else {
                Int32.Int32Atr o = (Int32.Int32Atr)other;
                // Two Int32Atr messages are equal only if their unknown bytes and each of min, max
                // and step match, with null equal only to null.
                if (!this.unknownFields().equals(o.unknownFields())) {
                    result = false;
                } else if (!Internal.equals(this.min, o.min)) {
                    result = false;
                } else if (!Internal.equals(this.max, o.max)) {
                    result = false;
                } else if (!Internal.equals(this.step, o.step)) {
                    result = false;
                }

                return result;
            }
        }

        @Override
        public int hashCode() {
            // Computed once and cached; min, max and step are folded in with multiplier 37.
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                result = result * 37 + (this.min != null ? this.min.hashCode() : 0);
                result = result * 37 + (this.max != null ? this.max.hashCode() : 0);
                result = result * 37 + (this.step != null ? this.step.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = new StringBuilder();
            // Only fields that are present are printed, each starting with ", ".
            if (this.min != null) {
                builder.append(", min=");
                builder.append(this.min);
            }

            if (this.max != null) {
                builder.append(", max=");
                builder.append(this.max);
            }

            if (this.step != null) {
                builder.append(", step=");
                builder.append(this.step);
            }

            // Swaps the leading ", " for the type prefix and closes the brace.
            return d.k(builder, 0, 2, "Int32Atr{", '}');
        }

        /**
         * Uses length-delimited encoding so the outer message can write it as a sized block under
         * tag 3.
         */
        private static final class ProtoAdapter_Int32Atr extends ProtoAdapter<Int32.Int32Atr> {
            public ProtoAdapter_Int32Atr() {
                super(FieldEncoding.LENGTH_DELIMITED, Int32.Int32Atr.class);
            }

            @Override
            public int encodedSize(Int32.Int32Atr value) {
                // With min 1, max 10 and step null, the size is 2 plus 2 plus 0, which is 4 bytes
                // before any unknown fields.
                int minSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.min);
                int maxSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.max);
                int stepSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.step);
                int unknownSize = value.unknownFields().size();
                return stepSize + maxSize + minSize + unknownSize;
            }

            @Override
            public void encode(ProtoWriter writer, Int32.Int32Atr value) throws IOException {
                // Fields go out in tag order, followed by the unknown bytes.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.min);
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max);
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.step);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Int32.Int32Atr decode(ProtoReader reader) throws IOException {
                Int32.Int32Atr.Builder builder = new Int32.Int32Atr.Builder();
                // Reads tags until -1 marks the end of this nested message's bytes.
                long token = reader.beginMessage();

                while(true) {
                    int tag;
                    do {
                        tag = reader.nextTag();
                        if (tag == -1) {
                            reader.endMessage(token);
                            return builder.build();
                        }

                        switch(tag) {
                            case 1:
                                // When a tag repeats, the value read last is the one kept.
                                builder.min = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 2:
                                builder.max = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 3:
                                builder.step = ProtoAdapter.INT32.decode(reader);
                                break;
                            default:
                                // Unrecognised tags are kept with their encoding so that encode
                                // can write them back.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    } while(true);
                }
            }

            @Override
            public Int32.Int32Atr redact(Int32.Int32Atr value) {
                // Since no field is marked redacted, the result differs from the input only in
                // having no unknown fields.
                Int32.Int32Atr.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * A mutable holder with public fields and no checks; anything left unset becomes null.
         */
        public static final class Builder extends com.squareup.wire.Message.Builder<Int32.Int32Atr, Int32.Int32Atr.Builder> {
            public Integer min;
            public Integer max;
            public Integer step;

            @Override
            public Int32.Int32Atr build() {
                return new Int32.Int32Atr(this.min, this.max, this.step, super.buildUnknownFields());
            }
        }
    }

    /**
     * The fields can be set in any order, and build() accepts any combination, including all null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Int32, Int32.Builder> {
        public Integer value;
        public Boolean readOnly;
        public Int32.Int32Atr attributes;

        @Override
        public Int32 build() {
            // buildUnknownFields supplies whatever unknown tags were added through addUnknownField
            // or addUnknownFields.
            return new Int32(this.value, this.readOnly, this.attributes, super.buildUnknownFields());
        }
    }
}

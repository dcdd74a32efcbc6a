/*
 * Holds a protobuf message with two nullable INT32 numbers, a nullable read-only flag and an
 * optional nested FloatSAtr message (min, max, step), and converts it to and from the protobuf
 * wire format through the Wire library. Encoding and decoding both run through the static ADAPTER
 * objects: the outer adapter handles tags 1 to 4, hands tag 4 to FloatSAtr.ADAPTER, and carries
 * any unrecognised tags along as unknown fields. Instances never change after construction; to
 * change one, call newBuilder(), which copies every field including unknown fields, set the
 * fields, then call build(). Equality and hashing cover the unknown fields as well as the declared
 * ones. No arithmetic links value and scaling here; both are stored and sent as plain integers.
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
 * Every declared field may be null, and a null field is simply not written when encoding, so null
 * means absent rather than zero.
 */
public final class FloatS extends Message<FloatS, FloatS.Builder> {
    public static final ProtoAdapter<FloatS> ADAPTER = new ProtoAdapter_FloatS();

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer value;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer scaling;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean readOnly;
    /**
     * The adapter string uses the binary nested-class name with '$', so renaming or moving
     * FloatSAtr means updating this string to match.
     */
    @WireField(
            adapter = "types.FloatS$FloatSAtr#ADAPTER",
            tag = 4
    )
    public final FloatS.FloatSAtr attributes;

    /**
     * The unknown-field bytes go to the Message superclass; Builder.build supplies them from
     * buildUnknownFields.
     */
    public FloatS(Integer value, Integer scaling, Boolean readOnly, FloatS.FloatSAtr attributes, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
        this.scaling = scaling;
        this.readOnly = readOnly;
        this.attributes = attributes;
    }

    @Override
    public FloatS.Builder newBuilder() {
        FloatS.Builder builder = new FloatS.Builder();
        builder.value = this.value;
        builder.scaling = this.scaling;
        builder.readOnly = this.readOnly;
        builder.attributes = this.attributes;
        // Copying the unknown fields lets a rebuilt message re-encode tags this class does not
        // declare instead of dropping them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (!(other instanceof FloatS)) {
            return false;
        } else {
            FloatS o = (FloatS)other;
            // Unknown fields are compared first, so two messages with identical declared fields
            // but different unknown bytes are not equal.
            if (!this.unknownFields().equals(o.unknownFields())) {
                result = false;
            } else if (!Internal.equals(this.value, o.value)) {
                result = false;
            } else if (!Internal.equals(this.scaling, o.scaling)) {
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
        // The hash is cached in the superclass field, where 0 means not yet computed; a message
        // whose hash really is 0 is recomputed on each call but yields the same value.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // A null field adds 0, the same as Integer 0 or Boolean-free zero values, so value
            // null and value 0 hash alike even though equals tells them apart.
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            result = result * 37 + (this.scaling != null ? this.scaling.hashCode() : 0);
            result = result * 37 + (this.readOnly != null ? this.readOnly.hashCode() : 0);
            result = result * 37 + (this.attributes != null ? this.attributes.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, and each fragment starts with ", " so the first one
        // can be trimmed below; readOnly is printed under the label "ro".
        if (this.value != null) {
            builder.append(", value=");
            builder.append(this.value);
        }

        if (this.scaling != null) {
            builder.append(", scaling=");
            builder.append(this.scaling);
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
        return d.k(builder, 0, 2, "FloatS{", '}');
    }

    /**
     * Messages use LENGTH_DELIMITED, so when nested they are written as a length prefix followed
     * by their fields.
     */
    private static final class ProtoAdapter_FloatS extends ProtoAdapter<FloatS> {
        public ProtoAdapter_FloatS() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatS.class);
        }

        @Override
        public int encodedSize(FloatS value) {
            // For value 5, scaling null, readOnly true and no attributes: tag 1 costs 1 tag byte
            // plus 1 varint byte, scaling adds 0, readOnly adds 2, giving 4 bytes plus the
            // unknown-field length.
            int valueSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.value);
            int scalingSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.scaling);
            int readOnlySize = ProtoAdapter.BOOL.encodedSizeWithTag(3, value.readOnly);
            int attributesSize = FloatS.FloatSAtr.ADAPTER.encodedSizeWithTag(4, value.attributes);
            int unknownSize = value.unknownFields().size();
            // This total must match the bytes encode writes, because a parent message uses it as
            // the length prefix for this one.
            return attributesSize + readOnlySize + scalingSize + valueSize + unknownSize;
        }

        @Override
        public void encode(ProtoWriter writer, FloatS value) throws IOException {
            // Fields are written in ascending tag order and unknown fields last, so after a
            // decode/encode round trip any unknown tags end up after the known ones, whatever
            // their original position.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.scaling);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.readOnly);
            FloatS.FloatSAtr.ADAPTER.encodeWithTag(writer, 4, value.attributes);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatS decode(ProtoReader reader) throws IOException {
            FloatS.Builder builder = new FloatS.Builder();
            // The token from beginMessage must go back to endMessage; that happens only once
            // nextTag reports -1, the end of this message's bytes.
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
                            // If a tag occurs more than once, each later value overwrites the
                            // earlier one in the builder.
                            builder.value = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 2:
                            builder.scaling = ProtoAdapter.INT32.decode(reader);
                            break;
                        case 3:
                            builder.readOnly = ProtoAdapter.BOOL.decode(reader);
                            break;
                        case 4:
                            // A repeated tag 4 replaces the earlier FloatSAtr as a whole rather
                            // than merging its fields.
                            builder.attributes = FloatS.FloatSAtr.ADAPTER.decode(reader);
                            break;
                        default:
                            // Any tag other than 1 to 4 is read using its own wire encoding and
                            // kept, so it survives re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                } while(true);
            }
        }

        @Override
        public FloatS redact(FloatS value) {
            // Redacting keeps every declared field, redacts the nested attributes if present, and
            // removes the unknown fields.
            FloatS.Builder builder = value.newBuilder();
            if (builder.attributes != null) {
                builder.attributes = FloatS.FloatSAtr.ADAPTER.redact(builder.attributes);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and unchecked; build() accepts any combination, including all null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<FloatS, FloatS.Builder> {
        public Integer value;
        public Integer scaling;
        public Boolean readOnly;
        public FloatS.FloatSAtr attributes;

        @Override
        public FloatS build() {
            return new FloatS(this.value, this.scaling, this.readOnly, this.attributes, super.buildUnknownFields());
        }
    }

    /**
     * Nested message with three nullable INT32 fields; it follows the same encode, decode,
     * equality and redaction pattern as its outer class.
     */
    public static final class FloatSAtr extends Message<FloatS.FloatSAtr, FloatS.FloatSAtr.Builder> {
        public static final ProtoAdapter<FloatS.FloatSAtr> ADAPTER = new ProtoAdapter_FloatSAtr();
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
         * The unknown bytes are stored by the superclass and take part in equals, hashCode and
         * encoding.
         */
        public FloatSAtr(Integer min, Integer max, Integer step, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.min = min;
            this.max = max;
            this.step = step;
        }

        @Override
        public FloatS.FloatSAtr.Builder newBuilder() {
            FloatS.FloatSAtr.Builder builder = new FloatS.FloatSAtr.Builder();
            builder.min = this.min;
            builder.max = this.max;
            builder.step = this.step;
            // The unknown fields are carried into the builder so that a rebuilt message keeps
            // them.
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            boolean result = true;
            if (other == this) {
                return true;
            } else if (!(other instanceof FloatS.FloatSAtr)) {
                return false;
            } else {
                FloatS.FloatSAtr o = (FloatS.FloatSAtr)other;
                // Unknown fields are checked before min, max and step, so differing unknown bytes
                // alone make two messages unequal.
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
            // The result is cached after the first computation; min, max and step are each folded
            // in with multiplier 37, with null counting as 0.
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
            // A field that is null does not appear in the string at all.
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
            return d.k(builder, 0, 2, "FloatSAtr{", '}');
        }

        private static final class ProtoAdapter_FloatSAtr extends ProtoAdapter<FloatS.FloatSAtr> {
            public ProtoAdapter_FloatSAtr() {
                super(FieldEncoding.LENGTH_DELIMITED, FloatS.FloatSAtr.class);
            }

            @Override
            public int encodedSize(FloatS.FloatSAtr value) {
                // With min 0, max 100 and step 1, each field takes 1 tag byte plus 1 varint byte,
                // giving 6 bytes; inside FloatS, tag 4 then adds a tag byte and a length byte, for
                // 8 in total.
                int minSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.min);
                int maxSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.max);
                int stepSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.step);
                int unknownSize = value.unknownFields().size();
                return stepSize + maxSize + minSize + unknownSize;
            }

            @Override
            public void encode(ProtoWriter writer, FloatS.FloatSAtr value) throws IOException {
                // The order of writes follows tag order; unknown fields always go at the end.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.min);
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max);
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.step);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public FloatS.FloatSAtr decode(ProtoReader reader) throws IOException {
                FloatS.FloatSAtr.Builder builder = new FloatS.FloatSAtr.Builder();
                // The loop reads tags until nextTag returns -1, then closes the message with this
                // token and builds it.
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
                                // A duplicated tag keeps only the value read last.
                                builder.min = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 2:
                                builder.max = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 3:
                                builder.step = ProtoAdapter.INT32.decode(reader);
                                break;
                            default:
                                // Unrecognised tags are stored along with their wire encoding so
                                // that encode can write them back unchanged.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    } while(true);
                }
            }

            @Override
            public FloatS.FloatSAtr redact(FloatS.FloatSAtr value) {
                // No field is marked as redacted, so min, max and step are kept and only the
                // unknown fields are removed.
                FloatS.FloatSAtr.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<FloatS.FloatSAtr, FloatS.FloatSAtr.Builder> {
            public Integer min;
            public Integer max;
            public Integer step;

            @Override
            public FloatS.FloatSAtr build() {
                // Any field left unset stays null in the built message and is skipped when
                // encoding.
                return new FloatS.FloatSAtr(this.min, this.max, this.step, super.buildUnknownFields());
            }
        }
    }
}

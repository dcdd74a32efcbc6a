/*
 * Defines a Wire protobuf message holding a repeated list of Step messages at tag 1 and an overall
 * Status at tag 2; each Step carries a Name, a Status and a description. Each message type pairs
 * an immutable value class with a mutable Builder and a ProtoAdapter. Decode reads tags into a
 * Builder and calls build, encode writes the fields in tag order and then the preserved unknown
 * bytes, and encodedSize must match what encode writes. Unrecognised tags and enum numbers outside
 * the known constants are kept as unknown fields, so they survive a decode-encode round trip.
 */
package factory_reset;

import com.google.firebase.firestore.d;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class FactoryReset extends Message<FactoryReset, FactoryReset.Builder> {
    /**
     * The WireField annotations name adapters by strings such as
     * factory_reset.FactoryReset$Step#ADAPTER. Renaming the package, a nested class or an ADAPTER
     * field therefore breaks those references with no compile error.
     */
    public static final ProtoAdapter<FactoryReset> ADAPTER = new ProtoAdapter_FactoryReset();

    /**
     * Always the immutable copy made by the constructor. To change steps, go through newBuilder,
     * which hands out a mutable copy.
     */
    @WireField(adapter = "factory_reset.FactoryReset$Step#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Step> steps;

    /**
     * May be null, meaning absent; Wire then writes nothing for tag 2 and counts 0 bytes for it in
     * encodedSize.
     */
    @WireField(adapter = "factory_reset.FactoryReset$Status#ADAPTER", tag = 2)
    public final Status status;

    static {
        // Loads the Status enum together with this class.
        Status defaultStatus = Status.FR_STATUS_IDLE;
    }

    /**
     * Filled by decode and newBuilder. Build copies steps into an immutable list, so later edits
     * to the builder do not reach a message already built.
     */
    public static final class Builder extends Message.Builder<FactoryReset, Builder> {
        @Override // com.squareup.wire.Message.Builder
        public FactoryReset build() {
            return new FactoryReset(this.steps, this.status, buildUnknownFields());
        }

        /**
         * Starts as an empty mutable list so decode can append each tag-1 step as it arrives.
         */
        public List<Step> steps = Internal.newMutableList();
        public Status status = null;
    }

    /**
     * Each constant stores its wire number in value, which getValue returns for encoding; decoding
     * goes the other way through fromValue.
     */
    public enum Status implements WireEnum {
        FR_STATUS_IDLE(0),
        FR_STATUS_SUCCESS(1),
        FR_STATUS_FAILURE(2),
        FR_STATUS_IN_PROGRESS(3);

        public static final ProtoAdapter<Status> ADAPTER = new ProtoAdapter_Status();

        private final int value;

        private static final class ProtoAdapter_Status extends EnumAdapter {
            ProtoAdapter_Status() {
                super(Status.class);
            }

            /**
             * Returns null for any number other than 0 to 3, which EnumAdapter turns into
             * EnumConstantNotFoundException. The decoders catch it and store the raw number as an
             * unknown field under the same tag. Example: a status of 7 on the wire leaves status
             * null and keeps 7 as a varint under tag 2, which encode writes back after the known
             * fields.
             */
            @Override // com.squareup.wire.EnumAdapter
            protected WireEnum fromValue(int i) {
                if (i == 0) {
                    return Status.FR_STATUS_IDLE;
                }
                if (i == 1) {
                    return Status.FR_STATUS_SUCCESS;
                }
                if (i == 2) {
                    return Status.FR_STATUS_FAILURE;
                }
                if (i != 3) {
                    Status defaultStatus = Status.FR_STATUS_IDLE;
                    return null;
                }
                return Status.FR_STATUS_IN_PROGRESS;
            }
        }

        Status(int i) {
            this.value = i;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }
    }

    /**
     * All three fields are optional and may be null. Description is a types.String, not
     * java.lang.String, and is handled by its own ADAPTER for size, coding and redaction.
     */
    public static final class Step extends Message<Step, Step.Builder> {
        public static final ProtoAdapter<Step> ADAPTER = new ProtoAdapter_Step();

        @WireField(adapter = "factory_reset.FactoryReset$Step$Name#ADAPTER", tag = 1)
        public final Name name;

        /**
         * Declared before status but numbered 3. The wire layout follows tag numbers, and encode
         * writes tags 1, 2 and 3 in that order.
         */
        @WireField(adapter = "types.String#ADAPTER", tag = 3)
        public final types.String description;

        @WireField(adapter = "factory_reset.FactoryReset$Status#ADAPTER", tag = 2)
        public final Status status;

        static {
            // Loads the Name and Status enums together with this class.
            Name defaultName = Name.FR_STEP_DSPS_PARAMS;
            Status defaultStatus = Status.FR_STATUS_IDLE;
        }

        public static final class Builder extends Message.Builder<Step, Builder> {
            @Override // com.squareup.wire.Message.Builder
            public Step build() {
                return new Step(this.name, this.status, this.description, buildUnknownFields());
            }

            public Name name = null;
            public Status status = null;
            public types.String description = null;
        }

        /**
         * Each constant's wire number equals its ordinal, 0 to 15, but fromValue maps numbers
         * through an explicit switch. A new constant therefore also needs its own case there, or
         * it decodes as unknown.
         */
        public enum Name implements WireEnum {
            FR_STEP_DSPS_PARAMS(0),
            FR_STEP_AS_PARAMS(1),
            FR_STEP_TOU(2),
            FR_STEP_LOAD_CONFIGS(3),
            FR_STEP_STATISTICS(4),
            FR_STEP_FIFO(5),
            FR_STEP_SEP(6),
            FR_STEP_DSP_FW_FILES(7),
            FR_STEP_DSP_CONFIG(8),
            FR_STEP_OPT_DATA(9),
            FR_STEP_BSUF_FILES(10),
            FR_STEP_LAN_CONFIG(11),
            FR_STEP_WIFI_ST(12),
            FR_STEP_CELLULAR(13),
            FR_STEP_PRODUCT_ERRORS(14),
            FR_STEP_MONITORING_COMM(15);
            
            public static final ProtoAdapter<Name> ADAPTER = new ProtoAdapter_Name();

            private final int value;

            private static final class ProtoAdapter_Name extends EnumAdapter {
                ProtoAdapter_Name() {
                    super(Name.class);
                }

                /**
                 * Same rule as Status: numbers outside 0 to 15 return null. Decoding a name of 16
                 * leaves name null and keeps 16 as unknown field 1.
                 */
                @Override // com.squareup.wire.EnumAdapter
                protected WireEnum fromValue(int i) {
                    switch (i) {
                        case 0:
                            return Name.FR_STEP_DSPS_PARAMS;
                        case 1:
                            return Name.FR_STEP_AS_PARAMS;
                        case 2:
                            return Name.FR_STEP_TOU;
                        case 3:
                            return Name.FR_STEP_LOAD_CONFIGS;
                        case 4:
                            return Name.FR_STEP_STATISTICS;
                        case 5:
                            return Name.FR_STEP_FIFO;
                        case 6:
                            return Name.FR_STEP_SEP;
                        case 7:
                            return Name.FR_STEP_DSP_FW_FILES;
                        case 8:
                            return Name.FR_STEP_DSP_CONFIG;
                        case 9:
                            return Name.FR_STEP_OPT_DATA;
                        case 10:
                            return Name.FR_STEP_BSUF_FILES;
                        case 11:
                            return Name.FR_STEP_LAN_CONFIG;
                        case 12:
                            return Name.FR_STEP_WIFI_ST;
                        case 13:
                            return Name.FR_STEP_CELLULAR;
                        case 14:
                            return Name.FR_STEP_PRODUCT_ERRORS;
                        case 15:
                            return Name.FR_STEP_MONITORING_COMM;
                        default:
                            Name defaultName = Name.FR_STEP_DSPS_PARAMS;
                            return null;
                    }
                }
            }

            Name(int i) {
                this.value = i;
            }

            @Override // com.squareup.wire.WireEnum
            public int getValue() {
                return this.value;
            }
        }

        private static final class ProtoAdapter_Step extends ProtoAdapter {
            public ProtoAdapter_Step() {
                super(FieldEncoding.LENGTH_DELIMITED, Step.class);
            }

            /**
             * Adds each field's tagged size (0 for a null field) and the raw unknown-field bytes.
             * The parent writes this size as the length prefix of each nested step, so it must
             * agree exactly with what encode produces.
             */
            @Override // com.squareup.wire.ProtoAdapter
            public int encodedSize(Object obj) {
                Step step = (Step) obj;
                return Name.ADAPTER.encodedSizeWithTag(1, step.name) + Status.ADAPTER.encodedSizeWithTag(2, step.status) + types.String.ADAPTER.encodedSizeWithTag(3, step.description) + step.unknownFields().size();
            }

            /**
             * Loops over tag-value pairs until nextTag returns -1 at the end of this message, then
             * closes it with the token from beginMessage. A repeated tag overwrites the earlier
             * value. An unrecognised tag is read with the encoding peeked from the wire and stored
             * unchanged.
             */
            @Override // com.squareup.wire.ProtoAdapter
            public Object decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        protoReader.endMessage(beginMessage);
                        return builder.build();
                    } else if (nextTag == 1) {
                        try {
                            builder.name = Name.ADAPTER.decode(protoReader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // e.value is the out-of-range number, kept as a varint so encode can
                            // write it back.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                        }
                    } else if (nextTag != 2) {
                        if (nextTag != 3) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            builder.description = types.String.ADAPTER.decode(protoReader);
                        }
                    } else {
                        try {
                            builder.status = Status.ADAPTER.decode(protoReader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e2.value));
                        }
                    }
                }
            }

            /**
             * Null fields are skipped, and unknown fields go last, so a round trip moves them
             * after the known fields even if they came earlier.
             */
            @Override // com.squareup.wire.ProtoAdapter
            public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
                Step step = (Step) obj;
                Name.ADAPTER.encodeWithTag(protoWriter, 1, step.name);
                Status.ADAPTER.encodeWithTag(protoWriter, 2, step.status);
                types.String.ADAPTER.encodeWithTag(protoWriter, 3, step.description);
                protoWriter.writeBytes(step.unknownFields());
            }

            /**
             * Keeps name and status, replaces description with its redacted form or leaves it
             * null, and drops every unknown field from the copy.
             */
            @Override // com.squareup.wire.ProtoAdapter
            public Object redact(Object obj) {
                Step step = (Step) obj;
                Builder newBuilder = (Builder) step.newBuilder();
                types.String str = newBuilder.description;
                newBuilder.description = str != null ? types.String.ADAPTER.redact(str) : null;
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }

        /**
         * byteString carries the unknown fields, which the base Message keeps and returns from
         * unknownFields.
         */
        public Step(Name name, Status status, types.String str, ByteString byteString) {
            super(ADAPTER, byteString);
            this.name = name;
            this.status = status;
            this.description = str;
        }

        /**
         * Unknown fields take part, so two steps with the same known fields but different
         * unrecognised data are unequal; Internal.equals counts two nulls as equal.
         */
        @Override // com.squareup.wire.Message
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Step)) {
                return false;
            }
            Step step = (Step) obj;
            return unknownFields().equals(step.unknownFields()) && Internal.equals(this.name, step.name) && Internal.equals(this.status, step.status) && Internal.equals(this.description, step.description);
        }

        /**
         * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
         * hash that truly is 0 is recomputed on each call but stays the same. Each field folds in
         * as running value times 37 plus its hash, with null counting as 0. Example: with every
         * field null and unknown fields hashing to u, the result is u*37*37*37, that is u*50653.
         */
        @Override // com.squareup.wire.Message
        public int hashCode() {
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = unknownFields().hashCode() * 37;
            Name name = this.name;
            int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 37;
            Status status = this.status;
            int hashCode3 = (hashCode2 + (status != null ? status.hashCode() : 0)) * 37;
            types.String str = this.description;
            int hashCode4 = hashCode3 + (str != null ? str.hashCode() : 0);
            this.hashCode = hashCode4;
            return hashCode4;
        }

        /**
         * The builder receives the same field values and the unknown fields, so calling build on
         * it unchanged gives an equal step.
         */
        @Override // com.squareup.wire.Message
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.name = this.name;
            builder.status = this.status;
            builder.description = this.description;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        /**
         * Only non-null fields are appended, each led by a comma and a space; the buffer then goes
         * to d.k along with the Step{ and } pieces.
         */
        @Override // com.squareup.wire.Message
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (this.name != null) {
                sb.append(", name=");
                sb.append(this.name);
            }
            if (this.status != null) {
                sb.append(", status=");
                sb.append(this.status);
            }
            if (this.description != null) {
                sb.append(", description=");
                sb.append(this.description);
            }
            return d.k(sb, 0, 2, "Step{", '}');
        }
    }

    private static final class ProtoAdapter_FactoryReset extends ProtoAdapter {
        public ProtoAdapter_FactoryReset() {
            super(FieldEncoding.LENGTH_DELIMITED, FactoryReset.class);
        }

        /**
         * asRepeated sizes each step as its own tag-1 entry with its length prefix, so an empty
         * list adds 0 bytes, as does a null status.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Object obj) {
            FactoryReset factoryReset = (FactoryReset) obj;
            return Step.ADAPTER.asRepeated().encodedSizeWithTag(1, factoryReset.steps) + Status.ADAPTER.encodedSizeWithTag(2, factoryReset.status) + factoryReset.unknownFields().size();
        }

        /**
         * Each tag-1 occurrence decodes one nested step and appends it, so the list keeps wire
         * order. A repeated tag 2 overwrites status, and other tags are kept as unknown fields.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public Object decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.steps.add(Step.ADAPTER.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    try {
                        builder.status = Status.ADAPTER.decode(protoReader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf(e.value));
                    }
                }
            }
        }

        /**
         * Writes every step in list order as a separate tag-1 entry, then status, then the
         * preserved unknown bytes.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, Object obj) throws IOException {
            FactoryReset factoryReset = (FactoryReset) obj;
            Step.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, factoryReset.steps);
            Status.ADAPTER.encodeWithTag(protoWriter, 2, factoryReset.status);
            protoWriter.writeBytes(factoryReset.unknownFields());
        }

        /**
         * Redacts every step in the builder's copy through Step.ADAPTER, which redacts each
         * description. Status is kept and unknown fields are dropped.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public Object redact(Object obj) {
            FactoryReset factoryReset = (FactoryReset) obj;
            Builder newBuilder = (Builder) factoryReset.newBuilder();
            Internal.redactElements(newBuilder.steps, Step.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * The steps argument is copied into an immutable list, so later changes to the caller's list
     * do not reach this message.
     */
    public FactoryReset(List<Step> list, Status status, ByteString byteString) {
        super(ADAPTER, byteString);
        this.steps = Internal.immutableCopyOf("steps", list);
        this.status = status;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FactoryReset)) {
            return false;
        }
        FactoryReset factoryReset = (FactoryReset) obj;
        // Steps are compared element by element and in order, so the same steps in a different
        // order make the messages unequal.
        return unknownFields().equals(factoryReset.unknownFields()) && this.steps.equals(factoryReset.steps) && Internal.equals(this.status, factoryReset.status);
    }

    /**
     * Uses the same caching rule as Step.hashCode. The unknown-field hash times 37 and the steps
     * list go through d.c, then the status hash, or 0 when null, is added.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        int combined = d.c(this.steps, hashCode, 37);
        Status status = this.status;
        int hashCode2 = combined + (status != null ? status.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Internal.copyOf gives the builder a mutable copy of steps, so edits to builder.steps leave
     * this message unchanged.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.steps = Internal.copyOf("steps", this.steps);
        builder.status = this.status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * An empty steps list and a null status are both left out of the text.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!this.steps.isEmpty()) {
            sb.append(", steps=");
            sb.append(this.steps);
        }
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        return d.k(sb, 0, 2, "FactoryReset{", '}');
    }
}

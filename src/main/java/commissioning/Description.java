/*
 * Defines an immutable Wire protobuf message that carries a file count, a block of activation
 * metadata (hash bytes plus a string), an execution-type enum, a repeated list of entries that tie
 * file names to an sn value and per-file metadata, and a post-execution-action enum. Each message
 * type is paired with a mutable Builder and a private ProtoAdapter. Decoding reads tags one at a
 * time into a Builder, then build() freezes them into the message. Encoding writes known fields in
 * tag order and then re-emits any preserved unknown bytes. Unknown tags and unrecognized enum
 * numbers are stored as unknown fields, so decoding and then re-encoding keeps them, while redact
 * strips them at every nesting level.
 */
package commissioning;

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

import types.Uint32;

/**
 * Instances cannot be changed after construction; equality, hashing and encoding all take
 * unknownFields into account as well as the five declared fields.
 */
public final class Description extends Message<Description, Description.Builder> {
    /**
     * Every constructor passes this codec to super, so Message's own serialization methods go
     * through ProtoAdapter_Description.
     */
    public static final ProtoAdapter<Description> ADAPTER = new ProtoAdapter_Description();

    static {
        ExecutionType defaultExecutionType = ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;
        PostExecutionAction defaultPostExecutionAction = PostExecutionAction.NO_ACTION;
    }

    /**
     * Field declaration order does not match tag order; the wire layout comes from the tag
     * numbers, which must agree with the numbers hard-coded in ProtoAdapter_Description.
     */
    @WireField(adapter = "commissioning.Description$ActivationMetadata#ADAPTER", tag = 2)
    public final ActivationMetadata activationMetadata;
    /**
     * Holds a uint32 in a Java Integer, so wire values above 2147483647 read back as negative
     * numbers; for example 4294967295 becomes -1. null means the field is absent, and encode then
     * writes nothing for tag 1.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    public final Integer filesCount;
    @WireField(adapter = "commissioning.Description$ExecutionType#ADAPTER", tag = 3)
    public final ExecutionType executionType;
    /**
     * Never null once the message is constructed; each element corresponds to one tag-4 record,
     * and the list keeps the order of arrival.
     */
    @WireField(adapter = "commissioning.Description$MapSpffSn#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<MapSpffSn> mapSpffSn;
    @WireField(adapter = "commissioning.Description$PostExecutionAction#ADAPTER", tag = 5)
    public final PostExecutionAction postExecutionAction;

    /**
     * Parameter order puts files_count first, which differs from the field order above.
     * Internal.immutableCopyOf rejects a null list and stores an unmodifiable copy, so later edits
     * to the caller's list do not show up here.
     */
    public Description(Integer files_count, ActivationMetadata activation_metadata, ExecutionType execution_type, List<MapSpffSn> mapSpffSn, PostExecutionAction postExecutionAction, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.filesCount = files_count;
        this.activationMetadata = activation_metadata;
        this.executionType = execution_type;
        this.mapSpffSn = Internal.immutableCopyOf("map_spff_sn", mapSpffSn);
        this.postExecutionAction = postExecutionAction;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.filesCount = this.filesCount;
        builder.activationMetadata = this.activationMetadata;
        builder.executionType = this.executionType;
        // Internal.copyOf gives the builder its own mutable list, so adding to or redacting
        // builder.mapSpffSn leaves this message's list untouched. The nested messages themselves
        // are shared, not copied.
        builder.mapSpffSn = Internal.copyOf("map_spff_sn", this.mapSpffSn);
        builder.postExecutionAction = this.postExecutionAction;
        // Carries the preserved unknown bytes forward, so newBuilder().build() yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Description)) {
            return false;
        }
        Description o = (Description) other;
        // Two messages with the same declared fields but different unknown bytes are not equal.
        // The list is compared with equals directly because the constructor guarantees it is
        // non-null, and Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.filesCount, o.filesCount) && Internal.equals(this.activationMetadata, o.activationMetadata) && Internal.equals(this.executionType, o.executionType) && this.mapSpffSn.equals(o.mapSpffSn) && Internal.equals(this.postExecutionAction, o.postExecutionAction)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A message
        // whose hash really is 0 therefore recomputes on every call. Caching is correct only
        // because every field is final and the list cannot be modified.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Uses the usual multiply-by-37 fold in tag-independent field order; a null field adds 0,
        // and the list always adds its own hash.
        int result2 = (((((((((unknownFields().hashCode() * 37) + (this.filesCount != null ? this.filesCount.hashCode() : 0)) * 37) + (this.activationMetadata != null ? this.activationMetadata.hashCode() : 0)) * 37) + (this.executionType != null ? this.executionType.hashCode() : 0)) * 37) + this.mapSpffSn.hashCode()) * 37) + (this.postExecutionAction != null ? this.postExecutionAction.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". Empty lists and null fields are
        // skipped entirely rather than printed as null.
        StringBuilder builder = new StringBuilder();
        if (this.filesCount != null) {
            builder.append(", files_count=");
            builder.append(this.filesCount);
        }
        if (this.activationMetadata != null) {
            builder.append(", activation_metadata=");
            builder.append(this.activationMetadata);
        }
        if (this.executionType != null) {
            builder.append(", execution_type=");
            builder.append(this.executionType);
        }
        if (!this.mapSpffSn.isEmpty()) {
            builder.append(", map_spff_sn=");
            builder.append(this.mapSpffSn);
        }
        if (this.postExecutionAction != null) {
            builder.append(", post_execution_action=");
            builder.append(this.postExecutionAction);
        }
        // Swaps the first ", " for the class prefix. For example, with only filesCount=3 the text
        // ", files_count=3" becomes "Description{files_count=3}". When nothing is set, the builder
        // is empty, replace clamps its end to 0, and the result is "Description{}".
        StringBuilder replace = builder.replace(0, 2, "Description{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Nested message with bytes at tag 1 and a string at tag 2. It is reused both at the top level
     * (tag 2 of Description) and inside each MapSpffSn entry (tag 3).
     */
    public static final class ActivationMetadata extends Message<ActivationMetadata, ActivationMetadata.Builder> {
        public static final ProtoAdapter<ActivationMetadata> ADAPTER = new ProtoAdapter_ActivationMetadata();

        static {
            ByteString.Companion companion = ByteString.Companion;
        }

        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
        public final String pn;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 1)
        public final ByteString spffHash;

        /**
         * Takes pn first and the hash second, the reverse of the three-argument constructor, and
         * supplies ByteString.EMPTY as the unknown fields.
         */
        public ActivationMetadata(String pn2, ByteString spff_hash) {
            this(spff_hash, pn2, ByteString.EMPTY);
        }

        public ActivationMetadata(ByteString spff_hash, String pn2, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.spffHash = spff_hash;
            this.pn = pn2;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.spffHash = this.spffHash;
            builder.pn = this.pn;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof ActivationMetadata)) {
                return false;
            }
            ActivationMetadata o = (ActivationMetadata) other;
            if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.spffHash, o.spffHash) && Internal.equals(this.pn, o.pn)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            // Same 37-fold as the outer message, with spffHash before pn and null fields
            // contributing 0.
            int result2 = (((unknownFields().hashCode() * 37) + (this.spffHash != null ? this.spffHash.hashCode() : 0)) * 37) + (this.pn != null ? this.pn.hashCode() : 0);
            this.hashCode = result2;
            return result2;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (this.spffHash != null) {
                builder.append(", spff_hash=");
                builder.append(this.spffHash);
            }
            if (this.pn != null) {
                builder.append(", pn=");
                builder.append(this.pn);
            }
            // Same prefix swap as Description.toString; with neither field set the result is
            // "ActivationMetadata{}".
            StringBuilder replace = builder.replace(0, 2, "ActivationMetadata{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * Public mutable fields are read only when build() runs, so a builder can be filled in any
         * order and reused.
         */
        public static final class Builder extends Message.Builder<ActivationMetadata, Builder> {
            public String pn;
            public ByteString spffHash;

            @Override
            public ActivationMetadata build() {
                // buildUnknownFields gathers every byte added through addUnknownField or
                // addUnknownFields since the builder was created or last cleared.
                return new ActivationMetadata(this.spffHash, this.pn, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_ActivationMetadata extends ProtoAdapter<ActivationMetadata> {
            public ProtoAdapter_ActivationMetadata() {
                super(FieldEncoding.LENGTH_DELIMITED, ActivationMetadata.class);
            }

            @Override
            public int encodedSize(ActivationMetadata value) {
                // Must stay in step with encode, field for field and tag for tag;
                // encodedSizeWithTag returns 0 for a null value, so an absent field adds no bytes.
                // When this message is embedded, this size becomes its length prefix.
                return (value.unknownFields().size() + ProtoAdapter.BYTES.encodedSizeWithTag(1, value.spffHash) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.pn));
            }

            @Override
            public void encode(ProtoWriter writer, ActivationMetadata value) throws IOException {
                // Known fields go out in tag order, followed by the unknown bytes. An unknown
                // field that originally sat between known ones therefore moves to the end after a
                // round trip.
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.spffHash);
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pn);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public ActivationMetadata decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must be handed back to endMessage. nextTag returns
                // -1 once the bytes of this message, or of this nested length-delimited span, are
                // used up.
                long token = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    int tag = nextTag;
                    if (nextTag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }
                    // A repeated tag 1 or tag 2 overwrites the earlier value, so the last one
                    // wins. Any other tag is read with the raw adapter that matches its wire
                    // encoding and kept as unknown, so no bytes are lost.
                    if (tag != 1) {
                        if (tag != 2) {
                            FieldEncoding f = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, f, f.rawProtoAdapter().decode(reader));
                        } else {
                            builder.pn = ProtoAdapter.STRING.decode(reader);
                        }
                    } else {
                        builder.spffHash = ProtoAdapter.BYTES.decode(reader);
                    }
                }
            }

            @Override
            public ActivationMetadata redact(ActivationMetadata value) {
                Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * The constant order matches wire numbers 0, 1 and 2; getValue supplies the number that
     * EnumAdapter writes on encode.
     */
    public enum ExecutionType implements WireEnum {
        EXECUTION_TYPE_THIS_DEVICE_ONLY(0),
        EXECUTION_TYPE_FOLLOWERS_ONLY(1),
        EXECUTION_TYPE_FULL_SITE(2);
        
        public static final ProtoAdapter<ExecutionType> ADAPTER = new ProtoAdapter_ExecutionType();
        private final int value;

        private ExecutionType(int value2) {
            this.value = value2;
        }

        @Override
        public final int getValue() {
            return this.value;
        }

        private static final class ProtoAdapter_ExecutionType extends EnumAdapter<ExecutionType> {
            ProtoAdapter_ExecutionType() {
                super(ExecutionType.class);
            }

            @Override
            protected ExecutionType fromValue(int value) {
                if (value == 0) {
                    return ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;
                }
                if (value == 1) {
                    return ExecutionType.EXECUTION_TYPE_FOLLOWERS_ONLY;
                }
                if (value != 2) {
                    return null;
                }
                return ExecutionType.EXECUTION_TYPE_FULL_SITE;
            }
        }
    }

    /**
     * Wire numbers 0 and 1 only; getValue is the number that gets encoded.
     */
    public enum PostExecutionAction implements WireEnum {
        NO_ACTION(0),
        START_CENTRAL_SETTINGS(1);
        
        public static final ProtoAdapter<PostExecutionAction> ADAPTER = new ProtoAdapter_PostExecutionAction();
        private final int value;

        private PostExecutionAction(int value2) {
            this.value = value2;
        }

        @Override
        public final int getValue() {
            return this.value;
        }

        private static final class ProtoAdapter_PostExecutionAction extends EnumAdapter<PostExecutionAction> {
            ProtoAdapter_PostExecutionAction() {
                super(PostExecutionAction.class);
            }

            @Override
            protected PostExecutionAction fromValue(int value) {
                if (value == 0) {
                    return PostExecutionAction.NO_ACTION;
                }
                if (value != 1) {
                    return null;
                }
                return PostExecutionAction.START_CENTRAL_SETTINGS;
            }
        }
    }

    /**
     * Nested repeated entry that associates any number of file names with one sn value and an
     * optional ActivationMetadata.
     */
    public static final class MapSpffSn extends Message<MapSpffSn, MapSpffSn.Builder> {
        public static final ProtoAdapter<MapSpffSn> ADAPTER = new ProtoAdapter_MapSpffSn();
        @WireField(adapter = "commissioning.Description$ActivationMetadata#ADAPTER", tag = 3)
        public final ActivationMetadata fileActivationMetadata;
        @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
        public final List<String> fileName;
        /**
         * Encoded through types.Uint32's own adapter, not the scalar ProtoAdapter.UINT32 used for
         * filesCount, so its wire form follows that adapter.
         */
        @WireField(adapter = "types.Uint32#ADAPTER", tag = 2)
        public final Uint32 sn;

        public MapSpffSn(List<String> file_name, Uint32 sn2, ActivationMetadata file_activation_metadata, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Stores an unmodifiable copy of the names; a null list is rejected, as in
            // Description.
            this.fileName = Internal.immutableCopyOf("file_name", file_name);
            this.sn = sn2;
            this.fileActivationMetadata = file_activation_metadata;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.fileName = Internal.copyOf("file_name", this.fileName);
            builder.sn = this.sn;
            builder.fileActivationMetadata = this.fileActivationMetadata;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof MapSpffSn)) {
                return false;
            }
            MapSpffSn o = (MapSpffSn) other;
            if (unknownFields().equals(o.unknownFields()) && this.fileName.equals(o.fileName) && Internal.equals(this.sn, o.sn) && Internal.equals(this.fileActivationMetadata, o.fileActivationMetadata)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = this.hashCode;
            if (result != 0) {
                return result;
            }
            int result2 = (((((unknownFields().hashCode() * 37) + this.fileName.hashCode()) * 37) + (this.sn != null ? this.sn.hashCode() : 0)) * 37) + (this.fileActivationMetadata != null ? this.fileActivationMetadata.hashCode() : 0);
            this.hashCode = result2;
            return result2;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (!this.fileName.isEmpty()) {
                builder.append(", file_name=");
                builder.append(this.fileName);
            }
            if (this.sn != null) {
                builder.append(", sn=");
                builder.append(this.sn);
            }
            if (this.fileActivationMetadata != null) {
                builder.append(", file_activation_metadata=");
                builder.append(this.fileActivationMetadata);
            }
            StringBuilder replace = builder.replace(0, 2, "MapSpffSn{");
            replace.append('}');
            return replace.toString();
        }

        public static final class Builder extends Message.Builder<MapSpffSn, Builder> {
            public ActivationMetadata fileActivationMetadata;
            /**
             * Starts as an empty mutable list so that decode can append tag-1 values without a
             * null check; it must still hold a list when build() runs.
             */
            public List<String> fileName = Internal.newMutableList();
            public Uint32 sn;

            @Override
            public MapSpffSn build() {
                return new MapSpffSn(this.fileName, this.sn, this.fileActivationMetadata, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_MapSpffSn extends ProtoAdapter<MapSpffSn> {
            public ProtoAdapter_MapSpffSn() {
                super(FieldEncoding.LENGTH_DELIMITED, MapSpffSn.class);
            }

            @Override
            public int encodedSize(MapSpffSn value) {
                // asRepeated sizes each name with its own tag, so an empty list adds 0 and two
                // names add two tagged strings.
                return (value.unknownFields().size() + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.fileName) + Uint32.ADAPTER.encodedSizeWithTag(2, value.sn) + ActivationMetadata.ADAPTER.encodedSizeWithTag(3, value.fileActivationMetadata));
            }

            @Override
            public void encode(ProtoWriter writer, MapSpffSn value) throws IOException {
                // Each name is written as a separate tag-1 record in list order, followed by tags
                // 2 and 3 and then the unknown bytes.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.fileName);
                Uint32.ADAPTER.encodeWithTag(writer, 2, value.sn);
                ActivationMetadata.ADAPTER.encodeWithTag(writer, 3, value.fileActivationMetadata);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public MapSpffSn decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    int tag = nextTag;
                    if (nextTag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    } else if (tag == 1) {
                        // Each tag-1 occurrence appends one name, so three occurrences give a
                        // three-element list in wire order.
                        builder.fileName.add(ProtoAdapter.STRING.decode(reader));
                    } else if (tag == 2) {
                        builder.sn = Uint32.ADAPTER.decode(reader);
                    } else if (tag != 3) {
                        FieldEncoding f = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, f, f.rawProtoAdapter().decode(reader));
                    } else {
                        builder.fileActivationMetadata = ActivationMetadata.ADAPTER.decode(reader);
                    }
                }
            }

            @Override
            public MapSpffSn redact(MapSpffSn value) {
                Builder builder = value.newBuilder();
                // Nested values are passed through their own adapters' redact only when present;
                // fileName is kept as is.
                if (builder.sn != null) {
                    builder.sn = Uint32.ADAPTER.redact(builder.sn);
                }
                if (builder.fileActivationMetadata != null) {
                    builder.fileActivationMetadata = ActivationMetadata.ADAPTER.redact(builder.fileActivationMetadata);
                }
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Mutable counterpart of Description; decode fills it and build() freezes it.
     */
    public static final class Builder extends Message.Builder<Description, Builder> {
        public ActivationMetadata activationMetadata;
        public ExecutionType executionType;
        public Integer filesCount;
        /**
         * Starts empty so that decode can add tag-4 entries directly; it must not be null when
         * build() runs, because the constructor copies it.
         */
        public List<MapSpffSn> mapSpffSn = Internal.newMutableList();
        public PostExecutionAction postExecutionAction;

        @Override
        public Description build() {
            return new Description(this.filesCount, this.activationMetadata, this.executionType, this.mapSpffSn, this.postExecutionAction, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Description extends ProtoAdapter<Description> {
        public ProtoAdapter_Description() {
            super(FieldEncoding.LENGTH_DELIMITED, Description.class);
        }

        @Override
        public int encodedSize(Description value) {
            // The sum must cover exactly the fields encode writes, with the same tags; null
            // scalars and an empty list each add 0.
            return (value.unknownFields().size() + ProtoAdapter.UINT32.encodedSizeWithTag(1, value.filesCount) + ActivationMetadata.ADAPTER.encodedSizeWithTag(2, value.activationMetadata) + ExecutionType.ADAPTER.encodedSizeWithTag(3, value.executionType) + MapSpffSn.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mapSpffSn) + PostExecutionAction.ADAPTER.encodedSizeWithTag(5, value.postExecutionAction));
        }

        @Override
        public void encode(ProtoWriter writer, Description value) throws IOException {
            // Writes tags 1 through 5 in ascending order, then the unknown bytes, matching the
            // sizes computed in encodedSize.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.filesCount);
            ActivationMetadata.ADAPTER.encodeWithTag(writer, 2, value.activationMetadata);
            ExecutionType.ADAPTER.encodeWithTag(writer, 3, value.executionType);
            MapSpffSn.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mapSpffSn);
            PostExecutionAction.ADAPTER.encodeWithTag(writer, 5, value.postExecutionAction);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Description decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Loops until nextTag reports -1; a scalar tag that appears more than once keeps its
            // last value.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.filesCount = ProtoAdapter.UINT32.decode(reader);
                } else if (tag == 2) {
                    builder.activationMetadata = ActivationMetadata.ADAPTER.decode(reader);
                } else if (tag == 3) {
                    // An unrecognized enum number is not dropped. For example, tag 3 carrying 9
                    // makes fromValue return null, the thrown exception carries 9, and that number
                    // is stored as an unknown varint under tag 3. executionType keeps its earlier
                    // value (null if none), and re-encoding writes 9 back after the known fields.
                    try {
                        builder.executionType = ExecutionType.ADAPTER.decode(reader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag == 4) {
                    // Each tag-4 record adds one decoded entry, so entries keep their wire order.
                    builder.mapSpffSn.add(MapSpffSn.ADAPTER.decode(reader));
                } else if (tag != 5) {
                    FieldEncoding f = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, f, f.rawProtoAdapter().decode(reader));
                } else {
                    try {
                        builder.postExecutionAction = PostExecutionAction.ADAPTER.decode(reader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                    }
                }
            }
        }

        @Override
        public Description redact(Description value) {
            // newBuilder hands out a mutable copy of the list, so the redaction below changes only
            // the builder's entries, never the original message.
            Builder builder = value.newBuilder();
            if (builder.activationMetadata != null) {
                builder.activationMetadata = ActivationMetadata.ADAPTER.redact(builder.activationMetadata);
            }
            // Replaces each list element in place with MapSpffSn.ADAPTER.redact of that element,
            // which also clears each entry's unknown fields.
            Internal.redactElements(builder.mapSpffSn, MapSpffSn.ADAPTER);
            // Clears only this level's unknown bytes; the nested levels have already cleared their
            // own through their adapters above.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

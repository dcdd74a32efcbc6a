/*
 * Holds a list of saved device records as a protobuf message whose only known field, tag 1,
 * repeats one SavedState message per record. The nested SavedState is a message in its own right
 * with four optional fields, and the outer ADAPTER writes and reads the list by calling
 * SavedState.ADAPTER once per element. Both classes follow the same pattern: a Builder collects
 * fields, build makes the immutable message, and newBuilder copies it back for edits. Each adapter
 * sizes, encodes, decodes and redacts in tag order, keeping unknown bytes and writing them last.
 */
package torlemex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.DateTime;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DevicesSavedStates extends Message<DevicesSavedStates, DevicesSavedStates.Builder> {
    public static final ProtoAdapter<DevicesSavedStates> ADAPTER = new ProtoAdapter_DevicesSavedStates();

    public DevicesSavedStates(List<SavedState> saved_states, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf stores an unmodifiable copy, so later changes to the Builder's
        // list do not reach this message.
        this.saved_states = Internal.immutableCopyOf("saved_states", saved_states);
    }

    /**
     * REPEATED means tag 1 may appear any number of times, each occurrence holding one SavedState;
     * zero occurrences decode to an empty list.
     */
    @WireField(
            tag = 1,
            adapter = "torlemex.DevicesSavedStates$SavedState#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SavedState> saved_states;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the Builder its own mutable list, because the message's own list
        // cannot be added to.
        builder.saved_states = Internal.copyOf("saved_states", saved_states);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DevicesSavedStates)) return false;
        DevicesSavedStates o = (DevicesSavedStates) other;
        // The lists are compared element by element and in order, so the same records in a
        // different order are not equal.
        return unknownFields().equals(o.unknownFields())
                && saved_states.equals(o.saved_states);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // List.hashCode depends on element order, which matches equals; the cached value is
            // recomputed only while it is still 0.
            result = result * 37 + saved_states.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints nothing, so a message with no records shows as
        // DevicesSavedStates{}.
        if (!saved_states.isEmpty()) builder.append(", saved_states=").append(saved_states);
        return builder.replace(0, 2, "DevicesSavedStates{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DevicesSavedStates, Builder> {
        public List<SavedState> saved_states;

        public Builder() {
            // Starts with an empty mutable list, so decode and callers can add to saved_states
            // without a null check.
            saved_states = Internal.newMutableList();
        }

        @Override
        public DevicesSavedStates build() {
            return new DevicesSavedStates(saved_states, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DevicesSavedStates extends ProtoAdapter<DevicesSavedStates> {
        ProtoAdapter_DevicesSavedStates() {
            super(FieldEncoding.LENGTH_DELIMITED, DevicesSavedStates.class);
        }

        @Override
        public int encodedSize(DevicesSavedStates value) {
            // asRepeated sizes every element with its own tag 1 and length prefix; an empty list
            // contributes 0 bytes.
            return SavedState.ADAPTER.asRepeated().encodedSizeWithTag(1, value.saved_states)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DevicesSavedStates value) throws IOException {
            // Elements are written in list order, each as a separate tag 1 entry, and decode reads
            // them back in that same order.
            SavedState.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.saved_states);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DevicesSavedStates decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag 1 occurrence appends one record instead of replacing the previous
                    // one, so records spread through the stream are all collected in arrival
                    // order.
                    case 1: builder.saved_states.add(SavedState.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their encoding and
                        // kept, so they are re-emitted after the records on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DevicesSavedStates redact(DevicesSavedStates value) {
            Builder builder = value.newBuilder();
            // redactElements replaces each record in the Builder's list with SavedState.ADAPTER's
            // redacted form; the outer message's unknown bytes are then dropped.
            Internal.redactElements(builder.saved_states, SavedState.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * One record with four optional fields: two message-typed values from other types and two
     * plain scalars. It appears here as the element type of saved_states and can also be encoded
     * on its own through its ADAPTER.
     */
    public static final class SavedState extends Message<SavedState, SavedState.Builder> {
        public static final ProtoAdapter<SavedState> ADAPTER = new ProtoAdapter_SavedState();

        /**
         * Any of the four arguments may be null; the Boolean and the Integer stay null rather than
         * becoming false or 0 when the field was never set, so absence remains visible.
         */
        public SavedState(types.String sn, DateTime join_time, Boolean installation_done, Integer devices_installation_product_type, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.sn = sn;
            this.join_time = join_time;
            this.installation_done = installation_done;
            this.devices_installation_product_type = devices_installation_product_type;
        }

        @WireField(
                adapter = "types.String#ADAPTER",
                tag = 1
        )
        public final types.String sn;

        @WireField(
                adapter = "zenvidor.DateTime#ADAPTER",
                tag = 2
        )
        public final DateTime join_time;

        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                tag = 3
        )
        public final Boolean installation_done;

        /**
         * UINT32 maps an unsigned 32-bit number onto a signed Integer: 4294967295 on the wire
         * decodes to -1 and encodes back to the same wire value, so use Integer.toUnsignedString
         * or toUnsignedLong wherever large values are printed or compared.
         */
        @WireField(
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                tag = 4
        )
        public final Integer devices_installation_product_type;

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.sn = sn;
            builder.join_time = join_time;
            builder.installation_done = installation_done;
            builder.devices_installation_product_type = devices_installation_product_type;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof SavedState)) return false;
            SavedState o = (SavedState) other;
            // Internal.equals lets two nulls match, and unknown bytes also count toward equality.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(sn, o.sn)
                    && Internal.equals(join_time, o.join_time)
                    && Internal.equals(installation_done, o.installation_done)
                    && Internal.equals(devices_installation_product_type, o.devices_installation_product_type);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Uses the same multiply-by-37 scheme as the outer message; for example,
                // installation_done set to true adds Boolean.TRUE's hash of 1231 at the third
                // step, before one more multiplication by 37 for the fourth field.
                result = result * 37 + (sn != null ? sn.hashCode() : 0);
                result = result * 37 + (join_time != null ? join_time.hashCode() : 0);
                result = result * 37 + (installation_done != null ? installation_done.hashCode() : 0);
                result = result * 37 + (devices_installation_product_type != null ? devices_installation_product_type.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (sn != null) builder.append(", sn=").append(sn);
            if (join_time != null) builder.append(", join_time=").append(join_time);
            if (installation_done != null) builder.append(", installation_done=").append(installation_done);
            if (devices_installation_product_type != null) builder.append(", devices_installation_product_type=").append(devices_installation_product_type);
            // The first field's leading comma and space are swapped for the class name; a record
            // with no fields set prints as SavedState{}.
            return builder.replace(0, 2, "SavedState{").append('}').toString();
        }

        /**
         * Fields are public and start as null; build passes them straight through, so no field is
         * required.
         */
        public static final class Builder extends Message.Builder<SavedState, Builder> {
            public types.String sn;

            public DateTime join_time;

            public Boolean installation_done;

            public Integer devices_installation_product_type;

            @Override
            public SavedState build() {
                return new SavedState(sn, join_time, installation_done, devices_installation_product_type, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_SavedState extends ProtoAdapter<SavedState> {
            ProtoAdapter_SavedState() {
                super(FieldEncoding.LENGTH_DELIMITED, SavedState.class);
            }

            @Override
            public int encodedSize(SavedState value) {
                // Each adapter returns 0 for a null field, so a record with nothing set costs only
                // the size of its unknown bytes.
                return types.String.ADAPTER.encodedSizeWithTag(1, value.sn)
                        + DateTime.ADAPTER.encodedSizeWithTag(2, value.join_time)
                        + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.installation_done)
                        + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.devices_installation_product_type)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, SavedState value) throws IOException {
                types.String.ADAPTER.encodeWithTag(writer, 1, value.sn);
                DateTime.ADAPTER.encodeWithTag(writer, 2, value.join_time);
                // A non-null false is still written, because presence is decided by null rather
                // than by comparing against the default value.
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.installation_done);
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.devices_installation_product_type);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public SavedState decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // When the outer decode reaches a tag 1 entry, this token confines the loop to
                // that entry's length, so nextTag returns -1 at the end of the record rather than
                // at the end of the outer message.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.sn = types.String.ADAPTER.decode(reader); break;
                        case 2: builder.join_time = DateTime.ADAPTER.decode(reader); break;
                        // If tag 3 or tag 4 is repeated, the last value read is kept.
                        case 3: builder.installation_done = ProtoAdapter.BOOL.decode(reader); break;
                        case 4: builder.devices_installation_product_type = ProtoAdapter.UINT32.decode(reader); break;
                        default: {
                            // Unrecognised tags are consumed through the raw adapter for their
                            // encoding and kept, so re-encoding the record preserves them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public SavedState redact(SavedState value) {
                // Only sn and join_time are passed through their adapters; installation_done and
                // devices_installation_product_type are copied unchanged, and unknown fields are
                // dropped.
                Builder builder = value.newBuilder();
                if (builder.sn != null) builder.sn = types.String.ADAPTER.redact(builder.sn);
                if (builder.join_time != null) builder.join_time = DateTime.ADAPTER.redact(builder.join_time);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}

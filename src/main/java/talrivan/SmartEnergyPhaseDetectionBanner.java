/*
 * Defines a Wire protobuf message that carries one optional enum field under tag 1, plus a nested
 * enum of five wire values with its own adapter. Decoding runs through the private adapter, which
 * fills a Builder and keeps any field it does not recognise as raw unknown bytes; build() then
 * creates the immutable message. Encoding writes the state and then those unknown bytes back, so a
 * message passing through unchanged keeps fields it does not model. The static ADAPTER must be
 * assigned before any instance is built, because the constructor hands it to the Message base.
 */
package talrivan;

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

import okio.ByteString;

public final class SmartEnergyPhaseDetectionBanner extends Message<SmartEnergyPhaseDetectionBanner, SmartEnergyPhaseDetectionBanner.Builder> {
    /**
     * Shared adapter for this message, assigned once in the static initializer at the bottom of
     * the class.
     */
    public static final ProtoAdapter<SmartEnergyPhaseDetectionBanner> ADAPTER;
    /**
     * Null when tag 1 was absent or carried a number with no enum constant; the annotation's
     * adapter string names the nested enum's ADAPTER.
     */
    @WireField(adapter = "talrivan.SmartEnergyPhaseDetectionBanner$SmartEnergyPhaseDetectionState#ADAPTER", tag = 1)
    public final SmartEnergyPhaseDetectionState state;

    /**
     * Mutable builder used by decode and newBuilder; state starts null, and unknown fields
     * gathered through the base builder are attached by build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SmartEnergyPhaseDetectionBanner, Builder> {
        public SmartEnergyPhaseDetectionState state;

        @Override
        public final SmartEnergyPhaseDetectionBanner build() {
            return new SmartEnergyPhaseDetectionBanner(this.state, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SmartEnergyPhaseDetectionBanner extends ProtoAdapter<SmartEnergyPhaseDetectionBanner> {
        public ProtoAdapter_SmartEnergyPhaseDetectionBanner() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed run of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SmartEnergyPhaseDetectionBanner.class);
        }

        @Override
        public final SmartEnergyPhaseDetectionBanner decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage so the reader returns to
            // the enclosing message's bounds when this one is nested.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; tags may arrive in any order, and a
                // repeated tag 1 overwrites the earlier value.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are decoded raw by their wire encoding and kept, so
                    // re-encoding does not drop them.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // The enum adapter throws when fromValue returns null; the raw number is then
                    // kept as a varint unknown field and state keeps its earlier value. For
                    // example, a wire value 7 with no earlier tag 1 leaves state null and stores
                    // tag 1 = 7 among the unknown fields.
                    try {
                        builder.state = SmartEnergyPhaseDetectionState.ADAPTER.decode(reader);
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public final void encode(ProtoWriter writer, SmartEnergyPhaseDetectionBanner value) throws IOException {
            // A null state writes no bytes; preserved unknown fields follow, so a kept tag 1 can
            // appear after the known field.
            SmartEnergyPhaseDetectionState.ADAPTER.encodeWithTag(writer, 1, value.state);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public final int encodedSize(SmartEnergyPhaseDetectionBanner value) {
            // Must agree with encode byte for byte: the tagged size of the state, zero when null,
            // plus the raw unknown-field length.
            return SmartEnergyPhaseDetectionState.ADAPTER.encodedSizeWithTag(1, value.state) + value.unknownFields().size();
        }

        @Override
        public final SmartEnergyPhaseDetectionBanner redact(SmartEnergyPhaseDetectionBanner value) {
            // Only unknown fields are removed; the enum state is kept unchanged.
            Builder builder = (Builder) value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Phase detection states with their protobuf numbers; getValue returns the number written on
     * the wire.
     */
    public enum SmartEnergyPhaseDetectionState implements WireEnum {
        SMART_ENERGY_PHASE_DETECTION_STATE_IDLE(0),
        SMART_ENERGY_PHASE_DETECTION_STATE_PENDING(1),
        SMART_ENERGY_PHASE_DETECTION_STATE_IN_PROGRESS(2),
        SMART_ENERGY_PHASE_DETECTION_STATE_DETECTED(3),
        SMART_ENERGY_PHASE_DETECTION_STATE_FAILED(4);
        
        public static final ProtoAdapter<SmartEnergyPhaseDetectionState> ADAPTER;
        private final int value;

        private static final class ProtoAdapter_SmartEnergyPhaseDetectionState extends EnumAdapter<SmartEnergyPhaseDetectionState> {
            ProtoAdapter_SmartEnergyPhaseDetectionState() {
                super(SmartEnergyPhaseDetectionState.class);
            }

            @Override
            protected final SmartEnergyPhaseDetectionState fromValue(int value) {
                // Maps wire numbers 0 to 4 onto constants; any other number returns null, which
                // the base EnumAdapter reports as EnumConstantNotFoundException during decode.
                if (value == 0) {
                    return SMART_ENERGY_PHASE_DETECTION_STATE_IDLE;
                }
                if (value == 1) {
                    return SMART_ENERGY_PHASE_DETECTION_STATE_PENDING;
                }
                if (value == 2) {
                    return SMART_ENERGY_PHASE_DETECTION_STATE_IN_PROGRESS;
                }
                if (value == 3) {
                    return SMART_ENERGY_PHASE_DETECTION_STATE_DETECTED;
                }
                if (value != 4) {
                    SmartEnergyPhaseDetectionState defaultState = SMART_ENERGY_PHASE_DETECTION_STATE_IDLE;
                    return null;
                }
                return SMART_ENERGY_PHASE_DETECTION_STATE_FAILED;
            }
        }

        static {
            // Created in the static block, which runs after the enum constants exist, so the
            // adapter can return them.
            ADAPTER = new ProtoAdapter_SmartEnergyPhaseDetectionState();
        }

        private SmartEnergyPhaseDetectionState(int value) {
            this.value = value;
        }

        @Override
        public final int getValue() {
            return this.value;
        }
    }

    /**
     * state may be null; unknownFields holds raw bytes of tags this class does not model and takes
     * part in equals and hashCode.
     */
    public SmartEnergyPhaseDetectionBanner(SmartEnergyPhaseDetectionState state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.state = state;
    }

    @Override
    public final Builder newBuilder() {
        // Copies the state and the unknown fields so build() on an unchanged builder yields an
        // equal message.
        Builder builder = new Builder();
        builder.state = this.state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SmartEnergyPhaseDetectionBanner)) {
            return false;
        }
        SmartEnergyPhaseDetectionBanner o = (SmartEnergyPhaseDetectionBanner) other;
        // Equal only when both the state and the preserved unknown bytes match; Internal.equals
        // treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.state, o.state)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is cached in the base field with 0 meaning not yet computed, so a message whose
        // hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        // Combines as unknown-fields hash times 37 plus the state's hash, with a null state
        // counting as 0.
        int result3 = unknownFields().hashCode() * 37;
        if (this.state != null) {
            result2 = this.state.hashCode();
        } else {
            result2 = 0;
        }
        result = result3 + result2;
        this.hashCode = result;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a non-null state is appended, preceded by a separator and the field name.
        if (this.state != null) {
            builder.append(", state=").append(this.state);
        }
        return d.k(builder, 0, 2, "SmartEnergyPhaseDetectionBanner{", '}');
    }

    static {
        // Must run before any constructor call, since the constructor passes ADAPTER to the
        // Message base.
        ProtoAdapter<SmartEnergyPhaseDetectionBanner> protoAdapter = new ProtoAdapter_SmartEnergyPhaseDetectionBanner();
        ADAPTER = protoAdapter;
        SmartEnergyPhaseDetectionState defaultState = SmartEnergyPhaseDetectionState.SMART_ENERGY_PHASE_DETECTION_STATE_IDLE;
    }
}

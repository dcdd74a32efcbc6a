/*
 * Models the PreCommStatus report as Wire protobuf messages. The report holds an overall DCStatus,
 * a shared FloatS voltage, two Uint32 fields and a repeated list of Unit entries, and each Unit
 * holds sn, a UnitStatus, a Position and its own FloatS voltage. Each message class pairs an
 * immutable value type with a mutable Builder and a ProtoAdapter: decode fills a Builder tag by
 * tag and then calls build, while encode and encodedSize walk the same tags in ascending order.
 * Enum numbers that the enums don't recognise are kept as unknown fields, not dropped, so they
 * survive a decode and encode round trip.
 */
package zennerio;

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

import zenvidor.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.FloatS;
import types.Uint32;

/**
 * Immutable value: equals and hashCode cover every field plus the unknown-field bytes, so two
 * messages decoded from bytes that differ only in unrecognised tags compare unequal.
 */
public final class PreCommStatus extends Message<PreCommStatus, PreCommStatus.Builder> {
    public static final ProtoAdapter<PreCommStatus> ADAPTER = new ProtoAdapter_PreCommStatus();

    @WireField(
            tag = 1,
            adapter = "zennerio.PreCommStatus$DCStatus#ADAPTER"
    )
    public final DCStatus dc_status;

    @WireField(
            tag = 2,
            adapter = "types.FloatS#ADAPTER"
    )
    public final FloatS unified_dc_voltage;

    /**
     * Repeated tag 3: each Unit is written as its own length-delimited entry, and decode appends
     * entries in wire order, so list order survives a round trip.
     */
    @WireField(
            tag = 3,
            adapter = "zennerio.PreCommStatus$Unit#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Unit> units;

    @WireField(
            tag = 4,
            adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 dc_increase_current_sec;

    @WireField(
            tag = 5,
            adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 dc_increase_total_sec;

    static {
        DCStatus defaultDcStatus = DCStatus.IDLE;
    }

    /**
     * unknownFields carries the bytes of tags this class doesn't model, and encode re-emits them
     * after the known fields.
     */
    public PreCommStatus(DCStatus dc_status, FloatS unified_dc_voltage, List<Unit> units, Uint32 dc_increase_current_sec, Uint32 dc_increase_total_sec, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dc_status = dc_status;
        this.unified_dc_voltage = unified_dc_voltage;
        // The caller's list is copied into an immutable list, so later edits to a Builder's units
        // can't reach this message. equals, hashCode and toString call units without a null check
        // and rely on this field being set.
        this.units = Internal.immutableCopyOf("units", units);
        this.dc_increase_current_sec = dc_increase_current_sec;
        this.dc_increase_total_sec = dc_increase_total_sec;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dc_status = dc_status;
        builder.unified_dc_voltage = unified_dc_voltage;
        // The Builder gets a mutable copy, so adding or removing units on it leaves this message's
        // list untouched.
        builder.units = Internal.copyOf("units", units);
        builder.dc_increase_current_sec = dc_increase_current_sec;
        builder.dc_increase_total_sec = dc_increase_total_sec;
        // Carrying the unknown fields over means that building straight from the returned Builder
        // reproduces them on encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreCommStatus)) return false;
        PreCommStatus o = (PreCommStatus) other;
        // units is compared with List.equals, so order matters: a message with units [a, b]
        // differs from one with [b, a].
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(dc_status, o.dc_status)
                && Internal.equals(unified_dc_voltage, o.unified_dc_voltage)
                && units.equals(o.units)
                && Internal.equals(dc_increase_current_sec, o.dc_increase_current_sec)
                && Internal.equals(dc_increase_total_sec, o.dc_increase_total_sec);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means it has not been computed yet. A message
        // whose hash really is 0 is recomputed on every call, which still gives the same answer
        // because all fields are final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with multiplier 37, a null field adds 0, and int overflow
            // wraps. For example, with unknown-field hash h, every scalar null and units empty
            // (list hash 1), the result is h*69343957 + 1369, because 37^5 = 69343957 and 37^2 =
            // 1369.
            result = result * 37 + (dc_status != null ? dc_status.hashCode() : 0);
            result = result * 37 + (unified_dc_voltage != null ? unified_dc_voltage.hashCode() : 0);
            result = result * 37 + units.hashCode();
            result = result * 37 + (dc_increase_current_sec != null ? dc_increase_current_sec.hashCode() : 0);
            result = result * 37 + (dc_increase_total_sec != null ? dc_increase_total_sec.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only fields that are set are appended, and units only when it is non-empty, each with a
        // leading ", " separator.
        if (dc_status != null) builder.append(", dc_status=").append(dc_status);
        if (unified_dc_voltage != null) builder.append(", unified_dc_voltage=").append(unified_dc_voltage);
        if (!units.isEmpty()) builder.append(", units=").append(units);
        if (dc_increase_current_sec != null) builder.append(", dc_increase_current_sec=").append(dc_increase_current_sec);
        if (dc_increase_total_sec != null) builder.append(", dc_increase_total_sec=").append(dc_increase_total_sec);
        return d.k(builder, 0, 2, "PreCommStatus{", '}');
    }

    /**
     * getValue returns the number passed to the constructor, not ordinal(), so the wire numbers
     * stay fixed even if the constants are reordered.
     */
    public enum DCStatus implements WireEnum {
        IDLE(0),
        VDC_INCREASING(1),
        VDC_LOW(2),
        VDC_HIGH_NOT_ALL_UNITS(3),
        VDC_HIGH(4);

        public static final ProtoAdapter<DCStatus> ADAPTER = new ProtoAdapter_DCStatus();

        private final int value;

        DCStatus(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class ProtoAdapter_DCStatus extends EnumAdapter<DCStatus> {
            ProtoAdapter_DCStatus() {
                super(DCStatus.class);
            }

            @Override
            protected DCStatus fromValue(int value) {
                // fromValue must mirror the constructor numbers. Any other number, such as 7,
                // returns null, which makes EnumAdapter throw EnumConstantNotFoundException; the
                // decoders catch that and keep 7 as an unknown varint under the field's tag.
                switch (value) {
                    case 0:
                        return IDLE;
                    case 1:
                        return VDC_INCREASING;
                    case 2:
                        return VDC_LOW;
                    case 3:
                        return VDC_HIGH_NOT_ALL_UNITS;
                    case 4:
                        return VDC_HIGH;
                    default:
                        return null;
                }
            }
        }
    }

    /**
     * One entry of the outer message's repeated tag 3, built, encoded and decoded the same way as
     * the outer class.
     */
    public static final class Unit extends Message<Unit, Unit.Builder> {
        public static final ProtoAdapter<Unit> ADAPTER = new ProtoAdapter_Unit();

        @WireField(
                tag = 1,
                adapter = "types.String#ADAPTER"
        )
        public final types.String sn;

        @WireField(
                tag = 2,
                adapter = "zennerio.PreCommStatus$Unit$UnitStatus#ADAPTER"
        )
        public final UnitStatus status;

        @WireField(
                tag = 3,
                adapter = "zenvidor.Position#ADAPTER"
        )
        public final Position position;

        @WireField(
                tag = 4,
                adapter = "types.FloatS#ADAPTER"
        )
        public final FloatS dc_voltage;

        static {
            UnitStatus defaultStatus = UnitStatus.IDLE;
            Position defaultPosition = Position.UNKNOWN;
        }

        /**
         * Every field is a single reference, so nothing is copied; unknownFields goes to Message
         * as in the outer class.
         */
        public Unit(types.String sn, UnitStatus status, Position position, FloatS dc_voltage, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.sn = sn;
            this.status = status;
            this.position = position;
            this.dc_voltage = dc_voltage;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.sn = sn;
            builder.status = status;
            builder.position = position;
            builder.dc_voltage = dc_voltage;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Unit)) return false;
            Unit o = (Unit) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(sn, o.sn)
                    && Internal.equals(status, o.status)
                    && Internal.equals(position, o.position)
                    && Internal.equals(dc_voltage, o.dc_voltage);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (sn != null ? sn.hashCode() : 0);
                result = result * 37 + (status != null ? status.hashCode() : 0);
                result = result * 37 + (position != null ? position.hashCode() : 0);
                result = result * 37 + (dc_voltage != null ? dc_voltage.hashCode() : 0);
                super.hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (sn != null) builder.append(", sn=").append(sn);
            if (status != null) builder.append(", status=").append(status);
            if (position != null) builder.append(", position=").append(position);
            if (dc_voltage != null) builder.append(", dc_voltage=").append(dc_voltage);
            return d.k(builder, 0, 2, "Unit{", '}');
        }

        /**
         * Same numbering scheme as DCStatus. Its VDC_LOW and VDC_HIGH use wire numbers 2 and 3,
         * which differ from DCStatus's numbers for constants of the same names.
         */
        public enum UnitStatus implements WireEnum {
            IDLE(0),
            NOT_COMMUNICATING(1),
            VDC_LOW(2),
            VDC_HIGH(3);

            public static final ProtoAdapter<UnitStatus> ADAPTER = new ProtoAdapter_UnitStatus();

            private final int value;

            UnitStatus(int value) {
                this.value = value;
            }

            @Override
            public int getValue() {
                return value;
            }

            private static final class ProtoAdapter_UnitStatus extends EnumAdapter<UnitStatus> {
                ProtoAdapter_UnitStatus() {
                    super(UnitStatus.class);
                }

                @Override
                protected UnitStatus fromValue(int value) {
                    // Numbers outside 0 to 3 return null and end up as unknown fields in
                    // ProtoAdapter_Unit.decode.
                    switch (value) {
                        case 0:
                            return IDLE;
                        case 1:
                            return NOT_COMMUNICATING;
                        case 2:
                            return VDC_LOW;
                        case 3:
                            return VDC_HIGH;
                        default:
                            return null;
                    }
                }
            }
        }

        /**
         * Public fields start out null. build pairs them with whatever addUnknownField collected
         * during decode or copied in newBuilder.
         */
        public static final class Builder extends Message.Builder<Unit, Builder> {
            public types.String sn;
            public UnitStatus status;
            public Position position;
            public FloatS dc_voltage;

            @Override
            public Unit build() {
                return new Unit(
                        sn,
                        status,
                        position,
                        dc_voltage,
                        super.buildUnknownFields()
                );
            }
        }

        private static final class ProtoAdapter_Unit extends ProtoAdapter<Unit> {
            public ProtoAdapter_Unit() {
                super(FieldEncoding.LENGTH_DELIMITED, Unit.class);
            }

            @Override
            public int encodedSize(Unit value) {
                // encodedSize must count exactly the tags that encode writes, in the same way. A
                // null field adds 0 because nothing is written for it, and the raw unknown-field
                // bytes are added as they stand.
                int size = types.String.ADAPTER.encodedSizeWithTag(1, value.sn);
                size += UnitStatus.ADAPTER.encodedSizeWithTag(2, value.status);
                size += Position.ADAPTER.encodedSizeWithTag(3, value.position);
                size += FloatS.ADAPTER.encodedSizeWithTag(4, value.dc_voltage);
                size += value.unknownFields().size();
                return size;
            }

            @Override
            public void encode(ProtoWriter writer, Unit value) throws IOException {
                types.String.ADAPTER.encodeWithTag(writer, 1, value.sn);
                UnitStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
                Position.ADAPTER.encodeWithTag(writer, 3, value.position);
                FloatS.ADAPTER.encodeWithTag(writer, 4, value.dc_voltage);
                // Unknown fields are written after tag 4 whatever their position in the input, so
                // a re-encoded Unit can differ in byte order while holding the same fields.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public Unit decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must be handed back to endMessage to close this
                // nested message. nextTag returns -1 at its end. A repeated scalar tag overwrites
                // the earlier value, so the last one wins.
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.sn = types.String.ADAPTER.decode(reader);
                            break;
                        case 2:
                            try {
                                builder.status = UnitStatus.ADAPTER.decode(reader);
                            } catch (EnumConstantNotFoundException e) {
                                // An unrecognised status number leaves status null but is kept as
                                // a varint under tag 2, so encode writes it back out.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 3:
                            try {
                                // Position decoding sits inside the same catch as status, so an
                                // unrecognised Position number is kept under tag 3 as an unknown
                                // varint.
                                builder.position = Position.ADAPTER.decode(reader);
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 4:
                            builder.dc_voltage = FloatS.ADAPTER.decode(reader);
                            break;
                        default:
                            // For any other tag, the wire encoding is peeked, the raw value is
                            // read with the matching adapter and stored, so fields added by a
                            // newer sender survive the round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public Unit redact(Unit value) {
                // Redaction works on a Builder copy. sn and dc_voltage go through their own
                // adapters' redact, status and position are copied unchanged, and all unknown
                // fields are dropped.
                Builder builder = value.newBuilder();
                if (builder.sn != null) builder.sn = types.String.ADAPTER.redact(builder.sn);
                if (builder.dc_voltage != null) builder.dc_voltage = FloatS.ADAPTER.redact(builder.dc_voltage);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * Mirrors the message fields as public mutable slots that build turns into an immutable
     * PreCommStatus.
     */
    public static final class Builder extends Message.Builder<PreCommStatus, Builder> {
        public DCStatus dc_status;

        public FloatS unified_dc_voltage;

        public List<Unit> units;

        public Uint32 dc_increase_current_sec;

        public Uint32 dc_increase_total_sec;

        public Builder() {
            // units starts as an empty mutable list, so decode can append to it directly and build
            // always receives a list, never null.
            units = Internal.newMutableList();
        }

        @Override
        public PreCommStatus build() {
            return new PreCommStatus(
                    dc_status,
                    unified_dc_voltage,
                    units,
                    dc_increase_current_sec,
                    dc_increase_total_sec,
                    super.buildUnknownFields()
            );
        }
    }

    private static final class ProtoAdapter_PreCommStatus extends ProtoAdapter<PreCommStatus> {
        public ProtoAdapter_PreCommStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, PreCommStatus.class);
        }

        @Override
        public int encodedSize(PreCommStatus value) {
            // Must stay in step with encode below, tag for tag. Null fields and an empty units
            // list each contribute 0.
            int size = DCStatus.ADAPTER.encodedSizeWithTag(1, value.dc_status);
            size += FloatS.ADAPTER.encodedSizeWithTag(2, value.unified_dc_voltage);
            // The repeated adapter sizes each Unit with its own tag and length prefix, so two
            // units cost two headers plus their two bodies.
            size += Unit.ADAPTER.asRepeated().encodedSizeWithTag(3, value.units);
            size += Uint32.ADAPTER.encodedSizeWithTag(4, value.dc_increase_current_sec);
            size += Uint32.ADAPTER.encodedSizeWithTag(5, value.dc_increase_total_sec);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PreCommStatus value) throws IOException {
            DCStatus.ADAPTER.encodeWithTag(writer, 1, value.dc_status);
            FloatS.ADAPTER.encodeWithTag(writer, 2, value.unified_dc_voltage);
            Unit.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.units);
            Uint32.ADAPTER.encodeWithTag(writer, 4, value.dc_increase_current_sec);
            Uint32.ADAPTER.encodeWithTag(writer, 5, value.dc_increase_total_sec);
            // Unknown fields go last, after tag 5, matching the unknownFields().size() term in
            // encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PreCommStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            // A DCStatus number outside 0 to 4 leaves dc_status null and is kept
                            // as a varint under tag 1, so it is written back out on encode.
                            builder.dc_status = DCStatus.ADAPTER.decode(reader);
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.unified_dc_voltage = FloatS.ADAPTER.decode(reader);
                        break;
                    case 3:
                        // Each occurrence of tag 3 decodes one nested Unit through
                        // ProtoAdapter_Unit.decode and appends it, so three tag-3 entries yield a
                        // three-element list in arrival order.
                        builder.units.add(Unit.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.dc_increase_current_sec = Uint32.ADAPTER.decode(reader);
                        break;
                    case 5:
                        builder.dc_increase_total_sec = Uint32.ADAPTER.decode(reader);
                        break;
                    default:
                        // Unmodelled tags are read raw and kept, so they are re-encoded after the
                        // known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PreCommStatus redact(PreCommStatus value) {
            Builder builder = value.newBuilder();
            // dc_status is enum-valued and passes through unchanged. The nested FloatS and Uint32
            // values are replaced by their adapters' redacted copies when present.
            if (builder.unified_dc_voltage != null) builder.unified_dc_voltage = FloatS.ADAPTER.redact(builder.unified_dc_voltage);
            // Replaces each element of the Builder's list with Unit.ADAPTER.redact of it, which
            // also redacts every nested sn and dc_voltage. The list is the copy made by
            // newBuilder, so the original message is left as it was.
            Internal.redactElements(builder.units, Unit.ADAPTER);
            if (builder.dc_increase_current_sec != null) builder.dc_increase_current_sec = Uint32.ADAPTER.redact(builder.dc_increase_current_sec);
            if (builder.dc_increase_total_sec != null) builder.dc_increase_total_sec = Uint32.ADAPTER.redact(builder.dc_increase_total_sec);
            // Unknown fields are cleared here, and each Unit's redact clears its own as well.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

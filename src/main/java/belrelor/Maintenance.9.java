package belrelor;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import factory_reset.FactoryReset;
import zenvidor.Header;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;
import types.FloatS;
import types.Uint32;

public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
    /**
     * Tag numbers, not field names, identify fields on the wire. A field can be renamed freely,
     * but changing a tag breaks decoding of data already encoded.
     */
    @WireField(
        adapter = "belrelor.Maintenance$DateAndTime#ADAPTER",
        tag = 1
    )
    public final DateAndTime dateAndTime;

    @WireField(
        adapter = "belrelor.Maintenance$Temperature#ADAPTER",
        tag = 2
    )
    public final Temperature temperature;

    @WireField(
        adapter = "belrelor.Maintenance$Afci#ADAPTER",
        tag = 3
    )
    public final Afci afci;

    @WireField(
        adapter = "belrelor.Maintenance$FwUpgrade#ADAPTER",
        tag = 4
    )
    public final FwUpgrade fwUpgrade;

    @WireField(
        adapter = "belrelor.Maintenance$Backup#ADAPTER",
        tag = 5
    )
    public final Backup backup;

    @WireField(
        adapter = "belrelor.Maintenance$Diagnostics#ADAPTER",
        tag = 6
    )
    public final Diagnostics diagnostics;

    @WireField(
        adapter = "belrelor.Maintenance$Standby#ADAPTER",
        tag = 7
    )
    public final Standby standby;

    @WireField(
        adapter = "belrelor.Maintenance$GridProtection#ADAPTER",
        tag = 8
    )
    public final GridProtection gridProtection;

    /**
     * circuitBreakers is tag 14, not 9. Tags 9–13 are not assigned to any field in this class.
     */
    @WireField(
        adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER",
        tag = 14
    )
    public final CircuitBreakers circuitBreakers;

    /**
     * Every field starts as null. Any field left unset reaches the built message as null.
     */
    public static final class Builder extends Message.Builder<Maintenance, Builder> {
        public DateAndTime dateAndTime;

        public Temperature temperature;

        public Afci afci;

        public FwUpgrade fwUpgrade;

        public Backup backup;

        public Diagnostics diagnostics;

        public Standby standby;

        public GridProtection gridProtection;

        public BoardReplacement boardReplacement;

        public Bool firstFlag;

        public Bool secondFlag;

        public GridProtectionLogin gridProtectionLogin;

        public Header header;

        public CircuitBreakers circuitBreakers;

        public Bui bui;

        public TripLock tripLock;

        public Pid pid;

        public FactoryReset factoryReset;

        public Spd spd;

        public Bool thirdFlag;

        public Ctm ctm;

        @Override
        public final Maintenance build() {
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Two fields of the same type swapped here, such as the Bool flags, would still
            // compile.
            return new Maintenance(this.dateAndTime, this.temperature, this.afci, this.fwUpgrade, this.backup, this.diagnostics, this.standby, this.gridProtection, this.boardReplacement, this.firstFlag, this.secondFlag, this.gridProtectionLogin, this.header, this.circuitBreakers, this.bui, this.tripLock, this.pid, this.factoryReset, this.spd, this.thirdFlag, this.ctm, super.buildUnknownFields());
        }
    }

    /**
     * A message of trip lists under tags 1–4, 6 and 7, plus one optional grm_time under tag 5. Any
     * list may be empty, and grmTime is null when absent.
     */
    public static final class GridProtection extends Message<GridProtection, GridProtection.Builder> {
        public static final ProtoAdapter<GridProtection> ADAPTER = new ProtoAdapter_GridProtection();

        @WireField(
            adapter = "belrelor.Maintenance$GridProtection$Trip#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
        )
        public final List<Trip> vgMax;

        @WireField(
            adapter = "belrelor.Maintenance$GridProtection$Trip#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
        )
        public final List<Trip> vgMin;

        @WireField(
            adapter = "belrelor.Maintenance$GridProtection$Trip#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
        )
        public final List<Trip> fgMax;

        @WireField(
            adapter = "belrelor.Maintenance$GridProtection$Trip#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 4
        )
        public final List<Trip> fgMin;

        @WireField(
            adapter = "types.Uint32#ADAPTER",
            tag = 5
        )
        public final Uint32 grmTime;

        @WireField(
            adapter = "belrelor.Maintenance$GridProtection$Trip#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
        )
        public final List<Trip> vLineMax;

        @WireField(
            adapter = "belrelor.Maintenance$GridProtection$Trip#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 7
        )
        public final List<Trip> vLineMin;

        public GridProtection(List<Trip> vgMax, List<Trip> vgMin, List<Trip> fgMax, List<Trip> fgMin, Uint32 grmTime,
                List<Trip> vLineMax, List<Trip> vLineMin, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Lists are turned into immutable copies, so later changes to the builder's lists
            // never reach a built message. The string names the field in Wire's error if the list
            // is rejected.
            this.vgMax = Internal.immutableCopyOf("vg_max", vgMax);
            this.vgMin = Internal.immutableCopyOf("vg_min", vgMin);
            this.fgMax = Internal.immutableCopyOf("fg_max", fgMax);
            this.fgMin = Internal.immutableCopyOf("fg_min", fgMin);
            this.grmTime = grmTime;
            this.vLineMax = Internal.immutableCopyOf("v_line_max", vLineMax);
            this.vLineMin = Internal.immutableCopyOf("v_line_min", vLineMin);
        }

        @Override
        public GridProtection.Builder newBuilder() {
            GridProtection.Builder builder = new GridProtection.Builder();
            // The builder gets mutable copies of the lists. Adding to or removing from them does
            // not change this message.
            builder.vgMax = Internal.copyOf("vg_max", vgMax);
            builder.vgMin = Internal.copyOf("vg_min", vgMin);
            builder.fgMax = Internal.copyOf("fg_max", fgMax);
            builder.fgMin = Internal.copyOf("fg_min", fgMin);
            builder.grmTime = grmTime;
            builder.vLineMax = Internal.copyOf("v_line_max", vLineMax);
            builder.vLineMin = Internal.copyOf("v_line_min", vLineMin);
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GridProtection)) return false;
            GridProtection o = (GridProtection) other;
            // Unknown fields take part in equality. Two messages with identical known fields but
            // different unrecognized bytes are not equal.
            return unknownFields().equals(o.unknownFields())
                    && vgMax.equals(o.vgMax)
                    && vgMin.equals(o.vgMin)
                    && fgMax.equals(o.fgMax)
                    && fgMin.equals(o.fgMin)
                    && Internal.equals(grmTime, o.grmTime)
                    && vLineMax.equals(o.vLineMax)
                    && vLineMin.equals(o.vLineMin);
        }

        @Override
        public int hashCode() {
            // The hash is cached in the inherited hashCode field, with 0 meaning "not computed
            // yet". A result that truly equals 0 is therefore recomputed on every call. Caching is
            // sound only because every field is final.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode() * 37;
                result = d.c(vgMax, result, 37);
                result = d.c(vgMin, result, 37);
                result = d.c(fgMax, result, 37);
                result = d.c(fgMin, result, 37);
                // A null grmTime contributes 0 before the multiply. So a message without grm_time
                // hashes differently from one whose list fields are shifted, but identically to
                // one with a grmTime that hashes to 0.
                result = (result + (grmTime != null ? grmTime.hashCode() : 0)) * 37;
                result = d.c(vLineMax, result, 37) + vLineMin.hashCode();
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Only non-empty lists and a non-null grmTime are printed. Each entry starts with ",
            // ", so a message with nothing set prints no fields.
            if (!vgMax.isEmpty()) {
                builder.append(", vg_max=");
                builder.append(vgMax);
            }
            if (!vgMin.isEmpty()) {
                builder.append(", vg_min=");
                builder.append(vgMin);
            }
            if (!fgMax.isEmpty()) {
                builder.append(", fg_max=");
                builder.append(fgMax);
            }
            if (!fgMin.isEmpty()) {
                builder.append(", fg_min=");
                builder.append(fgMin);
            }
            if (grmTime != null) {
                builder.append(", grm_time=");
                builder.append(grmTime);
            }
            if (!vLineMax.isEmpty()) {
                builder.append(", v_line_max=");
                builder.append(vLineMax);
            }
            if (!vLineMin.isEmpty()) {
                builder.append(", v_line_min=");
                builder.append(vLineMin);
            }
            return d.k(builder, 0, 2, "GridProtection{", '}');
        }

        public static final class Builder extends Message.Builder<GridProtection, Builder> {
            public List<Trip> vgMax = Internal.newMutableList();

            public List<Trip> vgMin = Internal.newMutableList();

            public List<Trip> fgMax = Internal.newMutableList();

            public List<Trip> fgMin = Internal.newMutableList();

            public Uint32 grmTime;

            public List<Trip> vLineMax = Internal.newMutableList();

            public List<Trip> vLineMin = Internal.newMutableList();

            @Override
            public GridProtection build() {
                // The builder's lists are handed over as they are. The constructor makes the
                // immutable copies, so reusing this builder afterwards does not affect the built
                // message.
                return new GridProtection(this.vgMax, this.vgMin, this.fgMax, this.fgMin, this.grmTime, this.vLineMax, this.vLineMin, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GridProtection extends ProtoAdapter<GridProtection> {
            public ProtoAdapter_GridProtection() {
                // Messages of this type are always framed as a length-prefixed nested field when
                // they sit inside a parent.
                super(FieldEncoding.LENGTH_DELIMITED, GridProtection.class);
            }

            @Override
            public GridProtection decode(ProtoReader reader) throws IOException {
                GridProtection.Builder builder = new GridProtection.Builder();
                // The token returned here must be passed to endMessage below. Returning early
                // without that call leaves the reader's nesting out of step for the enclosing
                // message.
                long token = reader.beginMessage();
                int tag;
                // Each pass consumes exactly one field. Repeated tags 1–4, 6 and 7 append one Trip
                // per occurrence and keep wire order. Any other tag is kept as an unknown field so
                // that encode can write it back out.
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.vgMax.add(Trip.ADAPTER.decode(reader));
                            break;

                        case 2:
                            builder.vgMin.add(Trip.ADAPTER.decode(reader));
                            break;

                        case 3:
                            builder.fgMax.add(Trip.ADAPTER.decode(reader));
                            break;

                        case 4:
                            builder.fgMin.add(Trip.ADAPTER.decode(reader));
                            break;

                        case 5:
                            // grm_time is a single field. If tag 5 appears more than once, the
                            // last value read wins and the earlier ones are dropped.
                            builder.grmTime = Uint32.ADAPTER.decode(reader);
                            break;

                        case 6:
                            builder.vLineMax.add(Trip.ADAPTER.decode(reader));
                            break;

                        case 7:
                            builder.vLineMin.add(Trip.ADAPTER.decode(reader));
                            break;

                        default:
                            // The unknown field's bytes must still be read here, or the reader
                            // would not advance past them. They are stored along with their
                            // encoding so they can be written back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, GridProtection value) throws IOException {
                // Fields are written in tag order. An empty list writes nothing, and so does a
                // null grmTime, so absent fields take no bytes on the wire.
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.vgMax);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.vgMin);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.fgMax);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.fgMin);
                Uint32.ADAPTER.encodeWithTag(writer, 5, value.grmTime);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.vLineMax);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.vLineMin);
                // Unknown fields are written after all known tags. So a message whose unknown tags
                // arrived between known ones re-encodes with a different byte order but the same
                // content.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(GridProtection value) {
                // This sum must list the same fields with the same tags as encode. Otherwise, the
                // length prefix written for this nested message will not match the bytes that
                // follow it.
                return Trip.ADAPTER.asRepeated().encodedSizeWithTag(1, value.vgMax) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(2, value.vgMin) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(3, value.fgMax) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(4, value.fgMin) + Uint32.ADAPTER.encodedSizeWithTag(5, value.grmTime) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(6, value.vLineMax) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(7, value.vLineMin) + value.unknownFields().size();
            }

            @Override
            public GridProtection redact(GridProtection value) {
                GridProtection.Builder builder = value.newBuilder();
                Internal.redactElements(builder.vgMax, Trip.ADAPTER);
                Internal.redactElements(builder.vgMin, Trip.ADAPTER);
                Internal.redactElements(builder.fgMax, Trip.ADAPTER);
                Internal.redactElements(builder.fgMin, Trip.ADAPTER);
                // The null check is needed because grm_time is optional. Only a value that is
                // present goes through the Uint32 adapter.
                if (builder.grmTime != null) builder.grmTime = Uint32.ADAPTER.redact(builder.grmTime);
                Internal.redactElements(builder.vLineMax, Trip.ADAPTER);
                Internal.redactElements(builder.vLineMin, Trip.ADAPTER);
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * One entry of a GridProtection list: an optional value and an optional hold time. Either
         * is null when its tag was not on the wire.
         */
        public static final class Trip extends Message<Trip, Trip.Builder> {
            public static final ProtoAdapter<Trip> ADAPTER = new ProtoAdapter_Trip();

            @WireField(
                adapter = "types.FloatS#ADAPTER",
                tag = 1
            )
            public final FloatS value;

            @WireField(
                adapter = "types.Uint32#ADAPTER",
                tag = 2
            )
            public final Uint32 holdTime;

            public Trip(FloatS value, Uint32 holdTime, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.value = value;
                this.holdTime = holdTime;
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof Trip)) return false;
                Trip o = (Trip) other;
                return unknownFields().equals(o.unknownFields())
                        && Internal.equals(value, o.value)
                        && Internal.equals(holdTime, o.holdTime);
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = unknownFields().hashCode() * 37;
                    // Fields are folded in with a factor of 37, giving (unknown * 37 + value) * 37
                    // + holdTime. For example, hashes of 1, 2 and 3 give (37 + 2) * 37 + 3 = 1446.
                    result = (result + (value != null ? value.hashCode() : 0)) * 37;
                    result = result + (holdTime != null ? holdTime.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            @Override
            public Trip.Builder newBuilder() {
                Trip.Builder builder = new Trip.Builder();
                builder.value = value;
                builder.holdTime = holdTime;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (value != null) {
                    builder.append(", value=");
                    builder.append(value);
                }
                if (holdTime != null) {
                    builder.append(", holdtime=");
                    builder.append(holdTime);
                }
                return d.k(builder, 0, 2, "Trip{", '}');
            }

            public static final class Builder extends Message.Builder<Trip, Builder> {
                public FloatS value;

                public Uint32 holdTime;

                @Override
                public Trip build() {
                    // Either field may be null here. An empty builder yields a Trip that encodes
                    // to no bytes beyond its unknown fields.
                    return new Trip(this.value, this.holdTime, super.buildUnknownFields());
                }
            }

            private static final class ProtoAdapter_Trip extends ProtoAdapter<Trip> {
                public ProtoAdapter_Trip() {
                    super(FieldEncoding.LENGTH_DELIMITED, Trip.class);
                }

                @Override
                public Trip decode(ProtoReader reader) throws IOException {
                    Trip.Builder builder = new Trip.Builder();
                    long token = reader.beginMessage();
                    int tag;
                    while ((tag = reader.nextTag()) != -1) {
                        switch (tag) {
                            case 1:
                                builder.value = FloatS.ADAPTER.decode(reader);
                                break;

                            case 2:
                                builder.holdTime = Uint32.ADAPTER.decode(reader);
                                break;

                            default:
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                    reader.endMessage(token);
                    return builder.build();
                }

                @Override
                public void encode(ProtoWriter writer, Trip value) throws IOException {
                    FloatS.ADAPTER.encodeWithTag(writer, 1, value.value);
                    Uint32.ADAPTER.encodeWithTag(writer, 2, value.holdTime);
                    writer.writeBytes(value.unknownFields());
                }

                @Override
                public int encodedSize(Trip value) {
                    return FloatS.ADAPTER.encodedSizeWithTag(1, value.value) + Uint32.ADAPTER.encodedSizeWithTag(2, value.holdTime) + value.unknownFields().size();
                }

                @Override
                public Trip redact(Trip value) {
                    Trip.Builder builder = value.newBuilder();
                    // Each field is redacted only if present. Unknown fields are cleared, so a
                    // redacted Trip never carries unrecognized bytes.
                    if (builder.value != null) builder.value = FloatS.ADAPTER.redact(builder.value);
                    if (builder.holdTime != null) builder.holdTime = Uint32.ADAPTER.redact(builder.holdTime);
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }
        }
    }

    public static final class BoardReplacement extends Message<BoardReplacement, BoardReplacement.Builder> {
        public static final ProtoAdapter<BoardReplacement> ADAPTER = new ProtoAdapter_BoardReplacement();

        public BoardReplacement() {
            this(ByteString.EMPTY);
        }

        public BoardReplacement(ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BoardReplacement;
        }

        @Override
        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override
        public BoardReplacement.Builder newBuilder() {
            BoardReplacement.Builder builder = new BoardReplacement.Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The builder is empty at this point, so replace just inserts the prefix. The result
            // is always "BoardReplacement{}", whatever unknown fields are held.
            builder.replace(0, 2, "BoardReplacement{");
            builder.append('}');
            return builder.toString();
        }
        public static final class Builder extends Message.Builder<BoardReplacement, BoardReplacement.Builder> {
            @Override
            public BoardReplacement build() {
                return new BoardReplacement(super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_BoardReplacement extends ProtoAdapter<BoardReplacement> {
            public ProtoAdapter_BoardReplacement() {
                super(FieldEncoding.LENGTH_DELIMITED, BoardReplacement.class);
            }

            @Override
            public BoardReplacement decode(ProtoReader reader) throws IOException {
                BoardReplacement.Builder builder = new BoardReplacement.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    // This message declares no known tags. Every field read is stored as unknown,
                    // and encode writes those bytes back verbatim.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, BoardReplacement value) throws IOException {
                // The whole body is the stored unknown fields. encodedSize below must stay equal
                // to their size.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(BoardReplacement value) {
                return value.unknownFields().size();
            }

            @Override
            public BoardReplacement redact(BoardReplacement value) {
                // With no known fields, clearing the unknown fields leaves an empty message that
                // encodes to zero bytes.
                BoardReplacement.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class GridProtectionLogin extends Message<GridProtectionLogin, GridProtectionLogin.Builder> {
        public static final ProtoAdapter<GridProtectionLogin> ADAPTER = new ProtoAdapter_GridProtectionLogin();

        @WireField(
            adapter = "types.String#ADAPTER",
            tag = 1
        )
        public final types.String password;

        /**
         * password may be null; a null password is neither written by encode nor printed by
         * toString.
         */
        public GridProtectionLogin(types.String password, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.password = password;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GridProtectionLogin)) return false;
            GridProtectionLogin o = (GridProtectionLogin) other;
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(password, o.password);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode() * 37;
                result = result + (password != null ? password.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public GridProtectionLogin.Builder newBuilder() {
            GridProtectionLogin.Builder builder = new GridProtectionLogin.Builder();
            builder.password = password;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (password != null) {
                builder.append(", password=");
                builder.append(password);
            }
            return d.k(builder, 0, 2, "GridProtectionLogin{", '}');
        }

        public static final class Builder extends Message.Builder<GridProtectionLogin, GridProtectionLogin.Builder> {
            public types.String password;

            @Override
            public GridProtectionLogin build() {
                return new GridProtectionLogin(this.password, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_GridProtectionLogin extends ProtoAdapter<GridProtectionLogin> {
            public ProtoAdapter_GridProtectionLogin() {
                super(FieldEncoding.LENGTH_DELIMITED, GridProtectionLogin.class);
            }

            @Override
            public GridProtectionLogin decode(ProtoReader reader) throws IOException {
                GridProtectionLogin.Builder builder = new GridProtectionLogin.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, the last value read wins.
                            builder.password = types.String.ADAPTER.decode(reader);
                            break;

                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, GridProtectionLogin value) throws IOException {
                types.String.ADAPTER.encodeWithTag(writer, 1, value.password);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(GridProtectionLogin value) {
                return types.String.ADAPTER.encodedSizeWithTag(1, value.password) + value.unknownFields().size();
            }

            @Override
            public GridProtectionLogin redact(GridProtectionLogin value) {
                GridProtectionLogin.Builder builder = value.newBuilder();
                // Whether the password survives redaction depends on the types.String adapter's
                // redact. Only the unknown fields are always cleared here.
                if (builder.password != null) builder.password = types.String.ADAPTER.redact(builder.password);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}

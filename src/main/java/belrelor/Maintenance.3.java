package belrelor;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import factory_reset.FactoryReset;
import zenvidor.Header;
import zenvidor.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;

public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {

    /**
     * Tag numbers are the wire identity of each field. A field can be renamed freely, but changing
     * its tag breaks reading data encoded under the old number.
     */
    @WireField(adapter = "belrelor.Maintenance$DateAndTime#ADAPTER", tag = 1)
    public final DateAndTime dateAndTime;

    @WireField(adapter = "belrelor.Maintenance$Temperature#ADAPTER", tag = 2)
    public final Temperature temperature;

    @WireField(adapter = "belrelor.Maintenance$Afci#ADAPTER", tag = 3)
    public final Afci afci;

    @WireField(adapter = "belrelor.Maintenance$FwUpgrade#ADAPTER", tag = 4)
    public final FwUpgrade fwUpgrade;

    @WireField(adapter = "belrelor.Maintenance$Backup#ADAPTER", tag = 5)
    public final Backup backup;

    @WireField(adapter = "belrelor.Maintenance$Diagnostics#ADAPTER", tag = 6)
    public final Diagnostics diagnostics;

    @WireField(adapter = "belrelor.Maintenance$Standby#ADAPTER", tag = 7)
    public final Standby standby;

    @WireField(adapter = "belrelor.Maintenance$GridProtection#ADAPTER", tag = 8)
    public final GridProtection gridProtection;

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
        public Bool flagOne;
        public Bool flagTwo;
        public GridProtectionLogin gridProtectionLogin;
        public Header header;
        public CircuitBreakers circuitBreakers;
        public Bui bui;
        public TripLock tripLock;
        public Pid pid;
        public FactoryReset factoryReset;
        public Spd spd;
        public Bool flagThree;
        public Ctm ctm;

        @Override
        public Maintenance build() {
            // The builder's fields are passed in the constructor's parameter order, with unknown
            // fields last. Swapping two fields of the same type here would compile and silently
            // exchange their values.
            return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics, standby, gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin, header, circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm, super.buildUnknownFields());
        }
    }

    public static final class FwUpgrade extends Message {
        public static final ProtoAdapter<FwUpgrade> ADAPTER = new ProtoAdapter_FwUpgrade();

        /**
         * This builds an instance with no fields, equal in content to one decoded from an empty
         * payload.
         */
        public FwUpgrade() {
            this(ByteString.EMPTY);
        }

        public FwUpgrade(ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override

        public boolean equals(Object other) {
            return other instanceof FwUpgrade;
        }

        @Override

        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override

        public Message.Builder newBuilder() {
            Builder builder = new Builder();
            // The unknown fields are carried into the builder, so rebuilding a decoded message
            // keeps every byte it arrived with.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The builder is empty here. replace(0, 2, ...) clamps its end to the length 0 and
            // simply inserts, so the result is always "FwUpgrade{}".
            return builder.replace(0, 2, "FwUpgrade{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<FwUpgrade, Builder> {
            @Override
            public FwUpgrade build() {
                return new FwUpgrade(super.buildUnknownFields());
            }
        }

        /**
         * LENGTH_DELIMITED makes this message travel as a length-prefixed byte block inside its
         * parent. That is why encodedSize must be exact.
         */
        private static final class ProtoAdapter_FwUpgrade extends ProtoAdapter {
            public ProtoAdapter_FwUpgrade() {
                super(FieldEncoding.LENGTH_DELIMITED, FwUpgrade.class);
            }

            @Override

            public int encodedSize(Object value) {
                FwUpgrade fwUpgrade = (FwUpgrade) value;
                // This has to equal the number of bytes encode writes, because the enclosing
                // writer uses it as the length prefix of this nested message.
                return fwUpgrade.unknownFields().size();
            }

            @Override

            public void encode(ProtoWriter writer, Object obj) throws IOException {
                FwUpgrade fwUpgrade = (FwUpgrade) obj;
                // The unknown fields already hold their own tags and wire types, so they are
                // written as raw bytes with no extra framing. The byte count must equal
                // encodedSize.
                writer.writeBytes(fwUpgrade.unknownFields());
            }

            @Override

            public Object decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    // A tag of -1 means the reader has reached the end of this message's bytes.
                    if (nextTag == -1) {
                        break;
                    }
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Every field in the payload is kept as an unknown field. Peeking the encoding
                    // lets the raw adapter read exactly one value of that wire type, so the tag,
                    // encoding and value can be written back out unchanged.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
                // This takes the token returned by beginMessage, so the two calls must stay paired
                // around the loop. Otherwise the reader is left inside this message's bounds.
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            @Override

            public Object redact(Object value) {
                FwUpgrade fwUpgrade = (FwUpgrade) value;
                Builder builder = new Builder();
                builder.addUnknownFields(fwUpgrade.unknownFields());
                // Redacting keeps no fields at all, so the result always equals a freshly built
                // empty FwUpgrade.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class Backup extends Message {
        public static final ProtoAdapter<Backup> ADAPTER = new ProtoAdapter_Backup();

        public Backup() {
            this(ByteString.EMPTY);
        }

        public Backup(ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override

        public boolean equals(Object other) {
            return other instanceof Backup;
        }

        @Override

        public int hashCode() {
            return unknownFields().hashCode();
        }

        @Override

        public Message.Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The builder is empty, so this always yields "Backup{}".
            return builder.replace(0, 2, "Backup{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Backup, Builder> {
            @Override
            public Backup build() {
                return new Backup(super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Backup extends ProtoAdapter {
            public ProtoAdapter_Backup() {
                super(FieldEncoding.LENGTH_DELIMITED, Backup.class);
            }

            @Override

            public Object redact(Object value) {
                Backup backup = (Backup) value;
                Builder builder = new Builder();
                builder.addUnknownFields(backup.unknownFields());
                // Adding and then clearing leaves the builder empty, so a redacted Backup never
                // carries any bytes.
                builder.clearUnknownFields();
                return builder.build();
            }

            @Override

            public int encodedSize(Object value) {
                Backup backup = (Backup) value;
                return backup.unknownFields().size();
            }

            @Override

            public void encode(ProtoWriter writer, Object obj) throws IOException {
                Backup backup = (Backup) obj;
                writer.writeBytes(backup.unknownFields());
            }

            @Override

            public Object decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Every tag is read as an unknown field, the same as FwUpgrade.decode. A
                    // Backup therefore re-encodes the exact bytes it was given.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
        }
    }

    /**
     * Diagnostics groups the per-inverter results and the battery self test. It has two known
     * fields, unlike the opaque FwUpgrade and Backup.
     */
    public static final class Diagnostics extends Message {
        public static final ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();

        /**
         * Both nested messages are optional. Either may be null, and equals, hashCode and toString
         * guard for that.
         */
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters#ADAPTER", tag = 1)
        public final Inverters inverters;

        @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest#ADAPTER", tag = 2)
        public final BatterySelfTest batterySelfTest;

        public Diagnostics(Inverters inverters, BatterySelfTest batterySelfTest, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.inverters = inverters;
            this.batterySelfTest = batterySelfTest;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Diagnostics)) {
                return false;
            }
            Diagnostics diagnostics = (Diagnostics) other;
            // Unknown fields take part in equality, so two Diagnostics that differ only in
            // unrecognised fields are not equal.
            return unknownFields().equals(diagnostics.unknownFields())
                    && Internal.equals(inverters, diagnostics.inverters)
                    && Internal.equals(batterySelfTest, diagnostics.batterySelfTest);
        }

        @Override
        public int hashCode() {
            // The hash is cached in the message. A stored 0 means "not computed yet", so a hash
            // that really comes out as 0 is recomputed on every call. This is sound only because
            // every field is final.
            int result = this.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // Each field shifts the result by 37 and adds its hash, with null adding 0. With
                // both fields null, the result is unknownFields().hashCode() * 37 * 37.
                result = result * 37 + (inverters != null ? inverters.hashCode() : 0);
                result = result * 37 + (batterySelfTest != null ? batterySelfTest.hashCode() : 0);
                this.hashCode = result;
            }
            return result;
        }

        @Override
        public Message.Builder newBuilder() {
            Builder builder = new Builder();
            builder.inverters = inverters;
            builder.batterySelfTest = batterySelfTest;
            // Unknown fields are copied into the builder along with the known ones, so a round
            // trip through newBuilder loses nothing.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            if (inverters != null) {
                builder.append(", inverters=");
                builder.append(inverters);
            }
            if (batterySelfTest != null) {
                builder.append(", battery_self_test=");
                builder.append(batterySelfTest);
            }
            // Swaps the leading ", " for the type name.
            return builder.replace(0, 2, "Diagnostics{").append('}').toString();
        }

        public static final class Builder extends Message.Builder<Diagnostics, Builder> {
            public Inverters inverters;
            public BatterySelfTest batterySelfTest;

            @Override
            public Diagnostics build() {
                return new Diagnostics(this.inverters, this.batterySelfTest, super.buildUnknownFields());
            }
        }

        public static final class Inverters extends Message<Inverters, Inverters.Builder> {
            public static final ProtoAdapter<Inverters> ADAPTER = new ProtoAdapter_Inverters();

            /**
             * left, primary and right share one Unit adapter and differ only by tag. Tag 4 holds
             * any number of further units.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 1)
            public final Unit left;

            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 2)
            public final Unit primary;

            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 3)
            public final Unit right;

            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 4, label = WireField.Label.REPEATED)
            public final List<Unit> units;

            public Inverters(Unit left, Unit primary, Unit right, List<Unit> units, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.left = left;
                this.primary = primary;
                this.right = right;
                // The string names the field in any error raised for the list. A null list passed
                // here fails at construction rather than later.
                this.units = Internal.immutableCopyOf("units", units);
            }

            @Override
            public Inverters.Builder newBuilder() {
                Inverters.Builder builder = new Inverters.Builder();
                builder.left = left;
                builder.primary = primary;
                builder.right = right;
                // newBuilder gets a mutable copy, so edits made through the builder leave this
                // message's list unchanged.
                builder.units = Internal.copyOf("units", units);
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) {
                    return true;
                }
                if (!(other instanceof Inverters)) {
                    return false;
                }
                Inverters inverters = (Inverters) other;
                return unknownFields().equals(inverters.unknownFields())
                        && Internal.equals(left, inverters.left)
                        && Internal.equals(primary, inverters.primary)
                        && Internal.equals(right, inverters.right)
                        && units.equals(inverters.units);
            }

            @Override
            public int hashCode() {
                int result = this.hashCode;
                if (result == 0) {
                    result = unknownFields().hashCode();
                    result = result * 37 + (left != null ? left.hashCode() : 0);
                    result = result * 37 + (primary != null ? primary.hashCode() : 0);
                    result = result * 37 + (right != null ? right.hashCode() : 0);
                    // The list contributes its own hash, and an empty list still contributes,
                    // whereas an absent singular field adds 0.
                    result = result * 37 + units.hashCode();
                    this.hashCode = result;
                }
                return result;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                if (left != null) {
                    builder.append(", left=");
                    builder.append(left);
                }
                if (primary != null) {
                    builder.append(", primary=");
                    builder.append(primary);
                }
                if (right != null) {
                    builder.append(", right=");
                    builder.append(right);
                }
                // An empty repeated field is left out of the text, the same way a null singular
                // field is.
                if (!units.isEmpty()) {
                    builder.append(", units=");
                    builder.append(units);
                }
                // Swaps the leading ", " for the type name.
                return builder.replace(0, 2, "Inverters{").append('}').toString();
            }

            public static final class Builder extends Message.Builder<Inverters, Builder> {
                public Unit left;
                public Unit primary;
                public Unit right;
                /**
                 * The builder starts with an empty list, so build() never passes null for units
                 * unless a caller assigns it.
                 */
                public List<Unit> units = Internal.newMutableList();

                @Override
                public Inverters build() {
                    return new Inverters(this.left, this.primary, this.right, this.units, super.buildUnknownFields());
                }
            }

            /**
             * Unit describes one inverter by serial number, its optimizers, isolation, status,
             * self test and position. Singular parts may be null, and the repeated parts never
             * are.
             */
            public static final class Unit extends Message<Unit, Unit.Builder> {
                public static final ProtoAdapter<Unit> ADAPTER = new ProtoAdapter_Unit();

                @WireField(adapter = "types.String#ADAPTER", tag = 1)
                public final types.String invSn;

                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER", tag = 2, label = WireField.Label.REPEATED)
                public final List<Optimizer> optimizer;

                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Isolation#ADAPTER", tag = 3)
                public final Isolation isolation;

                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$OptimizersStatus#ADAPTER", tag = 4)
                public final OptimizersStatus optimizersStatus;

                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest#ADAPTER", tag = 5)
                public final SelfTest selfTest;

                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$QuadOptimizer#ADAPTER", tag = 6, label = WireField.Label.REPEATED)
                public final List<QuadOptimizer> quadOptimizer;

                @WireField(adapter = "zenvidor.Position#ADAPTER", tag = 7)
                public final Position position;

                static {
                    Position position = Position.UNKNOWN;
                }

                public Unit(types.String invSn, List<Optimizer> optimizer, Isolation isolation, OptimizersStatus optimizersStatus, SelfTest selfTest,
                        List<QuadOptimizer> quadOptimizer, Position position, ByteString unknownFields) {
                    super(ADAPTER, unknownFields);
                    this.invSn = invSn;
                    // Both repeated fields are fixed at construction. The error names use the
                    // proto field names, such as "quad_optimizer", not the Java names.
                    this.optimizer = Internal.immutableCopyOf("optimizer", optimizer);
                    this.isolation = isolation;
                    this.optimizersStatus = optimizersStatus;
                    this.selfTest = selfTest;
                    this.quadOptimizer = Internal.immutableCopyOf("quad_optimizer", quadOptimizer);
                    this.position = position;
                }

                @Override
                public Unit.Builder newBuilder() {
                    Unit.Builder builder = new Unit.Builder();
                    builder.invSn = invSn;
                    // The builder receives mutable copies, so adding optimizers to it leaves this
                    // Unit unchanged.
                    builder.optimizer = Internal.copyOf("optimizer", optimizer);
                    builder.isolation = isolation;
                    builder.optimizersStatus = optimizersStatus;
                    builder.selfTest = selfTest;
                    builder.quadOptimizer = Internal.copyOf("quad_optimizer", quadOptimizer);
                    builder.position = position;
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

                @Override
                public boolean equals(Object other) {
                    if (other == this) {
                        return true;
                    }
                    if (!(other instanceof Unit)) {
                        return false;
                    }
                    Unit unit = (Unit) other;
                    // The order of these checks only affects speed. The cheap unknown-field
                    // comparison runs first, and every field must match for the units to be equal.
                    return unknownFields().equals(unit.unknownFields())
                            && Internal.equals(invSn, unit.invSn)
                            && optimizer.equals(unit.optimizer)
                            && Internal.equals(isolation, unit.isolation)
                            && Internal.equals(optimizersStatus, unit.optimizersStatus)
                            && Internal.equals(selfTest, unit.selfTest)
                            && quadOptimizer.equals(unit.quadOptimizer)
                            && Internal.equals(position, unit.position);
                }

                @Override
                public int hashCode() {
                    int result = this.hashCode;
                    if (result == 0) {
                        result = unknownFields().hashCode();
                        // The field order here must stay in step with equals. Reordering the lines
                        // changes hash values but not correctness.
                        result = result * 37 + (invSn != null ? invSn.hashCode() : 0);
                        result = result * 37 + optimizer.hashCode();
                        result = result * 37 + (isolation != null ? isolation.hashCode() : 0);
                        result = result * 37 + (optimizersStatus != null ? optimizersStatus.hashCode() : 0);
                        result = result * 37 + (selfTest != null ? selfTest.hashCode() : 0);
                        result = result * 37 + quadOptimizer.hashCode();
                        result = result * 37 + (position != null ? position.hashCode() : 0);
                        this.hashCode = result;
                    }
                    return result;
                }

                @Override
                public String toString() {
                    StringBuilder builder = new StringBuilder();
                    if (invSn != null) {
                        builder.append(", inv_sn=");
                        builder.append(invSn);
                    }
                    if (!optimizer.isEmpty()) {
                        builder.append(", optimizer=");
                        builder.append(optimizer);
                    }
                    if (isolation != null) {
                        builder.append(", isolation=");
                        builder.append(isolation);
                    }
                    if (optimizersStatus != null) {
                        builder.append(", optimizers_status=");
                        builder.append(optimizersStatus);
                    }
                    if (selfTest != null) {
                        builder.append(", self_test=");
                        builder.append(selfTest);
                    }
                    if (!quadOptimizer.isEmpty()) {
                        builder.append(", quad_optimizer=");
                        builder.append(quadOptimizer);
                    }
                    // position is printed only when it is set. An unset position is left out of
                    // the text.
                    if (position != null) {
                        builder.append(", position=");
                        builder.append(position);
                    }
                    // Swaps the leading ", " for the type name.
                    return builder.replace(0, 2, "Unit{").append('}').toString();
                }

                public static final class Builder extends Message.Builder<Unit, Builder> {
                    public types.String invSn;
                    public List<Optimizer> optimizer = Internal.newMutableList();
                    public Isolation isolation;
                    public OptimizersStatus optimizersStatus;
                    public SelfTest selfTest;
                    public List<QuadOptimizer> quadOptimizer = Internal.newMutableList();
                    public Position position;

                    @Override
                    public Unit build() {
                        // The arguments follow the constructor's parameter order, with the unknown
                        // fields always last.
                        return new Unit(this.invSn, this.optimizer, this.isolation, this.optimizersStatus, this.selfTest, this.quadOptimizer, this.position, super.buildUnknownFields());
                    }
                }
            }
        }
    }
}

package belrelor;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.DateTime;
import zenvidor.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;
import types.FloatS;
import types.Uint32;

/**
 * Root maintenance message, with one section per tag. Each section is a nullable object and is
 * null when its tag was not present in the decoded bytes.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
    /**
     * Tag numbers are the wire identity of each field. Tag 14 follows 9, and the numbers must not
     * be changed or reused, or bytes that were already encoded will decode into the wrong field.
     */
    @WireField(adapter = "belrelor.Maintenance$DateAndTime#ADAPTER", tag = 1)
    public final DateAndTime date_and_time;
    @WireField(adapter = "belrelor.Maintenance$Temperature#ADAPTER", tag = 2)
    public final Temperature temperature;
    @WireField(adapter = "belrelor.Maintenance$Afci#ADAPTER", tag = 3)
    public final Afci afci;
    @WireField(adapter = "belrelor.Maintenance$FwUpgrade#ADAPTER", tag = 4)
    public final FwUpgrade fw_upgrade;
    @WireField(adapter = "belrelor.Maintenance$Backup#ADAPTER", tag = 5)
    public final Backup backup;
    @WireField(adapter = "belrelor.Maintenance$Diagnostics#ADAPTER", tag = 6)
    public final Diagnostics diagnostics;
    @WireField(adapter = "belrelor.Maintenance$Standby#ADAPTER", tag = 7)
    public final Standby standby;
    @WireField(adapter = "belrelor.Maintenance$GridProtection#ADAPTER", tag = 8)
    public final GridProtection grid_protection;
    @WireField(adapter = "belrelor.Maintenance$BoardReplacement#ADAPTER", tag = 9)
    public final BoardReplacement board_replacement;
    @WireField(adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER", tag = 14)
    public final CircuitBreakers circuit_breakers;

    /**
     * Holds the inverter and battery diagnostics, and either part may be null.
     */
    public static final class Diagnostics extends Message<Diagnostics, Diagnostics.Builder> {
        public static final ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters#ADAPTER", tag = 1)
        public final Inverters inverters;
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest#ADAPTER", tag = 2)
        public final BatterySelfTest battery_self_test;

        public static final class Builder extends Message.Builder<Diagnostics, Diagnostics.Builder> {
            public Inverters inverters;
            public BatterySelfTest battery_self_test;

            @Override
            public final Diagnostics build() {
                // Unknown fields collected by the builder are carried into the built message.
                return new Diagnostics(inverters, battery_self_test, super.buildUnknownFields());
            }
        }

        public static final class Inverters extends Message<Inverters, Inverters.Builder> {
            public static final ProtoAdapter<Inverters> ADAPTER = new ProtoAdapter_Inverters();
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 1)
            public final Unit u1;
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 2)
            public final Unit u2;
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 3)
            public final Unit u3;
            /**
             * Tags 1 to 3 each hold at most one Unit, while tag 4 holds any number of them. All
             * four use Unit.ADAPTER.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
            public final List<Unit> units;

            public static final class Unit extends Message<Unit, Unit.Builder> {
                public static final ProtoAdapter<Unit> ADAPTER = new ProtoAdapter_Unit();
                @WireField(adapter = "types.String#ADAPTER", tag = 1)
                public final types.String name;
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
                public final List<Optimizer> optimizers;
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Isolation#ADAPTER", tag = 3)
                public final Isolation isolation;
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$OptimizersStatus#ADAPTER", tag = 4)
                public final OptimizersStatus optimizers_status;
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest#ADAPTER", tag = 5)
                public final SelfTest self_test;
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$QuadOptimizer#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
                public final List<QuadOptimizer> quad_optimizers;
                @WireField(adapter = "zenvidor.Position#ADAPTER", tag = 7)
                public final Position position;

                public static final class Builder extends Message.Builder<Unit, Unit.Builder> {
                    public types.String name;
                    public Isolation isolation;
                    public OptimizersStatus optimizers_status;
                    public SelfTest self_test;
                    public Position position;
                    /**
                     * Repeated fields start as empty mutable lists so decode can append to them
                     * without a null check. A repeated field is never null, only empty.
                     */
                    public List<Optimizer> optimizers = Internal.newMutableList();
                    public List<QuadOptimizer> quad_optimizers = Internal.newMutableList();

                    @Override
                    public final Unit build() {
                        // Arguments follow tag order 1 to 7, not the order in which the builder
                        // declares its fields. The constructor is positional, so this order must
                        // match it.
                        return new Unit(this.name, this.optimizers, this.isolation,
                                this.optimizers_status, this.self_test, this.quad_optimizers,
                                this.position, super.buildUnknownFields());
                    }
                }

                /**
                 * Readings for one optimizer. Every field is a wrapper message, so each one can be
                 * absent independently of the others.
                 */
                public static final class Optimizer extends Message<Optimizer, Optimizer.Builder> {
                    public static final ProtoAdapter<Optimizer> ADAPTER = new ProtoAdapter_Optimizer();
                    @WireField(adapter = "types.String#ADAPTER", tag = 1)
                    public final types.String sn;
                    @WireField(adapter = "types.Bool#ADAPTER", tag = 2)
                    public final Bool reports;
                    @WireField(adapter = "zenvidor.DateTime#ADAPTER", tag = 3)
                    public final DateTime date;
                    @WireField(adapter = "types.FloatS#ADAPTER", tag = 4)
                    public final FloatS energy;
                    @WireField(adapter = "types.Uint32#ADAPTER", tag = 5)
                    public final Uint32 output_v;
                    @WireField(adapter = "types.Uint32#ADAPTER", tag = 6)
                    public final Uint32 input_v;
                    @WireField(adapter = "types.Uint32#ADAPTER", tag = 7)
                    public final Uint32 input_c;
                    /**
                     * Reuses the top-level Temperature message type.
                     */
                    @WireField(adapter = "belrelor.Maintenance$Temperature#ADAPTER", tag = 8)
                    public final Temperature temperature;

                    public Optimizer(types.String sn, Bool reports, DateTime date, FloatS energy, Uint32 output_v,
                            Uint32 input_v, Uint32 input_c, Temperature temperature, ByteString unknownFields) {
                        super(ADAPTER, unknownFields);
                        this.sn = sn;
                        this.reports = reports;
                        this.date = date;
                        this.energy = energy;
                        this.output_v = output_v;
                        this.input_v = input_v;
                        this.input_c = input_c;
                        this.temperature = temperature;
                    }

                    /**
                     * Copies every field and the unknown bytes, so calling build() on an unchanged
                     * builder yields a message equal to this one.
                     */
                    @Override
                    public final Optimizer.Builder newBuilder() {
                        Optimizer.Builder builder = new Optimizer.Builder();
                        builder.sn = sn;
                        builder.reports = reports;
                        builder.date = date;
                        builder.energy = energy;
                        builder.output_v = output_v;
                        builder.input_v = input_v;
                        builder.input_c = input_c;
                        builder.temperature = temperature;
                        builder.addUnknownFields(unknownFields());
                        return builder;
                    }

                    @Override
                    public final boolean equals(Object o) {
                        boolean result = true;
                        if (o == this) {
                            return true;
                        }
                        if (!(o instanceof Optimizer)) {
                            return false;
                        }
                        Optimizer optimizer = (Optimizer) o;
                        // Unknown fields count towards equality. Two optimizers with identical
                        // declared fields but different unrecognised tags are therefore not equal.
                        // Internal.equals is used because any field may be null.
                        return !unknownFields().equals(optimizer.unknownFields()) || !Internal.equals(sn, optimizer.sn)
                                || !Internal.equals(reports, optimizer.reports) || !Internal.equals(date, optimizer.date)
                                || !Internal.equals(energy, optimizer.energy) || !Internal.equals(output_v, optimizer.output_v)
                                || !Internal.equals(input_v, optimizer.input_v) || !Internal.equals(input_c, optimizer.input_c)
                                || !Internal.equals(temperature, optimizer.temperature) ? false : result;
                    }

                    @Override
                    public final int hashCode() {
                        // The hash is cached in the inherited hashCode field, with 0 meaning "not
                        // computed yet". A message whose real hash is 0 is recomputed on every
                        // call, which gives the right value but never caches it. The fields are
                        // final, so the cache never goes stale.
                        int hashCode = this.hashCode;
                        if (hashCode == 0) {
                            // Each step adds one field's hash (0 when null) and multiplies by 37,
                            // in tag order, and int overflow simply wraps. Example: an
                            // unknown-fields hash of 2 gives 74; an sn hash of 5 then gives (74 +
                            // 5) * 37 = 2923 before reports is added. Reordering the steps changes
                            // every hash value.
                            int result = unknownFields().hashCode() * 37;
                            int absent = 0;
                            types.String sn = this.sn;
                            int withSn = (result + (sn != null ? sn.hashCode() : 0)) * 37;
                            Bool reports = this.reports;
                            int withReports = (withSn + (reports != null ? reports.hashCode() : 0)) * 37;
                            DateTime date = this.date;
                            int withDate = (withReports + (date != null ? date.hashCode() : 0)) * 37;
                            FloatS energy = this.energy;
                            int withEnergy = (withDate + (energy != null ? energy.hashCode() : 0)) * 37;
                            Uint32 output_v = this.output_v;
                            int withOutputV = (withEnergy + (output_v != null ? output_v.hashCode() : 0)) * 37;
                            Uint32 input_v = this.input_v;
                            int withInputV = (withOutputV + (input_v != null ? input_v.hashCode() : 0)) * 37;
                            Uint32 input_c = this.input_c;
                            int withInputC = (withInputV + (input_c != null ? input_c.hashCode() : 0)) * 37;
                            Temperature temperature = this.temperature;
                            hashCode = withInputC + (temperature != null ? temperature.hashCode() : absent);
                            this.hashCode = hashCode;
                        }
                        return hashCode;
                    }

                    /**
                     * Only non-null fields are listed, in tag order, and each one starts with ",
                     * ".
                     */
                    @Override
                    public final String toString() {
                        StringBuilder builder = new StringBuilder();
                        types.String sn = this.sn;
                        if (sn != null) {
                            builder.append(", sn=");
                            builder.append(sn);
                        }
                        Bool reports = this.reports;
                        if (reports != null) {
                            builder.append(", reports=");
                            builder.append(reports);
                        }
                        DateTime date = this.date;
                        if (date != null) {
                            builder.append(", date=");
                            builder.append(date);
                        }
                        FloatS energy = this.energy;
                        if (energy != null) {
                            builder.append(", energy=");
                            builder.append(energy);
                        }
                        Uint32 output_v = this.output_v;
                        if (output_v != null) {
                            builder.append(", output_v=");
                            builder.append(output_v);
                        }
                        Uint32 input_v = this.input_v;
                        if (input_v != null) {
                            builder.append(", input_v=");
                            builder.append(input_v);
                        }
                        Uint32 input_c = this.input_c;
                        if (input_c != null) {
                            builder.append(", input_c=");
                            builder.append(input_c);
                        }
                        Temperature temperature = this.temperature;
                        if (temperature != null) {
                            builder.append(", temperature=");
                            builder.append(temperature);
                        }
                        return d.k(builder, 0, 2, "Optimizer{", '}');
                    }

                    public static final class Builder extends Message.Builder<Optimizer, Optimizer.Builder> {
                        public types.String sn;
                        public Bool reports;
                        public DateTime date;
                        public FloatS energy;
                        public Uint32 output_v;
                        public Uint32 input_v;
                        public Uint32 input_c;
                        public Temperature temperature;

                        @Override
                        public final Optimizer build() {
                            // output_v, input_v and input_c are all Uint32, so the compiler will
                            // not catch them being passed in the wrong order. This order must
                            // match the constructor's parameter order.
                            return new Optimizer(sn, reports, date, energy, output_v, input_v, input_c, temperature,
                                    super.buildUnknownFields());
                        }
                    }

                    private static final class ProtoAdapter_Optimizer extends ProtoAdapter<Optimizer> {
                        public ProtoAdapter_Optimizer() {
                            // LENGTH_DELIMITED because an Optimizer is carried inside its parent
                            // as an embedded message.
                            super(FieldEncoding.LENGTH_DELIMITED, Optimizer.class);
                        }

                        /**
                         * Reads until nextTag returns -1, which marks the end of the bytes opened
                         * by beginMessage. endMessage must receive the token that beginMessage
                         * returned. If a tag appears twice, the later value replaces the earlier
                         * one and nothing is merged.
                         */
                        @Override
                        public Optimizer decode(ProtoReader reader) throws IOException {
                            Optimizer.Builder builder = new Optimizer.Builder();
                            long beginMessage = reader.beginMessage();
                            while (true) {
                                int nextTag = reader.nextTag();
                                if (nextTag == -1) {
                                    break;
                                }
                                switch (nextTag) {
                                    case 1:
                                        builder.sn = types.String.ADAPTER.decode(reader);
                                        break;
                                    case 2:
                                        builder.reports = Bool.ADAPTER.decode(reader);
                                        break;
                                    case 3:
                                        builder.date = DateTime.ADAPTER.decode(reader);
                                        break;
                                    case 4:
                                        builder.energy = FloatS.ADAPTER.decode(reader);
                                        break;
                                    case 5:
                                        builder.output_v = Uint32.ADAPTER.decode(reader);
                                        break;
                                    case 6:
                                        builder.input_v = Uint32.ADAPTER.decode(reader);
                                        break;
                                    case 7:
                                        builder.input_c = Uint32.ADAPTER.decode(reader);
                                        break;
                                    case 8:
                                        builder.temperature = Temperature.ADAPTER.decode(reader);
                                        break;
                                    default:
                                        // Tags not declared here are kept with their wire encoding
                                        // instead of being dropped, so re-encoding an optimizer
                                        // writes them back out unchanged.
                                        FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                                        break;
                                }
                            }
                            reader.endMessage(beginMessage);
                            return builder.build();
                        }

                        /**
                         * Fields are written in tag order, and a null field writes nothing, so
                         * absent fields stay absent after a round trip. Unknown fields go last, as
                         * the raw bytes that decode captured.
                         */
                        @Override
                        public void encode(ProtoWriter protoWriter, Optimizer optimizer) throws IOException {
                            types.String.ADAPTER.encodeWithTag(protoWriter, 1, optimizer.sn);
                            Bool.ADAPTER.encodeWithTag(protoWriter, 2, optimizer.reports);
                            DateTime.ADAPTER.encodeWithTag(protoWriter, 3, optimizer.date);
                            FloatS.ADAPTER.encodeWithTag(protoWriter, 4, optimizer.energy);
                            Uint32.ADAPTER.encodeWithTag(protoWriter, 5, optimizer.output_v);
                            Uint32.ADAPTER.encodeWithTag(protoWriter, 6, optimizer.input_v);
                            Uint32.ADAPTER.encodeWithTag(protoWriter, 7, optimizer.input_c);
                            Temperature.ADAPTER.encodeWithTag(protoWriter, 8, optimizer.temperature);
                            protoWriter.writeBytes(optimizer.unknownFields());
                        }

                        /**
                         * This must add up to exactly the bytes that encode writes, field for
                         * field, including the raw unknown-field bytes. The size becomes the
                         * length prefix of this LENGTH_DELIMITED message, so any mismatch corrupts
                         * the output.
                         */
                        @Override
                        public int encodedSize(Optimizer optimizer) {
                            return types.String.ADAPTER.encodedSizeWithTag(1, optimizer.sn)
                                    + Bool.ADAPTER.encodedSizeWithTag(2, optimizer.reports)
                                    + DateTime.ADAPTER.encodedSizeWithTag(3, optimizer.date)
                                    + FloatS.ADAPTER.encodedSizeWithTag(4, optimizer.energy)
                                    + Uint32.ADAPTER.encodedSizeWithTag(5, optimizer.output_v)
                                    + Uint32.ADAPTER.encodedSizeWithTag(6, optimizer.input_v)
                                    + Uint32.ADAPTER.encodedSizeWithTag(7, optimizer.input_c)
                                    + Temperature.ADAPTER.encodedSizeWithTag(8, optimizer.temperature)
                                    + optimizer.unknownFields().size();
                        }

                        /**
                         * Each set field goes through its own adapter's redact, and null fields
                         * are left as they are. Unknown fields are cleared, because their contents
                         * cannot be inspected field by field.
                         */
                        @Override
                        public Optimizer redact(Optimizer optimizer) {
                            Optimizer.Builder newBuilder = optimizer.newBuilder();
                            if (newBuilder.sn != null) {
                                newBuilder.sn = types.String.ADAPTER.redact(newBuilder.sn);
                            }
                            if (newBuilder.reports != null) {
                                newBuilder.reports = Bool.ADAPTER.redact(newBuilder.reports);
                            }
                            if (newBuilder.date != null) {
                                newBuilder.date = DateTime.ADAPTER.redact(newBuilder.date);
                            }
                            if (newBuilder.energy != null) {
                                newBuilder.energy = FloatS.ADAPTER.redact(newBuilder.energy);
                            }
                            if (newBuilder.output_v != null) {
                                newBuilder.output_v = Uint32.ADAPTER.redact(newBuilder.output_v);
                            }
                            if (newBuilder.input_v != null) {
                                newBuilder.input_v = Uint32.ADAPTER.redact(newBuilder.input_v);
                            }
                            if (newBuilder.input_c != null) {
                                newBuilder.input_c = Uint32.ADAPTER.redact(newBuilder.input_c);
                            }
                            if (newBuilder.temperature != null) {
                                newBuilder.temperature = Temperature.ADAPTER.redact(newBuilder.temperature);
                            }
                            newBuilder.clearUnknownFields();
                            return newBuilder.build();
                        }
                    }
                }
            }

            public static final class Builder extends Message.Builder<Inverters, Inverters.Builder> {
                public Unit u1;
                public Unit u2;
                public Unit u3;
                public List<Unit> units = Internal.newMutableList();

                @Override
                public final Inverters build() {
                    return new Inverters(this.u1, this.u2, this.u3, this.units, super.buildUnknownFields());
                }
            }

            private static final class ProtoAdapter_Inverters extends ProtoAdapter<Inverters> {
                public ProtoAdapter_Inverters() {
                    super(FieldEncoding.LENGTH_DELIMITED, Inverters.class);
                }

                @Override
                public Inverters decode(ProtoReader reader) throws IOException {
                    Inverters.Builder builder = new Inverters.Builder();
                    long beginMessage = reader.beginMessage();
                    while (true) {
                        int nextTag = reader.nextTag();
                        if (nextTag == -1) {
                            break;
                        }
                        switch (nextTag) {
                            case 1:
                                builder.u1 = Unit.ADAPTER.decode(reader);
                                break;
                            case 2:
                                builder.u2 = Unit.ADAPTER.decode(reader);
                                break;
                            case 3:
                                builder.u3 = Unit.ADAPTER.decode(reader);
                                break;
                            case 4:
                                // Each occurrence of tag 4 appends one Unit, which keeps the wire
                                // order.
                                builder.units.add(Unit.ADAPTER.decode(reader));
                                break;
                            default:
                                FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                                break;
                        }
                    }
                    reader.endMessage(beginMessage);
                    return builder.build();
                }

                @Override
                public void encode(ProtoWriter protoWriter, Inverters inverters) throws IOException {
                    Unit.ADAPTER.encodeWithTag(protoWriter, 1, inverters.u1);
                    Unit.ADAPTER.encodeWithTag(protoWriter, 2, inverters.u2);
                    Unit.ADAPTER.encodeWithTag(protoWriter, 3, inverters.u3);
                    // asRepeated writes one tagged record per element, and an empty list writes
                    // nothing.
                    Unit.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, inverters.units);
                    protoWriter.writeBytes(inverters.unknownFields());
                }

                @Override
                public int encodedSize(Inverters inverters) {
                    return Unit.ADAPTER.encodedSizeWithTag(1, inverters.u1)
                            + Unit.ADAPTER.encodedSizeWithTag(2, inverters.u2)
                            + Unit.ADAPTER.encodedSizeWithTag(3, inverters.u3)
                            + Unit.ADAPTER.asRepeated().encodedSizeWithTag(4, inverters.units)
                            + inverters.unknownFields().size();
                }

                @Override
                public Inverters redact(Inverters inverters) {
                    Inverters.Builder newBuilder = inverters.newBuilder();
                    if (newBuilder.u1 != null) {
                        newBuilder.u1 = Unit.ADAPTER.redact(newBuilder.u1);
                    }
                    if (newBuilder.u2 != null) {
                        newBuilder.u2 = Unit.ADAPTER.redact(newBuilder.u2);
                    }
                    if (newBuilder.u3 != null) {
                        newBuilder.u3 = Unit.ADAPTER.redact(newBuilder.u3);
                    }
                    // Each element of the builder's list is replaced by its redacted form, and the
                    // list keeps its size.
                    Internal.redactElements(newBuilder.units, Unit.ADAPTER);
                    newBuilder.clearUnknownFields();
                    return newBuilder.build();
                }
            }
        }

        public static final class BatterySelfTest extends Message<BatterySelfTest, BatterySelfTest.Builder> {
            public static final ProtoAdapter<BatterySelfTest> ADAPTER = new ProtoAdapter_BatterySelfTest();
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$PreCondition#ADAPTER", tag = 1)
            public final PreCondition pre_condition;
            /**
             * current_test and test_results share the BatteryPackTest type. Tag 2 holds at most
             * one value, and tag 3 holds a list.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER", tag = 2)
            public final BatteryPackTest current_test;
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
            public final List<BatteryPackTest> test_results;
            /**
             * start_test and stop_test are message-typed, so null means the field was not sent,
             * which is different from a Bool that is present.
             */
            @WireField(adapter = "types.Bool#ADAPTER", tag = 4)
            public final Bool start_test;
            @WireField(adapter = "types.Bool#ADAPTER", tag = 5)
            public final Bool stop_test;

            static {
                PreCondition condition = PreCondition.TEST_PRE_COND_OK;
            }

            public BatterySelfTest(PreCondition pre_condition, BatteryPackTest current_test,
                    List<BatteryPackTest> test_results, Bool start_test, Bool stop_test, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.pre_condition = pre_condition;
                this.current_test = current_test;
                // The list is stored as an immutable copy, so later changes to the caller's list
                // do not reach the message. The name passed in appears in the exception raised for
                // a null list.
                this.test_results = Internal.immutableCopyOf("test_results", test_results);
                this.start_test = start_test;
                this.stop_test = stop_test;
            }

            @Override
            public final BatterySelfTest.Builder newBuilder() {
                BatterySelfTest.Builder builder = new BatterySelfTest.Builder();
                builder.pre_condition = pre_condition;
                builder.current_test = current_test;
                // The builder gets its own mutable copy, so editing it leaves this message's list
                // unchanged.
                builder.test_results = Internal.copyOf("test_results", test_results);
                builder.start_test = start_test;
                builder.stop_test = stop_test;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public final boolean equals(Object o) {
                boolean result = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof BatterySelfTest)) {
                    return false;
                }
                BatterySelfTest test = (BatterySelfTest) o;
                // test_results is compared with List.equals without a null check, because the
                // constructor never stores null. The comparison is order-sensitive, so the same
                // results in a different order are not equal.
                return !unknownFields().equals(test.unknownFields()) || !Internal.equals(pre_condition, test.pre_condition)
                        || !Internal.equals(current_test, test.current_test) || !test_results.equals(test.test_results)
                        || !Internal.equals(start_test, test.start_test)
                        || !Internal.equals(stop_test, test.stop_test) ? false : result;
            }

            @Override
            public final int hashCode() {
                int hashCode = this.hashCode;
                if (hashCode == 0) {
                    int result = unknownFields().hashCode() * 37;
                    PreCondition pre_condition = this.pre_condition;
                    int withPreCondition = (result + (pre_condition != null ? pre_condition.hashCode() : 0)) * 37;
                    BatteryPackTest current_test = this.current_test;
                    int withCurrentTest = (withPreCondition + (current_test != null ? current_test.hashCode() : 0)) * 37;
                    int withTestResults = d.c(test_results, withCurrentTest, 37);
                    Bool start_test = this.start_test;
                    int withStartTest = (withTestResults + (start_test != null ? start_test.hashCode() : 0)) * 37;
                    Bool stop_test = this.stop_test;
                    hashCode = withStartTest + (stop_test != null ? stop_test.hashCode() : 0);
                    this.hashCode = hashCode;
                }
                return hashCode;
            }

            @Override
            public final String toString() {
                StringBuilder builder = new StringBuilder();
                PreCondition pre_condition = this.pre_condition;
                if (pre_condition != null) {
                    builder.append(", pre_condition=");
                    builder.append(pre_condition);
                }
                BatteryPackTest current_test = this.current_test;
                if (current_test != null) {
                    builder.append(", current_test=");
                    builder.append(current_test);
                }
                List<BatteryPackTest> test_results = this.test_results;
                // An empty list is omitted, just as a null singular field is.
                if (!test_results.isEmpty()) {
                    builder.append(", test_results=");
                    builder.append(test_results);
                }
                Bool start_test = this.start_test;
                if (start_test != null) {
                    builder.append(", start_test=");
                    builder.append(start_test);
                }
                Bool stop_test = this.stop_test;
                if (stop_test != null) {
                    builder.append(", stop_test=");
                    builder.append(stop_test);
                }
                return d.k(builder, 0, 2, "BatterySelfTest{", '}');
            }
        }
    }
}

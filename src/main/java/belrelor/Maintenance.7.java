package belrelor;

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

import factory_reset.FactoryReset;

import zenvidor.DateTime;
import zenvidor.Header;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;
import types.Int32;
import types.Uint32;

public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
    /**
     * Tags are the wire contract. These eight use tags 1 to 7 and 14, and changing a tag makes
     * existing encoded data decode into the wrong field.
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
    @WireField(adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER", tag = 14)
    public final CircuitBreakers circuitBreakers;

    public static final class Builder extends Message.Builder<Maintenance, Maintenance.Builder> {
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
        public final Maintenance build() {
            // The arguments are positional. Reordering them silently moves values into the wrong
            // constructor slots, and several of them share the Bool type, so the compiler would
            // not catch it.
            return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics, standby,
                    gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin, header,
                    circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm,
                    super.buildUnknownFields());
        }
    }

    /**
     * Groups the inverter diagnostics at tag 1 and the battery self-test at tag 2.
     */
    public static final class Diagnostics extends Message {
        public static final ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters#ADAPTER", tag = 1)
        public final Inverters inverters;
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest#ADAPTER", tag = 2)
        public final BatterySelfTest batterySelfTest;

        /**
         * Result of a battery self-test: a precondition code, pack results at tags 2 and 3, and
         * two Bool flags at tags 4 and 5.
         */
        public static final class BatterySelfTest extends Message<BatterySelfTest, BatterySelfTest.Builder> {
            public static final ProtoAdapter<BatterySelfTest> ADAPTER = new ProtoAdapter_BatterySelfTest();
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$PreCondition#ADAPTER", tag = 1)
            public final PreCondition preCondition;
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER", tag = 2)
            public final BatteryPackTest batteryPackTest;
            /**
             * This is a separate wire field from the single batteryPackTest at tag 2, even though
             * both use the same adapter. Readers must look at both.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
            public final List<BatteryPackTest> batteryPackTests;
            @WireField(adapter = "types.Bool#ADAPTER", tag = 4)
            public final Bool firstBool;
            @WireField(adapter = "types.Bool#ADAPTER", tag = 5)
            public final Bool secondBool;

            /**
             * Each constant's number is what goes on the wire. Renumbering or reusing a number
             * changes how existing encoded data and peers read the value.
             */
            public enum PreCondition implements WireEnum {
                TEST_PRE_COND_OK(0),
                TEST_PRE_COND_NOT_READY_INV_OFF(1),
                TEST_PRE_COND_NOT_READY_INV_COMM_ERROR(2),
                TEST_PRE_COND_NOT_READY_INV_BATT_ERROR(3),
                TEST_PRE_COND_NOT_READY_MIN_SOE(4),
                TEST_PRE_COND_SYSTEM_IS_NOT_READY(5),
                TEST_PRE_COND_BATTERY_INT_ERROR_MODULE_MISMATCH(6),
                TEST_PRE_COND_INT_ERROR_GENERAL(7);
                
                public static final ProtoAdapter<PreCondition> ADAPTER = new ProtoAdapter_PreCondition();
                private final int value;

                PreCondition(int i) {
                    this.value = i;
                }

                @Override
                public final int getValue() {
                    return this.value;
                }

                private static final class ProtoAdapter_PreCondition extends EnumAdapter<PreCondition> {
                    ProtoAdapter_PreCondition() {
                        super(PreCondition.class);
                    }

                    @Override // com.squareup.wire.EnumAdapter
                    protected final PreCondition fromValue(int i) {
                        // Maps wire numbers 0 to 7 onto the constants. Any other number yields
                        // null, which the enum adapter reports as EnumConstantNotFoundException to
                        // the message decoders.
                        switch (i) {
                            default: {
                                PreCondition condition = TEST_PRE_COND_OK;
                                return null;
                            }
                            case 0:
                                return TEST_PRE_COND_OK;
                            case 1:
                                return TEST_PRE_COND_NOT_READY_INV_OFF;
                            case 2:
                                return TEST_PRE_COND_NOT_READY_INV_COMM_ERROR;
                            case 3:
                                return TEST_PRE_COND_NOT_READY_INV_BATT_ERROR;
                            case 4:
                                return TEST_PRE_COND_NOT_READY_MIN_SOE;
                            case 5:
                                return TEST_PRE_COND_SYSTEM_IS_NOT_READY;
                            case 6:
                                return TEST_PRE_COND_BATTERY_INT_ERROR_MODULE_MISMATCH;
                            case 7:
                                return TEST_PRE_COND_INT_ERROR_GENERAL;
                        }
                    }
                }
            }

            public static final class Builder extends Message.Builder<BatterySelfTest, Builder> {
                public PreCondition preCondition;
                public BatteryPackTest batteryPackTest;
                /**
                 * Starts as an empty mutable list, so decoders and callers can add to it without a
                 * null check. An empty list encodes to nothing.
                 */
                public List<BatteryPackTest> batteryPackTests = Internal.newMutableList();
                public Bool firstBool;
                public Bool secondBool;

                @Override // com.squareup.wire.Message.Builder
                public final BatterySelfTest build() {
                    return new BatterySelfTest(this.preCondition, this.batteryPackTest, this.batteryPackTests, this.firstBool, this.secondBool, super.buildUnknownFields());
                }
            }

            /**
             * One pack's test outcome: an overall status, a date, and the per-battery results in
             * wire order.
             */
            public static final class BatteryPackTest extends Message<BatteryPackTest, BatteryPackTest.Builder> {
                public static final ProtoAdapter<BatteryPackTest> ADAPTER = new ProtoAdapter_BatteryPackTest();
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 1)
                public final BatteryTestStatus batteryTestStatus;
                @WireField(adapter = "zenvidor.DateTime#ADAPTER", tag = 2)
                public final DateTime dateTime;
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest$BatteryTest#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
                public final List<BatteryTest> batteryTests;

                static {
                    BatteryTestStatus status = BatteryTestStatus.NOT_TESTED;
                }

                public BatteryPackTest(BatteryTestStatus batteryTestStatus2, DateTime dateTime2, List<BatteryTest> list, ByteString byteString) {
                    super(ADAPTER, byteString);
                    this.batteryTestStatus = batteryTestStatus2;
                    this.dateTime = dateTime2;
                    // The built message holds its own immutable copy, so later changes to the
                    // builder's list do not reach it. The string is the proto field name used in
                    // the library's error messages.
                    this.batteryTests = Internal.immutableCopyOf("battery_test", list);
                }

                @Override
                public final Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.batteryTestStatus = this.batteryTestStatus;
                    builder.dateTime = this.dateTime;
                    // Gives the builder a mutable copy so it can be appended to without touching
                    // this message's immutable list.
                    builder.batteryTests = Internal.copyOf("battery_test", this.batteryTests);
                    builder.addUnknownFields(unknownFields());
                    return builder;
                }

                @Override
                public final boolean equals(Object obj) {
                    boolean z = true;
                    if (obj == this) {
                        return true;
                    }
                    if (!(obj instanceof BatteryPackTest)) {
                        return false;
                    }
                    BatteryPackTest batteryPackTest = (BatteryPackTest) obj;
                    // Unknown fields take part, so two messages that differ only in unrecognised
                    // data are unequal. The list comparison is order-sensitive.
                    if (!unknownFields().equals(batteryPackTest.unknownFields()) || !Internal.equals(this.batteryTestStatus, batteryPackTest.batteryTestStatus) || !Internal.equals(this.dateTime, batteryPackTest.dateTime) || !this.batteryTests.equals(batteryPackTest.batteryTests)) {
                        z = false;
                    }
                    return z;
                }

                @Override
                public final int hashCode() {
                    // The result is cached in the hashCode field, and 0 means not yet computed. A
                    // message whose real hash is 0 is therefore recomputed on every call.
                    int i = this.hashCode;
                    if (i != 0) {
                        return i;
                    }
                    // Each step is previous*37 plus the next field's hash, with null counting as
                    // 0. For example, unknown-field hash 1, status hash 2 and date hash 3 give
                    // 1*37+2 = 39, then 39*37+3 = 1446.
                    int hashCode = (unknownFields().hashCode() * 37) + (this.batteryTestStatus != null ? this.batteryTestStatus.hashCode() : 0);
                    int hashCode2 = (hashCode * 37) + (this.dateTime != null ? this.dateTime.hashCode() : 0);
                    int hashCode3 = (hashCode2 * 37) + this.batteryTests.hashCode();
                    this.hashCode = hashCode3;
                    return hashCode3;
                }

                @Override
                public final String toString() {
                    StringBuilder sb = new StringBuilder();
                    Object obj = this.batteryTestStatus;
                    if (obj != null) {
                        sb.append(", package_test_status=");
                        sb.append(obj);
                    }
                    Object obj2 = this.dateTime;
                    if (obj2 != null) {
                        sb.append(", date=");
                        sb.append(obj2);
                    }
                    // Empty lists are left out of the text entirely. Null singular fields are also
                    // skipped above.
                    if (!this.batteryTests.isEmpty()) {
                        sb.append(", battery_test=");
                        sb.append(this.batteryTests);
                    }
                    return d.k(sb, 0, 2, "BatteryPackTest{", '}');
                }

                /**
                 * One battery's result inside a pack test. index is a Uint32, batteryPower is an
                 * Int32, and the three status fields use BatteryTestStatus.
                 */
                public static final class BatteryTest extends Message<BatteryTest, BatteryTest.Builder> {
                    public static final ProtoAdapter<BatteryTest> ADAPTER = new ProtoAdapter_BatteryTest();
                    @WireField(adapter = "types.Uint32#ADAPTER", tag = 1)
                    public final Uint32 index;
                    @WireField(adapter = "types.String#ADAPTER", tag = 2)
                    public final types.String batterySn;
                    @WireField(adapter = "types.Int32#ADAPTER", tag = 3)
                    public final Int32 batteryPower;
                    @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 4)
                    public final BatteryTestStatus communication;
                    @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 5)
                    public final BatteryTestStatus charge;
                    @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 6)
                    public final BatteryTestStatus discharge;

                    static {
                        BatteryTestStatus status = BatteryTestStatus.NOT_TESTED;
                    }

                    public BatteryTest(Uint32 uint32, types.String string, Int32 int32, BatteryTestStatus batteryTestStatus, BatteryTestStatus batteryTestStatus2, BatteryTestStatus batteryTestStatus3, ByteString byteString) {
                        super(ADAPTER, byteString);
                        this.index = uint32;
                        this.batterySn = string;
                        this.batteryPower = int32;
                        this.communication = batteryTestStatus;
                        this.charge = batteryTestStatus2;
                        this.discharge = batteryTestStatus3;
                    }

                    @Override
                    public final Builder newBuilder() {
                        Builder builder = new Builder();
                        builder.index = this.index;
                        builder.batterySn = this.batterySn;
                        builder.batteryPower = this.batteryPower;
                        builder.communication = this.communication;
                        builder.charge = this.charge;
                        builder.discharge = this.discharge;
                        builder.addUnknownFields(unknownFields());
                        return builder;
                    }

                    @Override
                    public final boolean equals(Object obj) {
                        boolean z = true;
                        if (obj == this) {
                            return true;
                        }
                        if (!(obj instanceof BatteryTest)) {
                            return false;
                        }
                        BatteryTest batteryTest = (BatteryTest) obj;
                        // Every field, plus the unknown fields, must match. Fields that are null
                        // on both sides count as equal.
                        if (!unknownFields().equals(batteryTest.unknownFields()) || !Internal.equals(this.index, batteryTest.index) || !Internal.equals(this.batterySn, batteryTest.batterySn) || !Internal.equals(this.batteryPower, batteryTest.batteryPower) || !Internal.equals(this.communication, batteryTest.communication) || !Internal.equals(this.charge, batteryTest.charge) || !Internal.equals(this.discharge, batteryTest.discharge)) {
                            z = false;
                        }
                        return z;
                    }

                    @Override
                    public final int hashCode() {
                        int i = this.hashCode;
                        if (i != 0) {
                            return i;
                        }
                        // Same chaining as BatteryPackTest.hashCode over six fields. Changing the
                        // field order here changes every hash value but not equality.
                        int hashCode = (unknownFields().hashCode() * 37) + (this.index != null ? this.index.hashCode() : 0);
                        int hashCode2 = (hashCode * 37) + (this.batterySn != null ? this.batterySn.hashCode() : 0);
                        int hashCode3 = (hashCode2 * 37) + (this.batteryPower != null ? this.batteryPower.hashCode() : 0);
                        int hashCode4 = (hashCode3 * 37) + (this.communication != null ? this.communication.hashCode() : 0);
                        int hashCode5 = (hashCode4 * 37) + (this.charge != null ? this.charge.hashCode() : 0);
                        int hashCode6 = (hashCode5 * 37) + (this.discharge != null ? this.discharge.hashCode() : 0);
                        this.hashCode = hashCode6;
                        return hashCode6;
                    }

                    @Override
                    public final String toString() {
                        // Labels are the proto field names, for example idx and battery_sn, not
                        // the Java names. Each entry carries a leading ", " separator.
                        StringBuilder sb = new StringBuilder();
                        if (this.index != null) {
                            sb.append(", idx=");
                            sb.append(this.index);
                        }
                        if (this.batterySn != null) {
                            sb.append(", battery_sn=");
                            sb.append(this.batterySn);
                        }
                        if (this.batteryPower != null) {
                            sb.append(", battery_power=");
                            sb.append(this.batteryPower);
                        }
                        if (this.communication != null) {
                            sb.append(", communication=");
                            sb.append(this.communication);
                        }
                        if (this.charge != null) {
                            sb.append(", charge=");
                            sb.append(this.charge);
                        }
                        if (this.discharge != null) {
                            sb.append(", discharge=");
                            sb.append(this.discharge);
                        }
                        return d.k(sb, 0, 2, "BatteryTest{", '}');
                    }

                    public static final class Builder extends Message.Builder<BatteryTest, Builder> {
                        public Uint32 index;
                        public types.String batterySn;
                        public Int32 batteryPower;
                        public BatteryTestStatus communication;
                        public BatteryTestStatus charge;
                        public BatteryTestStatus discharge;

                        @Override // com.squareup.wire.Message.Builder
                        public final BatteryTest build() {
                            return new BatteryTest(this.index, this.batterySn, this.batteryPower, this.communication, this.charge, this.discharge, super.buildUnknownFields());
                        }
                    }

                    private static final class ProtoAdapter_BatteryTest extends ProtoAdapter<BatteryTest> {
                        public ProtoAdapter_BatteryTest() {
                            // LENGTH_DELIMITED tells the library to write this message as
                            // length-prefixed bytes when it is nested inside another message.
                            super(FieldEncoding.LENGTH_DELIMITED, BatteryTest.class);
                        }

                        @Override
                        public final BatteryTest decode(ProtoReader protoReader) throws IOException {
                            Builder builder = new Builder();
                            // The token from beginMessage must be passed back to endMessage once
                            // the tags run out. Unmatched calls leave the reader positioned
                            // wrongly for the enclosing message.
                            long beginMessage = protoReader.beginMessage();
                            while (true) {
                                int nextTag = protoReader.nextTag();
                                // A value of -1 means the end of this message's bytes. A repeated
                                // singular tag overwrites the earlier value, so the last
                                // occurrence wins.
                                if (nextTag != -1) {
                                    switch (nextTag) {
                                        case 1:
                                            builder.index = Uint32.ADAPTER.decode(protoReader);
                                            break;
                                        case 2:
                                            builder.batterySn = types.String.ADAPTER.decode(protoReader);
                                            break;
                                        case 3:
                                            builder.batteryPower = Int32.ADAPTER.decode(protoReader);
                                            break;
                                        case 4:
                                            // An unrecognised status number makes the enum adapter
                                            // throw instead of returning a value. The catch keeps
                                            // that raw number as an unknown varint under the same
                                            // tag, so re-encoding writes it back unchanged, and
                                            // communication keeps whatever it held before.
                                            try {
                                                builder.communication = BatteryTestStatus.ADAPTER.decode(protoReader);
                                                break;
                                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                                // The caught value is an int and is widened to long,
                                                // so negative enum numbers keep their sign in the
                                                // unknown-field buffer.
                                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                                continue;
                                            }
                                        case 5:
                                            try {
                                                builder.charge = BatteryTestStatus.ADAPTER.decode(protoReader);
                                                break;
                                            } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e2.value);
                                                continue;
                                            }
                                        case 6:
                                            try {
                                                builder.discharge = BatteryTestStatus.ADAPTER.decode(protoReader);
                                                break;
                                            } catch (ProtoAdapter.EnumConstantNotFoundException e3) {
                                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e3.value);
                                                continue;
                                            }
                                        // Tags this class does not know are kept with their peeked
                                        // wire encoding, so fields added by a newer peer survive a
                                        // decode and re-encode.
                                        default:
                                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                            break;
                                    }
                                } else {
                                    protoReader.endMessage(beginMessage);
                                    return builder.build();
                                }
                            }
                        }

                        @Override
                        public final void encode(ProtoWriter protoWriter, BatteryTest batteryTest) throws IOException {
                            BatteryTest batteryTest2 = batteryTest;
                            // Each field is written under its fixed tag. A null value is skipped,
                            // so an unset field and an absent field look the same on the wire.
                            Uint32.ADAPTER.encodeWithTag(protoWriter, 1, batteryTest2.index);
                            types.String.ADAPTER.encodeWithTag(protoWriter, 2, batteryTest2.batterySn);
                            Int32.ADAPTER.encodeWithTag(protoWriter, 3, batteryTest2.batteryPower);
                            ProtoAdapter<BatteryTestStatus> protoAdapter = BatteryTestStatus.ADAPTER;
                            protoAdapter.encodeWithTag(protoWriter, 4, batteryTest2.communication);
                            protoAdapter.encodeWithTag(protoWriter, 5, batteryTest2.charge);
                            protoAdapter.encodeWithTag(protoWriter, 6, batteryTest2.discharge);
                            // Unknown fields are written after the known ones, which lets
                            // unrecognised data round-trip. Null known fields write nothing.
                            protoWriter.writeBytes(batteryTest2.unknownFields());
                        }

                        public final int encodedSize(BatteryTest batteryTest) {
                            BatteryTest batteryTest2 = batteryTest;
                            // This must equal the number of bytes encode writes, because the size
                            // is used as the length prefix when this message is nested. The order
                            // of the sum does not matter, but every field encode writes must
                            // appear here. Null fields add 0.
                            int encodedSizeWithTag = BatteryTestStatus.ADAPTER.encodedSizeWithTag(6, batteryTest2.discharge) + BatteryTestStatus.ADAPTER.encodedSizeWithTag(5, batteryTest2.charge) + BatteryTestStatus.ADAPTER.encodedSizeWithTag(4, batteryTest2.communication) + Int32.ADAPTER.encodedSizeWithTag(3, batteryTest2.batteryPower) + types.String.ADAPTER.encodedSizeWithTag(2, batteryTest2.batterySn) + Uint32.ADAPTER.encodedSizeWithTag(1, batteryTest2.index);
                            return batteryTest2.unknownFields().size() + encodedSizeWithTag;
                        }

                        /**
                         * Message-typed fields are passed through their own adapters' redact. The
                         * enum status fields are copied unchanged. Unknown fields are dropped
                         * because their content cannot be inspected.
                         */
                        public final BatteryTest redact(BatteryTest batteryTest) {
                            Builder newBuilder = batteryTest.newBuilder();
                            Uint32 index = newBuilder.index;
                            if (index != null) {
                                newBuilder.index = Uint32.ADAPTER.redact(index);
                            }
                            types.String string = newBuilder.batterySn;
                            if (string != null) {
                                newBuilder.batterySn = types.String.ADAPTER.redact(string);
                            }
                            Int32 int32 = newBuilder.batteryPower;
                            if (int32 != null) {
                                newBuilder.batteryPower = Int32.ADAPTER.redact(int32);
                            }
                            // Drops unknown fields so redacted output carries no unrecognised
                            // data.
                            newBuilder.clearUnknownFields();
                            return newBuilder.build();
                        }
                    }
                }

                public static final class Builder extends Message.Builder<BatteryPackTest, Builder> {
                    public BatteryTestStatus batteryTestStatus;
                    public DateTime dateTime;
                    /**
                     * Starts empty and mutable for the same reason as BatterySelfTest.Builder's
                     * list. Decode appends here directly.
                     */
                    public List<BatteryTest> batteryTests = Internal.newMutableList();

                    @Override // com.squareup.wire.Message.Builder
                    public final BatteryPackTest build() {
                        return new BatteryPackTest(this.batteryTestStatus, this.dateTime, this.batteryTests, super.buildUnknownFields());
                    }
                }

                private static final class ProtoAdapter_BatteryPackTest extends ProtoAdapter<BatteryPackTest> {
                    public ProtoAdapter_BatteryPackTest() {
                        // Nested as length-prefixed bytes, like BatteryTest.
                        super(FieldEncoding.LENGTH_DELIMITED, BatteryPackTest.class);
                    }

                    @Override
                    public final BatteryPackTest decode(ProtoReader protoReader) throws IOException {
                        Builder builder = new Builder();
                        long beginMessage = protoReader.beginMessage();
                        while (true) {
                            int nextTag = protoReader.nextTag();
                            if (nextTag != -1) {
                                if (nextTag == 1) {
                                    // As in BatteryTest, an unknown status number is kept as an
                                    // unknown varint and batteryTestStatus stays as it was.
                                    try {
                                        builder.batteryTestStatus = BatteryTestStatus.ADAPTER.decode(protoReader);
                                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    }
                                } else if (nextTag == 2) {
                                    builder.dateTime = DateTime.ADAPTER.decode(protoReader);
                                } else if (nextTag != 3) {
                                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                } else {
                                    // Each tag-3 occurrence appends one entry, so list order
                                    // follows the order on the wire.
                                    builder.batteryTests.add(BatteryTest.ADAPTER.decode(protoReader));
                                }
                            } else {
                                protoReader.endMessage(beginMessage);
                                return builder.build();
                            }
                        }
                    }

                    @Override
                    public final void encode(ProtoWriter protoWriter, BatteryPackTest batteryPackTest) throws IOException {
                        BatteryPackTest batteryPackTest2 = batteryPackTest;
                        // A null status writes nothing, so an unset field decodes back as null
                        // rather than as the zero constant.
                        BatteryTestStatus.ADAPTER.encodeWithTag(protoWriter, 1, batteryPackTest2.batteryTestStatus);
                        DateTime.ADAPTER.encodeWithTag(protoWriter, 2, batteryPackTest2.dateTime);
                        // Writes one tag-3 entry per list element, in list order. An empty list
                        // writes nothing.
                        BatteryTest.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, batteryPackTest2.batteryTests);
                        protoWriter.writeBytes(batteryPackTest2.unknownFields());
                    }

                    public final int encodedSize(BatteryPackTest batteryPackTest) {
                        BatteryPackTest batteryPackTest2 = batteryPackTest;
                        // Must stay in step with encode below. The repeated field adds the tagged
                        // size of every element.
                        int encodedSizeWithTag = BatteryTest.ADAPTER.asRepeated().encodedSizeWithTag(3, batteryPackTest2.batteryTests) + DateTime.ADAPTER.encodedSizeWithTag(2, batteryPackTest2.dateTime) + BatteryTestStatus.ADAPTER.encodedSizeWithTag(1, batteryPackTest2.batteryTestStatus);
                        return batteryPackTest2.unknownFields().size() + encodedSizeWithTag;
                    }

                    public final BatteryPackTest redact(BatteryPackTest batteryPackTest) {
                        Builder newBuilder = batteryPackTest.newBuilder();
                        DateTime dateTime = newBuilder.dateTime;
                        if (dateTime != null) {
                            newBuilder.dateTime = DateTime.ADAPTER.redact(dateTime);
                        }
                        // Replaces each element in the builder's list. That list is a mutable copy
                        // made by newBuilder, so the source message's list is untouched.
                        Internal.redactElements(newBuilder.batteryTests, BatteryTest.ADAPTER);
                        newBuilder.clearUnknownFields();
                        return newBuilder.build();
                    }
                }
            }
        }

        public static final class Builder extends Message.Builder<Diagnostics, Builder> {
            public Inverters inverters;
            public BatterySelfTest batterySelfTest;

            @Override
            public final Diagnostics build() {
                return new Diagnostics(this.inverters, this.batterySelfTest, super.buildUnknownFields());
            }
        }
    }

}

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

import java.io.IOException;

import okio.ByteString;

import types.Bool;

/**
 * Each nested field is stored under a fixed protobuf tag. The tag, not the Java name, identifies
 * the field in encoded bytes, so renumbering breaks reading data that is already stored. The tag
 * must match the numbers used in decode, encode and encodedSize below.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
    /**
     * The adapter string is a "Class#FIELD" reference to a static ProtoAdapter. Renaming a nested
     * class or its ADAPTER field must update this string too.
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

    @WireField(adapter = "belrelor.Maintenance$BoardReplacement#ADAPTER", tag = 9)
    public final BoardReplacement boardReplacement;

    @WireField(adapter = "types.Bool#ADAPTER", tag = 10)
    public final Bool factoryReset2;

    @WireField(adapter = "types.Bool#ADAPTER", tag = 11)
    public final Bool flagEleven;

    @WireField(adapter = "belrelor.Maintenance$GridProtectionLogin#ADAPTER", tag = 12)
    public final GridProtectionLogin gridProtectionLogin;

    @WireField(adapter = "zenvidor.Header#ADAPTER", tag = 13)
    public final Header header;

    @WireField(adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER", tag = 14)
    public final CircuitBreakers circuitBreakers;

    @WireField(adapter = "belrelor.Maintenance$Bui#ADAPTER", tag = 15)
    public final Bui bui;

    @WireField(adapter = "belrelor.Maintenance$TripLock#ADAPTER", tag = 16)
    public final TripLock tripLock;

    @WireField(adapter = "belrelor.Maintenance$Pid#ADAPTER", tag = 17)
    public final Pid pid;

    @WireField(adapter = "factory_reset.FactoryReset#ADAPTER", tag = 18)
    public final FactoryReset factoryReset;

    @WireField(adapter = "belrelor.Maintenance$Spd#ADAPTER", tag = 19)
    public final Spd spd;

    @WireField(adapter = "types.Bool#ADAPTER", tag = 20)
    public final Bool flagTwenty;

    @WireField(adapter = "belrelor.Maintenance$Ctm#ADAPTER", tag = 21)
    public final Ctm ctm;

    public static final class Builder extends Message.Builder<Maintenance,Builder>{
        public DateAndTime dateAndTime;
        public Temperature temperature;
        public Afci afci;
        public FwUpgrade fwUpgrade;
        public Backup backup;
        public Diagnostics diagnostics;
        public Standby standby;
        public GridProtection gridProtection;
        public BoardReplacement boardReplacement;
        /**
         * flagOne, flagTwo and flagThree carry tags 10, 11 and 20. Decode fills them, and build()
         * passes them in the positions that become factoryReset2, flagEleven and flagTwenty.
         */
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
            return new Maintenance(dateAndTime, temperature,afci, fwUpgrade,
                    backup,diagnostics, standby, gridProtection, boardReplacement,
                    flagOne, flagTwo, gridProtectionLogin, header, circuitBreakers, bui, tripLock,
                    pid, factoryReset, spd, flagThree, ctm, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Maintenance extends ProtoAdapter<Maintenance> {
        public ProtoAdapter_Maintenance() {
            // LENGTH_DELIMITED means that when this message is nested, it is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Maintenance.class);
        }

        @Override
        public Maintenance decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token for endMessage. endMessage checks that reading stopped
            // exactly at this message's end.
            long beginMessage = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 marks the end of this message's bytes, not end of stream. Only then is the
                // builder turned into a message.
                if (nextTag == -1) {
                    reader.endMessage(beginMessage);
                    return builder.build();
                }
                // Each case overwrites its builder field. A tag that appears twice therefore keeps
                // the later value.
                switch (nextTag) {
                    case 1:
                        builder.dateAndTime = DateAndTime.ADAPTER.decode(reader);
                        break;
                    case 2:
                        builder.temperature = Temperature.ADAPTER.decode(reader);
                        break;
                    case 3:
                        builder.afci = Afci.ADAPTER.decode(reader);
                        break;
                    case 4:
                        builder.fwUpgrade = FwUpgrade.ADAPTER.decode(reader);
                        break;
                    case 5:
                        builder.backup = Backup.ADAPTER.decode(reader);
                        break;
                    case 6:
                        builder.diagnostics = Diagnostics.ADAPTER.decode(reader);
                        break;
                    case 7:
                        builder.standby = Standby.ADAPTER.decode(reader);
                        break;
                    case 8:
                        builder.gridProtection = GridProtection.ADAPTER.decode(reader);
                        break;
                    case 9:
                        builder.boardReplacement = BoardReplacement.ADAPTER.decode(reader);
                        break;
                    case 10:
                        builder.flagOne = Bool.ADAPTER.decode(reader);
                        break;
                    case 11:
                        builder.flagTwo = Bool.ADAPTER.decode(reader);
                        break;
                    case 12:
                        builder.gridProtectionLogin = GridProtectionLogin.ADAPTER.decode(reader);
                        break;
                    case 13:
                        builder.header = Header.ADAPTER.decode(reader);
                        break;
                    case 14:
                        builder.circuitBreakers = CircuitBreakers.ADAPTER.decode(reader);
                        break;
                    case 15:
                        builder.bui = Bui.ADAPTER.decode(reader);
                        break;
                    case 16:
                        builder.tripLock = TripLock.ADAPTER.decode(reader);
                        break;
                    case 17:
                        builder.pid = Pid.ADAPTER.decode(reader);
                        break;
                    case 18:
                        builder.factoryReset = FactoryReset.ADAPTER.decode(reader);
                        break;
                    case 19:
                        builder.spd = Spd.ADAPTER.decode(reader);
                        break;
                    case 20:
                        builder.flagThree = Bool.ADAPTER.decode(reader);
                        break;
                    case 21:
                        builder.ctm = Ctm.ADAPTER.decode(reader);
                        break;
                    default:
                        // Unrecognised tags are decoded raw with their own wire encoding and kept.
                        // This lets a message from a newer schema re-encode without losing those
                        // fields.
                        FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, Maintenance maintenance) throws IOException {
            // Null fields write nothing, so absent sections take no bytes. Fields are written in
            // tag order.
            DateAndTime.ADAPTER.encodeWithTag(protoWriter, 1, maintenance.dateAndTime);
            Temperature.ADAPTER.encodeWithTag(protoWriter, 2, maintenance.temperature);
            Afci.ADAPTER.encodeWithTag(protoWriter, 3, maintenance.afci);
            FwUpgrade.ADAPTER.encodeWithTag(protoWriter, 4, maintenance.fwUpgrade);
            Backup.ADAPTER.encodeWithTag(protoWriter, 5, maintenance.backup);
            Diagnostics.ADAPTER.encodeWithTag(protoWriter, 6, maintenance.diagnostics);
            Standby.ADAPTER.encodeWithTag(protoWriter, 7, maintenance.standby);
            GridProtection.ADAPTER.encodeWithTag(protoWriter, 8, maintenance.gridProtection);
            BoardReplacement.ADAPTER.encodeWithTag(protoWriter, 9, maintenance.boardReplacement);
            Bool.ADAPTER.encodeWithTag(protoWriter, 10, maintenance.factoryReset2);
            Bool.ADAPTER.encodeWithTag(protoWriter, 11, maintenance.flagEleven);
            GridProtectionLogin.ADAPTER.encodeWithTag(protoWriter, 12, maintenance.gridProtectionLogin);
            Header.ADAPTER.encodeWithTag(protoWriter, 13, maintenance.header);
            CircuitBreakers.ADAPTER.encodeWithTag(protoWriter, 14, maintenance.circuitBreakers);
            Bui.ADAPTER.encodeWithTag(protoWriter, 15, maintenance.bui);
            TripLock.ADAPTER.encodeWithTag(protoWriter, 16, maintenance.tripLock);
            Pid.ADAPTER.encodeWithTag(protoWriter, 17, maintenance.pid);
            FactoryReset.ADAPTER.encodeWithTag(protoWriter, 18, maintenance.factoryReset);
            Spd.ADAPTER.encodeWithTag(protoWriter, 19, maintenance.spd);
            Bool.ADAPTER.encodeWithTag(protoWriter, 20, maintenance.flagTwenty);
            Ctm.ADAPTER.encodeWithTag(protoWriter, 21, maintenance.ctm);
            // Unknown fields are appended after all known ones. A decoded and re-encoded message
            // can therefore list them in a different order than it arrived.
            protoWriter.writeBytes(maintenance.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Maintenance maintenance) {
            // This must equal the number of bytes encode writes for the same message. The length
            // prefix of an enclosing message is computed from it.
            return DateAndTime.ADAPTER.encodedSizeWithTag(1, maintenance.dateAndTime) + Temperature.ADAPTER.encodedSizeWithTag(2, maintenance.temperature) + Afci.ADAPTER.encodedSizeWithTag(3, maintenance.afci) + FwUpgrade.ADAPTER.encodedSizeWithTag(4, maintenance.fwUpgrade) + Backup.ADAPTER.encodedSizeWithTag(5, maintenance.backup) + Diagnostics.ADAPTER.encodedSizeWithTag(6, maintenance.diagnostics) + Standby.ADAPTER.encodedSizeWithTag(7, maintenance.standby) + GridProtection.ADAPTER.encodedSizeWithTag(8, maintenance.gridProtection) + BoardReplacement.ADAPTER.encodedSizeWithTag(9, maintenance.boardReplacement) + Bool.ADAPTER.encodedSizeWithTag(10, maintenance.factoryReset2) + Bool.ADAPTER.encodedSizeWithTag(11, maintenance.flagEleven) + GridProtectionLogin.ADAPTER.encodedSizeWithTag(12, maintenance.gridProtectionLogin) + Header.ADAPTER.encodedSizeWithTag(13, maintenance.header) + CircuitBreakers.ADAPTER.encodedSizeWithTag(14, maintenance.circuitBreakers) + Bui.ADAPTER.encodedSizeWithTag(15, maintenance.bui) + TripLock.ADAPTER.encodedSizeWithTag(16, maintenance.tripLock) + Pid.ADAPTER.encodedSizeWithTag(17, maintenance.pid) + FactoryReset.ADAPTER.encodedSizeWithTag(18, maintenance.factoryReset) + Spd.ADAPTER.encodedSizeWithTag(19, maintenance.spd) + Bool.ADAPTER.encodedSizeWithTag(20, maintenance.flagTwenty) + Ctm.ADAPTER.encodedSizeWithTag(21, maintenance.ctm) + maintenance.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Maintenance redact(Maintenance maintenance) {
            // Redaction works on a builder copy and returns a new message. The original instance
            // is left as it was.
            Builder newBuilder = maintenance.newBuilder();
            // Null means the field is absent. Only present sub-messages are handed to their
            // adapter's redact.
            if (newBuilder.dateAndTime != null) {
                newBuilder.dateAndTime = DateAndTime.ADAPTER.redact(newBuilder.dateAndTime);
            }
            if (newBuilder.temperature != null) {
                newBuilder.temperature = Temperature.ADAPTER.redact(newBuilder.temperature);
            }
            if (newBuilder.afci != null) {
                newBuilder.afci = Afci.ADAPTER.redact(newBuilder.afci);
            }
            if (newBuilder.fwUpgrade != null) {
                newBuilder.fwUpgrade = FwUpgrade.ADAPTER.redact(newBuilder.fwUpgrade);
            }
            if (newBuilder.backup != null) {
                newBuilder.backup = Backup.ADAPTER.redact(newBuilder.backup);
            }
            if (newBuilder.diagnostics != null) {
                newBuilder.diagnostics = Diagnostics.ADAPTER.redact(newBuilder.diagnostics);
            }
            if (newBuilder.standby != null) {
                newBuilder.standby = Standby.ADAPTER.redact(newBuilder.standby);
            }
            if (newBuilder.gridProtection != null) {
                newBuilder.gridProtection = GridProtection.ADAPTER.redact(newBuilder.gridProtection);
            }
            if (newBuilder.boardReplacement != null) {
                newBuilder.boardReplacement = BoardReplacement.ADAPTER.redact(newBuilder.boardReplacement);
            }
            if (newBuilder.flagOne != null) {
                newBuilder.flagOne = Bool.ADAPTER.redact(newBuilder.flagOne);
            }
            if (newBuilder.flagTwo != null) {
                newBuilder.flagTwo = Bool.ADAPTER.redact(newBuilder.flagTwo);
            }
            if (newBuilder.gridProtectionLogin != null) {
                newBuilder.gridProtectionLogin = GridProtectionLogin.ADAPTER.redact(newBuilder.gridProtectionLogin);
            }
            if (newBuilder.header != null) {
                newBuilder.header = Header.ADAPTER.redact(newBuilder.header);
            }
            if (newBuilder.circuitBreakers != null) {
                newBuilder.circuitBreakers = CircuitBreakers.ADAPTER.redact(newBuilder.circuitBreakers);
            }
            if (newBuilder.bui != null) {
                newBuilder.bui = Bui.ADAPTER.redact(newBuilder.bui);
            }
            if (newBuilder.tripLock != null) {
                newBuilder.tripLock = TripLock.ADAPTER.redact(newBuilder.tripLock);
            }
            if (newBuilder.pid != null) {
                newBuilder.pid = Pid.ADAPTER.redact(newBuilder.pid);
            }
            if (newBuilder.factoryReset != null) {
                newBuilder.factoryReset = FactoryReset.ADAPTER.redact(newBuilder.factoryReset);
            }
            if (newBuilder.spd != null) {
                newBuilder.spd = Spd.ADAPTER.redact(newBuilder.spd);
            }
            if (newBuilder.flagThree != null) {
                newBuilder.flagThree = Bool.ADAPTER.redact(newBuilder.flagThree);
            }
            if (newBuilder.ctm != null) {
                newBuilder.ctm = Ctm.ADAPTER.redact(newBuilder.ctm);
            }
            // Unknown fields cannot be inspected field by field, so they are dropped from the
            // redacted copy rather than passed through.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Every field is optional, and null stands for "not set". The message is immutable once built,
     * and changes go through newBuilder().
     */
    public static final class Ctm extends Message<Ctm, Ctm.Builder> {
        /**
         * ADAPTER is initialised with the class, before any instance exists. The constructor
         * passes it to the base Message.
         */
        public static final ProtoAdapter<Ctm> ADAPTER = new ProtoAdapter_Ctm();
        @WireField(adapter = "types.Bool#ADAPTER", tag = 1)
        public final Bool enabled;

        @WireField(adapter = "types.Bool#ADAPTER", tag = 2)
        public final Bool isLocked;

        @WireField(adapter = "types.String#ADAPTER", tag = 3)
        public final types.String optimizerSn;

        @WireField(adapter = "types.Bool#ADAPTER", tag = 4)
        public final Bool unlockCmd;

        public Ctm(Bool enabled, Bool isLocked, types.String optimizerSn, Bool unlockCmd, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.enabled = enabled;
            this.isLocked = isLocked;
            this.optimizerSn = optimizerSn;
            this.unlockCmd = unlockCmd;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.enabled = this.enabled;
            builder.isLocked = this.isLocked;
            builder.optimizerSn = this.optimizerSn;
            builder.unlockCmd = this.unlockCmd;
            // Unknown fields are copied into the builder so that a built copy re-encodes them
            // unchanged.
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Ctm)) {
                return false;
            }
            Ctm ctm = (Ctm) obj;
            // Unknown fields take part in equality. Two messages with the same known fields but
            // different unknown bytes are not equal.
            return unknownFields().equals(ctm.unknownFields()) && Internal.equals(this.enabled, ctm.enabled) && Internal.equals(this.isLocked, ctm.isLocked) && Internal.equals(this.optimizerSn, ctm.optimizerSn) && Internal.equals(this.unlockCmd, ctm.unlockCmd);
        }

        @Override
        public int hashCode() {
            // The hash is cached in the inherited hashCode field, with 0 meaning "not yet
            // computed". A message whose hash really is 0 recomputes it on every call. The message
            // is immutable, so the cache never goes stale.
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            // Each step multiplies by 37 before adding the next field, so field order matters. A
            // null field contributes 0.
            int hashCode = unknownFields().hashCode() * 37;
            Bool bool = this.enabled;
            int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 37;
            Bool bool2 = this.isLocked;
            int hashCode3 = (hashCode2 + (bool2 != null ? bool2.hashCode() : 0)) * 37;
            types.String r2 = this.optimizerSn;
            int hashCode4 = (hashCode3 + (r2 != null ? r2.hashCode() : 0)) * 37;
            Bool bool3 = this.unlockCmd;
            int hashCode5 = hashCode4 + (bool3 != null ? bool3.hashCode() : 0);
            this.hashCode = hashCode5;
            return hashCode5;
        }

        @Override
        public String toString() {
            // Every present field is written with a leading ", ". The replace below turns the
            // first ", " into "Ctm{".
            StringBuilder sb = new StringBuilder();
            if (this.enabled != null) {
                sb.append(", enabled=");
                sb.append(this.enabled);
            }
            if (this.isLocked != null) {
                sb.append(", is_locked=");
                sb.append(this.isLocked);
            }
            if (this.optimizerSn != null) {
                sb.append(", optimizer_sn=");
                sb.append(this.optimizerSn);
            }
            if (this.unlockCmd != null) {
                sb.append(", unlock_cmd=");
                sb.append(this.unlockCmd);
            }
            // If no field is set, the builder is empty, and replace(0, 2, ...) clamps to length 0.
            // The result is "Ctm{}". With only enabled=TRUE set, ", enabled=TRUE" becomes
            // "Ctm{enabled=TRUE".
            StringBuilder replace = sb.replace(0, 2, "Ctm{");
            replace.append('}');
            return replace.toString();
        }

        public static final class Builder extends Message.Builder<Ctm, Builder> {
            public Bool enabled;
            public Bool isLocked;
            public types.String optimizerSn;
            public Bool unlockCmd;

            @Override // com.squareup.wire.Message.Builder
            public Ctm build() {
                // The argument order matches the constructor: enabled, isLocked, optimizerSn,
                // unlockCmd. Three of these are Bool, so a swap would still compile.
                return new Ctm(this.enabled, this.isLocked, this.optimizerSn, this.unlockCmd, super.buildUnknownFields());
            }
        }

        private static final class ProtoAdapter_Ctm extends ProtoAdapter<Ctm> {
            public ProtoAdapter_Ctm() {
                super(FieldEncoding.LENGTH_DELIMITED, Ctm.class);
            }

            @Override // com.squareup.wire.ProtoAdapter
            public Ctm decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    // -1 ends this nested message only. The outer decode loop then continues with
                    // its own next tag.
                    if (nextTag == -1) {
                        protoReader.endMessage(beginMessage);
                        return builder.build();
                    } else if (nextTag == 1) {
                        builder.enabled = Bool.ADAPTER.decode(protoReader);
                    } else if (nextTag == 2) {
                        builder.isLocked = Bool.ADAPTER.decode(protoReader);
                    } else if (nextTag == 3) {
                        builder.optimizerSn = types.String.ADAPTER.decode(protoReader);
                    } else if (nextTag != 4) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.unlockCmd = Bool.ADAPTER.decode(protoReader);
                    }
                }
            }

            @Override // com.squareup.wire.ProtoAdapter
            public void encode(ProtoWriter protoWriter, Ctm ctm) throws IOException {
                // Null fields are skipped by encodeWithTag, so an unset field adds no bytes.
                Bool.ADAPTER.encodeWithTag(protoWriter, 1, ctm.enabled);
                Bool.ADAPTER.encodeWithTag(protoWriter, 2, ctm.isLocked);
                types.String.ADAPTER.encodeWithTag(protoWriter, 3, ctm.optimizerSn);
                Bool.ADAPTER.encodeWithTag(protoWriter, 4, ctm.unlockCmd);
                protoWriter.writeBytes(ctm.unknownFields());
            }

            @Override // com.squareup.wire.ProtoAdapter
            public int encodedSize(Ctm ctm) {
                // This must stay in step with encode. A field added to one and not the other makes
                // the declared length of the enclosing message wrong.
                return Bool.ADAPTER.encodedSizeWithTag(1, ctm.enabled) + Bool.ADAPTER.encodedSizeWithTag(2, ctm.isLocked) + types.String.ADAPTER.encodedSizeWithTag(3, ctm.optimizerSn) + Bool.ADAPTER.encodedSizeWithTag(4, ctm.unlockCmd) + ctm.unknownFields().size();
            }

            @Override // com.squareup.wire.ProtoAdapter
            public Ctm redact(Ctm ctm) {
                Builder newBuilder = ctm.newBuilder();
                // Each present field is redacted through its own adapter. Null fields stay null.
                if (newBuilder.enabled != null) {
                    newBuilder.enabled = Bool.ADAPTER.redact(newBuilder.enabled);
                }
                if (newBuilder.isLocked != null) {
                    newBuilder.isLocked = Bool.ADAPTER.redact(newBuilder.isLocked);
                }
                if (newBuilder.optimizerSn != null) {
                    newBuilder.optimizerSn = types.String.ADAPTER.redact(newBuilder.optimizerSn);
                }
                if (newBuilder.unlockCmd != null) {
                    newBuilder.unlockCmd = Bool.ADAPTER.redact(newBuilder.unlockCmd);
                }
                // Unknown fields are removed because their content cannot be redacted selectively.
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }
    }
}

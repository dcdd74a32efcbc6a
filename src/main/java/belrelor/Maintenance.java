/*
 * Defines a tree of immutable protocol-buffer messages for the Wire runtime. The root is
 * Maintenance, whose twenty-one optional fields under tags 1 to 21 each hold one section, such as
 * date and time, temperature, grid protection trip limits, inverter and optimizer diagnostics, or
 * battery self tests. Each message class pairs its final public fields with a mutable Builder and
 * a private ProtoAdapter. decode reads tags from a ProtoReader into a fresh Builder and calls
 * build; encode writes the set fields in ascending tag order and then the kept unknown bytes;
 * encodedSize must add up to exactly what encode writes. Tags the code does not handle, and enum
 * numbers with no constant, are stored as unknown fields, so a decode followed by an encode passes
 * them on. redact returns a copy in which nested non-enum values have gone through their own
 * adapters and the unknown bytes are dropped.
 */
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
import zenvidor.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;
import types.FloatS;
import types.Int32;
import types.Uint32;



/**
 * Top-level message. Any of its fields may be null, and a null field is neither written by encode
 * nor counted by encodedSize. Tags 10, 11 and 20 all hold a types.Bool, so on the wire only the
 * tag number tells those three apart.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
  /**
   * Single adapter instance, passed to the Message constructor and used by the nested adapters of
   * other types. It is declared before any instance can exist, so super(ADAPTER, ...) never
   * receives null.
   */
  public static final ProtoAdapter<Maintenance> ADAPTER = new ProtoAdapter_Maintenance();

  /**
   * The annotation records the tag and the adapter as a class path in which $ marks a nested
   * class. The hand-written adapter below also uses tag 1 for this field, so a change to either
   * one must be made in both.
   */
  @WireField(adapter = "belrelor.Maintenance$DateAndTime#ADAPTER", tag = 1)
  public final DateAndTime dateAndTime;

  /**
   * A nested message whose adapter is Maintenance.Temperature's, the same type that Optimizer
   * reuses for its own tag 8.
   */
  @WireField(adapter = "belrelor.Maintenance$Temperature#ADAPTER", tag = 2)
  public final Temperature temperature;

  /**
   * The Afci section holds two flags, a nested Test with an enum result, and a further flag at tag
   * 4.
   */
  @WireField(adapter = "belrelor.Maintenance$Afci#ADAPTER", tag = 3)
  public final Afci afci;

  /**
   * FwUpgrade declares no fields. Whatever the sender puts inside it is kept only as that
   * message's unknown bytes.
   */
  @WireField(adapter = "belrelor.Maintenance$FwUpgrade#ADAPTER", tag = 4)
  public final FwUpgrade fwUpgrade;

  /**
   * Backup has no declared fields either, so its content survives only as unknown bytes.
   */
  @WireField(adapter = "belrelor.Maintenance$Backup#ADAPTER", tag = 5)
  public final Backup backup;

  /**
   * The Diagnostics subtree holds inverter, optimizer and battery self-test data, and most of the
   * nesting in this document sits under it.
   */
  @WireField(adapter = "belrelor.Maintenance$Diagnostics#ADAPTER", tag = 6)
  public final Diagnostics diagnostics;

  @WireField(adapter = "belrelor.Maintenance$Standby#ADAPTER", tag = 7)
  public final Standby standby;

  /**
   * GridProtection is the section built on repeated Trip lists. Those lists are unmodifiable
   * inside the message and mutable inside its builder.
   */
  @WireField(adapter = "belrelor.Maintenance$GridProtection#ADAPTER", tag = 8)
  public final GridProtection gridProtection;

  /**
   * BoardReplacement carries no declared fields. Like FwUpgrade and Backup, it only passes unknown
   * bytes through.
   */
  @WireField(adapter = "belrelor.Maintenance$BoardReplacement#ADAPTER", tag = 9)
  public final BoardReplacement boardReplacement;

  /**
   * Tag 10. Builder.flagOne fills it, and toString prints it under the label factory_reset. It is
   * a different field from the FactoryReset message at tag 18.
   */
  @WireField(adapter = "types.Bool#ADAPTER", tag = 10)
  public final Bool factoryReset2;

  /**
   * Tag 11. Builder.flagTwo fills it, and toString prints it as reset_counters.
   */
  @WireField(adapter = "types.Bool#ADAPTER", tag = 11)
  public final Bool flagEleven;

  /**
   * Holds one types.String under its own tag 1. The value passes through types.String's adapter on
   * every encode and redact.
   */
  @WireField(adapter = "belrelor.Maintenance$GridProtectionLogin#ADAPTER", tag = 12)
  public final GridProtectionLogin gridProtectionLogin;

  /**
   * Header sits at tag 13, between the two grid protection sections and circuit breakers. encode
   * follows tag order, so its bytes come after tag 12.
   */
  @WireField(adapter = "zenvidor.Header#ADAPTER", tag = 13)
  public final Header header;

  @WireField(adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER", tag = 14)
  public final CircuitBreakers circuitBreakers;

  /**
   * Bui wraps a single Bool at its tag 1.
   */
  @WireField(adapter = "belrelor.Maintenance$Bui#ADAPTER", tag = 15)
  public final Bui bui;

  @WireField(adapter = "belrelor.Maintenance$TripLock#ADAPTER", tag = 16)
  public final TripLock tripLock;

  /**
   * Pid holds a nested Mitigation message and a PreCondition enum. Its redact passes only the
   * Mitigation through an adapter.
   */
  @WireField(adapter = "belrelor.Maintenance$Pid#ADAPTER", tag = 17)
  public final Pid pid;

  /**
   * Tag 18 holds a factory_reset.FactoryReset message and is printed as factory_reset_status,
   * which keeps it apart from the Bool at tag 10.
   */
  @WireField(adapter = "factory_reset.FactoryReset#ADAPTER", tag = 18)
  public final FactoryReset factoryReset;

  @WireField(adapter = "belrelor.Maintenance$Spd#ADAPTER", tag = 19)
  public final Spd spd;

  /**
   * Tag 20. Builder.flagThree fills it, and toString prints it as reset_counters_cls.
   */
  @WireField(adapter = "types.Bool#ADAPTER", tag = 20)
  public final Bool flagTwenty;

  /**
   * The highest tag. Any tag above 21 falls into decode's default branch and is kept as unknown
   * bytes.
   */
  @WireField(adapter = "belrelor.Maintenance$Ctm#ADAPTER", tag = 21)
  public final Ctm ctm;

  /**
   * Takes all twenty-one fields in tag order, then the unknown bytes. Arguments are matched by
   * position only, and three neighbouring Bool parameters share one type, so a swapped argument in
   * Builder.build would still compile.
   */
  public Maintenance(DateAndTime dateAndTime, Temperature temperature, Afci afci,
      FwUpgrade fwUpgrade, Backup backup, Diagnostics diagnostics, Standby standby,
      GridProtection gridProtection, BoardReplacement boardReplacement, Bool factoryReset2,
      Bool flagEleven, GridProtectionLogin gridProtectionLogin, Header header,
      CircuitBreakers circuitBreakers, Bui bui, TripLock tripLock, Pid pid,
      FactoryReset factoryReset, Spd spd, Bool flagTwenty, Ctm ctm, ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes for unknownFields() and encode. The field
    // references below are stored as given, with no null checks.
    super(ADAPTER, unknownFields);
    this.dateAndTime = dateAndTime;
    this.temperature = temperature;
    this.afci = afci;
    this.fwUpgrade = fwUpgrade;
    this.backup = backup;
    this.diagnostics = diagnostics;
    this.standby = standby;
    this.gridProtection = gridProtection;
    this.boardReplacement = boardReplacement;
    this.factoryReset2 = factoryReset2;
    this.flagEleven = flagEleven;
    this.gridProtectionLogin = gridProtectionLogin;
    this.header = header;
    this.circuitBreakers = circuitBreakers;
    this.bui = bui;
    this.tripLock = tripLock;
    this.pid = pid;
    this.factoryReset = factoryReset;
    this.spd = spd;
    this.flagTwenty = flagTwenty;
    this.ctm = ctm;
  }

  /**
   * Puts every field reference into a new Builder and adds the unknown bytes, so
   * newBuilder().build() equals the original. The nested messages are shared rather than cloned.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dateAndTime = dateAndTime;
    builder.temperature = temperature;
    builder.afci = afci;
    builder.fwUpgrade = fwUpgrade;
    builder.backup = backup;
    builder.diagnostics = diagnostics;
    builder.standby = standby;
    builder.gridProtection = gridProtection;
    builder.boardReplacement = boardReplacement;
    // The three Bool flags change names here. factoryReset2 goes to flagOne, flagEleven to
    // flagTwo, and flagTwenty (below) to flagThree.
    builder.flagOne = factoryReset2;
    builder.flagTwo = flagEleven;
    builder.gridProtectionLogin = gridProtectionLogin;
    builder.header = header;
    builder.circuitBreakers = circuitBreakers;
    builder.bui = bui;
    builder.tripLock = tripLock;
    builder.pid = pid;
    builder.factoryReset = factoryReset;
    builder.spd = spd;
    builder.flagThree = flagTwenty;
    builder.ctm = ctm;
    // Without this step, unknown tags kept by decode would be lost whenever a caller edits a
    // message through its builder and builds it again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two values are equal only when their unknown bytes match byte for byte and every field matches
   * under Internal.equals. That helper treats two nulls as equal and a null against a value as
   * different.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Maintenance)) return false;
    Maintenance o = (Maintenance) other;
    // The unknown bytes are compared first. Two messages that differ only in tags this code does
    // not handle are therefore never equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dateAndTime, o.dateAndTime)
        && Internal.equals(temperature, o.temperature)
        && Internal.equals(afci, o.afci)
        && Internal.equals(fwUpgrade, o.fwUpgrade)
        && Internal.equals(backup, o.backup)
        && Internal.equals(diagnostics, o.diagnostics)
        && Internal.equals(standby, o.standby)
        && Internal.equals(gridProtection, o.gridProtection)
        && Internal.equals(boardReplacement, o.boardReplacement)
        && Internal.equals(factoryReset2, o.factoryReset2)
        && Internal.equals(flagEleven, o.flagEleven)
        && Internal.equals(gridProtectionLogin, o.gridProtectionLogin)
        && Internal.equals(header, o.header)
        && Internal.equals(circuitBreakers, o.circuitBreakers)
        && Internal.equals(bui, o.bui)
        && Internal.equals(tripLock, o.tripLock)
        && Internal.equals(pid, o.pid)
        && Internal.equals(factoryReset, o.factoryReset)
        && Internal.equals(spd, o.spd)
        && Internal.equals(flagTwenty, o.flagTwenty)
        && Internal.equals(ctm, o.ctm);
  }

  /**
   * Computes the hash once and caches it in the hashCode field inherited from Message, where 0
   * means not yet computed. A message whose hash really is 0 recomputes it on every call and still
   * gets the same number.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: with an unknown-bytes hash of 5 and only temperature set, hashing to 2, the first
      // two steps give 5*37+0 = 185 and then 185*37+2 = 6847. Each remaining null field multiplies
      // the total by 37 again.
      result = unknownFields().hashCode();
      // Fields are folded in the same order that equals compares them, and a null field adds 0.
      // int overflow wraps around, which Java defines, so the result stays deterministic.
      result = result * 37 + (dateAndTime != null ? dateAndTime.hashCode() : 0);
      result = result * 37 + (temperature != null ? temperature.hashCode() : 0);
      result = result * 37 + (afci != null ? afci.hashCode() : 0);
      result = result * 37 + (fwUpgrade != null ? fwUpgrade.hashCode() : 0);
      result = result * 37 + (backup != null ? backup.hashCode() : 0);
      result = result * 37 + (diagnostics != null ? diagnostics.hashCode() : 0);
      result = result * 37 + (standby != null ? standby.hashCode() : 0);
      result = result * 37 + (gridProtection != null ? gridProtection.hashCode() : 0);
      result = result * 37 + (boardReplacement != null ? boardReplacement.hashCode() : 0);
      result = result * 37 + (factoryReset2 != null ? factoryReset2.hashCode() : 0);
      result = result * 37 + (flagEleven != null ? flagEleven.hashCode() : 0);
      result = result * 37 + (gridProtectionLogin != null ? gridProtectionLogin.hashCode() : 0);
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (circuitBreakers != null ? circuitBreakers.hashCode() : 0);
      result = result * 37 + (bui != null ? bui.hashCode() : 0);
      result = result * 37 + (tripLock != null ? tripLock.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (factoryReset != null ? factoryReset.hashCode() : 0);
      result = result * 37 + (spd != null ? spd.hashCode() : 0);
      result = result * 37 + (flagTwenty != null ? flagTwenty.hashCode() : 0);
      result = result * 37 + (ctm != null ? ctm.hashCode() : 0);
      // The cache is written only after every field has been folded in, so a caller sees either 0,
      // and recomputes, or the finished hash.
      hashCode = result;
    }
    return result;
  }

  /**
   * Appends ", label=value" for each non-null field. The labels are the proto field names rather
   * than the Java names, and each value's text comes from its own toString.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dateAndTime != null) builder.append(", date_and_time=").append(dateAndTime);
    if (temperature != null) builder.append(", temperature=").append(temperature);
    if (afci != null) builder.append(", afci=").append(afci);
    if (fwUpgrade != null) builder.append(", fw_upgrade=").append(fwUpgrade);
    if (backup != null) builder.append(", backup=").append(backup);
    if (diagnostics != null) builder.append(", diagnostics=").append(diagnostics);
    if (standby != null) builder.append(", standby=").append(standby);
    if (gridProtection != null) builder.append(", grid_protection=").append(gridProtection);
    if (boardReplacement != null) builder.append(", board_replacement=").append(boardReplacement);
    // The labels do not follow the Java names. factoryReset2 prints as factory_reset, flagEleven
    // as reset_counters, factoryReset as factory_reset_status and flagTwenty as
    // reset_counters_cls.
    if (factoryReset2 != null) builder.append(", factory_reset=").append(factoryReset2);
    if (flagEleven != null) builder.append(", reset_counters=").append(flagEleven);
    if (gridProtectionLogin != null) builder.append(", grid_protection_login=").append(gridProtectionLogin);
    if (header != null) builder.append(", header=").append(header);
    if (circuitBreakers != null) builder.append(", circuit_breakers=").append(circuitBreakers);
    if (bui != null) builder.append(", bui=").append(bui);
    if (tripLock != null) builder.append(", trip_lock=").append(tripLock);
    if (pid != null) builder.append(", pid=").append(pid);
    if (factoryReset != null) builder.append(", factory_reset_status=").append(factoryReset);
    if (spd != null) builder.append(", spd=").append(spd);
    if (flagTwenty != null) builder.append(", reset_counters_cls=").append(flagTwenty);
    if (ctm != null) builder.append(", ctm=").append(ctm);
    return d.k(builder, 0, 2, "Maintenance{", '}');
  }


    /**
     * Mutable counterpart used by decode, by newBuilder and by callers. Every slot starts null,
     * and build() accepts any of them still null because every Maintenance field is optional.
     */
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
         * Becomes Maintenance.factoryReset2, tag 10.
         */
        public Bool flagOne;
        /**
         * Becomes Maintenance.flagEleven, tag 11.
         */
        public Bool flagTwo;
        public GridProtectionLogin gridProtectionLogin;
        public Header header;
        public CircuitBreakers circuitBreakers;
        public Bui bui;
        public TripLock tripLock;
        public Pid pid;
        public FactoryReset factoryReset;
        public Spd spd;
        /**
         * Becomes Maintenance.flagTwenty, tag 20.
         */
        public Bool flagThree;
        public Ctm ctm;

        /**
         * buildUnknownFields gathers whatever addUnknownField and addUnknownFields collected. That
         * is how tags outside 1 to 21 reach the built message.
         */
        @Override
        public Maintenance build() {
            return new Maintenance(dateAndTime, temperature,afci, fwUpgrade,
                    backup,diagnostics, standby, gridProtection, boardReplacement,
                    flagOne, flagTwo, gridProtectionLogin, header, circuitBreakers, bui, tripLock,
                    pid, factoryReset, spd, flagThree, ctm, super.buildUnknownFields());
        }
    }

    /**
     * Only one instance exists, in Maintenance.ADAPTER. The LENGTH_DELIMITED encoding means a
     * Maintenance embedded in another message is written as a length-prefixed block.
     */
    private static final class ProtoAdapter_Maintenance extends ProtoAdapter<Maintenance> {
        public ProtoAdapter_Maintenance() {
            super(FieldEncoding.LENGTH_DELIMITED, Maintenance.class);
        }

        @Override
        public Maintenance decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message ends. Each nested decode below opens and closes
            // its own scope inside it.
            long beginMessage = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 is the reader's end-of-scope signal, not a tag. Returning here, after
                // endMessage, is the only normal way out of the loop.
                if (nextTag == -1) {
                    reader.endMessage(beginMessage);
                    return builder.build();
                }
                // Each case passes the reader to that field's adapter, which reads exactly one
                // value. The case numbers must match the tags that encode writes, or known fields
                // would come back as unknown bytes.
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
                        // Tags 10, 11 and 20 share Bool.ADAPTER. Only this case numbering decides
                        // which builder slot receives the value.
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
                        // Decoding is delegated to FactoryReset.ADAPTER, so this adapter makes no
                        // assumption about what that message contains.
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
                    // Any other tag is read raw, in the wire type the stream declares for it, and
                    // stored. Fields from a sender that knows more tags therefore survive a decode
                    // followed by an encode.
                    default:
                        // peekFieldEncoding reports the wire type of the tag just read. It must be
                        // asked before the value is read, because reading moves the reader on.
                        FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter returns a Long for varint and fixed64 fields, an Integer
                        // for fixed32 and a ByteString for length-delimited fields.
                        // addUnknownField re-encodes that value under the same tag.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Writes tags 1 to 21 in ascending order, then the unknown bytes. encodeWithTag writes
         * nothing for a null value, so an empty Maintenance writes only its unknown bytes.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, Maintenance maintenance) throws IOException {
            // Example: with only temperature set, the calls for tags 1 and 3 to 21 write nothing.
            // The output is one tag-2 length-delimited record followed by any unknown bytes.
            DateAndTime.ADAPTER.encodeWithTag(protoWriter, 1, maintenance.dateAndTime);
            Temperature.ADAPTER.encodeWithTag(protoWriter, 2, maintenance.temperature);
            Afci.ADAPTER.encodeWithTag(protoWriter, 3, maintenance.afci);
            FwUpgrade.ADAPTER.encodeWithTag(protoWriter, 4, maintenance.fwUpgrade);
            Backup.ADAPTER.encodeWithTag(protoWriter, 5, maintenance.backup);
            Diagnostics.ADAPTER.encodeWithTag(protoWriter, 6, maintenance.diagnostics);
            Standby.ADAPTER.encodeWithTag(protoWriter, 7, maintenance.standby);
            GridProtection.ADAPTER.encodeWithTag(protoWriter, 8, maintenance.gridProtection);
            BoardReplacement.ADAPTER.encodeWithTag(protoWriter, 9, maintenance.boardReplacement);
            // Each Bool is written under its own tag, 10, 11 or 20 here, so a Bool placed in the
            // wrong field would be read back into a different slot.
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
            // The unknown bytes already carry their tags, so they are copied as they are. After a
            // round trip they sit after all known fields, whatever their place in the input.
            protoWriter.writeBytes(maintenance.unknownFields());
        }

        /**
         * The result must equal the number of bytes encode writes, term for term, because an
         * enclosing message writes this number as the length prefix before calling encode. A field
         * added to encode but not here would corrupt every parent message. Null fields add 0.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Maintenance maintenance) {
            // Worked case: with only header set and no unknown bytes, the sum is just
            // Header.ADAPTER.encodedSizeWithTag(13, header), because the other twenty terms and
            // the unknown size are all 0.
            return DateAndTime.ADAPTER.encodedSizeWithTag(1, maintenance.dateAndTime) + Temperature.ADAPTER.encodedSizeWithTag(2, maintenance.temperature) + Afci.ADAPTER.encodedSizeWithTag(3, maintenance.afci) + FwUpgrade.ADAPTER.encodedSizeWithTag(4, maintenance.fwUpgrade) + Backup.ADAPTER.encodedSizeWithTag(5, maintenance.backup) + Diagnostics.ADAPTER.encodedSizeWithTag(6, maintenance.diagnostics) + Standby.ADAPTER.encodedSizeWithTag(7, maintenance.standby) + GridProtection.ADAPTER.encodedSizeWithTag(8, maintenance.gridProtection) + BoardReplacement.ADAPTER.encodedSizeWithTag(9, maintenance.boardReplacement) + Bool.ADAPTER.encodedSizeWithTag(10, maintenance.factoryReset2) + Bool.ADAPTER.encodedSizeWithTag(11, maintenance.flagEleven) + GridProtectionLogin.ADAPTER.encodedSizeWithTag(12, maintenance.gridProtectionLogin) + Header.ADAPTER.encodedSizeWithTag(13, maintenance.header) + CircuitBreakers.ADAPTER.encodedSizeWithTag(14, maintenance.circuitBreakers) + Bui.ADAPTER.encodedSizeWithTag(15, maintenance.bui) + TripLock.ADAPTER.encodedSizeWithTag(16, maintenance.tripLock) + Pid.ADAPTER.encodedSizeWithTag(17, maintenance.pid) + FactoryReset.ADAPTER.encodedSizeWithTag(18, maintenance.factoryReset) + Spd.ADAPTER.encodedSizeWithTag(19, maintenance.spd) + Bool.ADAPTER.encodedSizeWithTag(20, maintenance.flagTwenty) + Ctm.ADAPTER.encodedSizeWithTag(21, maintenance.ctm) + maintenance.unknownFields().size();
        }

        /**
         * Returns a copy in which each non-null section has gone through its own adapter's redact
         * and the unknown bytes are gone. The input message is never modified; only the builder
         * copy is.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public Maintenance redact(Maintenance maintenance) {
            // newBuilder gives this method its own builder, so assigning redacted sections here
            // leaves the input message untouched.
            Builder newBuilder = maintenance.newBuilder();
            // The null checks keep null sections null. They also avoid calling a nested redact
            // with null, and the nested adapters shown in this document dereference their
            // argument.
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
            // The three Bool flags go through Bool.ADAPTER like any nested value, so Bool's redact
            // applies to all three in the same way.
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
            // Unknown bytes cannot be inspected, so they are dropped rather than passed on. A
            // redacted message therefore encodes smaller when the sender used tags this code does
            // not know.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

  /**
   * Section held under Maintenance tag 1, with three optional parts: a zenvidor.DateTime date at
   * tag 1, the ntp value as types.String at tag 2 and gmt_offset as Int32 at tag 3.
   */
  public static final class DateAndTime extends Message<DateAndTime, DateAndTime.Builder> {
    public static final ProtoAdapter<DateAndTime> ADAPTER = new ProtoAdapter_DateAndTime();

    @WireField(
        tag = 1,
        adapter = "zenvidor.DateTime#ADAPTER"
    )
    public final DateTime date;

    /**
     * types.String keeps its package prefix everywhere because an unqualified String in this
     * source means java.lang.String. Only the other types classes are imported.
     */
    @WireField(
        tag = 2,
        adapter = "types.String#ADAPTER"
    )
    public final types.String ntp;

    /**
     * The Java name keeps the snake_case spelling gmt_offset. Builder uses the same spelling, so
     * the two must be renamed together if ever.
     */
    @WireField(
        tag = 3,
        adapter = "types.Int32#ADAPTER"
    )
    public final Int32 gmt_offset;

    /**
     * Arguments run date, ntp, gmt_offset, matching tags 1 to 3 and the order that Builder.build
     * passes them.
     */
    public DateAndTime(DateTime date, types.String ntp, Int32 gmt_offset, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.date = date;
      this.ntp = ntp;
      this.gmt_offset = gmt_offset;
    }

    /**
     * Shares the three references with the new builder and adds the unknown bytes, so build() on
     * it gives a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.date = date;
      builder.ntp = ntp;
      builder.gmt_offset = gmt_offset;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof DateAndTime)) return false;
      DateAndTime o = (DateAndTime) other;
      // Equality needs identical unknown bytes as well as equal date, ntp and gmt_offset. Two
      // nulls in the same field count as equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(date, o.date)
          && Internal.equals(ntp, o.ntp)
          && Internal.equals(gmt_offset, o.gmt_offset);
    }

    /**
     * Same cached, multiply-by-37 scheme as Maintenance.hashCode. With an unknown-bytes hash of 1
     * and date, ntp and gmt_offset hashing to 2, 3 and 4, the steps give 39, 1446 and 53506.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (date != null ? date.hashCode() : 0);
        result = result * 37 + (ntp != null ? ntp.hashCode() : 0);
        result = result * 37 + (gmt_offset != null ? gmt_offset.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Only non-null fields are listed, under the labels date, ntp and gmt_offset. The unknown
     * bytes never appear in the text.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (date != null) builder.append(", date=").append(date);
      if (ntp != null) builder.append(", ntp=").append(ntp);
      if (gmt_offset != null) builder.append(", gmt_offset=").append(gmt_offset);
      return d.k(builder, 0, 2, "DateAndTime{", '}');
    }

    /**
     * All three slots start null, and build() accepts any of them left null.
     */
    public static final class Builder extends Message.Builder<DateAndTime, Builder> {
      public DateTime date;

      public types.String ntp;

      public Int32 gmt_offset;

      @Override
      public DateAndTime build() {
        return new DateAndTime(date, ntp, gmt_offset, super.buildUnknownFields());
      }
    }

    /**
     * Uses LENGTH_DELIMITED because Maintenance embeds a DateAndTime as a length-prefixed block
     * under tag 1.
     */
    private static final class ProtoAdapter_DateAndTime extends ProtoAdapter<DateAndTime> {
      public ProtoAdapter_DateAndTime() {
        super(FieldEncoding.LENGTH_DELIMITED, DateAndTime.class);
      }

      /**
       * Must match encode exactly: three tagged fields, each adding 0 when null, plus the raw size
       * of the unknown bytes.
       */
      @Override
      public int encodedSize(DateAndTime value) {
        return DateTime.ADAPTER.encodedSizeWithTag(1, value.date)
            + types.String.ADAPTER.encodedSizeWithTag(2, value.ntp)
            + Int32.ADAPTER.encodedSizeWithTag(3, value.gmt_offset)
            + value.unknownFields().size();
      }

      /**
       * Writes tags 1, 2 and 3 in that order and then the unknown bytes. The order matters only
       * for byte-level comparisons, because decode accepts the tags in any order.
       */
      @Override
      public void encode(ProtoWriter writer, DateAndTime value) throws IOException {
        DateTime.ADAPTER.encodeWithTag(writer, 1, value.date);
        types.String.ADAPTER.encodeWithTag(writer, 2, value.ntp);
        Int32.ADAPTER.encodeWithTag(writer, 3, value.gmt_offset);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Same scheme as Maintenance.decode, written as a for loop with endMessage after the loop. A
       * repeated tag overwrites the earlier value.
       */
      @Override
      public DateAndTime decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.date = DateTime.ADAPTER.decode(reader); break;
            case 2: builder.ntp = types.String.ADAPTER.decode(reader); break;
            case 3: builder.gmt_offset = Int32.ADAPTER.decode(reader); break;
            // A tag other than 1 to 3 is kept raw under its own number and wire type, so it is
            // written again by encode.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // endMessage runs only after nextTag has returned -1. It checks the scope against the
        // token that beginMessage handed out.
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Redacts date, ntp and gmt_offset through their own adapters when present, and keeps nulls
       * as null.
       */
      @Override
      public DateAndTime redact(DateAndTime value) {
        Builder builder = value.newBuilder();
        if (builder.date != null) builder.date = DateTime.ADAPTER.redact(builder.date);
        if (builder.ntp != null) builder.ntp = types.String.ADAPTER.redact(builder.ntp);
        if (builder.gmt_offset != null) builder.gmt_offset = Int32.ADAPTER.redact(builder.gmt_offset);
        // Cleared last, after newBuilder copied the unknown bytes in, so the redacted copy carries
        // none of them.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Holds a Uint32 value at tag 1 and a Units message at tag 2. Units is a message with two Bool
   * flags rather than an enum, so nothing here stops both, or neither, of celsius and fahrenheit
   * being set.
   */
  public static final class Temperature extends Message<Temperature, Temperature.Builder> {
    /**
     * Optimizer's tag 8 uses this same adapter, so any change to Temperature's encoding changes
     * Optimizer's bytes too.
     */
    public static final ProtoAdapter<Temperature> ADAPTER = new ProtoAdapter_Temperature();

    @WireField(
        tag = 1,
        adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 value;

    @WireField(
        tag = 2,
        adapter = "belrelor.Maintenance$Temperature$Units#ADAPTER"
    )
    public final Units units;

    /**
     * Stores value and units as given. Neither is required, and both may be null.
     */
    public Temperature(Uint32 value, Units units, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.value = value;
      this.units = units;
    }

    /**
     * Copies both references and the unknown bytes, so build() on the result equals this message.
     */
    @Override
    public final Builder newBuilder() {
      Builder builder = new Builder();
      builder.value = value;
      builder.units = units;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public final boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Temperature)) return false;
      Temperature o = (Temperature) other;
      // Temperatures with equal value and units still differ when their unknown bytes differ.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(value, o.value)
          && Internal.equals(units, o.units);
    }

    /**
     * Cached in the inherited field. With an unknown-bytes hash of 1, value hash 2 and units hash
     * 3, the result is (1*37+2)*37+3 = 1446.
     */
    @Override
    public final int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (value != null ? value.hashCode() : 0);
        result = result * 37 + (units != null ? units.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Lists value and then units, skipping nulls. A nested Units prints through its own toString.
     */
    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      if (value != null) builder.append(", value=").append(value);
      if (units != null) builder.append(", units=").append(units);
      return d.k(builder, 0, 2, "Temperature{", '}');
    }

    /**
     * Private and created once, in Temperature.ADAPTER. Its methods are final, so the codec cannot
     * be changed by subclassing.
     */
    private static final class ProtoAdapter_Temperature extends ProtoAdapter<Temperature> {
      ProtoAdapter_Temperature() {
        super(FieldEncoding.LENGTH_DELIMITED, Temperature.class);
      }

      /**
       * The sum of the two tagged fields and the unknown bytes, each field adding 0 when null. It
       * must agree with encode byte for byte.
       */
      @Override
      public final int encodedSize(Temperature value) {
        return Uint32.ADAPTER.encodedSizeWithTag(1, value.value)
            + Units.ADAPTER.encodedSizeWithTag(2, value.units)
            + value.unknownFields().size();
      }

      /**
       * value goes out under tag 1 and units under tag 2, then the unknown bytes unchanged.
       */
      @Override
      public final void encode(ProtoWriter writer, Temperature value) throws IOException {
        Uint32.ADAPTER.encodeWithTag(writer, 1, value.value);
        Units.ADAPTER.encodeWithTag(writer, 2, value.units);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * The loop ends when nextTag returns -1 for this Temperature's scope. Tags from an enclosing
       * message are never read here.
       */
      @Override
      public final Temperature decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        int tag;
        // Assignment inside the condition reads one tag per pass. The loop body always reads that
        // field's value, so each pass moves the reader forward.
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.value = Uint32.ADAPTER.decode(reader); break;
            // Units is a message, so its whole length-delimited block is read by Units.ADAPTER.
            case 2: builder.units = Units.ADAPTER.decode(reader); break;
            // Tags other than 1 and 2 are kept as unknown fields under their own numbers.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Both parts go through their own adapters when non-null, and then the unknown bytes are
       * dropped.
       */
      @Override
      public final Temperature redact(Temperature value) {
        Builder builder = value.newBuilder();
        if (builder.value != null) builder.value = Uint32.ADAPTER.redact(builder.value);
        // Units is a message, not an enum, so unlike the enum fields elsewhere in this document it
        // is redacted.
        if (builder.units != null) builder.units = Units.ADAPTER.redact(builder.units);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Both slots start null. decode fills them, and callers may set them before build().
     */
    public static final class Builder extends Message.Builder<Temperature, Builder> {
      public Uint32 value;

      public Units units;

      @Override
      public final Temperature build() {
        // buildUnknownFields returns the unknown bytes collected so far, or none if nothing was
        // added.
        return new Temperature(value, units, super.buildUnknownFields());
      }
    }

    /**
     * A message with two optional Bool flags. The code places no rule on their combination, and
     * both, one or neither may be set.
     */
    public static final class Units extends Message<Units, Units.Builder> {
      /**
       * Used by Temperature's adapter for its tag 2. Units carries no adapter other than this one.
       */
      public static final ProtoAdapter<Units> ADAPTER = new ProtoAdapter_Units();

      @WireField(
          tag = 1,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool celsius;

      @WireField(
          tag = 2,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool fahrenheit;

      /**
       * Stores celsius and fahrenheit as given. Either one may be null.
       */
      public Units(Bool celsius, Bool fahrenheit, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.celsius = celsius;
        this.fahrenheit = fahrenheit;
      }

      @Override
      public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.celsius = celsius;
        builder.fahrenheit = fahrenheit;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Units)) return false;
        Units o = (Units) other;
        // Equal only when both flags and the unknown bytes match, with null matching only null.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(celsius, o.celsius)
            && Internal.equals(fahrenheit, o.fahrenheit);
      }

      /**
       * With an unknown-bytes hash of 1, celsius hash 2 and fahrenheit hash 3, the cached result
       * is 1446.
       */
      @Override
      public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (celsius != null ? celsius.hashCode() : 0);
          result = result * 37 + (fahrenheit != null ? fahrenheit.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Prints only the flags that are set, under the labels celsius and fahrenheit.
       */
      @Override
      public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (celsius != null) builder.append(", celsius=").append(celsius);
        if (fahrenheit != null) builder.append(", fahrenheit=").append(fahrenheit);
        return d.k(builder, 0, 2, "Units{", '}');
      }

      /**
       * Encodes Units as a length-delimited block, which is what Temperature's tag 2 expects.
       */
      private static final class ProtoAdapter_Units extends ProtoAdapter<Units> {
        ProtoAdapter_Units() {
          super(FieldEncoding.LENGTH_DELIMITED, Units.class);
        }

        /**
         * Two Bool terms plus the unknown bytes. A null flag adds 0 and is not written by encode
         * either.
         */
        @Override
        public final int encodedSize(Units value) {
          return Bool.ADAPTER.encodedSizeWithTag(1, value.celsius)
              + Bool.ADAPTER.encodedSizeWithTag(2, value.fahrenheit)
              + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, Units value) throws IOException {
          Bool.ADAPTER.encodeWithTag(writer, 1, value.celsius);
          Bool.ADAPTER.encodeWithTag(writer, 2, value.fahrenheit);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Tag 1 fills celsius and tag 2 fills fahrenheit. Any other tag goes to the unknown bytes.
         */
        @Override
        public final Units decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          int tag;
          while ((tag = reader.nextTag()) != -1) {
            switch (tag) {
              case 1: builder.celsius = Bool.ADAPTER.decode(reader); break;
              case 2: builder.fahrenheit = Bool.ADAPTER.decode(reader); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Passes both flags through Bool.ADAPTER when present, then drops the unknown bytes.
         */
        @Override
        public final Units redact(Units value) {
          Builder builder = value.newBuilder();
          if (builder.celsius != null) builder.celsius = Bool.ADAPTER.redact(builder.celsius);
          if (builder.fahrenheit != null) builder.fahrenheit = Bool.ADAPTER.redact(builder.fahrenheit);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Both slots start null. build() copies them as they stand.
       */
      public static final class Builder extends Message.Builder<Units, Builder> {
        public Bool celsius;

        public Bool fahrenheit;

        @Override
        public final Units build() {
          return new Units(celsius, fahrenheit, super.buildUnknownFields());
        }
      }
    }
  }

  /**
   * AFCI settings and test state: enable and manualReconnect flags at tags 1 and 2, a nested Test
   * at tag 3 and the dspError flag at tag 4.
   */
  public static final class Afci extends Message<Afci, Afci.Builder> {
    public static final ProtoAdapter<Afci> ADAPTER = new ProtoAdapter_Afci();

    /**
     * Optional, like the other three fields. A null means the sender did not include tag 1.
     */
    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool enable;

    /**
     * The Java name is camelCase, but toString prints it as manual_reconnect.
     */
    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool manualReconnect;

    /**
     * The nested Test holds an enum result and a Uint32 timeout. Only the timeout goes through
     * redact.
     */
    @WireField(
        tag = 3,
        adapter = "belrelor.Maintenance$Afci$Test#ADAPTER"
    )
    public final Test test;

    /**
     * Printed as dsp_error. It is the last tag, so tags above 4 go to the unknown bytes.
     */
    @WireField(
        tag = 4,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool dspError;

    /**
     * Arguments follow tag order: enable, manualReconnect, test, dspError, then the unknown bytes.
     */
    public Afci(Bool enable, Bool manualReconnect, Test test, Bool dspError, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.enable = enable;
      this.manualReconnect = manualReconnect;
      this.test = test;
      this.dspError = dspError;
    }

    /**
     * Shares the four references with a new builder and adds the unknown bytes, so the built copy
     * equals this message.
     */
    @Override
    public final Builder newBuilder() {
      Builder builder = new Builder();
      builder.enable = enable;
      builder.manualReconnect = manualReconnect;
      builder.test = test;
      builder.dspError = dspError;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public final boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Afci)) return false;
      Afci o = (Afci) other;
      // All four fields and the unknown bytes must match. Comparing test relies on Test.equals,
      // which also checks the unknown bytes nested inside it.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(enable, o.enable)
          && Internal.equals(manualReconnect, o.manualReconnect)
          && Internal.equals(test, o.test)
          && Internal.equals(dspError, o.dspError);
    }

    /**
     * Folds four fields in after the unknown-bytes hash, multiplying by 37 at each step. The
     * result is cached after the first computation that gives a non-zero value.
     */
    @Override
    public final int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (enable != null ? enable.hashCode() : 0);
        result = result * 37 + (manualReconnect != null ? manualReconnect.hashCode() : 0);
        result = result * 37 + (test != null ? test.hashCode() : 0);
        result = result * 37 + (dspError != null ? dspError.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Labels use the proto spellings enable, manual_reconnect, test and dsp_error. Null fields are
     * left out.
     */
    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      if (enable != null) builder.append(", enable=").append(enable);
      if (manualReconnect != null) builder.append(", manual_reconnect=").append(manualReconnect);
      if (test != null) builder.append(", test=").append(test);
      if (dspError != null) builder.append(", dsp_error=").append(dspError);
      return d.k(builder, 0, 2, "Afci{", '}');
    }

    /**
     * LENGTH_DELIMITED, like every message adapter here, because Afci is embedded under
     * Maintenance tag 3.
     */
    private static final class ProtoAdapter_Afci extends ProtoAdapter<Afci> {
      ProtoAdapter_Afci() {
        super(FieldEncoding.LENGTH_DELIMITED, Afci.class);
      }

      /**
       * Must match encode exactly. A null Test adds 0, and a present one adds its tag, its length
       * prefix and its body.
       */
      @Override
      public final int encodedSize(Afci value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.enable)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.manualReconnect)
            + Test.ADAPTER.encodedSizeWithTag(3, value.test)
            + Bool.ADAPTER.encodedSizeWithTag(4, value.dspError)
            + value.unknownFields().size();
      }

      /**
       * Tags 1 to 4 are written in order, then the unknown bytes.
       */
      @Override
      public final void encode(ProtoWriter writer, Afci value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.enable);
        Bool.ADAPTER.encodeWithTag(writer, 2, value.manualReconnect);
        Test.ADAPTER.encodeWithTag(writer, 3, value.test);
        Bool.ADAPTER.encodeWithTag(writer, 4, value.dspError);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * The same tag loop as the other adapters. Tag 3 recurses into Test.ADAPTER, which reads the
       * whole nested block.
       */
      @Override
      public final Afci decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.enable = Bool.ADAPTER.decode(reader); break;
            case 2: builder.manualReconnect = Bool.ADAPTER.decode(reader); break;
            // A second tag 3 in the same message replaces the earlier Test rather than merging
            // with it.
            case 3: builder.test = Test.ADAPTER.decode(reader); break;
            case 4: builder.dspError = Bool.ADAPTER.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Every present field goes through its adapter. Test.ADAPTER.redact in turn keeps the enum
       * result and redacts only the timeout.
       */
      @Override
      public final Afci redact(Afci value) {
        Builder builder = value.newBuilder();
        if (builder.enable != null) builder.enable = Bool.ADAPTER.redact(builder.enable);
        if (builder.manualReconnect != null) builder.manualReconnect = Bool.ADAPTER.redact(builder.manualReconnect);
        if (builder.test != null) builder.test = Test.ADAPTER.redact(builder.test);
        if (builder.dspError != null) builder.dspError = Bool.ADAPTER.redact(builder.dspError);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * The four slots start null. build() passes them in tag order.
     */
    public static final class Builder extends Message.Builder<Afci, Builder> {
      public Bool enable;

      public Bool manualReconnect;

      public Test test;

      public Bool dspError;

      @Override
      public final Afci build() {
        return new Afci(enable, manualReconnect, test, dspError, super.buildUnknownFields());
      }
    }

    /**
     * Wire enum for the AFCI test outcome with numbers -1, 0 and 1. Any other number has no
     * constant and is handled by the decoder's catch block.
     */
    public enum AfciTestResult implements WireEnum {
      /**
       * -1 is negative, and a negative int32 varint takes ten bytes on the wire, so with its
       * one-byte tag this value costs eleven bytes where the other two cost two.
       */
      AFCI_TEST_ERROR(-1),

      AFCI_TEST_FAIL(0),

      AFCI_TEST_PASS(1);

      /**
       * Declared after the constants, so Java initialises it once all three constants exist.
       */
      public static final ProtoAdapter<AfciTestResult> ADAPTER = new ProtoAdapter_AfciTestResult();

      /**
       * The number written on the wire. The enum's position in the declaration is not used.
       */
      private final int value;

      AfciTestResult(int value) {
        this.value = value;
      }

      /**
       * Gives EnumAdapter the number to encode for a constant, for example 1 for AFCI_TEST_PASS.
       */
      @Override
      public final int getValue() {
        return value;
      }

      /**
       * Maps wire numbers to constants for Test's tag 1.
       */
      private static final class ProtoAdapter_AfciTestResult extends EnumAdapter<AfciTestResult> {
        ProtoAdapter_AfciTestResult() {
          super(AfciTestResult.class);
        }

        /**
         * Returns null for any number other than -1, 0 or 1. EnumAdapter then raises
         * EnumConstantNotFoundException carrying that number, which Test's decoder catches.
         */
        @Override
        protected final AfciTestResult fromValue(int value) {
          switch (value) {
            case -1: return AFCI_TEST_ERROR;
            case 0: return AFCI_TEST_FAIL;
            case 1: return AFCI_TEST_PASS;
            default: return null;
          }
        }
      }
    }

    /**
     * Holds an AfciTestResult at tag 1 and a Uint32 timeout at tag 2. Both are optional, and
     * result is null both when absent and when the sender used an unknown number.
     */
    public static final class Test extends Message<Test, Test.Builder> {
      public static final ProtoAdapter<Test> ADAPTER = new ProtoAdapter_Test();

      static {
        AfciTestResult defaultResult = AfciTestResult.AFCI_TEST_ERROR;
      }

      /**
       * The adapter path includes Afci, which keeps this Test apart from the other class named
       * Test under Diagnostics.
       */
      @WireField(
          tag = 1,
          adapter = "belrelor.Maintenance$Afci$AfciTestResult#ADAPTER"
      )
      public final AfciTestResult result;

      /**
       * A Uint32 from the types package. It is the only field here that redact passes through an
       * adapter.
       */
      @WireField(
          tag = 2,
          adapter = "types.Uint32#ADAPTER"
      )
      public final Uint32 timeout;

      /**
       * Stores result and timeout as given. A null result writes nothing under tag 1.
       */
      public Test(AfciTestResult result, Uint32 timeout, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        this.timeout = timeout;
      }

      @Override
      public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        builder.timeout = timeout;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Test)) return false;
        Test o = (Test) other;
        // The unknown bytes take part in the comparison. Two Tests that both got the unknown enum
        // number 5 are equal, but one with 5 and one with 6 are not.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(result, o.result)
            && Internal.equals(timeout, o.timeout);
      }

      /**
       * Cached like the other messages. With an unknown-bytes hash of 1, result hash 2 and timeout
       * hash 3, it gives 1446.
       */
      @Override
      public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // The local variable result hides the field of the same name, so the enum field is
          // reached as this.result.
          result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
          result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Prints result by its constant name, for example result=AFCI_TEST_PASS, and then timeout.
       */
      @Override
      public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (result != null) builder.append(", result=").append(result);
        if (timeout != null) builder.append(", timeout=").append(timeout);
        return d.k(builder, 0, 2, "Test{", '}');
      }

      /**
       * Private codec for Afci.Test, created only for Test.ADAPTER.
       */
      private static final class ProtoAdapter_Test extends ProtoAdapter<Test> {
        ProtoAdapter_Test() {
          super(FieldEncoding.LENGTH_DELIMITED, Test.class);
        }

        /**
         * The enum size depends on the value: two bytes for 0 or 1 and eleven for -1 under tag 1.
         * Null adds 0.
         */
        @Override
        public final int encodedSize(Test value) {
          return AfciTestResult.ADAPTER.encodedSizeWithTag(1, value.result)
              + Uint32.ADAPTER.encodedSizeWithTag(2, value.timeout)
              + value.unknownFields().size();
        }

        /**
         * A null result writes no tag 1. An unknown number kept among the unknown bytes is written
         * again by the writeBytes call.
         */
        @Override
        public final void encode(ProtoWriter writer, Test value) throws IOException {
          AfciTestResult.ADAPTER.encodeWithTag(writer, 1, value.result);
          Uint32.ADAPTER.encodeWithTag(writer, 2, value.timeout);
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until this Test's scope ends. Tag 1 gets special handling for enum numbers
         * that have no constant.
         */
        @Override
        public final Test decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          int tag;
          while ((tag = reader.nextTag()) != -1) {
            switch (tag) {
              // Example: a sender writes result 7. decode raises EnumConstantNotFoundException,
              // result stays null and 7 is kept under tag 1, so encode writes tag 1 with 7 again.
              case 1: {
                try {
                  builder.result = AfciTestResult.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // The raw adapter for VARINT works with Long values, so the int is widened to
                  // long before boxing. Boxed as an Integer it would not match.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: builder.timeout = Uint32.ADAPTER.decode(reader); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Builds the copy through newBuilder, so result is carried over unchanged. Enum constants
         * have nothing to redact.
         */
        @Override
        public final Test redact(Test value) {
          Builder builder = value.newBuilder();
          // Only the timeout goes through its adapter, and only when it is present.
          if (builder.timeout != null) builder.timeout = Uint32.ADAPTER.redact(builder.timeout);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Both slots start null. decode leaves result null when the enum number was not recognised.
       */
      public static final class Builder extends Message.Builder<Test, Builder> {
        public AfciTestResult result;

        public Uint32 timeout;

        @Override
        public final Test build() {
          // The unknown bytes collected here include any unrecognised result numbers, so build()
          // keeps them.
          return new Test(result, timeout, super.buildUnknownFields());
        }
      }
    }
  }

    /**
     * A message with no declared fields. Everything a sender puts inside it is kept as unknown
     * bytes and written out again unchanged.
     */
    public static final class FwUpgrade extends Message<FwUpgrade, FwUpgrade.Builder> {
        public static final ProtoAdapter<FwUpgrade> ADAPTER = new ProtoAdapter_FwUpgrade();

        /**
         * Builds an instance with no unknown bytes, the usual way to send an empty FwUpgrade.
         */
        public FwUpgrade() {
            this(ByteString.EMPTY);
        }

        /**
         * The only state this class has is the unknown bytes, so they are all this constructor
         * takes.
         */
        public FwUpgrade(ByteString unknownFields) {
            super(ADAPTER, unknownFields);
        }

        @Override

        public boolean equals(Object other) {
            return other instanceof FwUpgrade;
        }

        @Override

        public int hashCode() {
            // Not cached: the hash is just the unknown bytes' hash, which is cheap to get.
            return unknownFields().hashCode();
        }

        /**
         * Carries only the unknown bytes over, since there are no fields to copy.
         */
        @Override

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // With no fields the builder is still empty, and replace on an empty builder just
            // inserts the text. The result is always FwUpgrade{}, whatever unknown bytes are held.
            return builder.replace(0, 2, "FwUpgrade{").append('}').toString();
        }

        /**
         * Has no slots of its own. build() wraps whatever unknown bytes were added.
         */
        public static final class Builder extends Message.Builder<FwUpgrade, Builder> {
            @Override
            public FwUpgrade build() {
                return new FwUpgrade(super.buildUnknownFields());
            }
        }

        /**
         * Extends the raw ProtoAdapter type, so its methods take and return Object and cast to
         * FwUpgrade. A value of any other type fails with ClassCastException.
         */
        private static final class ProtoAdapter_FwUpgrade extends ProtoAdapter {
            public ProtoAdapter_FwUpgrade() {
                super(FieldEncoding.LENGTH_DELIMITED, FwUpgrade.class);
            }

            /**
             * The encoded size is exactly the unknown bytes' size, because nothing else is
             * written.
             */
            @Override

            public int encodedSize(Object value) {
                FwUpgrade fwUpgrade = (FwUpgrade) value;
                return fwUpgrade.unknownFields().size();
            }

            /**
             * Writes the stored bytes back unchanged, which makes a decode followed by an encode
             * return the same bytes.
             */
            @Override

            public void encode(ProtoWriter writer, Object obj) throws IOException {
                FwUpgrade fwUpgrade = (FwUpgrade) obj;
                writer.writeBytes(fwUpgrade.unknownFields());
            }

            /**
             * Every tag inside an FwUpgrade is unknown to this code, so each one is read raw and
             * kept under its own number.
             */
            @Override

            public Object decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    // Asked before the value is read, because it reports the wire type of the tag
                    // that nextTag just returned.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }

            /**
             * Ends with no unknown bytes, so every redacted FwUpgrade is empty and equal to new
             * FwUpgrade().
             */
            @Override

            public Object redact(Object value) {
                FwUpgrade fwUpgrade = (FwUpgrade) value;
                Builder builder = new Builder();
                builder.addUnknownFields(fwUpgrade.unknownFields());
                // Clearing right after adding leaves the builder empty. The add step has no effect
                // on the result.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A field-less message, handled the same way as FwUpgrade: any content passes through as
     * unknown bytes.
     */
    public static final class Backup extends Message<Backup, Backup.Builder> {
        public static final ProtoAdapter<Backup> ADAPTER = new ProtoAdapter_Backup();

        /**
         * Creates an empty Backup with no unknown bytes.
         */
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
            // Not cached. The unknown bytes are the only state.
            return unknownFields().hashCode();
        }

        @Override

        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // replace on the empty builder inserts the prefix, so the text is always Backup{}.
            return builder.replace(0, 2, "Backup{").append('}').toString();
        }

        /**
         * There are no fields to set. build() wraps only the unknown bytes.
         */
        public static final class Builder extends Message.Builder<Backup, Builder> {
            @Override
            public Backup build() {
                return new Backup(super.buildUnknownFields());
            }
        }

        /**
         * Raw ProtoAdapter type, like FwUpgrade's: each method casts its Object argument to
         * Backup.
         */
        private static final class ProtoAdapter_Backup extends ProtoAdapter {
            public ProtoAdapter_Backup() {
                super(FieldEncoding.LENGTH_DELIMITED, Backup.class);
            }

            /**
             * Adds and then clears the unknown bytes, so the redacted Backup is always empty.
             */
            @Override

            public Object redact(Object value) {
                Backup backup = (Backup) value;
                Builder builder = new Builder();
                builder.addUnknownFields(backup.unknownFields());
                builder.clearUnknownFields();
                return builder.build();
            }

            @Override

            public int encodedSize(Object value) {
                // The size equals the unknown bytes' size. encode writes nothing else.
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
                // Every tag is kept raw. Nothing inside a Backup is ever turned into a typed
                // field.
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        break;
                    }
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
                protoReader.endMessage(beginMessage);
                return builder.build();
            }
        }
    }

  /**
   * A single optional Bool, activated, at tag 1.
   */
  public static final class Standby extends Message<Standby, Standby.Builder> {
    public static final ProtoAdapter<Standby> ADAPTER = new ProtoAdapter_Standby();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool activated;

    /**
     * Stores activated as given. A null means tag 1 was absent.
     */
    public Standby(Bool activated, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.activated = activated;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.activated = activated;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Standby)) return false;
      Standby o = (Standby) other;
      // Equal only when activated matches under Internal.equals and the unknown bytes are
      // identical.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(activated, o.activated);
    }

    @Override
    public int hashCode() {
      // Cached. With an unknown-bytes hash of 4 and activated hashing to 1, the result is 4*37+1 =
      // 149.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (activated != null ? activated.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (activated != null) builder.append(", activated=").append(activated);
      // Example: with activated set, the builder holds ", activated=X", and replacing its first
      // two characters gives Standby{activated=X}. With activated null, the result is Standby{}.
      return builder.replace(0, 2, "Standby{").append('}').toString();
    }

    /**
     * One slot, starting null.
     */
    public static final class Builder extends Message.Builder<Standby, Builder> {
      public Bool activated;

      @Override
      public Standby build() {
        return new Standby(activated, super.buildUnknownFields());
      }
    }

    /**
     * Private codec behind Standby.ADAPTER, the adapter Maintenance uses for tag 7.
     */
    private static final class ProtoAdapter_Standby extends ProtoAdapter<Standby> {
      ProtoAdapter_Standby() {
        super(FieldEncoding.LENGTH_DELIMITED, Standby.class);
      }

      @Override
      public int encodedSize(Standby value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.activated)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Standby value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.activated);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Standby decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              builder.activated = Bool.ADAPTER.decode(reader);
              break;
            }
            default: {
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
      public Standby redact(Standby value) {
        Builder builder = value.newBuilder();
        if (builder.activated != null) builder.activated = Bool.ADAPTER.redact(builder.activated);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

    /**
     * Grid protection limits as five repeated Trip lists (vgMax, vgMin, fgMax, fgMin, vLineMax,
     * vLineMin; six lists in all) plus a singular Uint32 grmTime at tag 5. The lists are never
     * null in a built message, and an absent list is empty.
     */
    public static final class GridProtection extends Message<GridProtection, GridProtection.Builder> {
        public static final ProtoAdapter<GridProtection> ADAPTER = new ProtoAdapter_GridProtection();

        /**
         * REPEATED means each occurrence of tag 1 on the wire adds one Trip, keeping the order in
         * which they arrive.
         */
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

        /**
         * The only singular field. It sits at tag 5 between the frequency lists and the
         * line-voltage lists.
         */
        @WireField(
            adapter = "types.Uint32#ADAPTER",
            tag = 5
        )
        public final Uint32 grmTime;

        /**
         * Tag 6 list, handled the same way as the first four lists.
         */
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

        /**
         * Every list argument is copied into an unmodifiable list, so later edits to a builder's
         * lists cannot reach a built message. The string names the field in the error Wire raises
         * when a list is null.
         */
        public GridProtection(List<Trip> vgMax, List<Trip> vgMin, List<Trip> fgMax, List<Trip> fgMin, Uint32 grmTime,
                List<Trip> vLineMax, List<Trip> vLineMin, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            // Builder lists start as new mutable lists, so a list reaches this copy as null only
            // if a caller assigned null to it.
            this.vgMax = Internal.immutableCopyOf("vg_max", vgMax);
            this.vgMin = Internal.immutableCopyOf("vg_min", vgMin);
            this.fgMax = Internal.immutableCopyOf("fg_max", fgMax);
            this.fgMin = Internal.immutableCopyOf("fg_min", fgMin);
            this.grmTime = grmTime;
            this.vLineMax = Internal.immutableCopyOf("v_line_max", vLineMax);
            this.vLineMin = Internal.immutableCopyOf("v_line_min", vLineMin);
        }

        /**
         * Hands the builder mutable copies of the lists, so adding to or redacting them leaves
         * this message's lists unchanged.
         */
        @Override
        public GridProtection.Builder newBuilder() {
            GridProtection.Builder builder = new GridProtection.Builder();
            // copyOf makes a new mutable list, which Internal.redactElements in redact relies on
            // when it replaces elements in place.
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

        /**
         * Lists are compared with List.equals: same length and pairwise equal Trips in the same
         * order. Two lists holding the same Trips in a different order are not equal.
         */
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof GridProtection)) return false;
            GridProtection o = (GridProtection) other;
            // The lists need no null checks because the constructor never stores null, while
            // grmTime can be null and uses Internal.equals.
            return unknownFields().equals(o.unknownFields())
                    && vgMax.equals(o.vgMax)
                    && vgMin.equals(o.vgMin)
                    && fgMax.equals(o.fgMax)
                    && fgMin.equals(o.fgMin)
                    && Internal.equals(grmTime, o.grmTime)
                    && vLineMax.equals(o.vLineMax)
                    && vLineMin.equals(o.vLineMin);
        }

        /**
         * Cached like the others. The lists are never null, so only grmTime needs a null check,
         * and a null grmTime adds 0.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode() * 37;
                result = d.c(vgMax, result, 37);
                result = d.c(vgMin, result, 37);
                result = d.c(fgMax, result, 37);
                result = d.c(fgMin, result, 37);
                result = (result + (grmTime != null ? grmTime.hashCode() : 0)) * 37;
                result = d.c(vLineMax, result, 37) + vLineMin.hashCode();
                hashCode = result;
            }
            return result;
        }

        /**
         * Empty lists are left out rather than printed as [], in the same way that null singular
         * fields are skipped.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // isEmpty is called without a null check because the constructor always stores a list.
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
            // The singular field gets a null check instead of an isEmpty check.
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

        /**
         * Unlike the other builders, the list slots start as empty mutable lists, so decode can
         * add to them without first creating a list.
         */
        public static final class Builder extends Message.Builder<GridProtection, Builder> {
            /**
             * A caller may replace this list. build() copies whatever list is here at that moment.
             */
            public List<Trip> vgMax = Internal.newMutableList();

            public List<Trip> vgMin = Internal.newMutableList();

            public List<Trip> fgMax = Internal.newMutableList();

            public List<Trip> fgMin = Internal.newMutableList();

            /**
             * The only slot that starts null.
             */
            public Uint32 grmTime;

            public List<Trip> vLineMax = Internal.newMutableList();

            public List<Trip> vLineMin = Internal.newMutableList();

            /**
             * The constructor copies each list, so the builder can keep being used after build()
             * without changing the message it built.
             */
            @Override
            public GridProtection build() {
                return new GridProtection(this.vgMax, this.vgMin, this.fgMax, this.fgMin, this.grmTime, this.vLineMax, this.vLineMin, super.buildUnknownFields());
            }
        }

        /**
         * Private codec behind GridProtection.ADAPTER, the adapter Maintenance uses for tag 8.
         */
        private static final class ProtoAdapter_GridProtection extends ProtoAdapter<GridProtection> {
            public ProtoAdapter_GridProtection() {
                super(FieldEncoding.LENGTH_DELIMITED, GridProtection.class);
            }

            /**
             * Repeated tags append and the singular tag overwrites. The resulting lists keep wire
             * order within each tag, whatever other tags arrive in between.
             */
            @Override
            public GridProtection decode(ProtoReader reader) throws IOException {
                GridProtection.Builder builder = new GridProtection.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // Example: the tags 1, 2, 1 produce vgMax with two Trips, in the order
                            // read, and vgMin with one.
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
                            // If tag 5 appears twice, the second value replaces the first.
                            builder.grmTime = Uint32.ADAPTER.decode(reader);
                            break;

                        case 6:
                            builder.vLineMax.add(Trip.ADAPTER.decode(reader));
                            break;

                        case 7:
                            builder.vLineMin.add(Trip.ADAPTER.decode(reader));
                            break;

                        // Unknown tags are kept with their wire type, and the list fields are not
                        // affected.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                return builder.build();
            }

            /**
             * Each list is written as one tagged record per element, in list order. An empty list
             * writes nothing.
             */
            @Override
            public void encode(ProtoWriter writer, GridProtection value) throws IOException {
                // asRepeated turns Trip's adapter into one for List<Trip>. Since Trip is a
                // message, the elements are written unpacked, each under its own tag 1.
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.vgMax);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.vgMin);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.fgMax);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.fgMin);
                // grmTime is written between the fg lists and the v_line lists, keeping tags in
                // ascending order.
                Uint32.ADAPTER.encodeWithTag(writer, 5, value.grmTime);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.vLineMax);
                Trip.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.vLineMin);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(GridProtection value) {
                // Each repeated term adds, per element, the tag, the length prefix and the Trip's
                // own size. An empty list adds 0. This must match encode's seven calls plus the
                // unknown bytes.
                return Trip.ADAPTER.asRepeated().encodedSizeWithTag(1, value.vgMax) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(2, value.vgMin) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(3, value.fgMax) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(4, value.fgMin) + Uint32.ADAPTER.encodedSizeWithTag(5, value.grmTime) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(6, value.vLineMax) + Trip.ADAPTER.asRepeated().encodedSizeWithTag(7, value.vLineMin) + value.unknownFields().size();
            }

            /**
             * Replaces every Trip in the builder's copied lists with its redacted form, redacts
             * grmTime if present and drops the unknown bytes.
             */
            @Override
            public GridProtection redact(GridProtection value) {
                GridProtection.Builder builder = value.newBuilder();
                // Changes the builder's list in place. That list is a copy from newBuilder, so the
                // message being redacted keeps its own Trips.
                Internal.redactElements(builder.vgMax, Trip.ADAPTER);
                Internal.redactElements(builder.vgMin, Trip.ADAPTER);
                Internal.redactElements(builder.fgMax, Trip.ADAPTER);
                Internal.redactElements(builder.fgMin, Trip.ADAPTER);
                if (builder.grmTime != null) builder.grmTime = Uint32.ADAPTER.redact(builder.grmTime);
                Internal.redactElements(builder.vLineMax, Trip.ADAPTER);
                Internal.redactElements(builder.vLineMin, Trip.ADAPTER);
                // Dropped last, after every list has been processed, so the result holds only
                // redacted known fields.
                builder.clearUnknownFields();
                return builder.build();
            }
        }

        /**
         * One trip setting: a FloatS value at tag 1 and a Uint32 holdTime at tag 2, both optional.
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

            /**
             * Stores both references as given. A Trip with both null encodes to nothing but its
             * unknown bytes.
             */
            public Trip(FloatS value, Uint32 holdTime, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.value = value;
                this.holdTime = holdTime;
            }

            /**
             * Equal when value, holdTime and the unknown bytes all match. GridProtection's list
             * comparison depends on this.
             */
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
                    // The multiply comes first here, but the result is the same as elsewhere: with
                    // an unknown-bytes hash of 1, value hash 2 and holdTime hash 3, (1*37+2)*37+3
                    // = 1446.
                    result = unknownFields().hashCode() * 37;
                    result = (result + (value != null ? value.hashCode() : 0)) * 37;
                    result = result + (holdTime != null ? holdTime.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            /**
             * Copies both references and the unknown bytes, so build() gives an equal Trip.
             */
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
                    // The label is holdtime, in lower case, although the Java field is holdTime.
                    builder.append(", holdtime=");
                    builder.append(holdTime);
                }
                return d.k(builder, 0, 2, "Trip{", '}');
            }

            /**
             * Both slots start null.
             */
            public static final class Builder extends Message.Builder<Trip, Builder> {
                public FloatS value;

                public Uint32 holdTime;

                @Override
                public Trip build() {
                    return new Trip(this.value, this.holdTime, super.buildUnknownFields());
                }
            }

            /**
             * Private codec behind Trip.ADAPTER, which each GridProtection list uses through
             * asRepeated.
             */
            private static final class ProtoAdapter_Trip extends ProtoAdapter<Trip> {
                public ProtoAdapter_Trip() {
                    super(FieldEncoding.LENGTH_DELIMITED, Trip.class);
                }

                /**
                 * Reads one Trip's block. Its scope ends where the enclosing list element ends, so
                 * the next list element is left for GridProtection's loop.
                 */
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

                /**
                 * value under tag 1, holdTime under tag 2, then the unknown bytes. Null parts
                 * write nothing.
                 */
                @Override
                public void encode(ProtoWriter writer, Trip value) throws IOException {
                    FloatS.ADAPTER.encodeWithTag(writer, 1, value.value);
                    Uint32.ADAPTER.encodeWithTag(writer, 2, value.holdTime);
                    writer.writeBytes(value.unknownFields());
                }

                /**
                 * Must match encode: two optional tagged fields plus the unknown bytes.
                 */
                @Override
                public int encodedSize(Trip value) {
                    return FloatS.ADAPTER.encodedSizeWithTag(1, value.value) + Uint32.ADAPTER.encodedSizeWithTag(2, value.holdTime) + value.unknownFields().size();
                }

                /**
                 * Passes value and holdTime through their adapters when present, then drops the
                 * unknown bytes.
                 */
                @Override
                public Trip redact(Trip value) {
                    Trip.Builder builder = value.newBuilder();
                    if (builder.value != null) builder.value = FloatS.ADAPTER.redact(builder.value);
                    if (builder.holdTime != null) builder.holdTime = Uint32.ADAPTER.redact(builder.holdTime);
                    builder.clearUnknownFields();
                    return builder.build();
                }
            }
        }
    }

    /**
     * Field-less message for Maintenance tag 9. Its content is carried only as unknown bytes.
     */
    public static final class BoardReplacement extends Message<BoardReplacement, BoardReplacement.Builder> {
        public static final ProtoAdapter<BoardReplacement> ADAPTER = new ProtoAdapter_BoardReplacement();

        /**
         * An instance with no unknown bytes.
         */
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
            // Not cached. The hash is the unknown bytes' hash, the only state.
            return unknownFields().hashCode();
        }

        /**
         * Copies only the unknown bytes, since there are no fields.
         */
        @Override
        public BoardReplacement.Builder newBuilder() {
            BoardReplacement.Builder builder = new BoardReplacement.Builder();
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Works on an empty builder: replace inserts the prefix at position 0, so the text is
            // always BoardReplacement{}.
            builder.replace(0, 2, "BoardReplacement{");
            builder.append('}');
            return builder.toString();
        }
        /**
         * Has no slots. build() wraps the collected unknown bytes.
         */
        public static final class Builder extends Message.Builder<BoardReplacement, BoardReplacement.Builder> {
            @Override
            public BoardReplacement build() {
                return new BoardReplacement(super.buildUnknownFields());
            }
        }

        /**
         * A typed adapter, unlike FwUpgrade's and Backup's raw ones, so no casts are needed.
         */
        private static final class ProtoAdapter_BoardReplacement extends ProtoAdapter<BoardReplacement> {
            public ProtoAdapter_BoardReplacement() {
                super(FieldEncoding.LENGTH_DELIMITED, BoardReplacement.class);
            }

            /**
             * There are no known tags, so every tag is kept raw.
             */
            @Override
            public BoardReplacement decode(ProtoReader reader) throws IOException {
                BoardReplacement.Builder builder = new BoardReplacement.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    // The wire type must be read before the value it describes.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
                reader.endMessage(token);
                return builder.build();
            }

            @Override
            public void encode(ProtoWriter writer, BoardReplacement value) throws IOException {
                // Writes the kept bytes and nothing else, so the bytes come out as they went in.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(BoardReplacement value) {
                // Exactly the unknown bytes' size.
                return value.unknownFields().size();
            }

            /**
             * Goes through newBuilder and clears the unknown bytes, so every redacted
             * BoardReplacement is empty.
             */
            @Override
            public BoardReplacement redact(BoardReplacement value) {
                BoardReplacement.Builder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    /**
     * A single types.String field, password, at tag 1.
     */
    public static final class GridProtectionLogin extends Message<GridProtectionLogin, GridProtectionLogin.Builder> {
        public static final ProtoAdapter<GridProtectionLogin> ADAPTER = new ProtoAdapter_GridProtectionLogin();

        @WireField(
            adapter = "types.String#ADAPTER",
            tag = 1
        )
        public final types.String password;

        /**
         * Stores the value as given. A null means tag 1 was absent.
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
                // With an unknown-bytes hash of 3 and a field hash of 5, the cached result is
                // 3*37+5 = 116.
                result = unknownFields().hashCode() * 37;
                result = result + (password != null ? password.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Copies the field and the unknown bytes, so the built copy is equal to this message.
         */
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

        /**
         * One slot, starting null.
         */
        public static final class Builder extends Message.Builder<GridProtectionLogin, GridProtectionLogin.Builder> {
            public types.String password;

            @Override
            public GridProtectionLogin build() {
                return new GridProtectionLogin(this.password, super.buildUnknownFields());
            }
        }

        /**
         * Private codec behind GridProtectionLogin.ADAPTER, the adapter Maintenance uses for tag
         * 12.
         */
        private static final class ProtoAdapter_GridProtectionLogin extends ProtoAdapter<GridProtectionLogin> {
            public ProtoAdapter_GridProtectionLogin() {
                super(FieldEncoding.LENGTH_DELIMITED, GridProtectionLogin.class);
            }

            /**
             * Tag 1 is read with types.String's adapter, and every other tag goes to the unknown
             * bytes.
             */
            @Override
            public GridProtectionLogin decode(ProtoReader reader) throws IOException {
                GridProtectionLogin.Builder builder = new GridProtectionLogin.Builder();
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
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
                // Writes the field only when non-null, then the unknown bytes.
                types.String.ADAPTER.encodeWithTag(writer, 1, value.password);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public int encodedSize(GridProtectionLogin value) {
                // Must equal what encode writes: the tagged field, if present, plus the unknown
                // bytes.
                return types.String.ADAPTER.encodedSizeWithTag(1, value.password) + value.unknownFields().size();
            }

            @Override
            public GridProtectionLogin redact(GridProtectionLogin value) {
                // Passes the field through types.String.ADAPTER.redact when present, then drops
                // the unknown bytes.
                GridProtectionLogin.Builder builder = value.newBuilder();
                if (builder.password != null) builder.password = types.String.ADAPTER.redact(builder.password);
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

  /**
   * A single FloatS field, invRating, at tag 1, printed as inv_rating.
   */
  public static final class CircuitBreakers extends Message<CircuitBreakers, CircuitBreakers.Builder> {
    public static final ProtoAdapter<CircuitBreakers> ADAPTER = new ProtoAdapter_CircuitBreakers();

    @WireField(
        tag = 1,
        adapter = "types.FloatS#ADAPTER"
    )
    public final FloatS invRating;

    /**
     * Stores invRating as given. It may be null.
     */
    public CircuitBreakers(FloatS invRating, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.invRating = invRating;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.invRating = invRating;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CircuitBreakers)) return false;
      CircuitBreakers o = (CircuitBreakers) other;
      // Equal when invRating and the unknown bytes match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(invRating, o.invRating);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // One field: with an unknown-bytes hash of 2 and an invRating hash of 7, the cached result
        // is 2*37+7 = 81.
        result = unknownFields().hashCode();
        result = result * 37
            + (invRating != null ? invRating.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (invRating != null) builder.append(", inv_rating=").append(invRating);
      // Only invRating can appear in the text, and only when set.
      return d.k(builder, 0, 2, "CircuitBreakers{", '}');
    }

    /**
     * One slot, starting null.
     */
    public static final class Builder extends Message.Builder<CircuitBreakers, Builder> {
      public FloatS invRating;

      @Override
      public CircuitBreakers build() {
        return new CircuitBreakers(invRating, super.buildUnknownFields());
      }
    }

    /**
     * Private codec behind CircuitBreakers.ADAPTER, the adapter Maintenance uses for tag 14.
     */
    private static final class ProtoAdapter_CircuitBreakers extends ProtoAdapter<CircuitBreakers> {
      ProtoAdapter_CircuitBreakers() {
        super(FieldEncoding.LENGTH_DELIMITED, CircuitBreakers.class);
      }

      @Override
      public int encodedSize(CircuitBreakers value) {
        // The FloatS term plus the unknown bytes, 0 for a null field.
        return FloatS.ADAPTER.encodedSizeWithTag(1, value.invRating)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CircuitBreakers value) throws IOException {
        FloatS.ADAPTER.encodeWithTag(writer, 1, value.invRating);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CircuitBreakers decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.invRating = FloatS.ADAPTER.decode(reader); break;
            default: {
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
      public CircuitBreakers redact(CircuitBreakers value) {
        Builder builder = value.newBuilder();
        if (builder.invRating != null) builder.invRating = FloatS.ADAPTER.redact(builder.invRating);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * A single Bool, hwReboot, at tag 1, printed as hw_reboot.
   */
  public static final class Bui extends Message<Bui, Bui.Builder> {
    public static final ProtoAdapter<Bui> ADAPTER = new ProtoAdapter_Bui();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool hwReboot;

    /**
     * Stores hwReboot as given. A null means tag 1 was absent.
     */
    public Bui(Bool hwReboot, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.hwReboot = hwReboot;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.hwReboot = hwReboot;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Bui)) return false;
      Bui o = (Bui) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(hwReboot, o.hwReboot);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // With an unknown-bytes hash of 2 and a hwReboot hash of 1, the cached result is 75.
        result = unknownFields().hashCode();
        result = result * 37
            + (hwReboot != null ? hwReboot.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The label uses the proto spelling hw_reboot.
      if (hwReboot != null) builder.append(", hw_reboot=").append(hwReboot);
      return d.k(builder, 0, 2, "Bui{", '}');
    }

    public static final class Builder extends Message.Builder<Bui, Builder> {
      public Bool hwReboot;

      @Override
      public Bui build() {
        return new Bui(hwReboot, super.buildUnknownFields());
      }
    }

    /**
     * Private codec behind Bui.ADAPTER, the adapter Maintenance uses for tag 15.
     */
    private static final class ProtoAdapter_Bui extends ProtoAdapter<Bui> {
      ProtoAdapter_Bui() {
        super(FieldEncoding.LENGTH_DELIMITED, Bui.class);
      }

      @Override
      public int encodedSize(Bui value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.hwReboot)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Bui value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.hwReboot);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Bui decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.hwReboot = Bool.ADAPTER.decode(reader); break;
            default: {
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
      public Bui redact(Bui value) {
        Builder builder = value.newBuilder();
        if (builder.hwReboot != null) builder.hwReboot = Bool.ADAPTER.redact(builder.hwReboot);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * A single Bool, enabled, at tag 1. Ctm has a field with the same name, but the two are
   * separate.
   */
  public static final class TripLock extends Message<TripLock, TripLock.Builder> {
    public static final ProtoAdapter<TripLock> ADAPTER = new ProtoAdapter_TripLock();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool enabled;

    /**
     * Stores enabled as given.
     */
    public TripLock(Bool enabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.enabled = enabled;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.enabled = enabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TripLock)) return false;
      TripLock o = (TripLock) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(enabled, o.enabled);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // With an unknown-bytes hash of 1 and an enabled hash of 2, the cached result is 39.
        result = unknownFields().hashCode();
        result = result * 37
            + (enabled != null ? enabled.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (enabled != null) builder.append(", enabled=").append(enabled);
      return d.k(builder, 0, 2, "TripLock{", '}');
    }

    public static final class Builder extends Message.Builder<TripLock, Builder> {
      public Bool enabled;

      @Override
      public TripLock build() {
        return new TripLock(enabled, super.buildUnknownFields());
      }
    }

    /**
     * Private codec behind TripLock.ADAPTER, the adapter Maintenance uses for tag 16.
     */
    private static final class ProtoAdapter_TripLock extends ProtoAdapter<TripLock> {
      ProtoAdapter_TripLock() {
        super(FieldEncoding.LENGTH_DELIMITED, TripLock.class);
      }

      @Override
      public int encodedSize(TripLock value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.enabled)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TripLock value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.enabled);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TripLock decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.enabled = Bool.ADAPTER.decode(reader); break;
            default: {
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
      public TripLock redact(TripLock value) {
        Builder builder = value.newBuilder();
        if (builder.enabled != null) builder.enabled = Bool.ADAPTER.redact(builder.enabled);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * A Mitigation message at tag 1 and a PreCondition enum at tag 2. An unrecognised enum number
   * leaves preCondition null and is kept as an unknown varint.
   */
  public static final class Pid extends Message<Pid, Pid.Builder> {
    public static final ProtoAdapter<Pid> ADAPTER = new ProtoAdapter_Pid();

    /**
     * A nested message with four Bool flags, redacted through its own adapter.
     */
    @WireField(
        tag = 1,
        adapter = "belrelor.Maintenance$Pid$Mitigation#ADAPTER"
    )
    public final Mitigation mitigation;

    /**
     * An enum. Numbers other than 0 and 1 fail to map and go to the unknown bytes instead.
     */
    @WireField(
        tag = 2,
        adapter = "belrelor.Maintenance$Pid$PreCondition#ADAPTER"
    )
    public final PreCondition preCondition;

    static {
      PreCondition condition = PreCondition.PRE_CONDITIONS_OK;
    }

    /**
     * Arguments follow tag order: mitigation, preCondition, then the unknown bytes.
     */
    public Pid(Mitigation mitigation, PreCondition preCondition, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mitigation = mitigation;
      this.preCondition = preCondition;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mitigation = mitigation;
      builder.preCondition = preCondition;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Pid)) return false;
      Pid o = (Pid) other;
      // Comparing preCondition compares enum constants. An unknown enum number shows up only as a
      // difference in the unknown bytes.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(mitigation, o.mitigation)
          && Internal.equals(preCondition, o.preCondition);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // With an unknown-bytes hash of 1, mitigation hash 2 and preCondition hash 3, the cached
        // result is 1446.
        result = unknownFields().hashCode();
        result = result * 37 + (mitigation != null ? mitigation.hashCode() : 0);
        result = result * 37 + (preCondition != null ? preCondition.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (mitigation != null) builder.append(", mitigation=").append(mitigation);
      // preCondition prints as its constant name, for example pre_condition=PRE_CONDITIONS_OK.
      if (preCondition != null) builder.append(", pre_condition=").append(preCondition);
      return d.k(builder, 0, 2, "Pid{", '}');
    }

    /**
     * Four optional Bool flags at tags 1 to 4: disabled, rectifier, guard and rectifierExternal.
     */
    public static final class Mitigation extends Message<Mitigation, Mitigation.Builder> {
      public static final ProtoAdapter<Mitigation> ADAPTER = new ProtoAdapter_Mitigation();

      @WireField(
          tag = 1,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool disabled;

      @WireField(
          tag = 2,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool rectifier;

      /**
       * Tag 3. Only the tag number separates it from the other three Bools.
       */
      @WireField(
          tag = 3,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool guard;

      /**
       * Printed as rectifier_external.
       */
      @WireField(
          tag = 4,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool rectifierExternal;

      /**
       * Arguments follow tag order, and all four share the Bool type, so their order in
       * Builder.build must match this constructor.
       */
      public Mitigation(Bool disabled, Bool rectifier, Bool guard, Bool rectifierExternal,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.disabled = disabled;
        this.rectifier = rectifier;
        this.guard = guard;
        this.rectifierExternal = rectifierExternal;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.disabled = disabled;
        builder.rectifier = rectifier;
        builder.guard = guard;
        builder.rectifierExternal = rectifierExternal;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Mitigation)) return false;
        Mitigation o = (Mitigation) other;
        // All four flags and the unknown bytes must match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(disabled, o.disabled)
            && Internal.equals(rectifier, o.rectifier)
            && Internal.equals(guard, o.guard)
            && Internal.equals(rectifierExternal, o.rectifierExternal);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          // With an unknown-bytes hash of 1 and flags hashing to 1, 2, 3 and 4, the steps give 38,
          // 1408, 52099 and 1927667.
          result = unknownFields().hashCode();
          result = result * 37 + (disabled != null ? disabled.hashCode() : 0);
          result = result * 37 + (rectifier != null ? rectifier.hashCode() : 0);
          result = result * 37 + (guard != null ? guard.hashCode() : 0);
          result = result * 37 + (rectifierExternal != null ? rectifierExternal.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only set flags are printed, under the labels disabled, rectifier, guard and
        // rectifier_external.
        if (disabled != null) builder.append(", disabled=").append(disabled);
        if (rectifier != null) builder.append(", rectifier=").append(rectifier);
        if (guard != null) builder.append(", guard=").append(guard);
        if (rectifierExternal != null) builder.append(", rectifier_external=").append(rectifierExternal);
        return d.k(builder, 0, 2, "Mitigation{", '}');
      }

      /**
       * All four slots start null.
       */
      public static final class Builder extends Message.Builder<Mitigation, Builder> {
        public Bool disabled;

        public Bool rectifier;

        public Bool guard;

        public Bool rectifierExternal;

        @Override
        public Mitigation build() {
          return new Mitigation(disabled, rectifier, guard, rectifierExternal, super.buildUnknownFields());
        }
      }

      /**
       * Private codec behind Mitigation.ADAPTER, used for Pid's tag 1.
       */
      private static final class ProtoAdapter_Mitigation extends ProtoAdapter<Mitigation> {
        public ProtoAdapter_Mitigation() {
          super(FieldEncoding.LENGTH_DELIMITED, Mitigation.class);
        }

        @Override
        public int encodedSize(Mitigation value) {
          return Bool.ADAPTER.encodedSizeWithTag(1, value.disabled)
              + Bool.ADAPTER.encodedSizeWithTag(2, value.rectifier)
              + Bool.ADAPTER.encodedSizeWithTag(3, value.guard)
              + Bool.ADAPTER.encodedSizeWithTag(4, value.rectifierExternal)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Mitigation value) throws IOException {
          Bool.ADAPTER.encodeWithTag(writer, 1, value.disabled);
          Bool.ADAPTER.encodeWithTag(writer, 2, value.rectifier);
          Bool.ADAPTER.encodeWithTag(writer, 3, value.guard);
          Bool.ADAPTER.encodeWithTag(writer, 4, value.rectifierExternal);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Mitigation decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.disabled = Bool.ADAPTER.decode(reader); break;
              case 2: builder.rectifier = Bool.ADAPTER.decode(reader); break;
              case 3: builder.guard = Bool.ADAPTER.decode(reader); break;
              case 4: builder.rectifierExternal = Bool.ADAPTER.decode(reader); break;
              default: {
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
        public Mitigation redact(Mitigation value) {
          Builder builder = value.newBuilder();
          if (builder.disabled != null) builder.disabled = Bool.ADAPTER.redact(builder.disabled);
          if (builder.rectifier != null) builder.rectifier = Bool.ADAPTER.redact(builder.rectifier);
          if (builder.guard != null) builder.guard = Bool.ADAPTER.redact(builder.guard);
          if (builder.rectifierExternal != null) builder.rectifierExternal = Bool.ADAPTER.redact(builder.rectifierExternal);
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Wire enum with two constants, 0 and 1. It is separate from the other PreCondition enum under
     * BatterySelfTest.
     */
    public enum PreCondition implements WireEnum {
      /**
       * 0 is the number proto3 uses when a field is left unset, but this code still decodes it
       * into this constant when it is present on the wire.
       */
      PRE_CONDITIONS_OK(0),

      CONSTANT_REACTIVE_POWER_IS_ENABLED(1);

      /**
       * Created once the two constants exist, since enum constants are initialised before later
       * static fields.
       */
      public static final ProtoAdapter<PreCondition> ADAPTER = new ProtoAdapter_PreCondition();

      private final int value;

      PreCondition(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Private codec behind PreCondition.ADAPTER, used for Pid's tag 2.
       */
      private static final class ProtoAdapter_PreCondition extends EnumAdapter<PreCondition> {
        ProtoAdapter_PreCondition() {
          super(PreCondition.class);
        }

        @Override
        protected PreCondition fromValue(int value) {
          switch (value) {
            case 0: return PRE_CONDITIONS_OK;
            case 1: return CONSTANT_REACTIVE_POWER_IS_ENABLED;
            default: {
              PreCondition fallback = PRE_CONDITIONS_OK;
              return null;
            }
          }
        }
      }
    }

    /**
     * Both slots start null. decode leaves preCondition null when the number had no constant.
     */
    public static final class Builder extends Message.Builder<Pid, Builder> {
      public Mitigation mitigation;

      public PreCondition preCondition;

      @Override
      public Pid build() {
        return new Pid(mitigation, preCondition, super.buildUnknownFields());
      }
    }

    /**
     * Private codec behind Pid.ADAPTER, the adapter Maintenance uses for tag 17.
     */
    private static final class ProtoAdapter_Pid extends ProtoAdapter<Pid> {
      public ProtoAdapter_Pid() {
        super(FieldEncoding.LENGTH_DELIMITED, Pid.class);
      }

      @Override
      public int encodedSize(Pid value) {
        return Mitigation.ADAPTER.encodedSizeWithTag(1, value.mitigation)
            + PreCondition.ADAPTER.encodedSizeWithTag(2, value.preCondition)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Pid value) throws IOException {
        Mitigation.ADAPTER.encodeWithTag(writer, 1, value.mitigation);
        PreCondition.ADAPTER.encodeWithTag(writer, 2, value.preCondition);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Pid decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.mitigation = Mitigation.ADAPTER.decode(reader); break;
            case 2: {
              // Example: the number 3 has no constant, so preCondition stays null and 3 is kept
              // under tag 2, to be written again on encode.
              try {
                builder.preCondition = PreCondition.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // The raw VARINT adapter needs a Long, so the int from the exception is widened
                // before boxing.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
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
      public Pid redact(Pid value) {
        Builder builder = value.newBuilder();
        // Only the nested Mitigation goes through redact, and only when it is present.
        if (builder.mitigation != null) builder.mitigation = Mitigation.ADAPTER.redact(builder.mitigation);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Four Bool flags at tags 1 to 4: acSpdEnabled, dcSpdEnabled, acIsOk and dcIsOk.
   */
  public static final class Spd extends Message<Spd, Spd.Builder> {
    public static final ProtoAdapter<Spd> ADAPTER = new ProtoAdapter_Spd();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool acSpdEnabled;

    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool dcSpdEnabled;

    /**
     * Printed as ac_is_ok. Tags 3 and 4 follow the enabled pair.
     */
    @WireField(
        tag = 3,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool acIsOk;

    @WireField(
        tag = 4,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool dcIsOk;

    /**
     * All four parameters are Bool, so only their order ties each one to a tag.
     */
    public Spd(Bool acSpdEnabled, Bool dcSpdEnabled, Bool acIsOk, Bool dcIsOk,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.acSpdEnabled = acSpdEnabled;
      this.dcSpdEnabled = dcSpdEnabled;
      this.acIsOk = acIsOk;
      this.dcIsOk = dcIsOk;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.acSpdEnabled = acSpdEnabled;
      builder.dcSpdEnabled = dcSpdEnabled;
      builder.acIsOk = acIsOk;
      builder.dcIsOk = dcIsOk;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Spd)) return false;
      Spd o = (Spd) other;
      // All four flags and the unknown bytes must match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(acSpdEnabled, o.acSpdEnabled)
          && Internal.equals(dcSpdEnabled, o.dcSpdEnabled)
          && Internal.equals(acIsOk, o.acIsOk)
          && Internal.equals(dcIsOk, o.dcIsOk);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Four steps of the 37 scheme. With every flag null, only the unknown-bytes hash remains,
        // multiplied by 37 four times.
        result = unknownFields().hashCode();
        result = result * 37 + (acSpdEnabled != null ? acSpdEnabled.hashCode() : 0);
        result = result * 37 + (dcSpdEnabled != null ? dcSpdEnabled.hashCode() : 0);
        result = result * 37 + (acIsOk != null ? acIsOk.hashCode() : 0);
        result = result * 37 + (dcIsOk != null ? dcIsOk.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Prints only the set flags, under their snake_case proto names.
      if (acSpdEnabled != null) builder.append(", ac_spd_enabled=").append(acSpdEnabled);
      if (dcSpdEnabled != null) builder.append(", dc_spd_enabled=").append(dcSpdEnabled);
      if (acIsOk != null) builder.append(", ac_is_ok=").append(acIsOk);
      if (dcIsOk != null) builder.append(", dc_is_ok=").append(dcIsOk);
      return d.k(builder, 0, 2, "Spd{", '}');
    }

    /**
     * All four slots start null.
     */
    public static final class Builder extends Message.Builder<Spd, Builder> {
      public Bool acSpdEnabled;

      public Bool dcSpdEnabled;

      public Bool acIsOk;

      public Bool dcIsOk;

      @Override
      public Spd build() {
        return new Spd(acSpdEnabled, dcSpdEnabled, acIsOk, dcIsOk, super.buildUnknownFields());
      }
    }

    /**
     * Private codec behind Spd.ADAPTER, the adapter Maintenance uses for tag 19.
     */
    private static final class ProtoAdapter_Spd extends ProtoAdapter<Spd> {
      public ProtoAdapter_Spd() {
        super(FieldEncoding.LENGTH_DELIMITED, Spd.class);
      }

      @Override
      public int encodedSize(Spd value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.acSpdEnabled)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.dcSpdEnabled)
            + Bool.ADAPTER.encodedSizeWithTag(3, value.acIsOk)
            + Bool.ADAPTER.encodedSizeWithTag(4, value.dcIsOk)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Spd value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.acSpdEnabled);
        Bool.ADAPTER.encodeWithTag(writer, 2, value.dcSpdEnabled);
        Bool.ADAPTER.encodeWithTag(writer, 3, value.acIsOk);
        Bool.ADAPTER.encodeWithTag(writer, 4, value.dcIsOk);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Spd decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.acSpdEnabled = Bool.ADAPTER.decode(reader); break;
            case 2: builder.dcSpdEnabled = Bool.ADAPTER.decode(reader); break;
            case 3: builder.acIsOk = Bool.ADAPTER.decode(reader); break;
            case 4: builder.dcIsOk = Bool.ADAPTER.decode(reader); break;
            default: {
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
      public Spd redact(Spd value) {
        Builder builder = value.newBuilder();
        if (builder.acSpdEnabled != null) builder.acSpdEnabled = Bool.ADAPTER.redact(builder.acSpdEnabled);
        if (builder.dcSpdEnabled != null) builder.dcSpdEnabled = Bool.ADAPTER.redact(builder.dcSpdEnabled);
        if (builder.acIsOk != null) builder.acIsOk = Bool.ADAPTER.redact(builder.acIsOk);
        if (builder.dcIsOk != null) builder.dcIsOk = Bool.ADAPTER.redact(builder.dcIsOk);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

    /**
     * Four optional fields: Bool enabled at tag 1, Bool isLocked at tag 2, optimizerSn as
     * types.String at tag 3 and Bool unlockCmd at tag 4.
     */
    public static final class Ctm extends Message<Ctm, Ctm.Builder> {
        /**
         * Used by Maintenance for tag 21, its highest tag.
         */
        public static final ProtoAdapter<Ctm> ADAPTER = new ProtoAdapter_Ctm();
        @WireField(adapter = "types.Bool#ADAPTER", tag = 1)
        public final Bool enabled;

        @WireField(adapter = "types.Bool#ADAPTER", tag = 2)
        public final Bool isLocked;

        /**
         * The only non-Bool field. It prints as optimizer_sn.
         */
        @WireField(adapter = "types.String#ADAPTER", tag = 3)
        public final types.String optimizerSn;

        /**
         * Printed as unlock_cmd. Its decode branch is the last else of the if/else chain.
         */
        @WireField(adapter = "types.Bool#ADAPTER", tag = 4)
        public final Bool unlockCmd;

        /**
         * Arguments follow tag order, then the unknown bytes.
         */
        public Ctm(Bool enabled, Bool isLocked, types.String optimizerSn, Bool unlockCmd, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.enabled = enabled;
            this.isLocked = isLocked;
            this.optimizerSn = optimizerSn;
            this.unlockCmd = unlockCmd;
        }

        /**
         * Copies all four fields and the unknown bytes, so the built copy equals this message.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.enabled = this.enabled;
            builder.isLocked = this.isLocked;
            builder.optimizerSn = this.optimizerSn;
            builder.unlockCmd = this.unlockCmd;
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
            // True only when the unknown bytes and all four fields match, each field under
            // Internal.equals.
            return unknownFields().equals(ctm.unknownFields()) && Internal.equals(this.enabled, ctm.enabled) && Internal.equals(this.isLocked, ctm.isLocked) && Internal.equals(this.optimizerSn, ctm.optimizerSn) && Internal.equals(this.unlockCmd, ctm.unlockCmd);
        }

        @Override
        public int hashCode() {
            // The cached value is read through this.hashCode, because a local variable below is
            // also named hashCode.
            int i = this.hashCode;
            if (i != 0) {
                return i;
            }
            // Multiply first, then add: (((u*37+a)*37+b)*37+c)*37+d. With u=1 and field hashes 1,
            // 2, 3 and 4 this gives 1927667, the same as the add-then-multiply form used
            // elsewhere.
            int hashCode = unknownFields().hashCode() * 37;
            Bool bool = this.enabled;
            int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 37;
            Bool bool2 = this.isLocked;
            int hashCode3 = (hashCode2 + (bool2 != null ? bool2.hashCode() : 0)) * 37;
            types.String r2 = this.optimizerSn;
            int hashCode4 = (hashCode3 + (r2 != null ? r2.hashCode() : 0)) * 37;
            Bool bool3 = this.unlockCmd;
            int hashCode5 = hashCode4 + (bool3 != null ? bool3.hashCode() : 0);
            // Stored once computed. A result of 0 is not cached and is computed again on each
            // call.
            this.hashCode = hashCode5;
            return hashCode5;
        }

        /**
         * Appends a ", label=value" pair for each non-null field, in tag order.
         */
        @Override
        public String toString() {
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
            // Example: with only isLocked set, the text ", is_locked=X" becomes Ctm{is_locked=X}.
            // With nothing set, replace inserts into the empty builder and gives Ctm{}.
            StringBuilder replace = sb.replace(0, 2, "Ctm{");
            replace.append('}');
            return replace.toString();
        }

        /**
         * All four slots start null.
         */
        public static final class Builder extends Message.Builder<Ctm, Builder> {
            public Bool enabled;
            public Bool isLocked;
            public types.String optimizerSn;
            public Bool unlockCmd;

            @Override // com.squareup.wire.Message.Builder
            public Ctm build() {
                return new Ctm(this.enabled, this.isLocked, this.optimizerSn, this.unlockCmd, super.buildUnknownFields());
            }
        }

        /**
         * Private codec behind Ctm.ADAPTER.
         */
        private static final class ProtoAdapter_Ctm extends ProtoAdapter<Ctm> {
            public ProtoAdapter_Ctm() {
                super(FieldEncoding.LENGTH_DELIMITED, Ctm.class);
            }

            /**
             * An if/else chain instead of a switch. Tags 1 to 3 are checked first, the test
             * nextTag != 4 then catches every other unknown tag, and the final else is reached
             * only by tag 4.
             */
            @Override // com.squareup.wire.ProtoAdapter
            public Ctm decode(ProtoReader protoReader) throws IOException {
                Builder builder = new Builder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        // Closes the scope and returns in one place, because -1 is the only way
                        // out of the loop.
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
                        // Only tag 4 reaches this branch, since every other tag above 3 went to
                        // the unknown-field branch.
                        builder.unlockCmd = Bool.ADAPTER.decode(protoReader);
                    }
                }
            }

            @Override // com.squareup.wire.ProtoAdapter
            public void encode(ProtoWriter protoWriter, Ctm ctm) throws IOException {
                Bool.ADAPTER.encodeWithTag(protoWriter, 1, ctm.enabled);
                Bool.ADAPTER.encodeWithTag(protoWriter, 2, ctm.isLocked);
                types.String.ADAPTER.encodeWithTag(protoWriter, 3, ctm.optimizerSn);
                Bool.ADAPTER.encodeWithTag(protoWriter, 4, ctm.unlockCmd);
                protoWriter.writeBytes(ctm.unknownFields());
            }

            @Override // com.squareup.wire.ProtoAdapter
            public int encodedSize(Ctm ctm) {
                return Bool.ADAPTER.encodedSizeWithTag(1, ctm.enabled) + Bool.ADAPTER.encodedSizeWithTag(2, ctm.isLocked) + types.String.ADAPTER.encodedSizeWithTag(3, ctm.optimizerSn) + Bool.ADAPTER.encodedSizeWithTag(4, ctm.unlockCmd) + ctm.unknownFields().size();
            }

            @Override // com.squareup.wire.ProtoAdapter
            public Ctm redact(Ctm ctm) {
                Builder newBuilder = ctm.newBuilder();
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
                newBuilder.clearUnknownFields();
                return newBuilder.build();
            }
        }
    }

    /**
     * Holds inverter diagnostics at tag 1 and battery self-test data at tag 2. Both nest deeply,
     * and nearly every type from Inverters downward is declared inside this class.
     */
    public static final class Diagnostics extends Message<Diagnostics, Diagnostics.Builder> {
        public static final ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();

        /**
         * An Inverters message with three singular Units and one repeated list of Units.
         */
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters#ADAPTER", tag = 1)
        public final Inverters inverters;

        /**
         * A BatterySelfTest message with an enum pre-condition, a current test, a list of results
         * and two flags.
         */
        @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest#ADAPTER", tag = 2)
        public final BatterySelfTest batterySelfTest;

        /**
         * Stores both references as given. Either may be null.
         */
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
            // Equal when both parts and the unknown bytes match. Nested equality goes all the way
            // down to the optimizers.
            return unknownFields().equals(diagnostics.unknownFields())
                    && Internal.equals(inverters, diagnostics.inverters)
                    && Internal.equals(batterySelfTest, diagnostics.batterySelfTest);
        }

        @Override
        public int hashCode() {
            // The scheme used elsewhere: the unknown-bytes hash, then each of the two parts times
            // 37, cached once non-zero.
            int result = this.hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (inverters != null ? inverters.hashCode() : 0);
                result = result * 37 + (batterySelfTest != null ? batterySelfTest.hashCode() : 0);
                this.hashCode = result;
            }
            return result;
        }

        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.inverters = inverters;
            builder.batterySelfTest = batterySelfTest;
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

        /**
         * Two slots, both starting null.
         */
        public static final class Builder extends Message.Builder<Diagnostics, Builder> {
            public Inverters inverters;
            public BatterySelfTest batterySelfTest;

            @Override
            public Diagnostics build() {
                return new Diagnostics(this.inverters, this.batterySelfTest, super.buildUnknownFields());
            }
        }
    


    /**
     * Private codec behind Diagnostics.ADAPTER, the adapter Maintenance uses for tag 6.
     */
    private static final class ProtoAdapter_Diagnostics extends ProtoAdapter<Diagnostics> {
      ProtoAdapter_Diagnostics() {
        super(FieldEncoding.LENGTH_DELIMITED, Diagnostics.class);
      }

      @Override
      public int encodedSize(Diagnostics value) {
        return Inverters.ADAPTER.encodedSizeWithTag(1, value.inverters)
            + BatterySelfTest.ADAPTER.encodedSizeWithTag(2, value.batterySelfTest)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Diagnostics value) throws IOException {
        Inverters.ADAPTER.encodeWithTag(writer, 1, value.inverters);
        BatterySelfTest.ADAPTER.encodeWithTag(writer, 2, value.batterySelfTest);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Diagnostics decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              builder.inverters = Inverters.ADAPTER.decode(reader);
              break;
            }
            case 2: {
              builder.batterySelfTest = BatterySelfTest.ADAPTER.decode(reader);
              break;
            }
            default: {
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
      public Diagnostics redact(Diagnostics value) {
        // Fills a new Builder by hand instead of calling newBuilder. The outcome is the same, a
        // builder with both parts and the unknown bytes.
        Builder builder = new Builder();
        builder.inverters = value.inverters;
        builder.batterySelfTest = value.batterySelfTest;
        builder.addUnknownFields(value.unknownFields());
        // Each present part is replaced by its redacted form, which recurses into units,
        // optimizers and battery tests.
        if (builder.inverters != null) builder.inverters = Inverters.ADAPTER.redact(builder.inverters);
        if (builder.batterySelfTest != null) builder.batterySelfTest = BatterySelfTest.ADAPTER.redact(builder.batterySelfTest);
        // Clearing after the copy means the unknown bytes added just above never reach the result.
        builder.clearUnknownFields();
        return builder.build();
      }
    }


        /**
         * Inverter diagnostics: single Units named left, primary and right at tags 1 to 3 and a
         * repeated list of Units at tag 4. The list is never null in a built message.
         */
        public static final class Inverters extends Message<Inverters, Inverters.Builder> {
            public static final ProtoAdapter<Inverters> ADAPTER = new ProtoAdapter_Inverters();

            /**
             * All four fields use the same Unit adapter. Only the tag decides which slot a Unit
             * lands in.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 1)
            public final Unit left;

            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 2)
            public final Unit primary;

            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 3)
            public final Unit right;

            /**
             * Each tag-4 record adds one Unit, in wire order.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER", tag = 4, label = WireField.Label.REPEATED)
            public final List<Unit> units;

            /**
             * Singular parts are stored as given. The list is copied into an unmodifiable list, so
             * the builder's later edits do not reach this message.
             */
            public Inverters(Unit left, Unit primary, Unit right, List<Unit> units, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.left = left;
                this.primary = primary;
                this.right = right;
                this.units = Internal.immutableCopyOf("units", units);
            }

            @Override
            public Inverters.Builder newBuilder() {
                Inverters.Builder builder = new Inverters.Builder();
                builder.left = left;
                builder.primary = primary;
                builder.right = right;
                // A mutable copy, so that redact's in-place element replacement touches only the
                // builder.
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
                // The three singular Units are compared null-safely and the list with List.equals,
                // which takes order into account.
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
                    // The list is never null, so its hash is used directly. Under the
                    // java.util.List contract an empty list hashes to 1, not 0.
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
                // An empty units list is left out of the text.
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
                 * Starts as an empty mutable list, so decode can add to it at once.
                 */
                public List<Unit> units = Internal.newMutableList();

                @Override
                public Inverters build() {
                    return new Inverters(this.left, this.primary, this.right, this.units, super.buildUnknownFields());
                }
            }
        


            /**
             * Private codec behind Inverters.ADAPTER, used for Diagnostics' tag 1.
             */
            private static final class ProtoAdapter_Inverters extends ProtoAdapter<Inverters> {
                public ProtoAdapter_Inverters() {
                    super(FieldEncoding.LENGTH_DELIMITED, Inverters.class);
                }

                /**
                 * Singular tags overwrite and tag 4 appends. The loop exits with break at -1, and
                 * then the scope is closed.
                 */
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
                                builder.left = Unit.ADAPTER.decode(reader);
                                break;
                            case 2:
                                builder.primary = Unit.ADAPTER.decode(reader);
                                break;
                            case 3:
                                builder.right = Unit.ADAPTER.decode(reader);
                                break;
                            case 4:
                                // Each tag-4 record is decoded as a separate Unit and added in
                                // order. Unlike the singular tags, repeats never replace earlier
                                // entries.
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
                    Unit.ADAPTER.encodeWithTag(protoWriter, 1, inverters.left);
                    Unit.ADAPTER.encodeWithTag(protoWriter, 2, inverters.primary);
                    Unit.ADAPTER.encodeWithTag(protoWriter, 3, inverters.right);
                    // Writes one tag-4 record per Unit. An empty list writes nothing.
                    Unit.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, inverters.units);
                    protoWriter.writeBytes(inverters.unknownFields());
                }

                @Override
                public int encodedSize(Inverters inverters) {
                    return Unit.ADAPTER.encodedSizeWithTag(1, inverters.left)
                            + Unit.ADAPTER.encodedSizeWithTag(2, inverters.primary)
                            + Unit.ADAPTER.encodedSizeWithTag(3, inverters.right)
                            + Unit.ADAPTER.asRepeated().encodedSizeWithTag(4, inverters.units)
                            + inverters.unknownFields().size();
                }

                @Override
                public Inverters redact(Inverters inverters) {
                    Inverters.Builder newBuilder = inverters.newBuilder();
                    if (newBuilder.left != null) {
                        newBuilder.left = Unit.ADAPTER.redact(newBuilder.left);
                    }
                    if (newBuilder.primary != null) {
                        newBuilder.primary = Unit.ADAPTER.redact(newBuilder.primary);
                    }
                    if (newBuilder.right != null) {
                        newBuilder.right = Unit.ADAPTER.redact(newBuilder.right);
                    }
                    // Replaces list elements in place. The list belongs to the builder, so the
                    // input Inverters keeps its own Units.
                    Internal.redactElements(newBuilder.units, Unit.ADAPTER);
                    newBuilder.clearUnknownFields();
                    return newBuilder.build();
                }
            }


            /**
             * Unit describes one inverter by serial number, its optimizers, self test and
             * position. Singular parts may be null, and the repeated parts never
             * are.
             */
            public static final class Unit extends Message<Unit, Unit.Builder> {
                /**
                 * Typed as ProtoAdapter<Unit> though the adapter class uses the raw ProtoAdapter
                 * type, so callers get a Unit back without casting.
                 */
                public static final ProtoAdapter<Unit> ADAPTER = new ProtoAdapter_Unit();

                /**
                 * The proto name is inv_sn, which is the label toString prints, although the Java
                 * field is name.
                 */
                @WireField(adapter = "types.String#ADAPTER", tag = 1)
                public final types.String name;

                /**
                 * Tag 2 is repeated. Tags 3 and 4 are not declared, so they reach decode's default
                 * branch and are kept as unknown bytes.
                 */
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER", tag = 2, label = WireField.Label.REPEATED)
                public final List<Optimizer> optimizers;

                /**
                 * A single SelfTest message at tag 5, holding a list of Test results.
                 */
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest#ADAPTER", tag = 5)
                public final SelfTest selfTest;

                /**
                 * Each tag-6 record adds one QuadOptimizer, a message that holds up to four
                 * Optimizers.
                 */
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$QuadOptimizer#ADAPTER", tag = 6, label = WireField.Label.REPEATED)
                public final List<QuadOptimizer> quadOptimizers;

                /**
                 * A zenvidor.Position enum. An unrecognised number leaves it null and is kept
                 * among the unknown bytes.
                 */
                @WireField(adapter = "zenvidor.Position#ADAPTER", tag = 7)
                public final Position position;

                static {
                    Position position = Position.UNKNOWN;
                }

                /**
                 * Arguments follow tag order: name, optimizers, selfTest, quadOptimizers,
                 * position, then the unknown bytes.
                 */
                public Unit(types.String name, List<Optimizer> optimizers, SelfTest selfTest,
                        List<QuadOptimizer> quadOptimizers, Position position, ByteString unknownFields) {
                    super(ADAPTER, unknownFields);
                    this.name = name;
                    // The two list arguments are copied into unmodifiable lists, under the field
                    // names optimizer and quad_optimizer.
                    this.optimizers = Internal.immutableCopyOf("optimizer", optimizers);
                    this.selfTest = selfTest;
                    this.quadOptimizers = Internal.immutableCopyOf("quad_optimizer", quadOptimizers);
                    this.position = position;
                }

                /**
                 * Gives the builder mutable copies of both lists along with the other fields and
                 * the unknown bytes.
                 */
                @Override
                public Unit.Builder newBuilder() {
                    Unit.Builder builder = new Unit.Builder();
                    builder.name = name;
                    builder.optimizers = Internal.copyOf("optimizer", optimizers);
                    builder.selfTest = selfTest;
                    builder.quadOptimizers = Internal.copyOf("quad_optimizer", quadOptimizers);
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
                    // Five fields and the unknown bytes must match, the two lists in order.
                    return unknownFields().equals(unit.unknownFields())
                            && Internal.equals(name, unit.name)
                            && optimizers.equals(unit.optimizers)
                            && Internal.equals(selfTest, unit.selfTest)
                            && quadOptimizers.equals(unit.quadOptimizers)
                            && Internal.equals(position, unit.position);
                }

                @Override
                public int hashCode() {
                    int result = this.hashCode;
                    if (result == 0) {
                        // The two lists are never null and add their hashes directly. The other
                        // three fields add 0 when null.
                        result = unknownFields().hashCode();
                        result = result * 37 + (name != null ? name.hashCode() : 0);
                        result = result * 37 + optimizers.hashCode();
                        result = result * 37 + (selfTest != null ? selfTest.hashCode() : 0);
                        result = result * 37 + quadOptimizers.hashCode();
                        result = result * 37 + (position != null ? position.hashCode() : 0);
                        this.hashCode = result;
                    }
                    return result;
                }

                @Override
                public String toString() {
                    StringBuilder builder = new StringBuilder();
                    if (name != null) {
                        // The label inv_sn is printed for the Java field name.
                        builder.append(", inv_sn=");
                        builder.append(name);
                    }
                    if (!optimizers.isEmpty()) {
                        builder.append(", optimizer=");
                        builder.append(optimizers);
                    }
                    if (selfTest != null) {
                        builder.append(", self_test=");
                        builder.append(selfTest);
                    }
                    if (!quadOptimizers.isEmpty()) {
                        builder.append(", quad_optimizer=");
                        builder.append(quadOptimizers);
                    }
                    if (position != null) {
                        builder.append(", position=");
                        builder.append(position);
                    }
                    // Swaps the leading ", " for the type name.
                    return builder.replace(0, 2, "Unit{").append('}').toString();
                }

                /**
                 * The list slots start as empty mutable lists and the other slots start null.
                 */
                public static final class Builder extends Message.Builder<Unit, Builder> {
                    public types.String name;
                    public List<Optimizer> optimizers = Internal.newMutableList();
                    public SelfTest selfTest;
                    public List<QuadOptimizer> quadOptimizers = Internal.newMutableList();
                    public Position position;

                    @Override
                    public Unit build() {
                        return new Unit(this.name, this.optimizers, this.selfTest, this.quadOptimizers, this.position, super.buildUnknownFields());
                    }
                }
            

        /**
         * Raw ProtoAdapter type: each method takes an Object and casts it to Unit, and an argument
         * of any other type fails with ClassCastException.
         */
        private static final class ProtoAdapter_Unit extends ProtoAdapter {
          public ProtoAdapter_Unit() {
            super(FieldEncoding.LENGTH_DELIMITED, Unit.class);
          }
          /**
           * Reads one Unit's block. Every branch ends with continue, which has the same effect as
           * break in the other decoders.
           */
          @Override
          public Object decode(ProtoReader reader) throws IOException {
            Unit.Builder builder = new Unit.Builder();
            long token = reader.beginMessage();
            while (true) {
              int tag = reader.nextTag();
              if (tag == -1) {
                break;
              }
              switch (tag) {
                case 1:
                  builder.name = types.String.ADAPTER.decode(reader);
                  // A second tag 1 replaces the earlier name.
                  continue;
                case 2: {
                  // Each tag-2 record adds one Optimizer. The repeated tags keep their arrival
                  // order.
                  builder.optimizers.add(Optimizer.ADAPTER.decode(reader));
                  continue;
                }
                case 5:
                  builder.selfTest = SelfTest.ADAPTER.decode(reader);
                  continue;
                case 6: {
                  builder.quadOptimizers.add(QuadOptimizer.ADAPTER.decode(reader));
                  continue;
                }
                case 7:
                  // The continue sits inside the try, so the catch branch is reached only when the
                  // enum number has no constant.
                  try {
                    builder.position = Position.ADAPTER.decode(reader);
                    continue;
                  } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // An unrecognised value is kept as an unknown varint field.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    continue;
                  }
                // Tags 3, 4 and anything above 7 end up here and are kept with their wire type.
                default: {
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding,
                      fieldEncoding.rawProtoAdapter().decode(reader));
                  continue;
                }
              }
            }
            reader.endMessage(token);
            return builder.build();
          }
          @Override
          public void encode(ProtoWriter writer, Object value) throws IOException {
            Unit unit = (Unit) value;
            types.String.ADAPTER.encodeWithTag(writer, 1, unit.name);
            Optimizer.ADAPTER.asRepeated().encodeWithTag(writer, 2, unit.optimizers);
            SelfTest.ADAPTER.encodeWithTag(writer, 5, unit.selfTest);
            QuadOptimizer.ADAPTER.asRepeated().encodeWithTag(writer, 6, unit.quadOptimizers);
            Position.ADAPTER.encodeWithTag(writer, 7, unit.position);
            writer.writeBytes(unit.unknownFields());
          }
          @Override
          public int encodedSize(Object value) {
            Unit unit = (Unit) value;
            // Builds a running total field by field. Addition order does not change the result,
            // which must equal encode's byte count.
            int encodedSizeWithTag = types.String.ADAPTER.encodedSizeWithTag(1, unit.name);
            int withOptimizers = Optimizer.ADAPTER.asRepeated().encodedSizeWithTag(2, unit.optimizers) + encodedSizeWithTag;
            int withSelfTest = SelfTest.ADAPTER.encodedSizeWithTag(5, unit.selfTest) + withOptimizers;
            int withQuadOptimizers = QuadOptimizer.ADAPTER.asRepeated().encodedSizeWithTag(6, unit.quadOptimizers) + withSelfTest;
            int withPosition = Position.ADAPTER.encodedSizeWithTag(7, unit.position) + withQuadOptimizers;
            return unit.unknownFields().size() + withPosition;
          }
          @Override
          public Object redact(Object value) {
            Unit.Builder builder = ((Unit) value).newBuilder();
            types.String name = builder.name;
            if (name != null) {
              builder.name = types.String.ADAPTER.redact(name);
            }
            // Both list redactions work in place on the builder's copies.
            Internal.redactElements(builder.optimizers, Optimizer.ADAPTER);
            SelfTest selfTest = builder.selfTest;
            if (selfTest != null) {
              builder.selfTest = SelfTest.ADAPTER.redact(selfTest);
            }
            Internal.redactElements(builder.quadOptimizers, QuadOptimizer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
          }
        }


        /**
         * Self-test data for a unit: any number of tests under tag 2. The test condition under tag
         * 1 is kept as an unknown field.
         */
        public static final class SelfTest extends Message<SelfTest, SelfTest.Builder> {
          /**
           * Used by Unit's tag 5.
           */
          public static final ProtoAdapter<SelfTest> ADAPTER = new ProtoAdapter_SelfTest();

          /**
           * The only declared field, at tag 2. Each tag-2 record adds one Test.
           */
          @WireField(
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test#ADAPTER",
              label = WireField.Label.REPEATED,
              tag = 2
          )
          public final List<Test> tests;

          /**
           * Declared before the constructor, but Java member order has no effect here.
           */
          public static final class Builder extends Message.Builder<SelfTest, Builder> {
            public List<Test> tests;

            public Builder() {
              // Created in the constructor rather than in the declaration. Either way, decode
              // always finds a list ready.
              tests = Internal.newMutableList();
            }

            @Override
            public SelfTest build() {
              return new SelfTest(tests, super.buildUnknownFields());
            }
          }

          /**
           * Copies tests into an unmodifiable list, so a built SelfTest never shares a list with
           * its builder.
           */
          public SelfTest(List<Test> tests, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.tests = Internal.immutableCopyOf("tests", tests);
          }

          /**
           * Gives the builder a mutable copy of tests and the unknown bytes.
           */
          @Override
          public Builder newBuilder() {
            Builder builder = new Builder();
            builder.tests = Internal.copyOf("tests", tests);
            builder.addUnknownFields(unknownFields());
            return builder;
          }

          @Override
          public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof SelfTest)) return false;
            SelfTest o = (SelfTest) other;
            // The unknown bytes take part, so the test condition that the Javadoc mentions under
            // tag 1 is compared as part of them.
            return unknownFields().equals(o.unknownFields()) && tests.equals(o.tests);
          }

          @Override
          public int hashCode() {
            int result = hashCode;
            if (result == 0) {
              // A single step: the unknown-bytes hash times 37 plus the list hash, cached once
              // non-zero.
              result = unknownFields().hashCode() * 37 + tests.hashCode();
              hashCode = result;
            }
            return result;
          }

          @Override
          public String toString() {
            StringBuilder builder = new StringBuilder();
            // Leaves out an empty tests list.
            if (!tests.isEmpty()) builder.append(", tests=").append(tests);
            return d.k(builder, 0, 2, "SelfTest{", '}');
          }

          /**
           * Private codec behind SelfTest.ADAPTER.
           */
          private static final class ProtoAdapter_SelfTest extends ProtoAdapter<SelfTest> {
            ProtoAdapter_SelfTest() {
              super(FieldEncoding.LENGTH_DELIMITED, SelfTest.class);
            }

            @Override
            public int encodedSize(SelfTest value) {
              return Test.ADAPTER.asRepeated().encodedSizeWithTag(2, value.tests) + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, SelfTest value) throws IOException {
              Test.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.tests);
              writer.writeBytes(value.unknownFields());
            }

            @Override
            public SelfTest decode(ProtoReader reader) throws IOException {
              Builder builder = new Builder();
              long token = reader.beginMessage();
              for (int tag; (tag = reader.nextTag()) != -1;) {
                // Only tag 2 is typed. Every other tag, tag 1 included, takes the raw path below.
                if (tag == 2) {
                  builder.tests.add(Test.ADAPTER.decode(reader));
                } else {
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
              }
              reader.endMessage(token);
              return builder.build();
            }

            @Override
            public SelfTest redact(SelfTest value) {
              Builder builder = value.newBuilder();
              Internal.redactElements(builder.tests, Test.ADAPTER);
              builder.clearUnknownFields();
              return builder.build();
            }
          }
        


          /**
           * One self-test entry: a Uint32 index at tag 1, a name at tag 2, settings and result
           * messages at tags 3 and 4 and a TestStatus enum at tag 5.
           */
          public static final class Test extends Message<Test, Test.Builder> {
            public static final ProtoAdapter<Test> ADAPTER = new ProtoAdapter_Test();

            /**
             * Printed as idx.
             */
            @WireField(
                adapter = "types.Uint32#ADAPTER",
                tag = 1
            )
            public final Uint32 index;

            @WireField(
                adapter = "types.String#ADAPTER",
                tag = 2
            )
            public final types.String name;

            /**
             * A nested SettingsValues message with four FloatS limits and a Uint32 hold_time.
             */
            @WireField(
                adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test$SettingsValues#ADAPTER",
                tag = 3
            )
            public final SettingsValues settings;

            /**
             * A nested ResultsValues message with a FloatS trip_value and a Uint32 trip_time.
             */
            @WireField(
                adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test$ResultsValues#ADAPTER",
                tag = 4
            )
            public final ResultsValues result;

            /**
             * An enum with constants 0 to 2. Any other number is kept among the unknown bytes and
             * leaves status null.
             */
            @WireField(
                adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test$TestStatus#ADAPTER",
                tag = 5
            )
            public final TestStatus status;

            // Loads TestStatus together with Test.
            static {
              TestStatus status = TestStatus.TEST_STATUS_NOT_TESTED;
            }

            /**
             * Arguments follow tag order, then the unknown bytes.
             */
            public Test(Uint32 index, types.String name, SettingsValues settings, ResultsValues result, TestStatus status,
                ByteString unknownFields) {
              super(ADAPTER, unknownFields);
              this.index = index;
              this.name = name;
              this.settings = settings;
              this.result = result;
              this.status = status;
            }

            @Override
            public Builder newBuilder() {
              Builder builder = new Builder();
              builder.index = index;
              builder.name = name;
              builder.settings = settings;
              builder.result = result;
              builder.status = status;
              builder.addUnknownFields(unknownFields());
              return builder;
            }

            @Override
            public boolean equals(Object other) {
              if (other == this) return true;
              if (!(other instanceof Test)) return false;
              Test o = (Test) other;
              // All five fields and the unknown bytes must match.
              return unknownFields().equals(o.unknownFields())
                  && Internal.equals(index, o.index)
                  && Internal.equals(name, o.name)
                  && Internal.equals(settings, o.settings)
                  && Internal.equals(result, o.result)
                  && Internal.equals(status, o.status);
            }

            @Override
            public int hashCode() {
              int result = hashCode;
              if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (index != null ? index.hashCode() : 0);
                result = result * 37 + (name != null ? name.hashCode() : 0);
                result = result * 37 + (settings != null ? settings.hashCode() : 0);
                // The local variable result hides the field, so the ResultsValues field is read as
                // this.result.
                result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
                result = result * 37 + (status != null ? status.hashCode() : 0);
                hashCode = result;
              }
              return result;
            }

            @Override
            public String toString() {
              StringBuilder builder = new StringBuilder();
              // index prints as idx. Only set fields appear.
              if (index != null) builder.append(", idx=").append(index);
              if (name != null) builder.append(", name=").append(name);
              if (settings != null) builder.append(", settings=").append(settings);
              if (result != null) builder.append(", result=").append(result);
              if (status != null) builder.append(", status=").append(status);
              // Example: with only name set, the text ", name=N" becomes Test{name=N}.
              return builder.replace(0, 2, "Test{").append('}').toString();
            }

            /**
             * All five slots start null.
             */
            public static final class Builder extends Message.Builder<Test, Builder> {
              public Uint32 index;

              public types.String name;

              public SettingsValues settings;

              public ResultsValues result;

              public TestStatus status;

              @Override
              public Test build() {
                return new Test(index, name, settings, result, status, super.buildUnknownFields());
              }
            }

            /**
             * Five optional values at tags 1 to 5: the FloatS limits vg_max, vg_min, fg_max and
             * fg_min, and a Uint32 hold_time.
             */
            public static final class SettingsValues extends Message<SettingsValues, SettingsValues.Builder> {
              public static final ProtoAdapter<SettingsValues> ADAPTER = new ProtoAdapter_SettingsValues();

              /**
               * The Java names keep the proto's snake_case, unlike GridProtection, which uses
               * vgMax and similar for its lists.
               */
              @WireField(
                  adapter = "types.FloatS#ADAPTER",
                  tag = 1
              )
              public final FloatS vg_max;

              @WireField(
                  adapter = "types.FloatS#ADAPTER",
                  tag = 2
              )
              public final FloatS vg_min;

              @WireField(
                  adapter = "types.FloatS#ADAPTER",
                  tag = 3
              )
              public final FloatS fg_max;

              @WireField(
                  adapter = "types.FloatS#ADAPTER",
                  tag = 4
              )
              public final FloatS fg_min;

              /**
               * The only integer field. It prints as holdtime.
               */
              @WireField(
                  adapter = "types.Uint32#ADAPTER",
                  tag = 5
              )
              public final Uint32 hold_time;

              /**
               * Four FloatS parameters share one type, so only their position ties each one to its
               * tag.
               */
              public SettingsValues(FloatS vg_max, FloatS vg_min, FloatS fg_max, FloatS fg_min, Uint32 hold_time,
                  ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.vg_max = vg_max;
                this.vg_min = vg_min;
                this.fg_max = fg_max;
                this.fg_min = fg_min;
                this.hold_time = hold_time;
              }

              @Override
              public Builder newBuilder() {
                Builder builder = new Builder();
                builder.vg_max = vg_max;
                builder.vg_min = vg_min;
                builder.fg_max = fg_max;
                builder.fg_min = fg_min;
                builder.hold_time = hold_time;
                builder.addUnknownFields(unknownFields());
                return builder;
              }

              @Override
              public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof SettingsValues)) return false;
                SettingsValues o = (SettingsValues) other;
                // All five values and the unknown bytes must match.
                return unknownFields().equals(o.unknownFields())
                    && Internal.equals(vg_max, o.vg_max)
                    && Internal.equals(vg_min, o.vg_min)
                    && Internal.equals(fg_max, o.fg_max)
                    && Internal.equals(fg_min, o.fg_min)
                    && Internal.equals(hold_time, o.hold_time);
              }

              @Override
              public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                  // Five steps of multiply-by-37-and-add, cached once non-zero.
                  result = unknownFields().hashCode();
                  result = result * 37 + (vg_max != null ? vg_max.hashCode() : 0);
                  result = result * 37 + (vg_min != null ? vg_min.hashCode() : 0);
                  result = result * 37 + (fg_max != null ? fg_max.hashCode() : 0);
                  result = result * 37 + (fg_min != null ? fg_min.hashCode() : 0);
                  result = result * 37 + (hold_time != null ? hold_time.hashCode() : 0);
                  hashCode = result;
                }
                return result;
              }

              @Override
              public String toString() {
                StringBuilder builder = new StringBuilder();
                // The labels drop the underscores: vgmax, vgmin, fgmax, fgmin and holdtime.
                if (vg_max != null) builder.append(", vgmax=").append(vg_max);
                if (vg_min != null) builder.append(", vgmin=").append(vg_min);
                if (fg_max != null) builder.append(", fgmax=").append(fg_max);
                if (fg_min != null) builder.append(", fgmin=").append(fg_min);
                if (hold_time != null) builder.append(", holdtime=").append(hold_time);
                // Example: with only fg_min set, the text ", fgmin=F" becomes
                // SettingsValues{fgmin=F}.
                return builder.replace(0, 2, "SettingsValues{").append('}').toString();
              }

              /**
               * All five slots start null.
               */
              public static final class Builder extends Message.Builder<SettingsValues, Builder> {
                public FloatS vg_max;

                public FloatS vg_min;

                public FloatS fg_max;

                public FloatS fg_min;

                public Uint32 hold_time;

                @Override
                public SettingsValues build() {
                  return new SettingsValues(vg_max, vg_min, fg_max, fg_min, hold_time, super.buildUnknownFields());
                }
              }

              /**
               * Private codec behind SettingsValues.ADAPTER, used for Test's tag 3.
               */
              private static final class ProtoAdapter_SettingsValues extends ProtoAdapter<SettingsValues> {
                public ProtoAdapter_SettingsValues() {
                  super(FieldEncoding.LENGTH_DELIMITED, SettingsValues.class);
                }

                @Override
                public int encodedSize(SettingsValues value) {
                  return FloatS.ADAPTER.encodedSizeWithTag(1, value.vg_max)
                      + FloatS.ADAPTER.encodedSizeWithTag(2, value.vg_min)
                      + FloatS.ADAPTER.encodedSizeWithTag(3, value.fg_max)
                      + FloatS.ADAPTER.encodedSizeWithTag(4, value.fg_min)
                      + Uint32.ADAPTER.encodedSizeWithTag(5, value.hold_time)
                      + value.unknownFields().size();
                }

                @Override
                public void encode(ProtoWriter writer, SettingsValues value) throws IOException {
                  FloatS.ADAPTER.encodeWithTag(writer, 1, value.vg_max);
                  FloatS.ADAPTER.encodeWithTag(writer, 2, value.vg_min);
                  FloatS.ADAPTER.encodeWithTag(writer, 3, value.fg_max);
                  FloatS.ADAPTER.encodeWithTag(writer, 4, value.fg_min);
                  Uint32.ADAPTER.encodeWithTag(writer, 5, value.hold_time);
                  writer.writeBytes(value.unknownFields());
                }

                @Override
                public SettingsValues decode(ProtoReader reader) throws IOException {
                  Builder builder = new Builder();
                  long token = reader.beginMessage();
                  for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                      case 1: builder.vg_max = FloatS.ADAPTER.decode(reader); break;
                      case 2: builder.vg_min = FloatS.ADAPTER.decode(reader); break;
                      case 3: builder.fg_max = FloatS.ADAPTER.decode(reader); break;
                      case 4: builder.fg_min = FloatS.ADAPTER.decode(reader); break;
                      case 5: builder.hold_time = Uint32.ADAPTER.decode(reader); break;
                      default: {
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
                public SettingsValues redact(SettingsValues value) {
                  Builder builder = value.newBuilder();
                  if (builder.vg_max != null) builder.vg_max = FloatS.ADAPTER.redact(builder.vg_max);
                  if (builder.vg_min != null) builder.vg_min = FloatS.ADAPTER.redact(builder.vg_min);
                  if (builder.fg_max != null) builder.fg_max = FloatS.ADAPTER.redact(builder.fg_max);
                  if (builder.fg_min != null) builder.fg_min = FloatS.ADAPTER.redact(builder.fg_min);
                  if (builder.hold_time != null) builder.hold_time = Uint32.ADAPTER.redact(builder.hold_time);
                  builder.clearUnknownFields();
                  return builder.build();
                }
              }
            }

            /**
             * Holds a FloatS trip_value at tag 1 and a Uint32 trip_time at tag 2, both optional.
             */
            public static final class ResultsValues extends Message<ResultsValues, ResultsValues.Builder> {
              public static final ProtoAdapter<ResultsValues> ADAPTER = new ProtoAdapter_ResultsValues();

              @WireField(
                  adapter = "types.FloatS#ADAPTER",
                  tag = 1
              )
              public final FloatS trip_value;

              @WireField(
                  adapter = "types.Uint32#ADAPTER",
                  tag = 2
              )
              public final Uint32 trip_time;

              /**
               * Stores both values as given.
               */
              public ResultsValues(FloatS trip_value, Uint32 trip_time, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.trip_value = trip_value;
                this.trip_time = trip_time;
              }

              @Override
              public boolean equals(Object other) {
                if (other == this) return true;
                if (!(other instanceof ResultsValues)) return false;
                ResultsValues o = (ResultsValues) other;
                // Both values and the unknown bytes must match.
                return unknownFields().equals(o.unknownFields())
                    && Internal.equals(trip_value, o.trip_value)
                    && Internal.equals(trip_time, o.trip_time);
              }

              @Override
              public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                  // With an unknown-bytes hash of 1 and field hashes 2 and 3, the cached result is
                  // 1446.
                  result = unknownFields().hashCode();
                  result = result * 37 + (trip_value != null ? trip_value.hashCode() : 0);
                  result = result * 37 + (trip_time != null ? trip_time.hashCode() : 0);
                  hashCode = result;
                }
                return result;
              }

              @Override
              public Builder newBuilder() {
                ResultsValues.Builder builder = new ResultsValues.Builder();
                builder.trip_value = trip_value;
                builder.trip_time = trip_time;
                builder.addUnknownFields(unknownFields());
                return builder;
              }

              @Override
              public String toString() {
                StringBuilder builder = new StringBuilder();
                if (trip_value != null) builder.append(", trip_value=").append(trip_value);
                if (trip_time != null) builder.append(", trip_time=").append(trip_time);
                // Example: with both set, the result is ResultsValues{trip_value=V, trip_time=T}.
                return builder.replace(0, 2, "ResultsValues{").append('}').toString();
              }

              /**
               * Both slots start null.
               */
              public static final class Builder extends Message.Builder<ResultsValues, ResultsValues.Builder> {
                public FloatS trip_value;

                public Uint32 trip_time;

                @Override
                public ResultsValues build() {
                  return new ResultsValues(trip_value, trip_time, super.buildUnknownFields());
                }
              }

              /**
               * Private codec behind ResultsValues.ADAPTER, used for Test's tag 4.
               */
              private static final class ProtoAdapter_ResultsValues extends ProtoAdapter<ResultsValues> {
                public ProtoAdapter_ResultsValues() {
                  super(FieldEncoding.LENGTH_DELIMITED, ResultsValues.class);
                }

                @Override
                public ResultsValues decode(ProtoReader reader) throws IOException {
                  Builder builder = new Builder();
                  long token = reader.beginMessage();
                  for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                      case 1: builder.trip_value = FloatS.ADAPTER.decode(reader); break;
                      case 2: builder.trip_time = Uint32.ADAPTER.decode(reader); break;
                      default: {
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
                public void encode(ProtoWriter writer, ResultsValues value) throws IOException {
                  FloatS.ADAPTER.encodeWithTag(writer, 1, value.trip_value);
                  Uint32.ADAPTER.encodeWithTag(writer, 2, value.trip_time);
                  writer.writeBytes(value.unknownFields());
                }

                @Override
                public int encodedSize(ResultsValues value) {
                  return FloatS.ADAPTER.encodedSizeWithTag(1, value.trip_value)
                      + Uint32.ADAPTER.encodedSizeWithTag(2, value.trip_time)
                      + value.unknownFields().size();
                }

                @Override
                public ResultsValues redact(ResultsValues value) {
                  // Fills a builder by hand instead of calling newBuilder, and ends up with the
                  // same contents.
                  Builder builder = new Builder();
                  builder.trip_value = value.trip_value;
                  builder.trip_time = value.trip_time;
                  builder.addUnknownFields(value.unknownFields());
                  if (builder.trip_value != null) builder.trip_value = FloatS.ADAPTER.redact(builder.trip_value);
                  if (builder.trip_time != null) builder.trip_time = Uint32.ADAPTER.redact(builder.trip_time);
                  // The unknown bytes copied in above are cleared here, so none reach the redacted
                  // copy.
                  builder.clearUnknownFields();
                  return builder.build();
                }
              }
            }

            /**
             * Wire enum with constants 0, 1 and 2 for Test's tag 5.
             */
            public enum TestStatus implements WireEnum {
              TEST_STATUS_NOT_TESTED(0),

              TEST_STATUS_PASSED(1),

              TEST_STATUS_FAILED(2);

              /**
               * Created after the three constants, as enum static initialisation requires.
               */
              public static final ProtoAdapter<TestStatus> ADAPTER = new ProtoAdapter_TestStatus();

              private final int value;

              TestStatus(int value) {
                this.value = value;
              }

              @Override
              public int getValue() {
                return value;
              }

              private static final class ProtoAdapter_TestStatus extends EnumAdapter<TestStatus> {
                ProtoAdapter_TestStatus() {
                  super(TestStatus.class);
                }

                @Override
                protected TestStatus fromValue(int value) {
                  switch (value) {
                    case 0: return TEST_STATUS_NOT_TESTED;
                    case 1: return TEST_STATUS_PASSED;
                    case 2: return TEST_STATUS_FAILED;
                    default: return null;
                  }
                }
              }
            }

            /**
             * Private codec behind Test.ADAPTER, used through asRepeated for SelfTest's tag 2.
             */
            private static final class ProtoAdapter_Test extends ProtoAdapter<Test> {
              public ProtoAdapter_Test() {
                super(FieldEncoding.LENGTH_DELIMITED, Test.class);
              }

              @Override
              public Test decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                long token = reader.beginMessage();
                for (int tag; (tag = reader.nextTag()) != -1;) {
                  switch (tag) {
                    case 1: builder.index = Uint32.ADAPTER.decode(reader); break;
                    case 2: builder.name = types.String.ADAPTER.decode(reader); break;
                    case 3: builder.settings = SettingsValues.ADAPTER.decode(reader); break;
                    case 4: builder.result = ResultsValues.ADAPTER.decode(reader); break;
                    case 5: {
                      // Example: a status number 4 leaves status null and keeps 4 under tag 5, so
                      // encode writes it again. An earlier valid status from the same block would
                      // stay in the field.
                      try {
                        builder.status = TestStatus.ADAPTER.decode(reader);
                      } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // Widened to long so that the raw VARINT adapter receives the Long it
                        // expects.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                      }
                      break;
                    }
                    default: {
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
              public void encode(ProtoWriter writer, Test value) throws IOException {
                Uint32.ADAPTER.encodeWithTag(writer, 1, value.index);
                types.String.ADAPTER.encodeWithTag(writer, 2, value.name);
                SettingsValues.ADAPTER.encodeWithTag(writer, 3, value.settings);
                ResultsValues.ADAPTER.encodeWithTag(writer, 4, value.result);
                TestStatus.ADAPTER.encodeWithTag(writer, 5, value.status);
                writer.writeBytes(value.unknownFields());
              }

              @Override
              public int encodedSize(Test value) {
                return Uint32.ADAPTER.encodedSizeWithTag(1, value.index)
                    + types.String.ADAPTER.encodedSizeWithTag(2, value.name)
                    + SettingsValues.ADAPTER.encodedSizeWithTag(3, value.settings)
                    + ResultsValues.ADAPTER.encodedSizeWithTag(4, value.result)
                    + TestStatus.ADAPTER.encodedSizeWithTag(5, value.status)
                    + value.unknownFields().size();
              }

              @Override
              public Test redact(Test value) {
                Builder builder = value.newBuilder();
                if (builder.index != null) builder.index = Uint32.ADAPTER.redact(builder.index);
                if (builder.name != null) builder.name = types.String.ADAPTER.redact(builder.name);
                if (builder.settings != null) builder.settings = SettingsValues.ADAPTER.redact(builder.settings);
                if (builder.result != null) builder.result = ResultsValues.ADAPTER.redact(builder.result);
                // Cleared after the field redactions, so a redacted Test has only known fields
                // left.
                builder.clearUnknownFields();
                return builder.build();
              }
            }
          }
}


                /**
                 * Readings for one optimizer at tags 1 to 8: sn, a reports flag, a date, FloatS
                 * energy, three Uint32 values output_v, input_v and input_c, and a Temperature
                 * reused from Maintenance.
                 */
                public static final class Optimizer extends Message<Optimizer, Optimizer.Builder> {
                    /**
                     * Used for Unit's repeated tag 2 and for QuadOptimizer's tags 3 to 6.
                     */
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
                     * The same Temperature type as Maintenance tag 2, so its value and Units
                     * structure apply here too.
                     */
                    @WireField(adapter = "belrelor.Maintenance$Temperature#ADAPTER", tag = 8)
                    public final Temperature temperature;

                    /**
                     * Eight arguments in tag order. The three Uint32 values share one type and are
                     * told apart only by position.
                     */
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
                        // Starts as true and is returned unchanged unless any comparison below
                        // fails.
                        boolean result = true;
                        if (o == this) {
                            return true;
                        }
                        if (!(o instanceof Optimizer)) {
                            return false;
                        }
                        Optimizer optimizer = (Optimizer) o;
                        // Returns false as soon as the unknown bytes or any of the eight fields
                        // differ, and true otherwise. Written with negated ORs, it has the same
                        // result as a chain of ANDs.
                        return !unknownFields().equals(optimizer.unknownFields()) || !Internal.equals(sn, optimizer.sn)
                                || !Internal.equals(reports, optimizer.reports) || !Internal.equals(date, optimizer.date)
                                || !Internal.equals(energy, optimizer.energy) || !Internal.equals(output_v, optimizer.output_v)
                                || !Internal.equals(input_v, optimizer.input_v) || !Internal.equals(input_c, optimizer.input_c)
                                || !Internal.equals(temperature, optimizer.temperature) ? false : result;
                    }

                    @Override
                    public final int hashCode() {
                        // The local hashCode hides the inherited field, which is why the cache is
                        // written back as this.hashCode.
                        int hashCode = this.hashCode;
                        if (hashCode == 0) {
                            int result = unknownFields().hashCode() * 37;
                            // The value added for a null temperature. The other null fields add a
                            // literal 0.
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
                            // The last field is added without a further multiply by 37, which
                            // matches the add-then-multiply form of the other hash methods.
                            hashCode = withInputC + (temperature != null ? temperature.hashCode() : absent);
                            this.hashCode = hashCode;
                        }
                        return hashCode;
                    }

                    @Override
                    public final String toString() {
                        // Appends each set field, in tag order, under its snake_case label.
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

                    /**
                     * All eight slots start null.
                     */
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
                            return new Optimizer(sn, reports, date, energy, output_v, input_v, input_c, temperature,
                                    super.buildUnknownFields());
                        }
                    }

                    /**
                     * Private codec behind Optimizer.ADAPTER.
                     */
                    private static final class ProtoAdapter_Optimizer extends ProtoAdapter<Optimizer> {
                        public ProtoAdapter_Optimizer() {
                            super(FieldEncoding.LENGTH_DELIMITED, Optimizer.class);
                        }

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
                                        // Temperature's adapter reads the whole nested block,
                                        // Units included.
                                        builder.temperature = Temperature.ADAPTER.decode(reader);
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

        /**
         * One sn and reports pair at tags 1 and 2, followed by four Optimizer slots at tags 3 to
         * 6, each of which may be null.
         */
        public static final class QuadOptimizer extends Message<QuadOptimizer, QuadOptimizer.Builder> {
          /**
           * Raw-typed adapter class assigned to a typed field, so callers get QuadOptimizer values
           * without casting.
           */
          public final static ProtoAdapter<QuadOptimizer> ADAPTER = new ProtoAdapter_QuadOptimizer();
          @WireField(
              tag = 1,
              adapter = "types.String#ADAPTER"
          )
          public final types.String sn;
          @WireField(
              tag = 2,
              adapter = "types.Bool#ADAPTER"
          )
          public final Bool reports;
          /**
           * The four slots share Optimizer's adapter. Only the tag decides which slot a value
           * fills.
           */
          @WireField(
              tag = 3,
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER"
          )
          public final Optimizer optimizer1;
          @WireField(
              tag = 4,
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER"
          )
          public final Optimizer optimizer2;
          @WireField(
              tag = 5,
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER"
          )
          public final Optimizer optimizer3;
          @WireField(
              tag = 6,
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER"
          )
          public final Optimizer optimizer4;
          /**
           * The optimizers follow tag order, 1 to 4. They share one type, so a swap would still
           * compile.
           */
          public QuadOptimizer(types.String sn, Bool reports, Optimizer optimizer1, Optimizer optimizer2,
              Optimizer optimizer3, Optimizer optimizer4, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.sn = sn;
            this.reports = reports;
            this.optimizer1 = optimizer1;
            this.optimizer2 = optimizer2;
            this.optimizer3 = optimizer3;
            this.optimizer4 = optimizer4;
          }
          @Override
          public Builder newBuilder() {
            Builder builder = new Builder();
            builder.sn = sn;
            builder.reports = reports;
            builder.optimizer1 = optimizer1;
            builder.optimizer2 = optimizer2;
            builder.optimizer3 = optimizer3;
            builder.optimizer4 = optimizer4;
            builder.addUnknownFields(unknownFields());
            return builder;
          }
          @Override
          public boolean equals(Object other) {
            boolean result = true;
            if (other == this) {
              return true;
            }
            if (!(other instanceof QuadOptimizer)) {
              return false;
            }
            QuadOptimizer o = (QuadOptimizer) other;
            // Negated-OR form: returns false at the first part that differs, and otherwise returns
            // the true held in result.
            return !unknownFields().equals(o.unknownFields()) || !Internal.equals(sn, o.sn)
                || !Internal.equals(reports, o.reports) || !Internal.equals(optimizer1, o.optimizer1)
                || !Internal.equals(optimizer2, o.optimizer2) || !Internal.equals(optimizer3, o.optimizer3)
                || !Internal.equals(optimizer4, o.optimizer4) ? false : result;
          }
          @Override
          public int hashCode() {
            int hashCode = this.hashCode;
            if (hashCode == 0) {
              // Multiply-first form. With an unknown-bytes hash of 1 and all six fields null, the
              // result is 37^6 = 2565726409, which wraps to the int value -1729240887.
              int afterUnknown = unknownFields().hashCode() * 37;
              types.String sn = this.sn;
              int afterSn = (afterUnknown + (sn != null ? sn.hashCode() : 0)) * 37;
              Bool reports = this.reports;
              int afterReports = (afterSn + (reports != null ? reports.hashCode() : 0)) * 37;
              Optimizer optimizer1 = this.optimizer1;
              int afterFirst = (afterReports + (optimizer1 != null ? optimizer1.hashCode() : 0)) * 37;
              Optimizer optimizer2 = this.optimizer2;
              int afterSecond = (afterFirst + (optimizer2 != null ? optimizer2.hashCode() : 0)) * 37;
              Optimizer optimizer3 = this.optimizer3;
              int afterThird = (afterSecond + (optimizer3 != null ? optimizer3.hashCode() : 0)) * 37;
              Optimizer optimizer4 = this.optimizer4;
              hashCode = afterThird + (optimizer4 != null ? optimizer4.hashCode() : 0);
              this.hashCode = hashCode;
            }
            return hashCode;
          }
          @Override
          public String toString() {
            // Appends each set field. The Java names optimizer1 to optimizer4 print as optimizer_1
            // to optimizer_4.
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
            Optimizer optimizer1 = this.optimizer1;
            if (optimizer1 != null) {
              builder.append(", optimizer_1=");
              builder.append(optimizer1);
            }
            Optimizer optimizer2 = this.optimizer2;
            if (optimizer2 != null) {
              builder.append(", optimizer_2=");
              builder.append(optimizer2);
            }
            Optimizer optimizer3 = this.optimizer3;
            if (optimizer3 != null) {
              builder.append(", optimizer_3=");
              builder.append(optimizer3);
            }
            Optimizer optimizer4 = this.optimizer4;
            if (optimizer4 != null) {
              builder.append(", optimizer_4=");
              builder.append(optimizer4);
            }
            return d.k(builder, 0, 2, "QuadOptimizer{", '}');
          }
          /**
           * All six slots start null.
           */
          public static final class Builder extends Message.Builder<QuadOptimizer, Builder> {
            public types.String sn;
            public Bool reports;
            public Optimizer optimizer1;
            public Optimizer optimizer2;
            public Optimizer optimizer3;
            public Optimizer optimizer4;
            @Override
            public QuadOptimizer build() {
              return new QuadOptimizer(sn, reports, optimizer1, optimizer2, optimizer3, optimizer4,
                  super.buildUnknownFields());
            }
          }
          /**
           * Raw ProtoAdapter type: each method casts its Object argument to QuadOptimizer.
           */
          private static final class ProtoAdapter_QuadOptimizer extends ProtoAdapter {
            public ProtoAdapter_QuadOptimizer() {
              super(FieldEncoding.LENGTH_DELIMITED, QuadOptimizer.class);
            }
            @Override
            public Object decode(ProtoReader reader) throws IOException {
              QuadOptimizer.Builder builder = new QuadOptimizer.Builder();
              long token = reader.beginMessage();
              while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                  break;
                }
                switch (tag) {
                  case 1:
                    builder.sn = types.String.ADAPTER.decode(reader);
                    continue;
                  case 2:
                    builder.reports = Bool.ADAPTER.decode(reader);
                    continue;
                  case 3:
                    builder.optimizer1 = Optimizer.ADAPTER.decode(reader);
                    continue;
                  case 4:
                    builder.optimizer2 = Optimizer.ADAPTER.decode(reader);
                    continue;
                  case 5:
                    builder.optimizer3 = Optimizer.ADAPTER.decode(reader);
                    continue;
                  case 6:
                    builder.optimizer4 = Optimizer.ADAPTER.decode(reader);
                    continue;
                  default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding,
                        fieldEncoding.rawProtoAdapter().decode(reader));
                    continue;
                  }
                }
              }
              reader.endMessage(token);
              return builder.build();
            }
            @Override
            public void encode(ProtoWriter writer, Object value) throws IOException {
              QuadOptimizer optimizer = (QuadOptimizer) value;
              types.String.ADAPTER.encodeWithTag(writer, 1, optimizer.sn);
              Bool.ADAPTER.encodeWithTag(writer, 2, optimizer.reports);
              // One adapter reference serves all four slots, written under tags 3 to 6 in order.
              ProtoAdapter<Optimizer> optimizerAdapter = Optimizer.ADAPTER;
              optimizerAdapter.encodeWithTag(writer, 3, optimizer.optimizer1);
              optimizerAdapter.encodeWithTag(writer, 4, optimizer.optimizer2);
              optimizerAdapter.encodeWithTag(writer, 5, optimizer.optimizer3);
              optimizerAdapter.encodeWithTag(writer, 6, optimizer.optimizer4);
              writer.writeBytes(optimizer.unknownFields());
            }
            @Override
            public int encodedSize(Object value) {
              QuadOptimizer optimizer = (QuadOptimizer) value;
              int encodedSizeWithTag = types.String.ADAPTER.encodedSizeWithTag(1, optimizer.sn);
              int withReports = Bool.ADAPTER.encodedSizeWithTag(2, optimizer.reports) + encodedSizeWithTag;
              ProtoAdapter<Optimizer> optimizerAdapter = Optimizer.ADAPTER;
              int withFirst = optimizerAdapter.encodedSizeWithTag(3, optimizer.optimizer1) + withReports;
              int withSecond = optimizerAdapter.encodedSizeWithTag(4, optimizer.optimizer2) + withFirst;
              int withThird = optimizerAdapter.encodedSizeWithTag(5, optimizer.optimizer3) + withSecond;
              int withFourth = optimizerAdapter.encodedSizeWithTag(6, optimizer.optimizer4) + withThird;
              return optimizer.unknownFields().size() + withFourth;
            }
            @Override
            public Object redact(Object value) {
              QuadOptimizer.Builder builder = ((QuadOptimizer) value).newBuilder();
              types.String sn = builder.sn;
              if (sn != null) {
                builder.sn = types.String.ADAPTER.redact(sn);
              }
              Bool reports = builder.reports;
              if (reports != null) {
                builder.reports = Bool.ADAPTER.redact(reports);
              }
              Optimizer optimizer1 = builder.optimizer1;
              if (optimizer1 != null) {
                builder.optimizer1 = Optimizer.ADAPTER.redact(optimizer1);
              }
              Optimizer optimizer2 = builder.optimizer2;
              if (optimizer2 != null) {
                builder.optimizer2 = Optimizer.ADAPTER.redact(optimizer2);
              }
              Optimizer optimizer3 = builder.optimizer3;
              if (optimizer3 != null) {
                builder.optimizer3 = Optimizer.ADAPTER.redact(optimizer3);
              }
              Optimizer optimizer4 = builder.optimizer4;
              if (optimizer4 != null) {
                builder.optimizer4 = Optimizer.ADAPTER.redact(optimizer4);
              }
              builder.clearUnknownFields();
              return builder.build();
            }
          }
        }
}
}


        /**
         * Battery self-test state: a PreCondition enum at tag 1, a current BatteryPackTest at tag
         * 2, a list of BatteryPackTests at tag 3 and two Bool flags at tags 4 and 5.
         */
        public static final class BatterySelfTest extends Message<BatterySelfTest, BatterySelfTest.Builder> {
            public static final ProtoAdapter<BatterySelfTest> ADAPTER = new ProtoAdapter_BatterySelfTest();
            /**
             * This PreCondition is the enum declared inside BatterySelfTest, not Pid's.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$PreCondition#ADAPTER", tag = 1)
            public final PreCondition preCondition;
            /**
             * Printed as current_test. The singular tag 2 and the repeated tag 3 share one
             * adapter.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER", tag = 2)
            public final BatteryPackTest batteryPackTest;
            /**
             * Printed and copied under the name test_results. Each tag-3 record adds one entry.
             */
            @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
            public final List<BatteryPackTest> batteryPackTests;
            /**
             * Printed as start_test.
             */
            @WireField(adapter = "types.Bool#ADAPTER", tag = 4)
            public final Bool firstBool;
            /**
             * Printed as stop_test.
             */
            @WireField(adapter = "types.Bool#ADAPTER", tag = 5)
            public final Bool secondBool;

            static {
                PreCondition condition = PreCondition.TEST_PRE_COND_OK;
            }

            /**
             * Arguments follow tag order. The list is copied into an unmodifiable list under the
             * name test_results.
             */
            public BatterySelfTest(PreCondition preCondition, BatteryPackTest batteryPackTest,
                    List<BatteryPackTest> batteryPackTests, Bool firstBool, Bool secondBool, ByteString unknownFields) {
                super(ADAPTER, unknownFields);
                this.preCondition = preCondition;
                this.batteryPackTest = batteryPackTest;
                this.batteryPackTests = Internal.immutableCopyOf("test_results", batteryPackTests);
                this.firstBool = firstBool;
                this.secondBool = secondBool;
            }

            @Override
            public final BatterySelfTest.Builder newBuilder() {
                BatterySelfTest.Builder builder = new BatterySelfTest.Builder();
                builder.preCondition = preCondition;
                builder.batteryPackTest = batteryPackTest;
                builder.batteryPackTests = Internal.copyOf("test_results", batteryPackTests);
                builder.firstBool = firstBool;
                builder.secondBool = secondBool;
                builder.addUnknownFields(unknownFields());
                return builder;
            }

            @Override
            public final boolean equals(Object o) {
                // Stays true unless one of the comparisons below fails.
                boolean result = true;
                if (o == this) {
                    return true;
                }
                if (!(o instanceof BatterySelfTest)) {
                    return false;
                }
                BatterySelfTest test = (BatterySelfTest) o;
                // The unknown bytes and all five fields must match, the list in order.
                return !unknownFields().equals(test.unknownFields()) || !Internal.equals(preCondition, test.preCondition)
                        || !Internal.equals(batteryPackTest, test.batteryPackTest) || !batteryPackTests.equals(test.batteryPackTests)
                        || !Internal.equals(firstBool, test.firstBool)
                        || !Internal.equals(secondBool, test.secondBool) ? false : result;
            }

            @Override
            public final int hashCode() {
                // Reads the cache into a local that hides the field of the same name, and writes
                // it back through this.hashCode.
                int hashCode = this.hashCode;
                if (hashCode == 0) {
                    int result = unknownFields().hashCode() * 37;
                    PreCondition preCondition = this.preCondition;
                    int withPreCondition = (result + (preCondition != null ? preCondition.hashCode() : 0)) * 37;
                    BatteryPackTest batteryPackTest = this.batteryPackTest;
                    int withCurrentTest = (withPreCondition + (batteryPackTest != null ? batteryPackTest.hashCode() : 0)) * 37;
                    int withTestResults = d.c(batteryPackTests, withCurrentTest, 37);
                    Bool firstBool = this.firstBool;
                    int withStartTest = (withTestResults + (firstBool != null ? firstBool.hashCode() : 0)) * 37;
                    Bool secondBool = this.secondBool;
                    hashCode = withStartTest + (secondBool != null ? secondBool.hashCode() : 0);
                    this.hashCode = hashCode;
                }
                return hashCode;
            }

            @Override
            public final String toString() {
                // Each set field is appended under its proto label, and an empty test_results list
                // is left out.
                StringBuilder builder = new StringBuilder();
                PreCondition preCondition = this.preCondition;
                if (preCondition != null) {
                    builder.append(", pre_condition=");
                    builder.append(preCondition);
                }
                BatteryPackTest batteryPackTest = this.batteryPackTest;
                if (batteryPackTest != null) {
                    builder.append(", current_test=");
                    builder.append(batteryPackTest);
                }
                List<BatteryPackTest> batteryPackTests = this.batteryPackTests;
                if (!batteryPackTests.isEmpty()) {
                    builder.append(", test_results=");
                    builder.append(batteryPackTests);
                }
                Bool firstBool = this.firstBool;
                if (firstBool != null) {
                    builder.append(", start_test=");
                    builder.append(firstBool);
                }
                Bool secondBool = this.secondBool;
                if (secondBool != null) {
                    builder.append(", stop_test=");
                    builder.append(secondBool);
                }
                return d.k(builder, 0, 2, "BatterySelfTest{", '}');
            }
        


            /**
             * Eight pre-condition codes, 0 to 7, for BatterySelfTest's tag 1. Other numbers go to
             * the unknown bytes.
             */
            public enum PreCondition implements WireEnum {
                /**
                 * The constant for 0. The decoder maps only exactly 0, 1, ... 7 to constants.
                 */
                TEST_PRE_COND_OK(0),
                TEST_PRE_COND_NOT_READY_INV_OFF(1),
                TEST_PRE_COND_NOT_READY_INV_COMM_ERROR(2),
                TEST_PRE_COND_NOT_READY_INV_BATT_ERROR(3),
                TEST_PRE_COND_NOT_READY_MIN_SOE(4),
                TEST_PRE_COND_SYSTEM_IS_NOT_READY(5),
                TEST_PRE_COND_BATTERY_INT_ERROR_MODULE_MISMATCH(6),
                TEST_PRE_COND_INT_ERROR_GENERAL(7);
                
                /**
                 * Created after the eight constants.
                 */
                public static final ProtoAdapter<PreCondition> ADAPTER = new ProtoAdapter_PreCondition();
                private final int value;

                PreCondition(int i) {
                    this.value = i;
                }

                @Override
                public final int getValue() {
                    return this.value;
                }

                /**
                 * Private codec behind this enum's ADAPTER.
                 */
                private static final class ProtoAdapter_PreCondition extends EnumAdapter<PreCondition> {
                    ProtoAdapter_PreCondition() {
                        super(PreCondition.class);
                    }

                    @Override // com.squareup.wire.EnumAdapter
                    protected final PreCondition fromValue(int i) {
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


            /**
             * The list slot starts as an empty mutable list, and the others start null.
             */
            public static final class Builder extends Message.Builder<BatterySelfTest, Builder> {
                public PreCondition preCondition;
                public BatteryPackTest batteryPackTest;
                public List<BatteryPackTest> batteryPackTests = Internal.newMutableList();
                public Bool firstBool;
                public Bool secondBool;

                @Override // com.squareup.wire.Message.Builder
                public final BatterySelfTest build() {
                    return new BatterySelfTest(this.preCondition, this.batteryPackTest, this.batteryPackTests, this.firstBool, this.secondBool, super.buildUnknownFields());
                }
            }


            /**
             * One battery pack's test: a BatteryTestStatus at tag 1, a DateTime at tag 2 and a
             * list of per-battery BatteryTest entries at tag 3.
             */
            public static final class BatteryPackTest extends Message<BatteryPackTest, BatteryPackTest.Builder> {
                public static final ProtoAdapter<BatteryPackTest> ADAPTER = new ProtoAdapter_BatteryPackTest();
                /**
                 * Printed as package_test_status. An unrecognised status number is kept among the
                 * unknown bytes.
                 */
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 1)
                public final BatteryTestStatus batteryTestStatus;
                @WireField(adapter = "zenvidor.DateTime#ADAPTER", tag = 2)
                public final DateTime dateTime;
                /**
                 * Each tag-3 record adds one BatteryTest. The list is never null in a built
                 * message.
                 */
                @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest$BatteryTest#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
                public final List<BatteryTest> batteryTests;

                static {
                    BatteryTestStatus status = BatteryTestStatus.NOT_TESTED;
                }

                /**
                 * Copies the list into an unmodifiable list named battery_test. The other two
                 * values are stored as given.
                 */
                public BatteryPackTest(BatteryTestStatus batteryTestStatus2, DateTime dateTime2, List<BatteryTest> list, ByteString byteString) {
                    super(ADAPTER, byteString);
                    this.batteryTestStatus = batteryTestStatus2;
                    this.dateTime = dateTime2;
                    this.batteryTests = Internal.immutableCopyOf("battery_test", list);
                }

                @Override
                public final Builder newBuilder() {
                    Builder builder = new Builder();
                    builder.batteryTestStatus = this.batteryTestStatus;
                    builder.dateTime = this.dateTime;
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
                    // Any difference in the unknown bytes, status, date or list order makes the
                    // result false.
                    if (!unknownFields().equals(batteryPackTest.unknownFields()) || !Internal.equals(this.batteryTestStatus, batteryPackTest.batteryTestStatus) || !Internal.equals(this.dateTime, batteryPackTest.dateTime) || !this.batteryTests.equals(batteryPackTest.batteryTests)) {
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
                    // Add-then-multiply form. With an unknown-bytes hash of 1, status hash 2, date
                    // hash 3 and list hash 4, it gives 39, then 1446, then 53506.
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
                        // The field batteryTestStatus is printed as package_test_status, and
                        // dateTime as date.
                        sb.append(", package_test_status=");
                        sb.append(obj);
                    }
                    Object obj2 = this.dateTime;
                    if (obj2 != null) {
                        sb.append(", date=");
                        sb.append(obj2);
                    }
                    if (!this.batteryTests.isEmpty()) {
                        sb.append(", battery_test=");
                        sb.append(this.batteryTests);
                    }
                    return d.k(sb, 0, 2, "BatteryPackTest{", '}');
                }

                /**
                 * One battery's result: index, batterySn, an Int32 batteryPower, and three
                 * BatteryTestStatus values for communication, charge and discharge at tags 4 to 6.
                 */
                public static final class BatteryTest extends Message<BatteryTest, BatteryTest.Builder> {
                    public static final ProtoAdapter<BatteryTest> ADAPTER = new ProtoAdapter_BatteryTest();
                    @WireField(adapter = "types.Uint32#ADAPTER", tag = 1)
                    public final Uint32 index;
                    @WireField(adapter = "types.String#ADAPTER", tag = 2)
                    public final types.String batterySn;
                    /**
                     * Int32 rather than Uint32, so the value can be negative.
                     */
                    @WireField(adapter = "types.Int32#ADAPTER", tag = 3)
                    public final Int32 batteryPower;
                    /**
                     * The three status fields share the BatteryTestStatus enum, and each one falls
                     * back to the unknown bytes on its own.
                     */
                    @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 4)
                    public final BatteryTestStatus communication;
                    @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 5)
                    public final BatteryTestStatus charge;
                    @WireField(adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryTestStatus#ADAPTER", tag = 6)
                    public final BatteryTestStatus discharge;

                    static {
                        BatteryTestStatus status = BatteryTestStatus.NOT_TESTED;
                    }

                    /**
                     * Parameters follow tag order 1 to 6. The three status parameters share a type
                     * and are bound only by position.
                     */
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
                        // The result becomes false when the unknown bytes or any of the six fields
                        // differ.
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
                        // Six add-then-multiply steps, cached once the result is non-zero.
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
                        StringBuilder sb = new StringBuilder();
                        // index is printed as idx, and the other fields under their snake_case
                        // names.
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

                    /**
                     * All six slots start null.
                     */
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

                    /**
                     * Private codec behind BatteryTest.ADAPTER, used through asRepeated for
                     * BatteryPackTest's tag 3.
                     */
                    private static final class ProtoAdapter_BatteryTest extends ProtoAdapter<BatteryTest> {
                        public ProtoAdapter_BatteryTest() {
                            super(FieldEncoding.LENGTH_DELIMITED, BatteryTest.class);
                        }

                        @Override
                        public final BatteryTest decode(ProtoReader protoReader) throws IOException {
                            Builder builder = new Builder();
                            long beginMessage = protoReader.beginMessage();
                            while (true) {
                                int nextTag = protoReader.nextTag();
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
                                            // When the number maps, break leaves the switch. When
                                            // it does not, the catch stores it as unknown and
                                            // continue goes straight to the next tag. Both paths
                                            // end the same way.
                                            try {
                                                builder.communication = BatteryTestStatus.ADAPTER.decode(protoReader);
                                                break;
                                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                                // Example: a communication number 9 leaves
                                                // communication null and keeps 9 under tag 4 as a
                                                // Long varint, so encode writes it again.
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
                                        // Tags above 6 are kept raw under their own numbers.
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
                            Uint32.ADAPTER.encodeWithTag(protoWriter, 1, batteryTest2.index);
                            types.String.ADAPTER.encodeWithTag(protoWriter, 2, batteryTest2.batterySn);
                            Int32.ADAPTER.encodeWithTag(protoWriter, 3, batteryTest2.batteryPower);
                            // One enum adapter reference writes the three statuses under tags 4, 5
                            // and 6.
                            ProtoAdapter<BatteryTestStatus> protoAdapter = BatteryTestStatus.ADAPTER;
                            protoAdapter.encodeWithTag(protoWriter, 4, batteryTest2.communication);
                            protoAdapter.encodeWithTag(protoWriter, 5, batteryTest2.charge);
                            protoAdapter.encodeWithTag(protoWriter, 6, batteryTest2.discharge);
                            protoWriter.writeBytes(batteryTest2.unknownFields());
                        }

                        public final int encodedSize(BatteryTest batteryTest) {
                            BatteryTest batteryTest2 = batteryTest;
                            // The six terms are summed from tag 6 down to tag 1. Addition order
                            // does not matter, as long as the total matches encode.
                            int encodedSizeWithTag = BatteryTestStatus.ADAPTER.encodedSizeWithTag(6, batteryTest2.discharge) + BatteryTestStatus.ADAPTER.encodedSizeWithTag(5, batteryTest2.charge) + BatteryTestStatus.ADAPTER.encodedSizeWithTag(4, batteryTest2.communication) + Int32.ADAPTER.encodedSizeWithTag(3, batteryTest2.batteryPower) + types.String.ADAPTER.encodedSizeWithTag(2, batteryTest2.batterySn) + Uint32.ADAPTER.encodedSizeWithTag(1, batteryTest2.index);
                            return batteryTest2.unknownFields().size() + encodedSizeWithTag;
                        }

                        public final BatteryTest redact(BatteryTest batteryTest) {
                            // Redacts index, batterySn and batteryPower. The three enum statuses
                            // are copied unchanged.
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
                            // The unknown bytes, including any unrecognised status numbers, are
                            // dropped here.
                            newBuilder.clearUnknownFields();
                            return newBuilder.build();
                        }
                    }
                }

                /**
                 * The list slot starts as an empty mutable list, and the other two start null.
                 */
                public static final class Builder extends Message.Builder<BatteryPackTest, Builder> {
                    public BatteryTestStatus batteryTestStatus;
                    public DateTime dateTime;
                    public List<BatteryTest> batteryTests = Internal.newMutableList();

                    @Override // com.squareup.wire.Message.Builder
                    public final BatteryPackTest build() {
                        return new BatteryPackTest(this.batteryTestStatus, this.dateTime, this.batteryTests, super.buildUnknownFields());
                    }
                }

                /**
                 * Private codec behind BatteryPackTest.ADAPTER, used for both tag 2 and tag 3 of
                 * BatterySelfTest.
                 */
                private static final class ProtoAdapter_BatteryPackTest extends ProtoAdapter<BatteryPackTest> {
                    public ProtoAdapter_BatteryPackTest() {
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
                                    try {
                                        builder.batteryTestStatus = BatteryTestStatus.ADAPTER.decode(protoReader);
                                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                    }
                                } else if (nextTag == 2) {
                                    builder.dateTime = DateTime.ADAPTER.decode(protoReader);
                                } else if (nextTag != 3) {
                                    // Every tag other than 1, 2 and 3 lands here and is kept raw.
                                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                } else {
                                    // Reached only for tag 3. Each record adds one BatteryTest in
                                    // wire order.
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
                        BatteryTestStatus.ADAPTER.encodeWithTag(protoWriter, 1, batteryPackTest2.batteryTestStatus);
                        DateTime.ADAPTER.encodeWithTag(protoWriter, 2, batteryPackTest2.dateTime);
                        BatteryTest.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, batteryPackTest2.batteryTests);
                        protoWriter.writeBytes(batteryPackTest2.unknownFields());
                    }

                    public final int encodedSize(BatteryPackTest batteryPackTest) {
                        BatteryPackTest batteryPackTest2 = batteryPackTest;
                        // The sum of the list term, the date term and the status term plus the
                        // unknown bytes. The order of the terms does not affect the total.
                        int encodedSizeWithTag = BatteryTest.ADAPTER.asRepeated().encodedSizeWithTag(3, batteryPackTest2.batteryTests) + DateTime.ADAPTER.encodedSizeWithTag(2, batteryPackTest2.dateTime) + BatteryTestStatus.ADAPTER.encodedSizeWithTag(1, batteryPackTest2.batteryTestStatus);
                        return batteryPackTest2.unknownFields().size() + encodedSizeWithTag;
                    }

                    public final BatteryPackTest redact(BatteryPackTest batteryPackTest) {
                        // Redacts the date and every BatteryTest in the builder's list. The status
                        // enum is left as it is.
                        Builder newBuilder = batteryPackTest.newBuilder();
                        DateTime dateTime = newBuilder.dateTime;
                        if (dateTime != null) {
                            newBuilder.dateTime = DateTime.ADAPTER.redact(dateTime);
                        }
                        Internal.redactElements(newBuilder.batteryTests, BatteryTest.ADAPTER);
                        newBuilder.clearUnknownFields();
                        return newBuilder.build();
                    }
                }
            }


      /**
       * Test outcome codes 0 to 4, used by BatteryPackTest and by BatteryTest's three status
       * fields.
       */
      public enum BatteryTestStatus implements WireEnum {
        NOT_TESTED(0),

        IN_PROGRESS(1),

        PASSED(2),

        FAILED(3),

        SKIPPED(4);

        /**
         * Created after the five constants.
         */
        public static final ProtoAdapter<BatteryTestStatus> ADAPTER = new ProtoAdapter_BatteryTestStatus();

        private final int value;

        BatteryTestStatus(int value) {
          this.value = value;
        }

        @Override
        public int getValue() {
          return value;
        }

        private static final class ProtoAdapter_BatteryTestStatus extends EnumAdapter<BatteryTestStatus> {
          ProtoAdapter_BatteryTestStatus() {
            super(BatteryTestStatus.class);
          }

          @Override
          protected BatteryTestStatus fromValue(int value) {
            switch (value) {
              case 0: return NOT_TESTED;
              case 1: return IN_PROGRESS;
              case 2: return PASSED;
              case 3: return FAILED;
              case 4: return SKIPPED;
              default: return null;
            }
          }
        }
      }


      /**
       * Private codec behind BatterySelfTest.ADAPTER, used for Diagnostics' tag 2.
       */
      private static final class ProtoAdapter_BatterySelfTest extends ProtoAdapter<BatterySelfTest> {
        ProtoAdapter_BatterySelfTest() {
          super(FieldEncoding.LENGTH_DELIMITED, BatterySelfTest.class);
        }

        @Override
        public int encodedSize(BatterySelfTest value) {
          return PreCondition.ADAPTER.encodedSizeWithTag(1, value.preCondition)
              + BatteryPackTest.ADAPTER.encodedSizeWithTag(2, value.batteryPackTest)
              + BatteryPackTest.ADAPTER.asRepeated().encodedSizeWithTag(3, value.batteryPackTests)
              + Bool.ADAPTER.encodedSizeWithTag(4, value.firstBool)
              + Bool.ADAPTER.encodedSizeWithTag(5, value.secondBool)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BatterySelfTest value) throws IOException {
          PreCondition.ADAPTER.encodeWithTag(writer, 1, value.preCondition);
          BatteryPackTest.ADAPTER.encodeWithTag(writer, 2, value.batteryPackTest);
          BatteryPackTest.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.batteryPackTests);
          Bool.ADAPTER.encodeWithTag(writer, 4, value.firstBool);
          Bool.ADAPTER.encodeWithTag(writer, 5, value.secondBool);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public BatterySelfTest decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                // Example: a pre-condition number 12 leaves preCondition null and keeps 12 as an
                // unknown varint under tag 1.
                try {
                  builder.preCondition = PreCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: {
                builder.batteryPackTest = BatteryPackTest.ADAPTER.decode(reader);
                break;
              }
              case 3: {
                // Each tag-3 block adds one BatteryPackTest. Tag 2 instead overwrites a single
                // slot.
                builder.batteryPackTests.add(BatteryPackTest.ADAPTER.decode(reader));
                break;
              }
              case 4: {
                builder.firstBool = Bool.ADAPTER.decode(reader);
                break;
              }
              case 5: {
                builder.secondBool = Bool.ADAPTER.decode(reader);
                break;
              }
              default: {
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
        public BatterySelfTest redact(BatterySelfTest value) {
          Builder builder = value.newBuilder();
          if (builder.batteryPackTest != null) builder.batteryPackTest = BatteryPackTest.ADAPTER.redact(builder.batteryPackTest);
          Internal.redactElements(builder.batteryPackTests, BatteryPackTest.ADAPTER);
          if (builder.firstBool != null) builder.firstBool = Bool.ADAPTER.redact(builder.firstBool);
          if (builder.secondBool != null) builder.secondBool = Bool.ADAPTER.redact(builder.secondBool);
          // Dropped last, so the unknown bytes, including any unrecognised pre-condition number,
          // are not in the redacted copy.
          builder.clearUnknownFields();
          return builder.build();
        }
      }
}
}
}

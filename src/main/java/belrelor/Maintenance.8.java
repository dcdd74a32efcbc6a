package belrelor;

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
import zenvidor.Header;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;

/**
 * Top-level maintenance message. Every section is a nested message, and any of them is null when
 * its tag is absent from the wire.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
  @WireField(
      tag = 1,
      adapter = "belrelor.Maintenance$DateAndTime#ADAPTER"
  )
  public final DateAndTime dateAndTime;

  @WireField(
      tag = 2,
      adapter = "belrelor.Maintenance$Temperature#ADAPTER"
  )
  public final Temperature temperature;

  @WireField(
      tag = 3,
      adapter = "belrelor.Maintenance$Afci#ADAPTER"
  )
  public final Afci afci;

  @WireField(
      tag = 4,
      adapter = "belrelor.Maintenance$FwUpgrade#ADAPTER"
  )
  public final FwUpgrade fwUpgrade;

  @WireField(
      tag = 5,
      adapter = "belrelor.Maintenance$Backup#ADAPTER"
  )
  public final Backup backup;

  @WireField(
      tag = 6,
      adapter = "belrelor.Maintenance$Diagnostics#ADAPTER"
  )
  public final Diagnostics diagnostics;

  @WireField(
      tag = 14,
      adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER"
  )
  public final CircuitBreakers circuitBreakers;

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
      // The unknown fields gathered during decode are passed along, so encoding the built message
      // writes them back.
      return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics, standby, gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin, header, circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm, super.buildUnknownFields());
    }
  }

  /**
   * Groups the inverter diagnostics and the battery self test. Either one may be null.
   */
  public static final class Diagnostics extends Message<Diagnostics, Diagnostics.Builder> {
    public static final ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();

    @WireField(
        tag = 1,
        adapter = "belrelor.Maintenance$Diagnostics$Inverters#ADAPTER"
    )
    public final Inverters inverters;

    @WireField(
        tag = 2,
        adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest#ADAPTER"
    )
    public final BatterySelfTest batterySelfTest;

    public static final class BatterySelfTest extends Message<BatterySelfTest, BatterySelfTest.Builder> {
      @WireField(
          tag = 1,
          adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$PreCondition#ADAPTER"
      )
      public final PreCondition preCondition;

      @WireField(
          tag = 2,
          adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER"
      )
      public final BatteryPackTest batteryPackTest;

      /**
       * Tag 3 repeats the same BatteryPackTest type as the single tag 2 field. The two are stored
       * separately and neither fills the other.
       */
      @WireField(
          tag = 3,
          adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest$BatteryPackTest#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<BatteryPackTest> batteryPackTests;

      @WireField(
          tag = 4,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool firstBool;

      @WireField(
          tag = 5,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool secondBool;

      public static final class Builder extends Message.Builder<BatterySelfTest, Builder> {
        public PreCondition preCondition;

        public BatteryPackTest batteryPackTest;

        public Bool firstBool;

        public Bool secondBool;

        /**
         * The list starts empty rather than null, which lets decode append to it without a check.
         */
        public List<BatteryPackTest> batteryPackTests = Internal.newMutableList();

        @Override
        public BatterySelfTest build() {
          return new BatterySelfTest(preCondition, batteryPackTest, batteryPackTests, firstBool, secondBool, super.buildUnknownFields());
        }
      }

      /**
       * The numbers in parentheses are the wire values, and fromValue below must list the same
       * ones, so renumbering a constant changes how stored or received data is read.
       */
      public enum BatteryTestStatus implements WireEnum {
        NOT_TESTED(0),

        IN_PROGRESS(1),

        PASSED(2),

        FAILED(3),

        SKIPPED(4);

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
              // A null here makes the enum adapter throw EnumConstantNotFoundException, so a 5 on
              // the wire reaches the catch in the BatterySelfTest decoder rather than becoming a
              // constant.
              default: return null;
            }
          }
        }
      }

      private static final class ProtoAdapter_BatterySelfTest extends ProtoAdapter<BatterySelfTest> {
        ProtoAdapter_BatterySelfTest() {
          super(FieldEncoding.LENGTH_DELIMITED, BatterySelfTest.class);
        }

        @Override
        public int encodedSize(BatterySelfTest value) {
          // This has to match encode field for field. A null field adds 0, and the unknown bytes
          // count at their stored length.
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
          // Unknown fields go last as raw bytes that already hold their own tags, so nothing is
          // re-tagged here.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public BatterySelfTest decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          // The token returned here must be handed to endMessage once the loop finishes.
          long token = reader.beginMessage();
          // nextTag returns -1 at the end of this message's bytes, not at the end of the whole
          // input.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                try {
                  builder.preCondition = PreCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // PreCondition is an enum, and a number this build does not know is kept as an
                  // unknown varint under the same tag instead of being dropped, so re-encoding the
                  // message still carries it.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: {
                builder.batteryPackTest = BatteryPackTest.ADAPTER.decode(reader);
                break;
              }
              case 3: {
                // Each tag 3 occurrence appends one element, so the list keeps wire order and
                // never replaces earlier entries.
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
              // The wire type must be peeked before decoding, because it picks the raw adapter
              // that can consume the field. The value is then kept so an unknown tag survives a
              // decode and encode round trip.
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // This closes the scope opened by beginMessage. The token restores the outer message's
          // limit, so a nested decode that skipped this call would leave the reader misplaced.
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
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    public static final class Builder extends Message.Builder<Diagnostics, Builder> {
      public Inverters inverters;

      public BatterySelfTest batterySelfTest;

      @Override
      public Diagnostics build() {
        return new Diagnostics(inverters, batterySelfTest, super.buildUnknownFields());
      }
    }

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
        // Unknown fields are copied and then cleared below, so the result never carries them.
        Builder builder = new Builder();
        builder.inverters = value.inverters;
        builder.batterySelfTest = value.batterySelfTest;
        builder.addUnknownFields(value.unknownFields());
        if (builder.inverters != null) builder.inverters = Inverters.ADAPTER.redact(builder.inverters);
        if (builder.batterySelfTest != null) builder.batterySelfTest = BatterySelfTest.ADAPTER.redact(builder.batterySelfTest);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Holds one optional activated flag. Decode keeps any other tag as an unknown field.
   */
  public static final class Standby extends Message<Standby, Standby.Builder> {
    public static final ProtoAdapter<Standby> ADAPTER = new ProtoAdapter_Standby();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool activated;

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
      // Unknown fields take part in equality, so two messages that differ only in unrecognized
      // data are not equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(activated, o.activated);
    }

    @Override
    public int hashCode() {
      // A cached 0 means not yet computed. A hash that really is 0 is recomputed on each call,
      // which gives the same result.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // The result is the unknown-field hash times 37 plus the activated hash, with 0 standing
        // in for a null field.
        result = result * 37 + (activated != null ? activated.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (activated != null) builder.append(", activated=").append(activated);
      // This replaces the leading ", " written by the first field. With activated set the text is
      // "Standby{activated=...}". With nothing set the builder is empty, replace clamps its end,
      // and the text is "Standby{}".
      return builder.replace(0, 2, "Standby{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Standby, Builder> {
      public Bool activated;

      @Override
      public Standby build() {
        return new Standby(activated, super.buildUnknownFields());
      }
    }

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
}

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
import zenvidor.Header;

import java.io.IOException;

import okio.ByteString;

import types.Bool;
import types.Uint32;

/**
 * Top-level maintenance message with optional sections, each null when absent from the wire.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
  /**
   * Tag numbers are the wire contract. They run 1 to 5 and then 14, and none may be renumbered
   * without breaking decoding of existing data.
   */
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

  /**
   * Tag 14, not 6. The gap after tag 5 must stay as it is.
   */
  @WireField(
      tag = 14,
      adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER"
  )
  public final CircuitBreakers circuitBreakers;

  /**
   * Mutable builder with public fields. build() copies the current values into a new message, so
   * later changes to the builder do not affect messages already built.
   */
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
      // Unknown fields collected by the builder are passed on, so they survive a newBuilder/build
      // round trip.
      return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics, standby,
          gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin, header,
          circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm,
          super.buildUnknownFields());
    }
  }

  /**
   * A temperature reading and its units. Both are optional and null when not sent.
   */
  public static final class Temperature extends Message<Temperature, Temperature.Builder> {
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
     * Fields are stored as given. Null is allowed and means the field is absent.
     */
    public Temperature(Uint32 value, Units units, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.value = value;
      this.units = units;
    }

    @Override
    public final Builder newBuilder() {
      // The builder starts from this message's values and unknown fields, so building it unchanged
      // yields an equal message.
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
      // Unknown fields take part in equality, so equal declared values with different unknown
      // bytes are not equal. Internal.equals treats two nulls as equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(value, o.value)
          && Internal.equals(units, o.units);
    }

    @Override
    public final int hashCode() {
      // The hash is cached in the inherited field, with 0 meaning not computed yet. A message
      // whose hash really is 0 is recomputed on each call, which gives the same answer because all
      // fields are final.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (value != null ? value.hashCode() : 0);
        result = result * 37 + (units != null ? units.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public final String toString() {
      // Only non-null fields are appended, each starting with ", ".
      StringBuilder builder = new StringBuilder();
      if (value != null) builder.append(", value=").append(value);
      if (units != null) builder.append(", units=").append(units);
      return d.k(builder, 0, 2, "Temperature{", '}');
    }

    private static final class ProtoAdapter_Temperature extends ProtoAdapter<Temperature> {
      ProtoAdapter_Temperature() {
        // LENGTH_DELIMITED means that, when nested inside another message, Temperature is written
        // as a length-prefixed embedded message.
        super(FieldEncoding.LENGTH_DELIMITED, Temperature.class);
      }

      @Override
      public final int encodedSize(Temperature value) {
        // This must count exactly the bytes encode writes, field for field. A null field adds 0,
        // and unknown fields add their raw byte length.
        return Uint32.ADAPTER.encodedSizeWithTag(1, value.value)
            + Units.ADAPTER.encodedSizeWithTag(2, value.units)
            + value.unknownFields().size();
      }

      @Override
      public final void encode(ProtoWriter writer, Temperature value) throws IOException {
        // Fields are written in tag order, then the stored unknown-field bytes verbatim. A null
        // field writes nothing.
        Uint32.ADAPTER.encodeWithTag(writer, 1, value.value);
        Units.ADAPTER.encodeWithTag(writer, 2, value.units);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public final Temperature decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage and endMessage bracket this message's length-delimited body. nextTag
        // returns -1 once that body is used up.
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.value = Uint32.ADAPTER.decode(reader); break;
            // units is a nested message, not an enum, so unknown values inside it stay in that
            // message's own unknown fields.
            case 2: builder.units = Units.ADAPTER.decode(reader); break;
            default: {
              // Any tag not handled above is read using its own wire encoding and kept. Encoding
              // the message again preserves it.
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
      public final Temperature redact(Temperature value) {
        Builder builder = value.newBuilder();
        if (builder.value != null) builder.value = Uint32.ADAPTER.redact(builder.value);
        if (builder.units != null) builder.units = Units.ADAPTER.redact(builder.units);
        // Unknown fields are dropped from the redacted copy, so it no longer carries tags this
        // class does not declare.
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<Temperature, Builder> {
      public Uint32 value;

      public Units units;

      @Override
      public final Temperature build() {
        // Unknown fields added to this builder are carried into the built message.
        return new Temperature(value, units, super.buildUnknownFields());
      }
    }

    /**
     * celsius and fahrenheit are two independent Bool fields. Nothing here stops both or neither
     * from being set, so readers must handle either case.
     */
    public static final class Units extends Message<Units, Units.Builder> {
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
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(celsius, o.celsius)
            && Internal.equals(fahrenheit, o.fahrenheit);
      }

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

      @Override
      public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (celsius != null) builder.append(", celsius=").append(celsius);
        // Null flags are left out of the text.
        if (fahrenheit != null) builder.append(", fahrenheit=").append(fahrenheit);
        return d.k(builder, 0, 2, "Units{", '}');
      }

      private static final class ProtoAdapter_Units extends ProtoAdapter<Units> {
        ProtoAdapter_Units() {
          super(FieldEncoding.LENGTH_DELIMITED, Units.class);
        }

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

        @Override
        public final Units redact(Units value) {
          Builder builder = value.newBuilder();
          if (builder.celsius != null) builder.celsius = Bool.ADAPTER.redact(builder.celsius);
          if (builder.fahrenheit != null) builder.fahrenheit = Bool.ADAPTER.redact(builder.fahrenheit);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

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
   * AFCI settings and status: enable flag, manual reconnect flag, last self-test and DSP error
   * flag. All are optional.
   */
  public static final class Afci extends Message<Afci, Afci.Builder> {
    public static final ProtoAdapter<Afci> ADAPTER = new ProtoAdapter_Afci();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool enable;

    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool manualReconnect;

    @WireField(
        tag = 3,
        adapter = "belrelor.Maintenance$Afci$Test#ADAPTER"
    )
    public final Test test;

    @WireField(
        tag = 4,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool dspError;

    public Afci(Bool enable, Bool manualReconnect, Test test, Bool dspError, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.enable = enable;
      this.manualReconnect = manualReconnect;
      this.test = test;
      this.dspError = dspError;
    }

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
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(enable, o.enable)
          && Internal.equals(manualReconnect, o.manualReconnect)
          && Internal.equals(test, o.test)
          && Internal.equals(dspError, o.dspError);
    }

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

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      if (enable != null) builder.append(", enable=").append(enable);
      if (manualReconnect != null) builder.append(", manual_reconnect=").append(manualReconnect);
      if (test != null) builder.append(", test=").append(test);
      // Field names are printed in their wire spelling, for example dsp_error.
      if (dspError != null) builder.append(", dsp_error=").append(dspError);
      return d.k(builder, 0, 2, "Afci{", '}');
    }

    private static final class ProtoAdapter_Afci extends ProtoAdapter<Afci> {
      ProtoAdapter_Afci() {
        super(FieldEncoding.LENGTH_DELIMITED, Afci.class);
      }

      @Override
      public final int encodedSize(Afci value) {
        // Must match encode below byte for byte. The nested test message counts its length prefix
        // as well as its body.
        return Bool.ADAPTER.encodedSizeWithTag(1, value.enable)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.manualReconnect)
            + Test.ADAPTER.encodedSizeWithTag(3, value.test)
            + Bool.ADAPTER.encodedSizeWithTag(4, value.dspError)
            + value.unknownFields().size();
      }

      @Override
      public final void encode(ProtoWriter writer, Afci value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.enable);
        Bool.ADAPTER.encodeWithTag(writer, 2, value.manualReconnect);
        Test.ADAPTER.encodeWithTag(writer, 3, value.test);
        // dspError has tag 4 and is written after test, keeping tag order.
        Bool.ADAPTER.encodeWithTag(writer, 4, value.dspError);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public final Afci decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.enable = Bool.ADAPTER.decode(reader); break;
            case 2: builder.manualReconnect = Bool.ADAPTER.decode(reader); break;
            // Test decodes its own nested body. An unknown test result is kept inside Test, not in
            // Afci's unknown fields.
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

      @Override
      public final Afci redact(Afci value) {
        Builder builder = value.newBuilder();
        if (builder.enable != null) builder.enable = Bool.ADAPTER.redact(builder.enable);
        if (builder.manualReconnect != null) builder.manualReconnect = Bool.ADAPTER.redact(builder.manualReconnect);
        // Nested redaction goes through Test's adapter, which keeps result and clears Test's
        // unknown fields.
        if (builder.test != null) builder.test = Test.ADAPTER.redact(builder.test);
        if (builder.dspError != null) builder.dspError = Bool.ADAPTER.redact(builder.dspError);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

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
     * Outcome of the AFCI self-test, using wire numbers -1, 0 and 1.
     */
    public enum AfciTestResult implements WireEnum {
      /**
       * -1 is a real wire value for the error outcome and is distinct from an absent result, which
       * decodes to null.
       */
      AFCI_TEST_ERROR(-1),

      AFCI_TEST_FAIL(0),

      AFCI_TEST_PASS(1);

      public static final ProtoAdapter<AfciTestResult> ADAPTER = new ProtoAdapter_AfciTestResult();

      private final int value;

      AfciTestResult(int value) {
        this.value = value;
      }

      @Override
      public final int getValue() {
        return value;
      }

      private static final class ProtoAdapter_AfciTestResult extends EnumAdapter<AfciTestResult> {
        ProtoAdapter_AfciTestResult() {
          super(AfciTestResult.class);
        }

        @Override
        protected final AfciTestResult fromValue(int value) {
          // Only -1, 0 and 1 map to constants, and null marks every other number as unknown. A new
          // constant needs its own case here, or it will be decoded as an unknown field.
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
     * One AFCI self-test: its result and a timeout value, both optional.
     */
    public static final class Test extends Message<Test, Test.Builder> {
      public static final ProtoAdapter<Test> ADAPTER = new ProtoAdapter_Test();

      static {
        AfciTestResult defaultResult = AfciTestResult.AFCI_TEST_ERROR;
      }

      @WireField(
          tag = 1,
          adapter = "belrelor.Maintenance$Afci$AfciTestResult#ADAPTER"
      )
      public final AfciTestResult result;

      @WireField(
          tag = 2,
          adapter = "types.Uint32#ADAPTER"
      )
      public final Uint32 timeout;

      /**
       * result may be null, either because the field was absent or because its number was unknown
       * and kept as an unknown field.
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
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(result, o.result)
            && Internal.equals(timeout, o.timeout);
      }

      @Override
      public final int hashCode() {
        // Same 0-means-uncomputed caching as in Temperature.hashCode.
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // this.result is required here because the local int named result shadows the enum
          // field.
          result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
          result = result * 37 + (timeout != null ? timeout.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (result != null) builder.append(", result=").append(result);
        if (timeout != null) builder.append(", timeout=").append(timeout);
        return d.k(builder, 0, 2, "Test{", '}');
      }

      private static final class ProtoAdapter_Test extends ProtoAdapter<Test> {
        ProtoAdapter_Test() {
          super(FieldEncoding.LENGTH_DELIMITED, Test.class);
        }

        @Override
        public final int encodedSize(Test value) {
          return AfciTestResult.ADAPTER.encodedSizeWithTag(1, value.result)
              + Uint32.ADAPTER.encodedSizeWithTag(2, value.timeout)
              + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, Test value) throws IOException {
          AfciTestResult.ADAPTER.encodeWithTag(writer, 1, value.result);
          Uint32.ADAPTER.encodeWithTag(writer, 2, value.timeout);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public final Test decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          int tag;
          while ((tag = reader.nextTag()) != -1) {
            switch (tag) {
              case 1: {
                try {
                  // fromValue below returns null for anything but -1, 0 or 1, which makes the enum
                  // adapter throw EnumConstantNotFoundException. The catch relies on that.
                  builder.result = AfciTestResult.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number that AfciTestResult does not know is kept as a raw varint
                  // unknown field under tag 1 instead of failing the whole message. Re-encoding
                  // then writes it back unchanged, and result stays null.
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

        @Override
        public final Test redact(Test value) {
          // result is an enum and is copied through unchanged. Only timeout is redacted, and
          // unknown fields are dropped.
          Builder builder = value.newBuilder();
          if (builder.timeout != null) builder.timeout = Uint32.ADAPTER.redact(builder.timeout);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      public static final class Builder extends Message.Builder<Test, Builder> {
        /**
         * Left null unless set. A null result is not written on encode.
         */
        public AfciTestResult result;

        public Uint32 timeout;

        @Override
        public final Test build() {
          return new Test(result, timeout, super.buildUnknownFields());
        }
      }
    }
  }
}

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
import zenvidor.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;

/**
 * Top-level message. Its declared fields use tags 1 to 7 and then 9. A tag number must never be
 * reused for a different type, or older encoded data would be decoded as the wrong field.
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
      tag = 7,
      adapter = "belrelor.Maintenance$Standby#ADAPTER"
  )
  public final Standby standby;

  @WireField(
      tag = 9,
      adapter = "belrelor.Maintenance$BoardReplacement#ADAPTER"
  )
  public final BoardReplacement boardReplacement;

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
    public Maintenance build() {
      // Fields are passed positionally, so this order has to match the constructor's parameter
      // order exactly. Swapping two fields of the same type would compile and still mix up the
      // values.
      return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics,
          standby, gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin, header,
          circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm,
          super.buildUnknownFields());
    }
  }

  /**
   * Groups inverter diagnostics (tag 1) and the battery self-test (tag 2). Either one may be
   * absent.
   */
  public static final class Diagnostics extends Message<Diagnostics, Diagnostics.Builder> {
    public final static ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();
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
    public static final class Builder extends Message.Builder<Diagnostics, Builder> {
      public Inverters inverters;
      public BatterySelfTest batterySelfTest;
      public Builder() {
      }
      @Override
      public Diagnostics build() {
        return new Diagnostics(inverters, batterySelfTest, super.buildUnknownFields());
      }
    }
    /**
     * Inverter and optimizers
     */
    public static final class Inverters extends Message<Inverters, Inverters.Builder> {
      public final static ProtoAdapter<Inverters> ADAPTER = new ProtoAdapter_Inverters();
      @WireField(
          tag = 1,
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER"
      )
      public final Unit firstUnit;
      @WireField(
          tag = 2,
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER"
      )
      public final Unit secondUnit;
      @WireField(
          tag = 3,
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER"
      )
      public final Unit thirdUnit;
      @WireField(
          tag = 4,
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER",
          label = WireField.Label.REPEATED
      )
      public final List<Unit> units;
      /**
       * Holds three single Unit slots plus a repeated Unit list. All four use the same Unit
       * adapter.
       */
      public static final class Builder extends Message.Builder<Inverters, Builder> {
        public Unit firstUnit;
        public Unit secondUnit;
        public Unit thirdUnit;
        public List<Unit> units;
        public Builder() {
          // The repeated list has to exist before decoding, because the decoder appends to it one
          // element at a time.
          units = Internal.newMutableList();
        }
        @Override
        public Inverters build() {
          return new Inverters(firstUnit, secondUnit, thirdUnit, units, super.buildUnknownFields());
        }
      }
      /**
       * One inverter entry. It has a name, plain and quad optimizers as repeated fields, and
       * single isolation, status, self-test and position sub-messages.
       */
      public static final class Unit extends Message<Unit, Unit.Builder> {
        @WireField(
            tag = 1,
            adapter = "types.String#ADAPTER"
        )
        public final types.String name;
        @WireField(
            tag = 2,
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER",
            label = WireField.Label.REPEATED
        )
        public final List<Optimizer> optimizers;
        @WireField(
            tag = 3,
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Isolation#ADAPTER"
        )
        public final Isolation isolation;
        @WireField(
            tag = 4,
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$OptimizersStatus#ADAPTER"
        )
        public final OptimizersStatus optimizersStatus;
        @WireField(
            tag = 5,
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest#ADAPTER"
        )
        public final SelfTest selfTest;
        @WireField(
            tag = 6,
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$QuadOptimizer#ADAPTER",
            label = WireField.Label.REPEATED
        )
        public final List<QuadOptimizer> quadOptimizers;
        @WireField(
            tag = 7,
            adapter = "zenvidor.Position#ADAPTER"
        )
        public final Position position;
        public static final class Builder extends Message.Builder<Unit, Builder> {
          public types.String name;
          public Isolation isolation;
          public OptimizersStatus optimizersStatus;
          public SelfTest selfTest;
          public Position position;
          /**
           * Created up front so the decoder can add elements without a null check. An empty list
           * encodes no bytes for that tag.
           */
          public List<Optimizer> optimizers = Internal.newMutableList();
          public List<QuadOptimizer> quadOptimizers = Internal.newMutableList();
          @Override
          public Unit build() {
            return new Unit(name, optimizers, isolation, optimizersStatus, selfTest, quadOptimizers,
                position, super.buildUnknownFields());
          }
        }
        /**
         * Decodes, encodes, sizes and redacts Unit. Field tags 1 to 7 must stay the same in all
         * four methods.
         */
        private static final class ProtoAdapter_Unit extends ProtoAdapter {
          public ProtoAdapter_Unit() {
            // Length-delimited, because Unit is nested as a sub-message with its own length
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, Unit.class);
          }
          @Override
          public Object decode(ProtoReader reader) throws IOException {
            Unit.Builder builder = new Unit.Builder();
            // The token marks where this nested message starts. endMessage needs it to find the
            // end.
            long token = reader.beginMessage();
            while (true) {
              // A tag of -1 means the end of this message's bytes, not an error.
              int tag = reader.nextTag();
              if (tag == -1) {
                break;
              }
              switch (tag) {
                case 1:
                  builder.name = types.String.ADAPTER.decode(reader);
                  continue;
                case 2: {
                  // Each occurrence of tag 2 appends, so wire order is kept and duplicates are not
                  // merged.
                  builder.optimizers.add(Optimizer.ADAPTER.decode(reader));
                  continue;
                }
                case 3:
                  builder.isolation = Isolation.ADAPTER.decode(reader);
                  continue;
                case 4:
                  builder.optimizersStatus = OptimizersStatus.ADAPTER.decode(reader);
                  continue;
                case 5:
                  builder.selfTest = SelfTest.ADAPTER.decode(reader);
                  continue;
                case 6: {
                  // Repeated like tag 2: one element per occurrence of tag 6, in wire order.
                  builder.quadOptimizers.add(QuadOptimizer.ADAPTER.decode(reader));
                  continue;
                }
                case 7:
                  try {
                    builder.position = Position.ADAPTER.decode(reader);
                    continue;
                  } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // An unrecognised value is kept as an unknown varint field.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    continue;
                  }
                // Tags this adapter does not know are kept as raw values in their wire encoding,
                // so data from a newer schema survives being decoded and encoded again.
                default: {
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding,
                      fieldEncoding.rawProtoAdapter().decode(reader));
                  continue;
                }
              }
            }
            // Must pair with the token from beginMessage so the reader checks that this message's
            // length was consumed in full.
            reader.endMessage(token);
            return builder.build();
          }
          @Override
          public void encode(ProtoWriter writer, Object value) throws IOException {
            // Fields are written in ascending tag order. Decoding accepts any order, so this order
            // matters only for keeping the output bytes stable.
            Unit unit = (Unit) value;
            types.String.ADAPTER.encodeWithTag(writer, 1, unit.name);
            Optimizer.ADAPTER.asRepeated().encodeWithTag(writer, 2, unit.optimizers);
            Isolation.ADAPTER.encodeWithTag(writer, 3, unit.isolation);
            OptimizersStatus.ADAPTER.encodeWithTag(writer, 4, unit.optimizersStatus);
            SelfTest.ADAPTER.encodeWithTag(writer, 5, unit.selfTest);
            QuadOptimizer.ADAPTER.asRepeated().encodeWithTag(writer, 6, unit.quadOptimizers);
            Position.ADAPTER.encodeWithTag(writer, 7, unit.position);
            // Unknown fields kept from decoding are written back after the known ones, so a decode
            // and encode round trip passes them through unchanged.
            writer.writeBytes(unit.unknownFields());
          }
          @Override
          public int encodedSize(Object value) {
            Unit unit = (Unit) value;
            int encodedSizeWithTag = types.String.ADAPTER.encodedSizeWithTag(1, unit.name);
            int withOptimizers = Optimizer.ADAPTER.asRepeated().encodedSizeWithTag(2, unit.optimizers) + encodedSizeWithTag;
            int withIsolation = Isolation.ADAPTER.encodedSizeWithTag(3, unit.isolation) + withOptimizers;
            int withStatus = OptimizersStatus.ADAPTER.encodedSizeWithTag(4, unit.optimizersStatus) + withIsolation;
            int withSelfTest = SelfTest.ADAPTER.encodedSizeWithTag(5, unit.selfTest) + withStatus;
            int withQuadOptimizers = QuadOptimizer.ADAPTER.asRepeated().encodedSizeWithTag(6, unit.quadOptimizers) + withSelfTest;
            int withPosition = Position.ADAPTER.encodedSizeWithTag(7, unit.position) + withQuadOptimizers;
            // The total must cover exactly what encode writes, unknown bytes included, or the
            // length prefix written for this message by its parent would not match its body.
            return unit.unknownFields().size() + withPosition;
          }
          @Override
          public Object redact(Object value) {
            Unit.Builder builder = ((Unit) value).newBuilder();
            types.String name = builder.name;
            if (name != null) {
              builder.name = types.String.ADAPTER.redact(name);
            }
            // Redacts every optimizer in place in the builder's list. An empty list is left as it
            // is.
            Internal.redactElements(builder.optimizers, Optimizer.ADAPTER);
            Isolation isolation = builder.isolation;
            if (isolation != null) {
              builder.isolation = Isolation.ADAPTER.redact(isolation);
            }
            OptimizersStatus optimizersStatus = builder.optimizersStatus;
            if (optimizersStatus != null) {
              builder.optimizersStatus = OptimizersStatus.ADAPTER.redact(optimizersStatus);
            }
            SelfTest selfTest = builder.selfTest;
            if (selfTest != null) {
              builder.selfTest = SelfTest.ADAPTER.redact(selfTest);
            }
            Internal.redactElements(builder.quadOptimizers, QuadOptimizer.ADAPTER);
            // A redacted copy drops all unknown fields, because their content cannot be inspected
            // to decide what to hide.
            builder.clearUnknownFields();
            return builder.build();
          }
        }
        /**
         * One device with a serial and a reports flag, holding up to four optimizer slots on tags
         * 3 to 6. Each slot may be null on its own.
         */
        public static final class QuadOptimizer extends Message<QuadOptimizer, QuadOptimizer.Builder> {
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
           * Unknown fields go to the base class, which also uses them in equals, hashCode and
           * toString.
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
            // Any difference, including in the raw unknown-field bytes, makes this false, so two
            // messages whose known fields all match but that kept different unknown fields are
            // unequal. The variable result is always true here.
            return !unknownFields().equals(o.unknownFields()) || !Internal.equals(sn, o.sn)
                || !Internal.equals(reports, o.reports) || !Internal.equals(optimizer1, o.optimizer1)
                || !Internal.equals(optimizer2, o.optimizer2) || !Internal.equals(optimizer3, o.optimizer3)
                || !Internal.equals(optimizer4, o.optimizer4) ? false : result;
          }
          @Override
          public int hashCode() {
            int hashCode = this.hashCode;
            // Zero marks "not yet computed", so a hash that really comes out as 0 is recomputed on
            // every call rather than cached.
            if (hashCode == 0) {
              // Every step multiplies by 37 in int arithmetic and may wrap. With an unknown-fields
              // hash of 1 and every field null the result is 37^6 = 2565726409, which wraps to
              // -1729240887.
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
              // The last field is added without a final multiply by 37, so six multiplications
              // happen in all.
              hashCode = afterThird + (optimizer4 != null ? optimizer4.hashCode() : 0);
              this.hashCode = hashCode;
            }
            return hashCode;
          }
          @Override
          public String toString() {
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
           * Same decode, encode, size and redact contract as the Unit adapter, for tags 1 to 6.
           */
          private static final class ProtoAdapter_QuadOptimizer extends ProtoAdapter {
            public ProtoAdapter_QuadOptimizer() {
              super(FieldEncoding.LENGTH_DELIMITED, QuadOptimizer.class);
            }
            @Override
            public Object decode(ProtoReader reader) throws IOException {
              QuadOptimizer.Builder builder = new QuadOptimizer.Builder();
              // Unknown tags go through the default branch below and are kept, as in Unit.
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
                    // A singular field seen more than once keeps only its last value. The earlier
                    // one is replaced, not merged.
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
              ProtoAdapter<Optimizer> optimizerAdapter = Optimizer.ADAPTER;
              optimizerAdapter.encodeWithTag(writer, 3, optimizer.optimizer1);
              optimizerAdapter.encodeWithTag(writer, 4, optimizer.optimizer2);
              optimizerAdapter.encodeWithTag(writer, 5, optimizer.optimizer3);
              optimizerAdapter.encodeWithTag(writer, 6, optimizer.optimizer4);
              // Unknown fields go after the four optimizer slots, matching the order used in
              // encodedSize.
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
              // Unknown fields are dropped for the same reason as in Unit: their content cannot be
              // checked.
              builder.clearUnknownFields();
              return builder.build();
            }
          }
        }
      }
    }
  }
}

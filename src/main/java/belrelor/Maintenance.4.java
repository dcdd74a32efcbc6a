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
import zenvidor.Position;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import types.FloatS;
import types.Uint32;

/**
 * Wire message grouping the maintenance sections under tags 1 to 6 and 14. Each section is a
 * nested message and may be null.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
  @WireField(
      adapter = "belrelor.Maintenance$DateAndTime#ADAPTER",
      tag = 1
  )
  public final DateAndTime date_and_time;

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
  public final FwUpgrade fw_upgrade;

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

  /**
   * The wire tag is 14, not 7. Tags, not declaration order, identify fields on the wire, so
   * renumbering breaks compatibility with data already encoded.
   */
  @WireField(
      adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER",
      tag = 14
  )
  public final CircuitBreakers circuit_breakers;

  public static final class Diagnostics extends Message {
    public static final ProtoAdapter<Diagnostics> ADAPTER = new ProtoAdapter_Diagnostics();

    @WireField(
        adapter = "belrelor.Maintenance$Diagnostics$Inverters#ADAPTER",
        tag = 1
    )
    public final Inverters inverters;

    @WireField(
        adapter = "belrelor.Maintenance$Diagnostics$BatterySelfTest#ADAPTER",
        tag = 2
    )
    public final BatterySelfTest battery_self_test;

    /**
     * Up to three units in fixed slots under tags 1 to 3, plus any number of units in the repeated
     * list under tag 4.
     */
    public static final class Inverters extends Message<Inverters, Inverters.Builder> {
      public static final ProtoAdapter<Inverters> ADAPTER = new ProtoAdapter_Inverters();

      @WireField(
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER",
          tag = 1
      )
      public final Unit first_unit;

      @WireField(
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER",
          tag = 2
      )
      public final Unit second_unit;

      @WireField(
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER",
          tag = 3
      )
      public final Unit third_unit;

      @WireField(
          adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit#ADAPTER",
          label = WireField.Label.REPEATED,
          tag = 4
      )
      public final List<Unit> units;

      public static final class Builder extends Message.Builder<Inverters, Builder> {
        public Unit first_unit;

        public Unit second_unit;

        public Unit third_unit;

        public List<Unit> units;

        public Builder() {
          // The repeated list starts empty, so callers can add units directly and build never
          // receives null for it.
          units = Internal.newMutableList();
        }

        @Override
        public Inverters build() {
          return new Inverters(first_unit, second_unit, third_unit, units, super.buildUnknownFields());
        }
      }

      /**
       * One inverter unit: name, optimizers, isolation, optimizers status, self-test and quad
       * optimizers under tags 1 to 6.
       */
      public static final class Unit extends Message<Unit, Unit.Builder> {
        @WireField(
            adapter = "types.String#ADAPTER",
            tag = 1
        )
        public final types.String name;

        @WireField(
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Optimizer#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
        )
        public final List<Optimizer> optimizers;

        @WireField(
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$Isolation#ADAPTER",
            tag = 3
        )
        public final Isolation isolation;

        @WireField(
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$OptimizersStatus#ADAPTER",
            tag = 4
        )
        public final OptimizersStatus optimizers_status;

        @WireField(
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest#ADAPTER",
            tag = 5
        )
        public final SelfTest self_test;

        @WireField(
            adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$QuadOptimizer#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
        )
        public final List<QuadOptimizer> quad_optimizers;

        public static final class Builder extends Message.Builder<Unit, Builder> {
          public types.String name;

          public List<Optimizer> optimizers;

          public Isolation isolation;

          public OptimizersStatus optimizers_status;

          public SelfTest self_test;

          public List<QuadOptimizer> quad_optimizers;

          public Position position;

          public Builder() {
            // Both repeated fields start empty, so items can be added without a null check and
            // build never receives a null list.
            optimizers = Internal.newMutableList();
            quad_optimizers = Internal.newMutableList();
          }

          @Override
          public Unit build() {
            return new Unit(name, optimizers, isolation, optimizers_status, self_test, quad_optimizers, position, super.buildUnknownFields());
          }
        }

        /**
         * Self-test data for a unit: one test condition under tag 1 and any number of tests under
         * tag 2.
         */
        public static final class SelfTest extends Message {
          public static final ProtoAdapter<SelfTest> ADAPTER = new ProtoAdapter_SelfTest();

          @WireField(
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$TestCondition#ADAPTER",
              tag = 1
          )
          public final TestCondition test_condition;

          @WireField(
              adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test#ADAPTER",
              label = WireField.Label.REPEATED,
              tag = 2
          )
          public final List<Test> tests;

          public static final class Builder extends Message.Builder<SelfTest, Builder> {
            public TestCondition test_condition;

            public List<Test> tests;

            public Builder() {
              // The tests list starts empty for the same reason: adding needs no null check.
              tests = Internal.newMutableList();
            }

            @Override
            public SelfTest build() {
              return new SelfTest(test_condition, tests, super.buildUnknownFields());
            }
          }

          /**
           * One self-test entry with index, name, settings, result and status under tags 1 to 5.
           * Any of them may be null when absent from the decoded bytes.
           */
          public static final class Test extends Message<Test, Test.Builder> {
            public static final ProtoAdapter<Test> ADAPTER = new ProtoAdapter_Test();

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

            @WireField(
                adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test$SettingsValues#ADAPTER",
                tag = 3
            )
            public final SettingsValues settings;

            @WireField(
                adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test$ResultsValues#ADAPTER",
                tag = 4
            )
            public final ResultsValues result;

            @WireField(
                adapter = "belrelor.Maintenance$Diagnostics$Inverters$Unit$SelfTest$Test$TestStatus#ADAPTER",
                tag = 5
            )
            public final TestStatus status;

            // Loads TestStatus together with Test.
            static {
              TestStatus status = TestStatus.TEST_STATUS_NOT_TESTED;
            }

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
              // The builder also carries the unknown fields, so newBuilder().build() yields a Test
              // equal to this one.
              builder.addUnknownFields(unknownFields());
              return builder;
            }

            @Override
            public boolean equals(Object other) {
              if (other == this) return true;
              if (!(other instanceof Test)) return false;
              Test o = (Test) other;
              // Unknown fields are compared first, so two Tests with equal known fields but
              // different unknown bytes are not equal.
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
              // Zero doubles as "not yet computed". Caching is valid because every field is final.
              // A message whose hash really is 0 is just recomputed on each call, with the same
              // answer.
              if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (index != null ? index.hashCode() : 0);
                result = result * 37 + (name != null ? name.hashCode() : 0);
                result = result * 37 + (settings != null ? settings.hashCode() : 0);
                // The local "result" shadows the field of the same name, so the field must be read
                // as this.result. Without "this." the running total would be hashed instead of the
                // field.
                result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
                result = result * 37 + (status != null ? status.hashCode() : 0);
                hashCode = result;
              }
              return result;
            }

            @Override
            public String toString() {
              StringBuilder builder = new StringBuilder();
              if (index != null) builder.append(", idx=").append(index);
              if (name != null) builder.append(", name=").append(name);
              if (settings != null) builder.append(", settings=").append(settings);
              if (result != null) builder.append(", result=").append(result);
              if (status != null) builder.append(", status=").append(status);
              // Every appended part starts with ", ", and replacing the first two characters turns
              // that leading separator into "Test{". With all fields null the builder is empty,
              // replace clamps its end to length 0, and the result is "Test{}".
              return builder.replace(0, 2, "Test{").append('}').toString();
            }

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
             * Settings of one test under tags 1 to 5. Any field may be null when absent from the
             * decoded bytes.
             */
            public static final class SettingsValues extends Message<SettingsValues, SettingsValues.Builder> {
              public static final ProtoAdapter<SettingsValues> ADAPTER = new ProtoAdapter_SettingsValues();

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

              @WireField(
                  adapter = "types.Uint32#ADAPTER",
                  tag = 5
              )
              public final Uint32 hold_time;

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
                if (vg_max != null) builder.append(", vgmax=").append(vg_max);
                if (vg_min != null) builder.append(", vgmin=").append(vg_min);
                if (fg_max != null) builder.append(", fgmax=").append(fg_max);
                if (fg_min != null) builder.append(", fgmin=").append(fg_min);
                if (hold_time != null) builder.append(", holdtime=").append(hold_time);
                return builder.replace(0, 2, "SettingsValues{").append('}').toString();
              }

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

              private static final class ProtoAdapter_SettingsValues extends ProtoAdapter<SettingsValues> {
                public ProtoAdapter_SettingsValues() {
                  // LENGTH_DELIMITED because a SettingsValues is always embedded as a
                  // length-prefixed nested message.
                  super(FieldEncoding.LENGTH_DELIMITED, SettingsValues.class);
                }

                @Override
                public int encodedSize(SettingsValues value) {
                  // This sum must match exactly what encode writes, including the raw unknown
                  // bytes, because a nested SettingsValues is written with this size as its length
                  // prefix. Changing encode without changing this, or the reverse, corrupts the
                  // enclosing message.
                  return FloatS.ADAPTER.encodedSizeWithTag(1, value.vg_max)
                      + FloatS.ADAPTER.encodedSizeWithTag(2, value.vg_min)
                      + FloatS.ADAPTER.encodedSizeWithTag(3, value.fg_max)
                      + FloatS.ADAPTER.encodedSizeWithTag(4, value.fg_min)
                      + Uint32.ADAPTER.encodedSizeWithTag(5, value.hold_time)
                      + value.unknownFields().size();
                }

                @Override
                public void encode(ProtoWriter writer, SettingsValues value) throws IOException {
                  // Fields go out in tag order with unknown fields last, and a null field writes
                  // nothing. Adding a field means adding it here, in encodedSize, in decode and in
                  // redact alike.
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
                  // nextTag returns -1 at the end of this message's bytes as bounded by
                  // beginMessage, and endMessage must get the same token. A tag seen twice
                  // overwrites the earlier value in the builder.
                  for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                      case 1: builder.vg_max = FloatS.ADAPTER.decode(reader); break;
                      case 2: builder.vg_min = FloatS.ADAPTER.decode(reader); break;
                      case 3: builder.fg_max = FloatS.ADAPTER.decode(reader); break;
                      case 4: builder.fg_min = FloatS.ADAPTER.decode(reader); break;
                      case 5: builder.hold_time = Uint32.ADAPTER.decode(reader); break;
                      // Unrecognized tags are kept with their wire encoding, so they survive
                      // re-encoding and count in equals and hashCode.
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
                  // Each present field goes through its own adapter's redact, and null fields stay
                  // null. Unknown fields are cleared afterwards, so none reach the redacted copy.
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
             * Result of one test: trip value under tag 1 and trip time under tag 2. Either may be
             * null.
             */
            public static final class ResultsValues extends Message {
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
                return unknownFields().equals(o.unknownFields())
                    && Internal.equals(trip_value, o.trip_value)
                    && Internal.equals(trip_time, o.trip_time);
              }

              @Override
              public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                  result = unknownFields().hashCode();
                  result = result * 37 + (trip_value != null ? trip_value.hashCode() : 0);
                  result = result * 37 + (trip_time != null ? trip_time.hashCode() : 0);
                  hashCode = result;
                }
                return result;
              }

              @Override
              public Message.Builder newBuilder() {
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
                return builder.replace(0, 2, "ResultsValues{").append('}').toString();
              }

              public static final class Builder extends Message.Builder<ResultsValues, ResultsValues.Builder> {
                public FloatS trip_value;

                public Uint32 trip_time;

                @Override
                public ResultsValues build() {
                  return new ResultsValues(trip_value, trip_time, super.buildUnknownFields());
                }
              }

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
                  // Unknown fields are copied and then cleared, so the redacted value never keeps
                  // them. Only trip_value and trip_time survive, each after its own adapter's
                  // redact.
                  Builder builder = new Builder();
                  builder.trip_value = value.trip_value;
                  builder.trip_time = value.trip_time;
                  builder.addUnknownFields(value.unknownFields());
                  if (builder.trip_value != null) builder.trip_value = FloatS.ADAPTER.redact(builder.trip_value);
                  if (builder.trip_time != null) builder.trip_time = Uint32.ADAPTER.redact(builder.trip_time);
                  builder.clearUnknownFields();
                  return builder.build();
                }
              }
            }

            /**
             * The wire numbers 0 to 2 come from getValue and fromValue, not from ordinal().
             * Reordering the constants keeps the encoding, but changing a number breaks data
             * already encoded.
             */
            public enum TestStatus implements WireEnum {
              TEST_STATUS_NOT_TESTED(0),

              TEST_STATUS_PASSED(1),

              TEST_STATUS_FAILED(2);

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
                    // Returning null marks the number as unknown, and the EnumAdapter then throws
                    // EnumConstantNotFoundException, which the Test decoder catches. A new
                    // constant needs both a new enum entry and a case here, or it decodes as
                    // unknown.
                    default: return null;
                  }
                }
              }
            }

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
                      try {
                        builder.status = TestStatus.ADAPTER.decode(reader);
                      } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number that TestStatus does not know is kept as a raw varint
                        // under tag 5 instead of failing the whole Test. Re-encoding then writes
                        // it back unchanged. The cast to long matches the Long value that varint
                        // unknown fields hold.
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
                // Each present field except status goes through its own adapter's redact, and null
                // fields stay null.
                if (builder.index != null) builder.index = Uint32.ADAPTER.redact(builder.index);
                if (builder.name != null) builder.name = types.String.ADAPTER.redact(builder.name);
                if (builder.settings != null) builder.settings = SettingsValues.ADAPTER.redact(builder.settings);
                if (builder.result != null) builder.result = ResultsValues.ADAPTER.redact(builder.result);
                // status is not passed through redact. Clearing unknown fields also drops any
                // out-of-range status that decode kept as an unknown field, so a redacted Test
                // carries only known values.
                builder.clearUnknownFields();
                return builder.build();
              }
            }
          }
        }
      }
    }
  }
}

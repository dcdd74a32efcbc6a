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

    /**
     * Unknown fields collected on this builder are attached to the built message.
     */
    @Override
    public Maintenance build() {
      return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics, standby,
          gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin, header,
          circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm,
          super.buildUnknownFields());
    }
  }

  /**
   * Photovoltaic-induced-degradation settings: a mitigation block plus a pre-condition status.
   * Both fields may be null when absent from the encoded data.
   */
  public static final class Pid extends Message<Pid, Pid.Builder> {
    public static final ProtoAdapter<Pid> ADAPTER = new ProtoAdapter_Pid();

    @WireField(
        tag = 1,
        adapter = "belrelor.Maintenance$Pid$Mitigation#ADAPTER"
    )
    public final Mitigation mitigation;

    @WireField(
        tag = 2,
        adapter = "belrelor.Maintenance$Pid$PreCondition#ADAPTER"
    )
    public final PreCondition preCondition;

    static {
      PreCondition condition = PreCondition.PRE_CONDITIONS_OK;
    }

    public Pid(Mitigation mitigation, PreCondition preCondition, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mitigation = mitigation;
      this.preCondition = preCondition;
    }

    /**
     * Copies every field and the unknown fields, so editing a builder and rebuilding keeps data
     * this class does not model.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mitigation = mitigation;
      builder.preCondition = preCondition;
      // Without this line, a rebuilt Pid would silently drop unknown tags, including a preserved
      // pre-condition number.
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Pid)) return false;
      Pid o = (Pid) other;
      // Unknown fields take part in equality. Two messages with the same known fields but
      // different unrecognised data are not equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(mitigation, o.mitigation)
          && Internal.equals(preCondition, o.preCondition);
    }

    @Override
    public int hashCode() {
      // A computed hash is cached in the inherited hashCode field, with 0 meaning "not yet
      // computed". A message whose hash really is 0 is recomputed on every call. Fields are folded
      // in with multiplier 37 in declaration order.
      int result = hashCode;
      if (result == 0) {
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
      if (preCondition != null) builder.append(", pre_condition=").append(preCondition);
      return d.k(builder, 0, 2, "Pid{", '}');
    }

    /**
     * Four optional flags, each a Bool message. Null means the field was not sent, which is
     * distinct from a Bool holding false.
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

      @WireField(
          tag = 3,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool guard;

      @WireField(
          tag = 4,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool rectifierExternal;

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
        if (disabled != null) builder.append(", disabled=").append(disabled);
        if (rectifier != null) builder.append(", rectifier=").append(rectifier);
        if (guard != null) builder.append(", guard=").append(guard);
        if (rectifierExternal != null) builder.append(", rectifier_external=").append(rectifierExternal);
        return d.k(builder, 0, 2, "Mitigation{", '}');
      }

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

      private static final class ProtoAdapter_Mitigation extends ProtoAdapter<Mitigation> {
        public ProtoAdapter_Mitigation() {
          // A nested message is written with a length prefix, which is why encodedSize has to be
          // exact.
          super(FieldEncoding.LENGTH_DELIMITED, Mitigation.class);
        }

        /**
         * This total must match exactly what encode writes, tag for tag, because the length prefix
         * of the enclosing message is taken from it. Null fields add 0 here and are skipped by
         * encode.
         */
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
          // Unknown fields are always written after the known ones. A re-encoded message can
          // therefore order its fields differently from the bytes it was decoded from, though it
          // holds the same fields.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Mitigation decode(ProtoReader reader) throws IOException {
          // Fields are collected on a builder and the immutable message is created only once the
          // whole message has been read.
          Builder builder = new Builder();
          long token = reader.beginMessage();
          // nextTag returns -1 at the end of this message's bytes, as bounded by beginMessage. The
          // matching endMessage must run with the same token.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // If a tag appears more than once, the later value replaces the earlier one. The two
              // are not merged.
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
          // Each nested Bool is redacted through its own adapter, and null fields stay null.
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
     * The numbers in parentheses are the values on the wire. Renumbering a constant changes how
     * stored and received data is read.
     */
    public enum PreCondition implements WireEnum {
      PRE_CONDITIONS_OK(0),

      CONSTANT_REACTIVE_POWER_IS_ENABLED(1);

      public static final ProtoAdapter<PreCondition> ADAPTER = new ProtoAdapter_PreCondition();

      private final int value;

      PreCondition(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      private static final class ProtoAdapter_PreCondition extends EnumAdapter<PreCondition> {
        ProtoAdapter_PreCondition() {
          super(PreCondition.class);
        }

        /**
         * Values other than 0 and 1 return null, which the enum adapter reports as an unknown
         * constant. The Pid decoder catches that and keeps the raw number, so a newer peer's value
         * is not lost. Any constant added to the enum needs its own case here, or it decodes as
         * unknown.
         */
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
     * Fields are public and mutable, and build performs no checks. Any field may be left null.
     */
    public static final class Builder extends Message.Builder<Pid, Builder> {
      public Mitigation mitigation;

      public PreCondition preCondition;

      @Override
      public Pid build() {
        return new Pid(mitigation, preCondition, super.buildUnknownFields());
      }
    }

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
            // An unrecognised pre-condition number is stored as an unknown VARINT field under tag
            // 2 and preCondition stays null. Re-encoding then writes that number back unchanged.
            // For example, a received 5 comes out as 5 rather than as PRE_CONDITIONS_OK.
            case 2: {
              try {
                builder.preCondition = PreCondition.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // Fields with unrecognised tags are read with the encoding seen on the wire and kept
            // verbatim. This lets encode write them back, so a message from a newer schema
            // survives a decode and re-encode.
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
        if (builder.mitigation != null) builder.mitigation = Mitigation.ADAPTER.redact(builder.mitigation);
        // Dropping unknown fields also drops any pre-condition number kept there during decode. A
        // redacted Pid can therefore lose tag 2 entirely. preCondition itself is an enum and is
        // carried over as it is.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Surge protective device state: whether AC and DC protection is enabled, and whether each side
   * reports OK. Every field is optional and null when absent.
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
      if (acSpdEnabled != null) builder.append(", ac_spd_enabled=").append(acSpdEnabled);
      if (dcSpdEnabled != null) builder.append(", dc_spd_enabled=").append(dcSpdEnabled);
      if (acIsOk != null) builder.append(", ac_is_ok=").append(acIsOk);
      if (dcIsOk != null) builder.append(", dc_is_ok=").append(dcIsOk);
      return d.k(builder, 0, 2, "Spd{", '}');
    }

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
        // Redaction discards unrecognised fields, since their contents cannot be inspected.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}

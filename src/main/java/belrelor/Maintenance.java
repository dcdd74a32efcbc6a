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

import zenvidor.DateTime;
import zenvidor.Header;

import java.io.IOException;

import okio.ByteString;

import types.Bool;
import types.Int32;

/**
 * Top-level maintenance message. Every field is optional and null when absent, and each nested
 * message has its own ADAPTER named in its WireField annotation. Tag numbers are the wire
 * contract, so changing or reusing one breaks compatibility with already-encoded data.
 */
public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
  public static final ProtoAdapter<Maintenance> ADAPTER = new ProtoAdapter_Maintenance();

  @WireField(
      tag = 1,
      adapter = "belrelor.Maintenance$DateAndTime#ADAPTER"
  )
  public final DateAndTime date_and_time;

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
  public final FwUpgrade fw_upgrade;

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
      tag = 8,
      adapter = "belrelor.Maintenance$GridProtection#ADAPTER"
  )
  public final GridProtection grid_protection;

  @WireField(
      tag = 9,
      adapter = "belrelor.Maintenance$BoardReplacement#ADAPTER"
  )
  public final BoardReplacement board_replacement;

  /**
   * factory_reset (tag 10, Bool) and factory_reset_status (tag 18, FactoryReset) are separate
   * fields, and one does not stand in for the other.
   */
  @WireField(
      tag = 10,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool factory_reset;

  @WireField(
      tag = 11,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool reset_counters;

  @WireField(
      tag = 12,
      adapter = "belrelor.Maintenance$GridProtectionLogin#ADAPTER"
  )
  public final GridProtectionLogin grid_protection_login;

  @WireField(
      tag = 13,
      adapter = "zenvidor.Header#ADAPTER"
  )
  public final Header header;

  @WireField(
      tag = 14,
      adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER"
  )
  public final CircuitBreakers circuit_breakers;

  @WireField(
      tag = 15,
      adapter = "belrelor.Maintenance$Bui#ADAPTER"
  )
  public final Bui bui;

  @WireField(
      tag = 16,
      adapter = "belrelor.Maintenance$TripLock#ADAPTER"
  )
  public final TripLock trip_lock;

  @WireField(
      tag = 17,
      adapter = "belrelor.Maintenance$Pid#ADAPTER"
  )
  public final Pid pid;

  @WireField(
      tag = 18,
      adapter = "factory_reset.FactoryReset#ADAPTER"
  )
  public final FactoryReset factory_reset_status;

  @WireField(
      tag = 19,
      adapter = "belrelor.Maintenance$Spd#ADAPTER"
  )
  public final Spd spd;

  @WireField(
      tag = 20,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool reset_counters_cls;

  @WireField(
      tag = 21,
      adapter = "belrelor.Maintenance$Ctm#ADAPTER"
  )
  public final Ctm ctm;

  /**
   * Three parameters share the type Bool (factory_reset, reset_counters, reset_counters_cls).
   * Swapping any of them here or in Builder.build still compiles but silently moves the values.
   */
  public Maintenance(DateAndTime date_and_time, Temperature temperature, Afci afci,
      FwUpgrade fw_upgrade, Backup backup, Diagnostics diagnostics, Standby standby,
      GridProtection grid_protection, BoardReplacement board_replacement, Bool factory_reset,
      Bool reset_counters, GridProtectionLogin grid_protection_login, Header header,
      CircuitBreakers circuit_breakers, Bui bui, TripLock trip_lock, Pid pid,
      FactoryReset factory_reset_status, Spd spd, Bool reset_counters_cls, Ctm ctm, ByteString unknownFields) {
    // ADAPTER is passed up so the base message can encode itself. unknownFields keeps bytes for
    // tags this class does not know.
    super(ADAPTER, unknownFields);
    this.date_and_time = date_and_time;
    this.temperature = temperature;
    this.afci = afci;
    this.fw_upgrade = fw_upgrade;
    this.backup = backup;
    this.diagnostics = diagnostics;
    this.standby = standby;
    this.grid_protection = grid_protection;
    this.board_replacement = board_replacement;
    this.factory_reset = factory_reset;
    this.reset_counters = reset_counters;
    this.grid_protection_login = grid_protection_login;
    this.header = header;
    this.circuit_breakers = circuit_breakers;
    this.bui = bui;
    this.trip_lock = trip_lock;
    this.pid = pid;
    this.factory_reset_status = factory_reset_status;
    this.spd = spd;
    this.reset_counters_cls = reset_counters_cls;
    this.ctm = ctm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.date_and_time = date_and_time;
    builder.temperature = temperature;
    builder.afci = afci;
    builder.fw_upgrade = fw_upgrade;
    builder.backup = backup;
    builder.diagnostics = diagnostics;
    builder.standby = standby;
    builder.grid_protection = grid_protection;
    builder.board_replacement = board_replacement;
    builder.factory_reset = factory_reset;
    builder.reset_counters = reset_counters;
    builder.grid_protection_login = grid_protection_login;
    builder.header = header;
    builder.circuit_breakers = circuit_breakers;
    builder.bui = bui;
    builder.trip_lock = trip_lock;
    builder.pid = pid;
    builder.factory_reset_status = factory_reset_status;
    builder.spd = spd;
    builder.reset_counters_cls = reset_counters_cls;
    builder.ctm = ctm;
    // Unknown fields are copied too, so a build of this builder re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Maintenance)) return false;
    Maintenance o = (Maintenance) other;
    // Unknown fields take part in equality. Two messages with identical known fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(date_and_time, o.date_and_time)
        && Internal.equals(temperature, o.temperature)
        && Internal.equals(afci, o.afci)
        && Internal.equals(fw_upgrade, o.fw_upgrade)
        && Internal.equals(backup, o.backup)
        && Internal.equals(diagnostics, o.diagnostics)
        && Internal.equals(standby, o.standby)
        && Internal.equals(grid_protection, o.grid_protection)
        && Internal.equals(board_replacement, o.board_replacement)
        && Internal.equals(factory_reset, o.factory_reset)
        && Internal.equals(reset_counters, o.reset_counters)
        && Internal.equals(grid_protection_login, o.grid_protection_login)
        && Internal.equals(header, o.header)
        && Internal.equals(circuit_breakers, o.circuit_breakers)
        && Internal.equals(bui, o.bui)
        && Internal.equals(trip_lock, o.trip_lock)
        && Internal.equals(pid, o.pid)
        && Internal.equals(factory_reset_status, o.factory_reset_status)
        && Internal.equals(spd, o.spd)
        && Internal.equals(reset_counters_cls, o.reset_counters_cls)
        && Internal.equals(ctm, o.ctm);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, which is valid only because every field
    // is final. Zero means "not computed yet", so a message whose hash really is 0 is recomputed
    // on each call but still gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in declaration order with multiplier 37. With a single non-null field f,
      // the result is unknownHash * 37 + f.hashCode(), and later null fields only multiply by 37
      // again.
      result = result * 37 + (date_and_time != null ? date_and_time.hashCode() : 0);
      result = result * 37 + (temperature != null ? temperature.hashCode() : 0);
      result = result * 37 + (afci != null ? afci.hashCode() : 0);
      result = result * 37 + (fw_upgrade != null ? fw_upgrade.hashCode() : 0);
      result = result * 37 + (backup != null ? backup.hashCode() : 0);
      result = result * 37 + (diagnostics != null ? diagnostics.hashCode() : 0);
      result = result * 37 + (standby != null ? standby.hashCode() : 0);
      result = result * 37 + (grid_protection != null ? grid_protection.hashCode() : 0);
      result = result * 37 + (board_replacement != null ? board_replacement.hashCode() : 0);
      result = result * 37 + (factory_reset != null ? factory_reset.hashCode() : 0);
      result = result * 37 + (reset_counters != null ? reset_counters.hashCode() : 0);
      result = result * 37 + (grid_protection_login != null ? grid_protection_login.hashCode() : 0);
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (circuit_breakers != null ? circuit_breakers.hashCode() : 0);
      result = result * 37 + (bui != null ? bui.hashCode() : 0);
      result = result * 37 + (trip_lock != null ? trip_lock.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (factory_reset_status != null ? factory_reset_status.hashCode() : 0);
      result = result * 37 + (spd != null ? spd.hashCode() : 0);
      result = result * 37 + (reset_counters_cls != null ? reset_counters_cls.hashCode() : 0);
      result = result * 37 + (ctm != null ? ctm.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (date_and_time != null) builder.append(", date_and_time=").append(date_and_time);
    if (temperature != null) builder.append(", temperature=").append(temperature);
    if (afci != null) builder.append(", afci=").append(afci);
    if (fw_upgrade != null) builder.append(", fw_upgrade=").append(fw_upgrade);
    if (backup != null) builder.append(", backup=").append(backup);
    if (diagnostics != null) builder.append(", diagnostics=").append(diagnostics);
    if (standby != null) builder.append(", standby=").append(standby);
    if (grid_protection != null) builder.append(", grid_protection=").append(grid_protection);
    if (board_replacement != null) builder.append(", board_replacement=").append(board_replacement);
    if (factory_reset != null) builder.append(", factory_reset=").append(factory_reset);
    if (reset_counters != null) builder.append(", reset_counters=").append(reset_counters);
    if (grid_protection_login != null) builder.append(", grid_protection_login=").append(grid_protection_login);
    if (header != null) builder.append(", header=").append(header);
    if (circuit_breakers != null) builder.append(", circuit_breakers=").append(circuit_breakers);
    if (bui != null) builder.append(", bui=").append(bui);
    if (trip_lock != null) builder.append(", trip_lock=").append(trip_lock);
    if (pid != null) builder.append(", pid=").append(pid);
    if (factory_reset_status != null) builder.append(", factory_reset_status=").append(factory_reset_status);
    if (spd != null) builder.append(", spd=").append(spd);
    if (reset_counters_cls != null) builder.append(", reset_counters_cls=").append(reset_counters_cls);
    if (ctm != null) builder.append(", ctm=").append(ctm);
    return d.k(builder, 0, 2, "Maintenance{", '}');
  }

  /**
   * build() performs no validation, so any subset of fields, including none, yields a valid
   * message.
   */
  public static final class Builder extends Message.Builder<Maintenance, Builder> {
    public DateAndTime date_and_time;

    public Temperature temperature;

    public Afci afci;

    public FwUpgrade fw_upgrade;

    public Backup backup;

    public Diagnostics diagnostics;

    public Standby standby;

    public GridProtection grid_protection;

    public BoardReplacement board_replacement;

    public Bool factory_reset;

    public Bool reset_counters;

    public GridProtectionLogin grid_protection_login;

    public Header header;

    public CircuitBreakers circuit_breakers;

    public Bui bui;

    public TripLock trip_lock;

    public Pid pid;

    public FactoryReset factory_reset_status;

    public Spd spd;

    public Bool reset_counters_cls;

    public Ctm ctm;

    @Override
    public Maintenance build() {
      return new Maintenance(date_and_time, temperature, afci, fw_upgrade, backup, diagnostics,
          standby, grid_protection, board_replacement, factory_reset, reset_counters,
          grid_protection_login, header, circuit_breakers, bui, trip_lock, pid,
          factory_reset_status, spd, reset_counters_cls, ctm, super.buildUnknownFields());
    }
  }

  /**
   * Nested message. All three fields are nullable, so an absent gmt_offset is null rather than 0.
   */
  public static final class DateAndTime extends Message<DateAndTime, DateAndTime.Builder> {
    public static final ProtoAdapter<DateAndTime> ADAPTER = new ProtoAdapter_DateAndTime();

    @WireField(
        tag = 1,
        adapter = "zenvidor.DateTime#ADAPTER"
    )
    public final DateTime date;

    /**
     * types.String is written out in full because the simple name would resolve to
     * java.lang.String.
     */
    @WireField(
        tag = 2,
        adapter = "types.String#ADAPTER"
    )
    public final types.String ntp;

    @WireField(
        tag = 3,
        adapter = "types.Int32#ADAPTER"
    )
    public final Int32 gmt_offset;

    public DateAndTime(DateTime date, types.String ntp, Int32 gmt_offset, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.date = date;
      this.ntp = ntp;
      this.gmt_offset = gmt_offset;
    }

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
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(date, o.date)
          && Internal.equals(ntp, o.ntp)
          && Internal.equals(gmt_offset, o.gmt_offset);
    }

    @Override
    public int hashCode() {
      // Same caching rule as the outer hashCode: it is recomputed while the cached value is 0.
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

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (date != null) builder.append(", date=").append(date);
      if (ntp != null) builder.append(", ntp=").append(ntp);
      if (gmt_offset != null) builder.append(", gmt_offset=").append(gmt_offset);
      return d.k(builder, 0, 2, "DateAndTime{", '}');
    }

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
     * Messages are written LENGTH_DELIMITED, so an enclosing writer needs encodedSize to emit the
     * length prefix before the body.
     */
    private static final class ProtoAdapter_DateAndTime extends ProtoAdapter<DateAndTime> {
      public ProtoAdapter_DateAndTime() {
        super(FieldEncoding.LENGTH_DELIMITED, DateAndTime.class);
      }

      @Override
      public int encodedSize(DateAndTime value) {
        // This must add up exactly what encode writes: the same tags and adapters, plus the raw
        // unknown bytes. A null field contributes 0 bytes, just as encodeWithTag writes nothing
        // for it. If the two disagree, the length prefix no longer matches the body.
        return DateTime.ADAPTER.encodedSizeWithTag(1, value.date)
            + types.String.ADAPTER.encodedSizeWithTag(2, value.ntp)
            + Int32.ADAPTER.encodedSizeWithTag(3, value.gmt_offset)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, DateAndTime value) throws IOException {
        DateTime.ADAPTER.encodeWithTag(writer, 1, value.date);
        types.String.ADAPTER.encodeWithTag(writer, 2, value.ntp);
        Int32.ADAPTER.encodeWithTag(writer, 3, value.gmt_offset);
        // Unknown fields are appended after the known ones as the raw bytes that were kept, tags
        // included.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public DateAndTime decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage must be handed back to endMessage. It marks where this
        // message's bytes end inside the enclosing stream.
        long token = reader.beginMessage();
        // nextTag returns -1 once this message's bytes are used up. If a tag repeats, the later
        // value replaces the earlier one in the builder.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.date = DateTime.ADAPTER.decode(reader); break;
            case 2: builder.ntp = types.String.ADAPTER.decode(reader); break;
            case 3: builder.gmt_offset = Int32.ADAPTER.decode(reader); break;
            default: {
              // An unrecognised tag is read with the raw adapter for its wire type, so it is kept
              // rather than dropped and survives a later re-encode.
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
      public DateAndTime redact(DateAndTime value) {
        // Starting from newBuilder keeps the fields that are not redacted. Each non-null nested
        // field is passed to its own adapter's redact.
        Builder builder = value.newBuilder();
        if (builder.date != null) builder.date = DateTime.ADAPTER.redact(builder.date);
        if (builder.ntp != null) builder.ntp = types.String.ADAPTER.redact(builder.ntp);
        if (builder.gmt_offset != null) builder.gmt_offset = Int32.ADAPTER.redact(builder.gmt_offset);
        // Unknown fields are dropped because their contents cannot be checked for anything that
        // must be redacted.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

}

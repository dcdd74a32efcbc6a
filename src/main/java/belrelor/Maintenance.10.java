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

import java.io.IOException;

import okio.ByteString;

import types.Bool;
import types.FloatS;

public final class Maintenance extends Message<Maintenance, Maintenance.Builder> {
  @WireField(tag = 1, adapter = "belrelor.Maintenance$DateAndTime#ADAPTER")
  public final DateAndTime dateAndTime;

  @WireField(tag = 2, adapter = "belrelor.Maintenance$Temperature#ADAPTER")
  public final Temperature temperature;

  @WireField(tag = 3, adapter = "belrelor.Maintenance$Afci#ADAPTER")
  public final Afci afci;

  /**
   * Tag numbers are the wire contract. Tag 14 must stay 14 for old and new encodings to agree, and
   * tags need not be contiguous.
   */
  @WireField(tag = 14, adapter = "belrelor.Maintenance$CircuitBreakers#ADAPTER")
  public final CircuitBreakers circuitBreakers;

  /**
   * Every field is optional, and null means the field is absent from the encoding.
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
    public Maintenance build() {
      // Arguments are positional and their order must match the constructor's parameter list.
      // flagOne, flagTwo and flagThree all share the type Bool, so swapping them would still
      // compile.
      return new Maintenance(dateAndTime, temperature, afci, fwUpgrade, backup, diagnostics,
          standby, gridProtection, boardReplacement, flagOne, flagTwo, gridProtectionLogin,
          header, circuitBreakers, bui, tripLock, pid, factoryReset, spd, flagThree, ctm,
          super.buildUnknownFields());
    }
  }

  /**
   * Holds one optional FloatS under tag 1. When invRating is null, the message encodes only its
   * unknown fields.
   */
  public static final class CircuitBreakers extends Message<CircuitBreakers, CircuitBreakers.Builder> {
    public static final ProtoAdapter<CircuitBreakers> ADAPTER = new ProtoAdapter_CircuitBreakers();

    @WireField(
        tag = 1,
        adapter = "types.FloatS#ADAPTER"
    )
    public final FloatS invRating;

    public CircuitBreakers(FloatS invRating, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.invRating = invRating;
    }

    @Override
    public Builder newBuilder() {
      // Copying the unknown fields too means build() on an untouched builder gives a message equal
      // to this one.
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
      // Unknown fields take part in equality, so two messages with the same invRating but
      // different unrecognized bytes are not equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(invRating, o.invRating);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      // Zero marks "not yet computed", so a hash that really is zero is just recomputed on each
      // call. Caching is sound because every field is final.
      if (result == 0) {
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
      return d.k(builder, 0, 2, "CircuitBreakers{", '}');
    }

    public static final class Builder extends Message.Builder<CircuitBreakers, Builder> {
      public FloatS invRating;

      @Override
      public CircuitBreakers build() {
        return new CircuitBreakers(invRating, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_CircuitBreakers extends ProtoAdapter<CircuitBreakers> {
      ProtoAdapter_CircuitBreakers() {
        // As a nested message it is written length-prefixed on the wire.
        super(FieldEncoding.LENGTH_DELIMITED, CircuitBreakers.class);
      }

      @Override
      public int encodedSize(CircuitBreakers value) {
        // A null invRating adds zero bytes, since nothing is written for an absent field.
        return FloatS.ADAPTER.encodedSizeWithTag(1, value.invRating)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CircuitBreakers value) throws IOException {
        FloatS.ADAPTER.encodeWithTag(writer, 1, value.invRating);
        // Unknown fields are written back after the known field. encodedSize counts exactly these
        // same bytes, so the two methods must change together or the length prefix will be wrong.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CircuitBreakers decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // nextTag returns -1 once the bytes bounded by beginMessage are used up, so the loop stops
        // at the end of this nested message and never reads a sibling field of the enclosing one.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.invRating = FloatS.ADAPTER.decode(reader); break;
            // Tags this schema doesn't know are kept as raw values together with their wire
            // encoding, so a message from a newer sender survives decode and re-encode without
            // losing data.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // endMessage must get the token returned by beginMessage so the reader returns to the
        // enclosing message's position.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public CircuitBreakers redact(CircuitBreakers value) {
        Builder builder = value.newBuilder();
        // Redaction is delegated to the nested adapter so any rules inside FloatS still apply.
        if (builder.invRating != null) builder.invRating = FloatS.ADAPTER.redact(builder.invRating);
        // Unknown fields are dropped because their content isn't typed here and so can't be
        // redacted field by field.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Built the same way as CircuitBreakers, carrying one optional Bool under tag 1.
   */
  public static final class Bui extends Message<Bui, Bui.Builder> {
    public static final ProtoAdapter<Bui> ADAPTER = new ProtoAdapter_Bui();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool hwReboot;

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
      // Only fields that are set are printed, so an empty Bui shows no fields.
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
   * Built the same way again. A null enabled means the field is absent, which is distinct from a
   * Bool value that is present.
   */
  public static final class TripLock extends Message<TripLock, TripLock.Builder> {
    public static final ProtoAdapter<TripLock> ADAPTER = new ProtoAdapter_TripLock();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool enabled;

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
        // Redaction keeps enabled but passes it through the Bool adapter, and unknown fields are
        // dropped just as in the other types.
        if (builder.enabled != null) builder.enabled = Bool.ADAPTER.redact(builder.enabled);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}

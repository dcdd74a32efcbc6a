package features;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

import types.Bool;

/**
 * Contains information about whether IWS is enabled and
 * current status whether IWS is in progress.
 */
public final class IWS extends Message<IWS, IWS.Builder> {
  /**
   * Holds two sub-messages, configs under tag 1 and status under tag 2. Either one is null when it
   * was not on the wire.
   */
  public static final ProtoAdapter<IWS> ADAPTER = new ProtoAdapter_IWS();

  @WireField(
      tag = 1,
      adapter = "features.IWS$Configs#ADAPTER"
  )
  public final Configs configs;

  @WireField(
      tag = 2,
      adapter = "features.IWS$Status#ADAPTER"
  )
  public final Status status;

  /**
   * Fields are stored as given. A null here means the sub-message was absent, not that it was
   * empty.
   */
  public IWS(Configs configs, Status status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.configs = configs;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.configs = configs;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IWS)) return false;
    IWS o = (IWS) other;
    // Unknown fields are compared first, so messages that differ only in unread tags are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(configs, o.configs)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed, so a true hash of
    // 0 is recomputed each call. Fields are folded in with multiplier 37 in declaration order.
    // Reordering these lines changes hash values but not equality.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (configs != null ? configs.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (configs != null) builder.append(", configs=").append(configs);
    if (status != null) builder.append(", status=").append(status);
    return d.k(builder, 0, 2, "IWS{", '}');
  }

  /**
   * Has a single flag under tag 1. A null iws_enabled means the flag was not sent, which is
   * distinct from any Bool value.
   */
  public static final class Configs extends Message<Configs, Configs.Builder> {
    public static final ProtoAdapter<Configs> ADAPTER = new ProtoAdapter_Configs();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool iws_enabled;

    public Configs(Bool iws_enabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.iws_enabled = iws_enabled;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.iws_enabled = iws_enabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Configs)) return false;
      Configs o = (Configs) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(iws_enabled, o.iws_enabled);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (iws_enabled != null ? iws_enabled.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (iws_enabled != null) builder.append(", iws_enabled=").append(iws_enabled);
      return d.k(builder, 0, 2, "Configs{", '}');
    }

    public static final class Builder extends Message.Builder<Configs, Builder> {
      public Bool iws_enabled;

      @Override
      public Configs build() {
        return new Configs(iws_enabled, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Configs extends ProtoAdapter<Configs> {
      public ProtoAdapter_Configs() {
        super(FieldEncoding.LENGTH_DELIMITED, Configs.class);
      }

      @Override
      public int encodedSize(Configs value) {
        // A null flag contributes 0 bytes. An empty Configs is sized as just its unknown bytes,
        // and that can be 0.
        return Bool.ADAPTER.encodedSizeWithTag(1, value.iws_enabled)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Configs value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.iws_enabled);
        // Unknown bytes are written after the known field. encodedSize must count them, or the
        // parent's length prefix would be wrong.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Configs decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If tag 1 appears more than once, the later value replaces the earlier one.
            case 1: builder.iws_enabled = Bool.ADAPTER.decode(reader); break;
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
      public Configs redact(Configs value) {
        Builder builder = value.newBuilder();
        // Redaction passes the flag through Bool's own adapter instead of nulling it. A null flag
        // stays null.
        if (builder.iws_enabled != null) builder.iws_enabled = Bool.ADAPTER.redact(builder.iws_enabled);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Has two separate flags under tags 1 and 2. This code does not tie one to the other, and either
   * may be null on its own.
   */
  public static final class Status extends Message<Status, Status.Builder> {
    public static final ProtoAdapter<Status> ADAPTER = new ProtoAdapter_Status();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool iws_in_progress;

    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool iws_required;

    public Status(Bool iws_in_progress, Bool iws_required, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.iws_in_progress = iws_in_progress;
      this.iws_required = iws_required;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.iws_in_progress = iws_in_progress;
      builder.iws_required = iws_required;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Status)) return false;
      Status o = (Status) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(iws_in_progress, o.iws_in_progress)
          && Internal.equals(iws_required, o.iws_required);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // iws_in_progress is folded in before iws_required, matching the field order used in
        // equals.
        result = result * 37 + (iws_in_progress != null ? iws_in_progress.hashCode() : 0);
        result = result * 37 + (iws_required != null ? iws_required.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (iws_in_progress != null) builder.append(", iws_in_progress=").append(iws_in_progress);
      if (iws_required != null) builder.append(", iws_required=").append(iws_required);
      return d.k(builder, 0, 2, "Status{", '}');
    }

    public static final class Builder extends Message.Builder<Status, Builder> {
      public Bool iws_in_progress;

      public Bool iws_required;

      @Override
      public Status build() {
        return new Status(iws_in_progress, iws_required, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Status extends ProtoAdapter<Status> {
      public ProtoAdapter_Status() {
        super(FieldEncoding.LENGTH_DELIMITED, Status.class);
      }

      @Override
      public int encodedSize(Status value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.iws_in_progress)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.iws_required)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Status value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.iws_in_progress);
        // Tag 1 is written before tag 2 here. Decode accepts them in any order.
        Bool.ADAPTER.encodeWithTag(writer, 2, value.iws_required);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Status decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.iws_in_progress = Bool.ADAPTER.decode(reader); break;
            // If a tag repeats, the later occurrence overwrites the earlier value.
            case 2: builder.iws_required = Bool.ADAPTER.decode(reader); break;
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
      public Status redact(Status value) {
        Builder builder = value.newBuilder();
        if (builder.iws_in_progress != null) builder.iws_in_progress = Bool.ADAPTER.redact(builder.iws_in_progress);
        if (builder.iws_required != null) builder.iws_required = Bool.ADAPTER.redact(builder.iws_required);
        // Unknown fields are cleared here because redaction cannot look inside them.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Both fields start null. Building with nothing set gives an IWS whose encoding holds only its
   * unknown fields.
   */
  public static final class Builder extends Message.Builder<IWS, Builder> {
    public Configs configs;

    public Status status;

    @Override
    public IWS build() {
      return new IWS(configs, status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IWS extends ProtoAdapter<IWS> {
    public ProtoAdapter_IWS() {
      super(FieldEncoding.LENGTH_DELIMITED, IWS.class);
    }

    @Override
    public int encodedSize(IWS value) {
      return Configs.ADAPTER.encodedSizeWithTag(1, value.configs)
          + Status.ADAPTER.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IWS value) throws IOException {
      Configs.ADAPTER.encodeWithTag(writer, 1, value.configs);
      Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      // Unknown fields always go last and are included in encodedSize, so size and bytes stay in
      // step.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IWS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage. nextTag returns -1 at the
      // end of this message's own length, not the end of the whole input, so nested decoding stops
      // at its boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested decode consumes exactly the length-prefixed bytes of the sub-message before
          // control returns here.
          case 1: builder.configs = Configs.ADAPTER.decode(reader); break;
          case 2: builder.status = Status.ADAPTER.decode(reader); break;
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
    public IWS redact(IWS value) {
      Builder builder = value.newBuilder();
      // Sub-messages are redacted through their own adapters, and a null sub-message stays null.
      if (builder.configs != null) builder.configs = Configs.ADAPTER.redact(builder.configs);
      if (builder.status != null) builder.status = Status.ADAPTER.redact(builder.status);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

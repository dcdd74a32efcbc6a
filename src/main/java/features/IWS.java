/*
 * Defines the IWS protobuf message and the two messages nested in it: Configs, which holds one
 * optional Bool at tag 1, and Status, which holds two optional Bools at tags 1 and 2. IWS carries
 * a Configs at tag 1 and a Status at tag 2. Each of the three types follows the same pattern:
 * final fields, a mutable Builder whose build() creates the message, and a private adapter.
 * Encoding an IWS writes each nested message through its own adapter, so sizes and bytes are
 * worked out from the inner types outward. Decoding recurses the same way, and unknown tags are
 * preserved at every level.
 */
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
  public static final ProtoAdapter<IWS> ADAPTER = new ProtoAdapter_IWS();

  /**
   * Nested message at tag 1; it is null when the tag was absent from the input or was never set on
   * the builder.
   */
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
   * Receives unknown fields as already-encoded bytes, which the base class keeps for encoding and
   * equality.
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
    // Copies the preserved unknown fields too, so calling build() on an unchanged builder yields
    // an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IWS)) return false;
    IWS o = (IWS) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(configs, o.configs)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Combines the parts in a fixed order with multiplier 37. With unknown-field hash u, configs
      // hash c and status hash s, the result is (u*37 + c)*37 + s, using 0 for a null field; int
      // overflow simply wraps.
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
   * Nested message carried at tag 1 of IWS, with a single Bool field; it has its own builder and
   * adapter in the same pattern as the outer type.
   */
  public static final class Configs extends Message<Configs, Configs.Builder> {
    public static final ProtoAdapter<Configs> ADAPTER = new ProtoAdapter_Configs();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool iwsEnabled;

    public Configs(Bool iwsEnabled, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.iwsEnabled = iwsEnabled;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.iwsEnabled = iwsEnabled;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Configs)) return false;
      Configs o = (Configs) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(iwsEnabled, o.iwsEnabled);
    }

    @Override
    public int hashCode() {
      // Uses the same lazy caching as the outer type, where 0 means not yet computed. With one
      // field the value is u*37 + b, where b is 0 when iwsEnabled is null.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (iwsEnabled != null ? iwsEnabled.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The printed label uses the snake_case wire spelling rather than the Java field name.
      if (iwsEnabled != null) builder.append(", iws_enabled=").append(iwsEnabled);
      return d.k(builder, 0, 2, "Configs{", '}');
    }

    public static final class Builder extends Message.Builder<Configs, Builder> {
      public Bool iwsEnabled;

      /**
       * Fluent setter that returns the builder, so calls can be chained before build().
       */
      public Builder iwsEnabled(Bool iwsEnabled) {
        this.iwsEnabled = iwsEnabled;
        return this;
      }

      @Override
      public Configs build() {
        return new Configs(iwsEnabled, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Configs extends ProtoAdapter<Configs> {
      public ProtoAdapter_Configs() {
        // LENGTH_DELIMITED because a nested message goes on the wire as a length prefix followed
        // by its bytes.
        super(FieldEncoding.LENGTH_DELIMITED, Configs.class);
      }

      @Override
      public int encodedSize(Configs value) {
        // Size of the tag-1 field, which is zero when iwsEnabled is null, plus the stored unknown
        // bytes; this must match exactly what encode writes.
        return Bool.ADAPTER.encodedSizeWithTag(1, value.iwsEnabled)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Configs value) throws IOException {
        Bool.ADAPTER.encodeWithTag(writer, 1, value.iwsEnabled);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Configs decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.iwsEnabled = Bool.ADAPTER.decode(reader); break;
            default: {
              // peekFieldEncoding reports the wire type of the current field, so the raw adapter
              // consumes exactly that field's bytes before they are stored as unknown.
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
        // The Bool goes through its own adapter's redact, and the redacted copy carries no unknown
        // fields.
        if (builder.iwsEnabled != null) builder.iwsEnabled = Bool.ADAPTER.redact(builder.iwsEnabled);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Nested message carried at tag 2 of IWS, with two independent optional Bool fields at tags 1
   * and 2.
   */
  public static final class Status extends Message<Status, Status.Builder> {
    public static final ProtoAdapter<Status> ADAPTER = new ProtoAdapter_Status();

    @WireField(
        tag = 1,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool iwsInProgress;

    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool iwsRequired;

    public Status(Bool iwsInProgress, Bool iwsRequired, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.iwsInProgress = iwsInProgress;
      this.iwsRequired = iwsRequired;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.iwsInProgress = iwsInProgress;
      builder.iwsRequired = iwsRequired;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Status)) return false;
      Status o = (Status) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(iwsInProgress, o.iwsInProgress)
          && Internal.equals(iwsRequired, o.iwsRequired);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (iwsInProgress != null ? iwsInProgress.hashCode() : 0);
        // Example: with unknown hash u and field hashes p and r, the result is (u*37 + p)*37 + r.
        // Because of this, swapping the two field values generally changes the hash.
        result = result * 37 + (iwsRequired != null ? iwsRequired.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (iwsInProgress != null) builder.append(", iws_in_progress=").append(iwsInProgress);
      if (iwsRequired != null) builder.append(", iws_required=").append(iwsRequired);
      return d.k(builder, 0, 2, "Status{", '}');
    }

    /**
     * This builder has no fluent setters; callers assign the public fields directly, as decode
     * does.
     */
    public static final class Builder extends Message.Builder<Status, Builder> {
      public Bool iwsInProgress;

      public Bool iwsRequired;

      @Override
      public Status build() {
        return new Status(iwsInProgress, iwsRequired, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Status extends ProtoAdapter<Status> {
      public ProtoAdapter_Status() {
        super(FieldEncoding.LENGTH_DELIMITED, Status.class);
      }

      @Override
      public int encodedSize(Status value) {
        return Bool.ADAPTER.encodedSizeWithTag(1, value.iwsInProgress)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.iwsRequired)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Status value) throws IOException {
        // Tag 1 is written before tag 2. Decoding does not depend on this order, because it
        // dispatches on each tag as it is read.
        Bool.ADAPTER.encodeWithTag(writer, 1, value.iwsInProgress);
        Bool.ADAPTER.encodeWithTag(writer, 2, value.iwsRequired);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Status decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Each field may appear any number of times; the last value read wins.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.iwsInProgress = Bool.ADAPTER.decode(reader); break;
            case 2: builder.iwsRequired = Bool.ADAPTER.decode(reader); break;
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
        if (builder.iwsInProgress != null) builder.iwsInProgress = Bool.ADAPTER.redact(builder.iwsInProgress);
        if (builder.iwsRequired != null) builder.iwsRequired = Bool.ADAPTER.redact(builder.iwsRequired);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Builder for the outer message. Only configs has a fluent setter; status is set through its
   * public field.
   */
  public static final class Builder extends Message.Builder<IWS, Builder> {
    public Configs configs;

    public Status status;

    public Builder configs(Configs configs) {
      this.configs = configs;
      return this;
    }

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
      // Each nested size comes from encodedSizeWithTag, which includes the tag and the length
      // prefix, so the total is exact before any bytes are written.
      return Configs.ADAPTER.encodedSizeWithTag(1, value.configs)
          + Status.ADAPTER.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IWS value) throws IOException {
      // Each nested message is written as a tag, then a length, then the bytes its own adapter's
      // encode produces. A null nested message writes nothing.
      Configs.ADAPTER.encodeWithTag(writer, 1, value.configs);
      Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IWS decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Nested messages are decoded by their own adapters, which call beginMessage and
          // endMessage on the same reader to stay within their bytes.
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
      // Redaction recurses: each nested adapter drops its own unknown fields, and this level then
      // drops its own.
      Builder builder = value.newBuilder();
      if (builder.configs != null) builder.configs = Configs.ADAPTER.redact(builder.configs);
      if (builder.status != null) builder.status = Status.ADAPTER.redact(builder.status);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

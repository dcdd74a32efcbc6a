/*
 * Defines a Wire protobuf message that holds a repeated list of Slave entries and a single string
 * field, with Slave itself a nested message made of a serial-number string and a boolean flag.
 * Each of the two types has its own Builder and private ProtoAdapter, and the outer adapter
 * delegates each list element to Slave's adapter when sizing, encoding, decoding and redacting.
 * Unknown tags are preserved in both types. The string and boolean fields use message types from a
 * separate package, not the Java built-ins.
 */
package commissioning;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;

public final class CentralCommissioning extends Message<CentralCommissioning, CentralCommissioning.Builder> {
  /**
   * This adapter is passed to the superclass and used for every encode, decode and redaction of
   * the outer message.
   */
  public static final ProtoAdapter<CentralCommissioning> ADAPTER = new ProtoAdapter_CentralCommissioning();

  @WireField(
      tag = 1,
      adapter = "commissioning.CentralCommissioning$Slave#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Slave> slaves;

  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String url;

  public CentralCommissioning(List<Slave> slaves, types.String url,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own unmodifiable copy, so later changes to the builder's list cannot
    // alter it, and a null list is rejected rather than stored.
    this.slaves = Internal.immutableCopyOf("slaves", slaves);
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder hands out a fresh mutable copy, so callers can add or remove slaves without
    // touching this immutable message.
    builder.slaves = Internal.copyOf("slaves", slaves);
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CentralCommissioning)) return false;
    CentralCommissioning o = (CentralCommissioning) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && slaves.equals(o.slaves)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + slaves.hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!slaves.isEmpty()) builder.append(", slaves=").append(slaves);
    // The printed label for url is "scanning_end_url", not the Java field name, and an empty slave
    // list is left out entirely.
    if (url != null) builder.append(", scanning_end_url=").append(url);
    return d.k( builder, 0, 2, "CentralCommissioning{", '}');
  }

  public static final class Builder extends Message.Builder<CentralCommissioning, Builder> {
    public List<Slave> slaves;

    public types.String url;

    public Builder() {
      // The builder starts with an empty mutable list, so decode can append to it directly without
      // a null check.
      slaves = Internal.newMutableList();
    }

    @Override
    public CentralCommissioning build() {
      return new CentralCommissioning(slaves, url, super.buildUnknownFields());
    }
  }

  public static final class Slave extends Message<Slave, Slave.Builder> {
    public static final ProtoAdapter<Slave> ADAPTER = new ProtoAdapter_Slave();

    @WireField(
        tag = 1,
        adapter = "types.String#ADAPTER"
    )
    public final types.String sn;

    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool scan_only;

    /**
     * Either field may be null, meaning it is absent; nulls are skipped when sizing, encoding and
     * printing.
     */
    public Slave(types.String sn, Bool scan_only, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.sn = sn;
      this.scan_only = scan_only;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.sn = sn;
      builder.scan_only = scan_only;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Slave)) return false;
      Slave o = (Slave) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(sn, o.sn)
          && Internal.equals(scan_only, o.scan_only);
    }

    @Override
    public int hashCode() {
      // The hash is cached in the inherited field, where 0 means not yet computed, in the same way
      // as the outer message.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (sn != null ? sn.hashCode() : 0);
        result = result * 37 + (scan_only != null ? scan_only.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (sn != null) builder.append(", sn=").append(sn);
      if (scan_only != null) builder.append(", scan_only=").append(scan_only);
      return d.k( builder, 0, 2, "Slave{",
          '}');
    }

    public static final class Builder extends Message.Builder<Slave, Builder> {
      public types.String sn;

      public Bool scan_only;

      public Builder() {
      }

      @Override
      public Slave build() {
        return new Slave(sn, scan_only, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Slave extends ProtoAdapter<Slave> {
      public ProtoAdapter_Slave() {
        super(FieldEncoding.LENGTH_DELIMITED, Slave.class);
      }

      @Override
      public int encodedSize(Slave value) {
        return types.String.ADAPTER.encodedSizeWithTag(1, value.sn)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.scan_only)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Slave value) throws IOException {
        types.String.ADAPTER.encodeWithTag(writer, 1, value.sn);
        Bool.ADAPTER.encodeWithTag(writer, 2, value.scan_only);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Slave decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.sn = types.String.ADAPTER.decode(reader); break;
            case 2: builder.scan_only = Bool.ADAPTER.decode(reader); break;
            // Tags other than 1 and 2 are read with the raw adapter for their peeked wire encoding
            // and kept as unknown fields.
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
      public Slave redact(Slave value) {
        Builder builder = value.newBuilder();
        // Each present field is replaced by its own adapter's redacted form, and then the unknown
        // fields are cleared.
        if (builder.sn != null) builder.sn = types.String.ADAPTER.redact(builder.sn);
        if (builder.scan_only != null) builder.scan_only = Bool.ADAPTER.redact(builder.scan_only);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_CentralCommissioning extends ProtoAdapter<CentralCommissioning> {
    public ProtoAdapter_CentralCommissioning() {
      super(FieldEncoding.LENGTH_DELIMITED, CentralCommissioning.class);
    }

    @Override
    public int encodedSize(CentralCommissioning value) {
      // In the repeated form, each slave is sized and written as its own tag-1 record; an empty
      // list contributes nothing.
      return CentralCommissioning.Slave.ADAPTER.asRepeated().encodedSizeWithTag(1, value.slaves)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CentralCommissioning value) throws IOException {
      CentralCommissioning.Slave.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.slaves);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.url);
      // Unknown bytes are written last, matching the trailing term in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CentralCommissioning decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one slave and appends it, so the list keeps the order of the
          // input; for example, three tag-1 records yield a list of three.
          case 1: builder.slaves.add(CentralCommissioning.Slave.ADAPTER.decode(reader)); break;
          case 2: builder.url = types.String.ADAPTER.decode(reader); break;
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
    public CentralCommissioning redact(CentralCommissioning value) {
      Builder builder = value.newBuilder();
      // Each element in the builder's copied list is replaced with its redacted version, so the
      // original message keeps its unredacted slaves.
      Internal.redactElements(builder.slaves, CentralCommissioning.Slave.ADAPTER);
      if (builder.url != null) builder.url = types.String.ADAPTER.redact(builder.url);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

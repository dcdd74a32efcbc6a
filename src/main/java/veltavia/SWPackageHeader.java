/*
 * Defines a proto2 message on the Wire runtime for a software package header. It holds metadata
 * naming a target controller type and a version range, a configuration with system parameters and
 * packet lists for before and after an upgrade, and a size. Each of the three message classes
 * pairs immutable public fields with a mutable Builder and a private ProtoAdapter. Decoding fills
 * a Builder tag by tag and then calls build. Encoding writes each field with its tag and then the
 * preserved unknown bytes. The outer adapter hands nested messages to their static ADAPTER
 * instances, so sizing, writing, reading and redaction recurse through the nested types.
 */
package veltavia;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.ControllerType;
import zenvidor.SysParams;
import zenvidor.Version;
import zenvidor.XPacket;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SWPackageHeader extends Message<SWPackageHeader, SWPackageHeader.Builder> {
  /**
   * Shared codec for this type; the superclass constructor takes it so the base Message can encode
   * itself through this adapter.
   */
  public static final ProtoAdapter<SWPackageHeader> ADAPTER = new ProtoAdapter_SWPackageHeader();

  /**
   * Tag numbers here must match the ones used in the adapter's encodedSize, encode and decode, or
   * a round trip would put values into the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "veltavia.SWPackageHeader$MetaData#ADAPTER"
  )
  public final MetaData metadata;

  @WireField(
      tag = 2,
      adapter = "veltavia.SWPackageHeader$SoftwareConfig#ADAPTER"
  )
  public final SoftwareConfig config;

  /**
   * uint32 on the wire but held in a signed Integer, so wire values from 2^31 upward read as
   * negative in Java; null means the field was absent.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer size;

  /**
   * Unknown fields carry bytes for tags this class does not name, so re-encoding a decoded header
   * keeps them.
   */
  public SWPackageHeader(MetaData metadata, SoftwareConfig config, Integer size,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.metadata = metadata;
    this.config = config;
    this.size = size;
  }

  /**
   * Gives a Builder seeded with every current field and the unknown bytes, so a caller can change
   * one field and build a new header while the original stays as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.metadata = metadata;
    builder.config = config;
    builder.size = size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SWPackageHeader)) return false;
    SWPackageHeader o = (SWPackageHeader) other;
    // Unknown fields take part in equality, so two headers with the same named fields but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(metadata, o.metadata)
        && Internal.equals(config, o.config)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    // The base class caches the hash in a field where zero means not yet computed; a header whose
    // real hash is zero is simply recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 for null, so field order
      // affects the result.
      result = result * 37 + (metadata != null ? metadata.hashCode() : 0);
      result = result * 37 + (config != null ? config.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a leading ", "; null fields are left out entirely.
    StringBuilder builder = new StringBuilder();
    if (metadata != null) builder.append(", metadata=").append(metadata);
    if (config != null) builder.append(", config=").append(config);
    if (size != null) builder.append(", size=").append(size);
    // Replacing the first two characters swaps the leading ", " for the class prefix, e.g. ",
    // size=5" becomes "SWPackageHeader{size=5}". With no fields set the buffer is empty, replace
    // clamps the end to length 0, and the result is "SWPackageHeader{}".
    return builder.replace(0, 2, "SWPackageHeader{").append('}').toString();
  }

  /**
   * Mutable staging object whose public fields callers set directly; build can be called more than
   * once, and each call makes a new header from the current values.
   */
  public static final class Builder extends Message.Builder<SWPackageHeader, Builder> {
    public MetaData metadata;

    public SoftwareConfig config;

    public Integer size;

    public Builder() {
    }

    @Override
    public SWPackageHeader build() {
      return new SWPackageHeader(metadata, config, size, super.buildUnknownFields());
    }
  }

  /**
   * Describes which controller type a package targets and its own version together with a minimum
   * and maximum version.
   */
  public static final class MetaData extends Message<MetaData, MetaData.Builder> {
    public static final ProtoAdapter<MetaData> ADAPTER = new ProtoAdapter_MetaData();

    static {
      // Reads the default target; the value itself is unused.
      ControllerType type = ControllerType.PORTIA;
    }

    @WireField(
        tag = 1,
        adapter = "zenvidor.ControllerType#ADAPTER"
    )
    public final ControllerType target;

    @WireField(
        tag = 2,
        adapter = "zenvidor.Version#ADAPTER"
    )
    public final Version version;

    @WireField(
        tag = 3,
        adapter = "zenvidor.Version#ADAPTER"
    )
    public final Version min_version;

    @WireField(
        tag = 4,
        adapter = "zenvidor.Version#ADAPTER"
    )
    public final Version max_version;

    /**
     * Fields are stored as given with no null checks, so any of them may be null when absent.
     */
    public MetaData(ControllerType target, Version version, Version min_version,
        Version max_version, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.target = target;
      this.version = version;
      this.min_version = min_version;
      this.max_version = max_version;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.target = target;
      builder.version = version;
      builder.min_version = min_version;
      builder.max_version = max_version;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof MetaData)) return false;
      MetaData o = (MetaData) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(target, o.target)
          && Internal.equals(version, o.version)
          && Internal.equals(min_version, o.min_version)
          && Internal.equals(max_version, o.max_version);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (target != null ? target.hashCode() : 0);
        result = result * 37 + (version != null ? version.hashCode() : 0);
        result = result * 37 + (min_version != null ? min_version.hashCode() : 0);
        result = result * 37 + (max_version != null ? max_version.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (target != null) builder.append(", target=").append(target);
      if (version != null) builder.append(", version=").append(version);
      if (min_version != null) builder.append(", min_version=").append(min_version);
      if (max_version != null) builder.append(", max_version=").append(max_version);
      return builder.replace(0, 2, "MetaData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MetaData, Builder> {
      public ControllerType target;

      public Version version;

      public Version min_version;

      public Version max_version;

      public Builder() {
      }

      @Override
      public MetaData build() {
        return new MetaData(target, version, min_version, max_version, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_MetaData extends ProtoAdapter<MetaData> {
      public ProtoAdapter_MetaData() {
        // Length-delimited encoding marks this as an embedded message type; the type URL
        // identifies it if it is ever packed into an Any.
        super(FieldEncoding.LENGTH_DELIMITED, MetaData.class, "type.googleapis.com/veltavia.SWPackageHeader.MetaData", Syntax.PROTO_2, null);
      }

      @Override
      public int encodedSize(MetaData value) {
        // Wire reports zero size for a null field, so absent fields cost nothing; unknown bytes
        // are counted so the total matches what encode writes.
        return ControllerType.ADAPTER.encodedSizeWithTag(1, value.target)
            + Version.ADAPTER.encodedSizeWithTag(2, value.version)
            + Version.ADAPTER.encodedSizeWithTag(3, value.min_version)
            + Version.ADAPTER.encodedSizeWithTag(4, value.max_version)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, MetaData value) throws IOException {
        ControllerType.ADAPTER.encodeWithTag(writer, 1, value.target);
        Version.ADAPTER.encodeWithTag(writer, 2, value.version);
        Version.ADAPTER.encodeWithTag(writer, 3, value.min_version);
        Version.ADAPTER.encodeWithTag(writer, 4, value.max_version);
        // Unknown fields are written after the known ones, so their original position among the
        // known fields is not kept.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public MetaData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage and endMessageAndGetUnknownFields must be paired with the same token;
        // skipped unknown tags are buffered between the two calls.
        long token = reader.beginMessage();
        // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites the
        // earlier value, so the last occurrence wins.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                builder.target = ControllerType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as a raw varint under tag 1
                // instead of failing, so re-encoding still sends it, while target stays null.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: {
              builder.version = Version.ADAPTER.decode(reader);
              break;
            }
            case 3: {
              builder.min_version = Version.ADAPTER.decode(reader);
              break;
            }
            case 4: {
              builder.max_version = Version.ADAPTER.decode(reader);
              break;
            }
            // readUnknownField records the field so it comes back from
            // endMessageAndGetUnknownFields below.
            default: {
              reader.readUnknownField(tag);
            }
          }
        }
        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
        return builder.build();
      }

      /**
       * Redacts the nested version messages through their own adapter; target passes through
       * unchanged.
       */
      @Override
      public MetaData redact(MetaData value) {
        Builder builder = value.newBuilder();
        if (builder.version != null) builder.version = Version.ADAPTER.redact(builder.version);
        if (builder.min_version != null) builder.min_version = Version.ADAPTER.redact(builder.min_version);
        if (builder.max_version != null) builder.max_version = Version.ADAPTER.redact(builder.max_version);
        // Unknown bytes are dropped from a redacted copy because their meaning is not known here.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Holds the system parameters and ordered packet lists used before and after an upgrade.
   */
  public static final class SoftwareConfig extends Message<SoftwareConfig, SoftwareConfig.Builder> {
    public static final ProtoAdapter<SoftwareConfig> ADAPTER = new ProtoAdapter_SoftwareConfig();

    @WireField(
        tag = 1,
        adapter = "zenvidor.SysParams#ADAPTER"
    )
    public final SysParams params_before_upgrade;

    @WireField(
        tag = 2,
        adapter = "zenvidor.SysParams#ADAPTER"
    )
    public final SysParams params_after_upgrade;

    /**
     * Repeated message field; each occurrence of tag 3 on the wire becomes one list element, in
     * the order read.
     */
    @WireField(
        tag = 3,
        adapter = "zenvidor.XPacket#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<XPacket> packets_before_upgrade;

    @WireField(
        tag = 4,
        adapter = "zenvidor.XPacket#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<XPacket> packets_after_upgrade;

    public SoftwareConfig(SysParams params_before_upgrade, SysParams params_after_upgrade,
        List<XPacket> packets_before_upgrade, List<XPacket> packets_after_upgrade,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.params_before_upgrade = params_before_upgrade;
      this.params_after_upgrade = params_after_upgrade;
      // The message keeps an immutable copy of each list, so later changes to the builder's lists
      // do not reach a built config.
      this.packets_before_upgrade = Internal.immutableCopyOf("packets_before_upgrade", packets_before_upgrade);
      this.packets_after_upgrade = Internal.immutableCopyOf("packets_after_upgrade", packets_after_upgrade);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.params_before_upgrade = params_before_upgrade;
      builder.params_after_upgrade = params_after_upgrade;
      // A mutable copy goes into the builder so adding or redacting elements there leaves this
      // message's lists untouched.
      builder.packets_before_upgrade = Internal.copyOf(packets_before_upgrade);
      builder.packets_after_upgrade = Internal.copyOf(packets_after_upgrade);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SoftwareConfig)) return false;
      SoftwareConfig o = (SoftwareConfig) other;
      // Lists are compared directly without null checks because the constructor always stores a
      // list.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(params_before_upgrade, o.params_before_upgrade)
          && Internal.equals(params_after_upgrade, o.params_after_upgrade)
          && packets_before_upgrade.equals(o.packets_before_upgrade)
          && packets_after_upgrade.equals(o.packets_after_upgrade);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (params_before_upgrade != null ? params_before_upgrade.hashCode() : 0);
        result = result * 37 + (params_after_upgrade != null ? params_after_upgrade.hashCode() : 0);
        result = result * 37 + packets_before_upgrade.hashCode();
        result = result * 37 + packets_after_upgrade.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (params_before_upgrade != null) builder.append(", params_before_upgrade=").append(params_before_upgrade);
      if (params_after_upgrade != null) builder.append(", params_after_upgrade=").append(params_after_upgrade);
      // Empty lists are omitted from the text the same way null fields are omitted elsewhere.
      if (!packets_before_upgrade.isEmpty()) builder.append(", packets_before_upgrade=").append(packets_before_upgrade);
      if (!packets_after_upgrade.isEmpty()) builder.append(", packets_after_upgrade=").append(packets_after_upgrade);
      return builder.replace(0, 2, "SoftwareConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SoftwareConfig, Builder> {
      public SysParams params_before_upgrade;

      public SysParams params_after_upgrade;

      public List<XPacket> packets_before_upgrade;

      public List<XPacket> packets_after_upgrade;

      /**
       * Lists start empty and mutable so decode can append elements without checking for null
       * first.
       */
      public Builder() {
        packets_before_upgrade = Internal.newMutableList();
        packets_after_upgrade = Internal.newMutableList();
      }

      @Override
      public SoftwareConfig build() {
        return new SoftwareConfig(params_before_upgrade, params_after_upgrade, packets_before_upgrade, packets_after_upgrade, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_SoftwareConfig extends ProtoAdapter<SoftwareConfig> {
      public ProtoAdapter_SoftwareConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, SoftwareConfig.class, "type.googleapis.com/veltavia.SWPackageHeader.SoftwareConfig", Syntax.PROTO_2, null);
      }

      @Override
      public int encodedSize(SoftwareConfig value) {
        // asRepeated sizes one tagged record per element; an empty list contributes zero bytes.
        return SysParams.ADAPTER.encodedSizeWithTag(1, value.params_before_upgrade)
            + SysParams.ADAPTER.encodedSizeWithTag(2, value.params_after_upgrade)
            + XPacket.ADAPTER.asRepeated().encodedSizeWithTag(3, value.packets_before_upgrade)
            + XPacket.ADAPTER.asRepeated().encodedSizeWithTag(4, value.packets_after_upgrade)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SoftwareConfig value) throws IOException {
        SysParams.ADAPTER.encodeWithTag(writer, 1, value.params_before_upgrade);
        SysParams.ADAPTER.encodeWithTag(writer, 2, value.params_after_upgrade);
        // Each packet is written as its own tag 3 record, which matches decode adding one element
        // per occurrence.
        XPacket.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.packets_before_upgrade);
        XPacket.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.packets_after_upgrade);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SoftwareConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              builder.params_before_upgrade = SysParams.ADAPTER.decode(reader);
              break;
            }
            case 2: {
              builder.params_after_upgrade = SysParams.ADAPTER.decode(reader);
              break;
            }
            case 3: {
              // Tags 3 and 4 may be interleaved on the wire; each list keeps only the relative
              // order of its own tag.
              builder.packets_before_upgrade.add(XPacket.ADAPTER.decode(reader));
              break;
            }
            case 4: {
              builder.packets_after_upgrade.add(XPacket.ADAPTER.decode(reader));
              break;
            }
            default: {
              reader.readUnknownField(tag);
            }
          }
        }
        builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
        return builder.build();
      }

      /**
       * Works on a builder copy: each SysParams is redacted as a whole, and every packet is
       * replaced in place within the builder's copied lists.
       */
      @Override
      public SoftwareConfig redact(SoftwareConfig value) {
        Builder builder = value.newBuilder();
        if (builder.params_before_upgrade != null) builder.params_before_upgrade = SysParams.ADAPTER.redact(builder.params_before_upgrade);
        if (builder.params_after_upgrade != null) builder.params_after_upgrade = SysParams.ADAPTER.redact(builder.params_after_upgrade);
        // Replaces each element of the list with its redacted form using the packet adapter.
        Internal.redactElements(builder.packets_before_upgrade, XPacket.ADAPTER);
        Internal.redactElements(builder.packets_after_upgrade, XPacket.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Codec for the outer header; it only frames the three fields and delegates nested content to
   * the MetaData and SoftwareConfig adapters.
   */
  private static final class ProtoAdapter_SWPackageHeader extends ProtoAdapter<SWPackageHeader> {
    public ProtoAdapter_SWPackageHeader() {
      super(FieldEncoding.LENGTH_DELIMITED, SWPackageHeader.class, "type.googleapis.com/veltavia.SWPackageHeader", Syntax.PROTO_2, null);
    }

    @Override
    public int encodedSize(SWPackageHeader value) {
      // Worked size for a header with only size 300 set: tag 3 as a varint key is one byte (3
      // shifted left 3 bits, wire type 0, is 24), and 300 needs two varint bytes, so encodedSize
      // returns 3 with no unknown fields.
      return SWPackageHeader.MetaData.ADAPTER.encodedSizeWithTag(1, value.metadata)
          + SWPackageHeader.SoftwareConfig.ADAPTER.encodedSizeWithTag(2, value.config)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.size)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SWPackageHeader value) throws IOException {
      SWPackageHeader.MetaData.ADAPTER.encodeWithTag(writer, 1, value.metadata);
      SWPackageHeader.SoftwareConfig.ADAPTER.encodeWithTag(writer, 2, value.config);
      // A null size writes nothing, so an absent size stays absent after a round trip instead of
      // becoming zero.
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SWPackageHeader decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // The nested adapter reads its own length-prefixed region and returns a complete
            // MetaData, so this loop sees the next outer tag afterwards.
            builder.metadata = SWPackageHeader.MetaData.ADAPTER.decode(reader);
            break;
          }
          case 2: {
            builder.config = SWPackageHeader.SoftwareConfig.ADAPTER.decode(reader);
            break;
          }
          case 3: {
            // Decoded as uint32 into an Integer, with the same negative-for-large-values rule as
            // the field.
            builder.size = ProtoAdapter.UINT32.decode(reader);
            break;
          }
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Produces a copy with nested messages redacted recursively; size is kept.
     */
    @Override
    public SWPackageHeader redact(SWPackageHeader value) {
      Builder builder = value.newBuilder();
      if (builder.metadata != null) builder.metadata = SWPackageHeader.MetaData.ADAPTER.redact(builder.metadata);
      if (builder.config != null) builder.config = SWPackageHeader.SoftwareConfig.ADAPTER.redact(builder.config);
      // Clears only this level's unknown fields; the nested adapters clear their own.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Immutable protobuf message holding four optional unsigned 32-bit numbers, with a Wire adapter
 * that writes them as fields 1 to 4 and reads them back. Decoding fills a Builder field by field
 * and then calls build(), while newBuilder() goes the other way so a copy can be changed and
 * rebuilt. Bytes under tags the adapter does not know are kept as unknownFields and written after
 * the known fields, so they survive a decode and re-encode.
 */
package zenvidor;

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

public final class Version extends Message<Version, Version.Builder> {
  /**
   * Single shared adapter; both constructors hand it to the superclass, which uses it for
   * encoding.
   */
  public static final ProtoAdapter<Version> ADAPTER = new ProtoAdapter_Version();

  /**
   * Each field is a nullable Integer: null means absent and is skipped when encoding, which
   * differs from an explicit zero.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer major;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer minor;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer build;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ci_build;

  public Version(Integer major, Integer minor, Integer build, Integer ci_build) {
    // Form for callers with no unknown fields to carry.
    this(major, minor, build, ci_build, ByteString.EMPTY);
  }

  public Version(Integer major, Integer minor, Integer build, Integer ci_build, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.major = major;
    this.minor = minor;
    this.build = build;
    this.ci_build = ci_build;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.major = major;
    builder.minor = minor;
    builder.build = build;
    builder.ci_build = ci_build;
    // Copying unknownFields into the builder keeps them through a rebuild; redact depends on this
    // copy before clearing them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Version)) return false;
    Version o = (Version) other;
    // Unknown fields take part in equality, so two versions with equal numbers but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(major, o.major)
        && Internal.equals(minor, o.minor)
        && Internal.equals(build, o.build)
        && Internal.equals(ci_build, o.ci_build);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose hash really is 0 recomputes on every call; fields fold in order with multiplier 37, so
    // swapping major and minor changes the hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (major != null ? major.hashCode() : 0);
      result = result * 37 + (minor != null ? minor.hashCode() : 0);
      result = result * 37 + (build != null ? build.hashCode() : 0);
      result = result * 37 + (ci_build != null ? ci_build.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only fields that are set are appended, each starting with ", "; the text then goes to d.k
    // along with the type name and closing brace.
    if (major != null) builder.append(", major=").append(major);
    if (minor != null) builder.append(", minor=").append(minor);
    if (build != null) builder.append(", build=").append(build);
    if (ci_build != null) builder.append(", ci_build=").append(ci_build);
    return d.k(builder, 0, 2, "Version{", '}');
  }

  public static final class Builder extends Message.Builder<Version, Builder> {
    public Integer major;

    public Integer minor;

    public Integer build;

    public Integer ci_build;

    public Builder() {
    }

    @Override
    public Version build() {
      // buildUnknownFields gathers whatever decode or newBuilder added as unknown fields.
      return new Version(major, minor, build, ci_build, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Version extends ProtoAdapter<Version> {
    ProtoAdapter_Version() {
      super(FieldEncoding.LENGTH_DELIMITED, Version.class);
    }

    @Override
    public int encodedSize(Version value) {
      // Null fields add 0; a set field costs one key byte (tags 1 to 4 fit in one) plus its
      // varint, so major=300 takes 1 + 2 = 3 bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.major)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.minor)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.build)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.ci_build)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Version value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.major);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.minor);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.build);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.ci_build);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Version decode(ProtoReader reader) throws IOException {
      Version.Builder builder = new Version.Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.major = ProtoAdapter.UINT32.decode(reader); break;
          case 2: builder.minor = ProtoAdapter.UINT32.decode(reader); break;
          case 3: builder.build = ProtoAdapter.UINT32.decode(reader); break;
          case 4: builder.ci_build = ProtoAdapter.UINT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked wire type reads the unknown value so encode can write
            // it back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the token must be the one that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Version redact(Version value) {
      // No field is marked for redaction, so redacting only drops the unknown fields and keeps all
      // four numbers.
      Version.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

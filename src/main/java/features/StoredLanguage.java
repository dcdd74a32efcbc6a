/*
 * Defines a protobuf message with an optional string at tag 1, a Version message at tag 2 and a
 * Source enum at tag 3, along with the two-constant Source enum and its adapter. Callers assign
 * the builder's fields directly, and build() turns them into the immutable message. Encoding
 * writes the three fields and then the preserved unknown bytes. Decoding reads tags until the end.
 * For tag 3, an enum number with no matching constant becomes an unknown field instead of causing
 * a failure.
 */
package features;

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

import zenvidor.Version;

import java.io.IOException;

import okio.ByteString;

public final class StoredLanguage extends Message<StoredLanguage, StoredLanguage.Builder> {
  public static final ProtoAdapter<StoredLanguage> ADAPTER = new ProtoAdapter_StoredLanguage();

  static {
    Source source = Source.STATIC;
  }

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  @WireField(
      tag = 2,
      adapter = "zenvidor.Version#ADAPTER"
  )
  public final Version version;

  @WireField(
      tag = 3,
      adapter = "features.StoredLanguage$Source#ADAPTER"
  )
  public final Source source;

  /**
   * Any argument may be null; an unset field stays null and is skipped when encoding.
   */
  public StoredLanguage(String key, Version version, Source source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.version = version;
    this.source = source;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.version = version;
    builder.source = source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StoredLanguage)) return false;
    StoredLanguage o = (StoredLanguage) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(version, o.version)
        && Internal.equals(source, o.source);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (key != null) builder.append(", key=").append(key);
    if (version != null) builder.append(", version=").append(version);
    if (source != null) builder.append(", source=").append(source);
    return d.k(builder, 0, 2, "StoredLanguage{", '}');
  }

  public enum Source implements WireEnum {
    /**
     * The wire number is the constructor argument that getValue returns, not the declaration
     * position. Reordering the constants therefore leaves the encoding unchanged, but changing a
     * number does not.
     */
    STATIC(0),

    DATA(1);

    public static final ProtoAdapter<Source> ADAPTER = new ProtoAdapter_Source();

    private final int value;

    Source(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_Source extends EnumAdapter<Source> {
      ProtoAdapter_Source() {
        super(Source.class);
      }

      @Override
      protected Source fromValue(int value) {
        // Returning null for an unmatched number makes the EnumAdapter throw
        // EnumConstantNotFoundException. The tag-3 branch of decode catches that exception.
        switch (value) {
          case 0: return Source.STATIC;
          case 1: return Source.DATA;
          // unknown values have no constant
          default: return null;
        }
      }
    }
  }

  public static final class Builder extends Message.Builder<StoredLanguage, Builder> {
    public String key;

    public Version version;

    public Source source;

    @Override
    public StoredLanguage build() {
      return new StoredLanguage(key, version, source, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StoredLanguage extends ProtoAdapter<StoredLanguage> {
    public ProtoAdapter_StoredLanguage() {
      super(FieldEncoding.LENGTH_DELIMITED, StoredLanguage.class);
    }

    @Override
    public int encodedSize(StoredLanguage value) {
      // A null key, version or source adds nothing to the size; the enum is sized from its
      // getValue number.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
          + Version.ADAPTER.encodedSizeWithTag(2, value.version)
          + Source.ADAPTER.encodedSizeWithTag(3, value.source)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StoredLanguage value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      Version.ADAPTER.encodeWithTag(writer, 2, value.version);
      Source.ADAPTER.encodeWithTag(writer, 3, value.source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StoredLanguage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.version = Version.ADAPTER.decode(reader); break;
          case 3: {
            try {
              // Example: a wire value of 5 makes fromValue return null, so the adapter throws. The
              // catch block then stores 5 as a tag-3 varint unknown field. As a result, source
              // stays null, but re-encoding writes the 5 back out.
              builder.source = Source.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw varint adapter holds values as long, so the int carried by the exception
              // is widened to match.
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
    public StoredLanguage redact(StoredLanguage value) {
      Builder builder = value.newBuilder();
      // Only version goes through its adapter's redact. Key and source are carried over unchanged,
      // and the unknown fields are dropped.
      if (builder.version != null) builder.version = Version.ADAPTER.redact(builder.version);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines an immutable Wire protobuf message with two optional fields, url at tag 1 and
 * should_disconnect at tag 2. Both are wrapper messages encoded by their own ADAPTER. Instances
 * come from Builder or ADAPTER.decode, and are changed by copying them with newBuilder and
 * building again. encode and encodedSize walk the same tags in the same order and then append kept
 * unknown bytes, so the two must change together. decode fills a Builder and keeps tags it does
 * not declare.
 */
package jalvelin;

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

public final class MobileOpenExternalLink extends Message<MobileOpenExternalLink, MobileOpenExternalLink.Builder> {
  public static final ProtoAdapter<MobileOpenExternalLink> ADAPTER = new ProtoAdapter_MobileOpenExternalLink();

  /**
   * Null when tag 1 is absent. Named through types because importing types.String would hide
   * java.lang.String.
   */
  @WireField(
      tag = 1,
      adapter = "types.String#ADAPTER"
  )
  public final types.String url;

  /**
   * Null when tag 2 is absent. equals treats two nulls as equal through Internal.equals.
   */
  @WireField(
      tag = 2,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool should_disconnect;

  public MobileOpenExternalLink(types.String url, Bool should_disconnect, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.should_disconnect = should_disconnect;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileOpenExternalLink)) return false;
    MobileOpenExternalLink o = (MobileOpenExternalLink) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(should_disconnect, o.should_disconnect);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. Each field
    // step is the running result times 37 plus the field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (should_disconnect != null ? should_disconnect.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.should_disconnect = should_disconnect;
    // Unknown fields travel to the builder so that build keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (should_disconnect != null) builder.append(", should_disconnect=").append(should_disconnect);
    return d.k(builder, 0, 2, "MobileOpenExternalLink{", '}');
  }

  public static final class Builder extends Message.Builder<MobileOpenExternalLink, Builder> {
    public types.String url;

    public Bool should_disconnect;

    @Override
    public MobileOpenExternalLink build() {
      return new MobileOpenExternalLink(url, should_disconnect, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobileOpenExternalLink extends ProtoAdapter<MobileOpenExternalLink> {
    public ProtoAdapter_MobileOpenExternalLink() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileOpenExternalLink.class);
    }

    @Override
    public int encodedSize(MobileOpenExternalLink value) {
      // A null field contributes 0 bytes, which matches encode writing nothing for it.
      return types.String.ADAPTER.encodedSizeWithTag(1, value.url)
          + Bool.ADAPTER.encodedSizeWithTag(2, value.should_disconnect)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MobileOpenExternalLink value) throws IOException {
      types.String.ADAPTER.encodeWithTag(writer, 1, value.url);
      Bool.ADAPTER.encodeWithTag(writer, 2, value.should_disconnect);
      // Unknown bytes follow the known tags, in the same order encodedSize counts them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileOpenExternalLink decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads until nextTag returns -1. A tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url = types.String.ADAPTER.decode(reader); break;
          case 2: builder.should_disconnect = Bool.ADAPTER.decode(reader); break;
          default: {
            // Undeclared tags are decoded by wire type and stored, so they survive a later encode.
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
    public MobileOpenExternalLink redact(MobileOpenExternalLink value) {
      Builder builder = (Builder) value.newBuilder();
      // Each non-null field is redacted by its own adapter, and unknown fields are cleared since
      // no adapter exists for them.
      if (builder.url != null) builder.url = types.String.ADAPTER.redact(builder.url);
      if (builder.should_disconnect != null) builder.should_disconnect = Bool.ADAPTER.redact(builder.should_disconnect);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

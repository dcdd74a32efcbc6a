/*
 * Immutable single-field protobuf message whose optional Uint32 under tag 1 is named as a timeout
 * in seconds, serialized through the Wire runtime. Callers build it via Builder or the constructor
 * and can copy it back with newBuilder. The nested adapter exposed as ADAPTER sizes and writes the
 * value followed by unknown bytes, reads tags back into a Builder, and redacts by clearing unknown
 * fields. Decoding keeps tags other than 1 as unknownFields, so a decode and re-encode round trip
 * does not drop them.
 */
package talrivan;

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

import types.Uint32;

public final class RemoteAccessBanner extends Message<RemoteAccessBanner, RemoteAccessBanner.Builder> {
  /**
   * Given to the superclass by the constructor; encoding an instance goes through this adapter.
   */
  public static final ProtoAdapter<RemoteAccessBanner> ADAPTER = new ProtoAdapter_RemoteAccessBanner();

  @WireField(
      tag = 1,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 bidirectional_timeout_sec;

  /**
   * A null timeout means absent; unknownFields holds any unrecognised tags exactly as read.
   */
  public RemoteAccessBanner(Uint32 bidirectional_timeout_sec, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bidirectional_timeout_sec = bidirectional_timeout_sec;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bidirectional_timeout_sec = bidirectional_timeout_sec;
    // Keeps unrecognised tags when the message is copied, edited and rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RemoteAccessBanner)) return false;
    RemoteAccessBanner o = (RemoteAccessBanner) other;
    // Compares unknown bytes first, then the timeout with a null-aware check, so an unset timeout
    // equals only another unset one.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bidirectional_timeout_sec, o.bidirectional_timeout_sec);
  }

  @Override
  public int hashCode() {
    // Reuses the stored hash unless it is zero; zero means not yet computed, so a hash that really
    // is zero gets recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For an unset timeout this reduces to u*37, where u is the unknown-field hash.
      result = result * 37 + (bidirectional_timeout_sec != null ? bidirectional_timeout_sec.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appended only when set, with a leading comma and space like the other messages here.
    if (bidirectional_timeout_sec != null) builder.append(", bidirectional_timeout_sec=").append(bidirectional_timeout_sec);
    return d.k(builder, 0, 2, "RemoteAccessBanner{", '}');
  }

  public static final class Builder extends Message.Builder<RemoteAccessBanner, Builder> {
    public Uint32 bidirectional_timeout_sec;

    @Override
    public RemoteAccessBanner build() {
      return new RemoteAccessBanner(bidirectional_timeout_sec, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RemoteAccessBanner extends ProtoAdapter<RemoteAccessBanner> {
    public ProtoAdapter_RemoteAccessBanner() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoteAccessBanner.class);
    }

    @Override
    public int encodedSize(RemoteAccessBanner value) {
      // A null timeout adds nothing, because Wire sizes nulls as zero bytes, so an empty message's
      // size equals its unknown bytes.
      return Uint32.ADAPTER.encodedSizeWithTag(1, value.bidirectional_timeout_sec)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoteAccessBanner value) throws IOException {
      Uint32.ADAPTER.encodeWithTag(writer, 1, value.bidirectional_timeout_sec);
      // Writing unknown bytes after tag 1 keeps the output length equal to encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoteAccessBanner decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1; a repeated tag 1 leaves the last decoded value in the
      // builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bidirectional_timeout_sec = Uint32.ADAPTER.decode(reader); break;
          default: {
            // Tags this class does not define are read by wire type alone and saved for
            // re-emission.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the message opened by beginMessage, matching it by token, before building.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RemoteAccessBanner redact(RemoteAccessBanner value) {
      Builder builder = value.newBuilder();
      if (builder.bidirectional_timeout_sec != null) builder.bidirectional_timeout_sec = Uint32.ADAPTER.redact(builder.bidirectional_timeout_sec);
      // Redaction discards unknown fields, since their contents cannot be redacted individually.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Immutable protobuf message with two string-wrapper fields (tags 1 and 2) and a Bool flag (tag
 * 3), serialized through the Wire runtime. Builder gathers field values and unknown fields and
 * passes them to the constructor, while newBuilder copies an instance back into a Builder. The
 * nested adapter behind ADAPTER computes the encoded size, encodes in tag order, decodes into a
 * Builder, and produces redacted copies. Tags the class does not know are kept as unknownFields so
 * that re-encoding does not lose them.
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

public final class OpenMobilePopup extends Message<OpenMobilePopup, OpenMobilePopup.Builder> {
  /**
   * Every instance receives this adapter through the superclass constructor.
   */
  public static final ProtoAdapter<OpenMobilePopup> ADAPTER = new ProtoAdapter_OpenMobilePopup();

  @WireField(
      tag = 1,
      adapter = "types.String#ADAPTER"
  )
  public final types.String dialog_name;

  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String back_url;

  @WireField(
      tag = 3,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool ignore_dont_show;

  /**
   * Each field may be null to mark it as absent; unknownFields carries bytes of unrecognised tags.
   */
  public OpenMobilePopup(types.String dialog_name, types.String back_url, Bool ignore_dont_show,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dialog_name = dialog_name;
    this.back_url = back_url;
    this.ignore_dont_show = ignore_dont_show;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dialog_name = dialog_name;
    builder.back_url = back_url;
    builder.ignore_dont_show = ignore_dont_show;
    // Without this, a copy edited through the builder would lose any unrecognised tags when
    // rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenMobilePopup)) return false;
    OpenMobilePopup o = (OpenMobilePopup) other;
    // Unrecognised bytes must match as well as the three fields; a null field equals only another
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dialog_name, o.dialog_name)
        && Internal.equals(back_url, o.back_url)
        && Internal.equals(ignore_dont_show, o.ignore_dont_show);
  }

  @Override
  public int hashCode() {
    // A cached value of zero is treated as not yet computed, so a hash that truly comes out as
    // zero is rebuilt on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With all three fields null, the result is u*37*37*37, where u is the unknown-field hash.
      result = result * 37 + (dialog_name != null ? dialog_name.hashCode() : 0);
      result = result * 37 + (back_url != null ? back_url.hashCode() : 0);
      result = result * 37 + (ignore_dont_show != null ? ignore_dont_show.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent fields are skipped entirely, and each present one is appended with a leading comma
    // and space.
    if (dialog_name != null) builder.append(", dialog_name=").append(dialog_name);
    if (back_url != null) builder.append(", back_url=").append(back_url);
    if (ignore_dont_show != null) builder.append(", ignore_dont_show=").append(ignore_dont_show);
    return d.k(builder, 0, 2, "OpenMobilePopup{", '}');
  }

  public static final class Builder extends Message.Builder<OpenMobilePopup, Builder> {
    public types.String dialog_name;

    public types.String back_url;

    public Bool ignore_dont_show;

    @Override
    public OpenMobilePopup build() {
      return new OpenMobilePopup(dialog_name, back_url, ignore_dont_show, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OpenMobilePopup extends ProtoAdapter<OpenMobilePopup> {
    public ProtoAdapter_OpenMobilePopup() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenMobilePopup.class);
    }

    @Override
    public int encodedSize(OpenMobilePopup value) {
      // Each null field contributes zero bytes, because Wire sizes nulls as empty; this must stay
      // in step with encode below.
      return types.String.ADAPTER.encodedSizeWithTag(1, value.dialog_name)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.back_url)
          + Bool.ADAPTER.encodedSizeWithTag(3, value.ignore_dont_show)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenMobilePopup value) throws IOException {
      types.String.ADAPTER.encodeWithTag(writer, 1, value.dialog_name);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.back_url);
      Bool.ADAPTER.encodeWithTag(writer, 3, value.ignore_dont_show);
      // Unknown bytes are appended last, so they follow the tag 3 entry whatever order they
      // arrived in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenMobilePopup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of this message; a repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.dialog_name = types.String.ADAPTER.decode(reader); break;
          case 2: builder.back_url = types.String.ADAPTER.decode(reader); break;
          case 3: builder.ignore_dont_show = Bool.ADAPTER.decode(reader); break;
          default: {
            // The field's wire type is peeked first so that the raw adapter for that type can
            // consume exactly one value.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage before the builder is turned into the result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public OpenMobilePopup redact(OpenMobilePopup value) {
      Builder builder = value.newBuilder();
      if (builder.dialog_name != null) builder.dialog_name = types.String.ADAPTER.redact(builder.dialog_name);
      if (builder.back_url != null) builder.back_url = types.String.ADAPTER.redact(builder.back_url);
      if (builder.ignore_dont_show != null) builder.ignore_dont_show = Bool.ADAPTER.redact(builder.ignore_dont_show);
      // Unknown fields are removed because no adapter is known for redacting them.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

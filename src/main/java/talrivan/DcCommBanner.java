/*
 * Immutable single-field protobuf message holding an optional Bool under tag 1, serialized through
 * the Wire runtime. Builder and newBuilder convert between the mutable and immutable forms and
 * carry the unknown fields across. The nested adapter, published as ADAPTER, writes the flag and
 * then any unrecognised bytes, reads tags back into a Builder, and redacts by rebuilding without
 * unknown fields.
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

import types.Bool;

public final class DcCommBanner extends Message<DcCommBanner, DcCommBanner.Builder> {
  /**
   * Passed to the superclass by the constructor, so this adapter serves every instance.
   */
  public static final ProtoAdapter<DcCommBanner> ADAPTER = new ProtoAdapter_DcCommBanner();

  @WireField(
      tag = 1,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool pvCommissioning;

  /**
   * A null pvCommissioning means the field was not set; unknownFields keeps bytes of tags other
   * than 1.
   */
  public DcCommBanner(Bool pvCommissioning, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pvCommissioning = pvCommissioning;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pvCommissioning = pvCommissioning;
    // Carries the unknown fields into the builder so that a rebuilt copy keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DcCommBanner)) return false;
    DcCommBanner o = (DcCommBanner) other;
    // Two instances are equal only if both the flag and the unrecognised bytes match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pvCommissioning, o.pvCommissioning);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited field, with zero meaning not yet computed, so a
    // true hash of zero is computed again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pvCommissioning != null ? pvCommissioning.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The printed name uses the snake-case pv_commissioning rather than the Java field name; a
    // null flag prints nothing.
    if (pvCommissioning != null) builder.append(", pv_commissioning=").append(pvCommissioning);
    return d.k(builder, 0, 2, "DcCommBanner{", '}');
  }

  public static final class Builder extends Message.Builder<DcCommBanner, Builder> {
    public Bool pvCommissioning;

    @Override
    public DcCommBanner build() {
      return new DcCommBanner(pvCommissioning, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DcCommBanner extends ProtoAdapter<DcCommBanner> {
    public ProtoAdapter_DcCommBanner() {
      super(FieldEncoding.LENGTH_DELIMITED, DcCommBanner.class);
    }

    @Override
    public int encodedSize(DcCommBanner value) {
      // When the flag is null, only the unknown bytes count, since Wire sizes a null value as
      // zero.
      return Bool.ADAPTER.encodedSizeWithTag(1, value.pvCommissioning)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DcCommBanner value) throws IOException {
      Bool.ADAPTER.encodeWithTag(writer, 1, value.pvCommissioning);
      // Unknown bytes go after tag 1, mirroring the sum in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DcCommBanner decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; if tag 1 appears twice, the later value is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pvCommissioning = Bool.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is decoded by its wire encoding and stored verbatim for re-encoding.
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
    public DcCommBanner redact(DcCommBanner value) {
      Builder builder = value.newBuilder();
      if (builder.pvCommissioning != null) builder.pvCommissioning = Bool.ADAPTER.redact(builder.pvCommissioning);
      // Unrecognised data is discarded during redaction because its meaning is unknown here.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

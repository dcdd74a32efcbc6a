/*
 * Defines a Wire protobuf message with a single string field, content, together with its Builder
 * and a private ProtoAdapter that encodes the field under tag 1, keeps unknown tags, and supports
 * equality, hashing and printing.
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

import okio.ByteString;

public final class Cert extends Message<Cert, Cert.Builder> {
  public static final ProtoAdapter<Cert> ADAPTER = new ProtoAdapter_Cert();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * content may be null, meaning it is absent; a null value is written as nothing and left out of
   * toString.
   */
  public Cert(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Cert)) return false;
    Cert o = (Cert) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so the first
    // call stores it and later calls return it.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    return d.k( builder, 0, 2, "Cert{", '}');
  }

  public static final class Builder extends Message.Builder<Cert, Builder> {
    public String content;

    public Builder() {
    }

    @Override
    public Cert build() {
      return new Cert(content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Cert extends ProtoAdapter<Cert> {
    public ProtoAdapter_Cert() {
      super(FieldEncoding.LENGTH_DELIMITED, Cert.class);
    }

    @Override
    public int encodedSize(Cert value) {
      // The string's tagged size plus the raw unknown bytes must equal what encode writes, because
      // nesting this message relies on that length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Cert value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Cert decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.content = ProtoAdapter.STRING.decode(reader); break;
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
    public Cert redact(Cert value) {
      // Redaction only clears the unknown fields; content is copied through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

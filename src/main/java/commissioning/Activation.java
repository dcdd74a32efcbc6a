/*
 * Defines a Wire protobuf message with two byte-string fields (tags 1 and 2), one string field
 * (tag 3), and any unrecognised fields read from the wire. Instances are immutable; a change goes
 * through newBuilder, which copies every field into a mutable Builder whose build() creates a new
 * message. The nested adapter turns the message into bytes and back again. Its encodedSize, encode
 * and decode must agree on the same tags and types.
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

@SuppressWarnings("ALL")
public final class Activation extends Message<Activation, Activation.Builder> {
  /**
   * Shared codec handed to the superclass; every encode, decode and redact for this type goes
   * through it.
   */
  public static final ProtoAdapter<Activation> ADAPTER = new ProtoAdapter_Activation();

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 1
  )
  public final ByteString spff;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 2
  )
  public final ByteString spff_hash;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String pn;

  /**
   * Any declared field may be null, meaning it was absent; unknownFields holds the bytes of tags
   * this class does not declare.
   */
  public Activation(ByteString spff, ByteString spff_hash, String pn, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.spff = spff;
    this.spff_hash = spff_hash;
    this.pn = pn;
  }

  @SuppressWarnings("TypeParameterUnusedInFormals")
  @Override
  public Builder newBuilder() {
    Activation.Builder builder = new Activation.Builder();
    builder.spff = spff;
    // The builder names this field spffHash, while the message names it spff_hash.
    builder.spffHash = spff_hash;
    builder.pn = pn;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Activation)) return false;
    Activation o = (Activation) other;
    // Unknown fields take part in equality, so two messages with equal declared fields but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(spff, o.spff)
        && Internal.equals(spff_hash, o.spff_hash)
        && Internal.equals(pn, o.pn);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call. With all three fields null, the result is
    // the unknown-fields hash multiplied by 37 three times.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (spff != null ? spff.hashCode() : 0);
      result = result * 37 + (spff_hash != null ? spff_hash.hashCode() : 0);
      result = result * 37 + (pn != null ? pn.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading comma and space.
    if (spff != null) builder.append(", spff=").append(spff);
    if (spff_hash != null) builder.append(", spff_hash=").append(spff_hash);
    if (pn != null) builder.append(", pn=").append(pn);
    return d.k(builder, 0, 2, "Activation{", '}');
  }

  public static final class Builder extends Message.Builder<Activation, Builder> {
    public ByteString spff;

    public ByteString spffHash;

    public String pn;

    public Builder() {
    }

    @Override
    public Activation build() {
      return new Activation(spff, spffHash, pn, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Activation extends ProtoAdapter<Activation> {
    public ProtoAdapter_Activation() {
      super(FieldEncoding.LENGTH_DELIMITED, Activation.class);
    }

    @Override
    public int encodedSize(Activation value) {
      // Wire's encodedSizeWithTag counts nothing for null, and encodeWithTag writes nothing for
      // null, so absent fields cost no bytes; this sum must equal what encode writes.
      return ProtoAdapter.BYTES.encodedSizeWithTag(1, value.spff)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.spff_hash)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.pn)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Activation value) throws IOException {
      ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.spff);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.spff_hash);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pn);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Activation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.spff = ProtoAdapter.BYTES.decode(reader); break;
          case 2: builder.spffHash = ProtoAdapter.BYTES.decode(reader); break;
          case 3: builder.pn = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 to 3 are stored as unknown fields, so re-encoding the message writes
          // them back out.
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
    public Activation redact(Activation value) {
      // Only the unknown fields are dropped; the three declared fields are copied unchanged.
      Builder builder = (Builder) value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

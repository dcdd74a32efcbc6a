/*
 * Wire protobuf message wrapping one nested STATMSG on tag 1, with unknown fields carried through
 * from decoding. ProtoAdapter_Resp delegates the nested field to STATMSG.ADAPTER for size,
 * encoding, decoding and redaction, and writes the unknown bytes after it. Decode fills a Builder
 * and build() returns the immutable message, while newBuilder copies it back for edits.
 */
package ralteren;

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

/**
 * The answer to a Cmd: the inverter state on tag 1, which may be null.
 */
public final class Resp extends Message<Resp, Resp.Builder> {
  public static final ProtoAdapter<Resp> ADAPTER = new ProtoAdapter_Resp();

  @WireField(
      tag = 1,
      adapter = "ralteren.STATMSG#ADAPTER"
  )
  public final STATMSG stat;

  public Resp(STATMSG stat, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stat = stat;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stat = stat;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Resp)) return false;
    Resp o = (Resp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stat, o.stat);
  }

  @Override
  public int hashCode() {
    // 0 in the cached hashCode field means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: the hash is u * 37 + s, where u is the unknown-field hash and s the hash of stat,
      // or 0 when stat is null.
      result = result * 37 + (stat != null ? stat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stat != null) builder.append(", stat=").append(stat);
    return d.k(builder, 0, 2, "Resp{", '}');
  }

  public static final class Builder extends Message.Builder<Resp, Builder> {
    public STATMSG stat;

    public Builder() {
    }

    @Override
    public Resp build() {
      return new Resp(stat, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Resp extends ProtoAdapter<Resp> {
    ProtoAdapter_Resp() {
      super(FieldEncoding.LENGTH_DELIMITED, Resp.class);
    }

    @Override
    public int encodedSize(Resp value) {
      // Counts exactly what encode writes: stat with its tag, 0 when null, plus the unknown bytes.
      return STATMSG.ADAPTER.encodedSizeWithTag(1, value.stat)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Resp value) throws IOException {
      STATMSG.ADAPTER.encodeWithTag(writer, 1, value.stat);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Resp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier stat instead of merging with it.
          case 1: builder.stat = STATMSG.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read by their wire encoding and kept, so they are written back
            // on encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Resp redact(Resp value) {
      Builder builder = value.newBuilder();
      // stat is redacted by STATMSG's own adapter, and null stays null.
      if (builder.stat != null) builder.stat = STATMSG.ADAPTER.redact(builder.stat);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Wire protobuf message that wraps either a Cmd at tag 1 or a Resp at tag 2 and behaves like a
 * one-of, so at most one may be set. The constructor enforces that rule, and the Builder, the
 * adapter's decode and redact all build through it, so none of them can yield a message holding
 * both. Encoding writes whichever nested message is present followed by the preserved unknown
 * bytes. Decoding reads tags until the end of the message and keeps unrecognised ones for
 * re-encoding.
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

public final class InverterStatus extends Message<InverterStatus, InverterStatus.Builder> {
  public static final ProtoAdapter<InverterStatus> ADAPTER = new ProtoAdapter_InverterStatus();

  @WireField(
      tag = 1,
      adapter = "ralteren.Cmd#ADAPTER"
  )
  public final Cmd cmd;

  @WireField(
      tag = 2,
      adapter = "ralteren.Resp#ADAPTER"
  )
  public final Resp resp;

  public InverterStatus(Cmd cmd, Resp resp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Throws when both are set, so a Builder with cmd and resp both assigned fails in build; both
    // null is allowed and gives an empty message.
    if (Internal.countNonNull(cmd, resp) > 1) {
      throw new IllegalArgumentException("at most one of cmd, resp may be non-null");
    }
    this.cmd = cmd;
    this.resp = resp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InverterStatus)) return false;
    InverterStatus o = (InverterStatus) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(resp, o.resp);
  }

  @Override
  public int hashCode() {
    // Zero in the superclass cache means the hash is not computed yet, so a real hash of zero is
    // recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      // Null members contribute 0 to the 37-multiplier chain.
      result = result * 37 + (resp != null ? resp.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.resp = resp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cmd != null) builder.append(", cmd=").append(cmd);
    if (resp != null) builder.append(", resp=").append(resp);
    return d.k(builder, 0, 2, "InverterStatus{", '}');
  }

  public static final class Builder extends Message.Builder<InverterStatus, Builder> {
    public Cmd cmd;

    public Resp resp;

    @Override
    public InverterStatus build() {
      return new InverterStatus(cmd, resp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InverterStatus extends ProtoAdapter<InverterStatus> {
    public ProtoAdapter_InverterStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, InverterStatus.class);
    }

    @Override
    public int encodedSize(InverterStatus value) {
      // An absent member adds 0 bytes, so for any constructed message at most one of the first two
      // terms is non-zero.
      return Cmd.ADAPTER.encodedSizeWithTag(1, value.cmd)
          + Resp.ADAPTER.encodedSizeWithTag(2, value.resp)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InverterStatus value) throws IOException {
      Cmd.ADAPTER.encodeWithTag(writer, 1, value.cmd);
      Resp.ADAPTER.encodeWithTag(writer, 2, value.resp);
      // Unknown bytes go last, written back as stored, so unrecognised tags survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InverterStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.cmd = Cmd.ADAPTER.decode(reader);
            // Setting one branch clears the other, so input holding both tags decodes to whichever
            // came last instead of failing the constructor check.
            builder.resp = null;
            break;
          }
          case 2: {
            builder.resp = Resp.ADAPTER.decode(reader);
            builder.cmd = null;
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept with their wire type so re-encoding reproduces them.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the region opened by beginMessage; build then applies the at-most-one check.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InverterStatus redact(InverterStatus value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the present nested message with its own adapter, then strips this
      // message's unknown fields.
      if (builder.cmd != null) builder.cmd = Cmd.ADAPTER.redact(builder.cmd);
      if (builder.resp != null) builder.resp = Resp.ADAPTER.redact(builder.resp);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Wraps a single optional MobilePopupState at tag 1 in an immutable Wire protobuf message. Builder
 * or ADAPTER.decode produce instances, and newBuilder copies one for editing. Decoding accepts
 * state numbers with no matching constant by keeping them as unknown varint fields, so encode
 * writes them back out unchanged.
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

public final class MobilePopupStatus extends Message<MobilePopupStatus, MobilePopupStatus.Builder> {
  public static final ProtoAdapter<MobilePopupStatus> ADAPTER = new ProtoAdapter_MobilePopupStatus();

  static {
    MobilePopupState state = MobilePopupState.POPUP_UNAVAILABLE;
  }

  /**
   * Null when tag 1 is absent, when it held a number outside 0 to 3, or when the Builder left it
   * unset.
   */
  @WireField(
      tag = 1,
      adapter = "jalvelin.MobilePopupState#ADAPTER"
  )
  public final MobilePopupState state;

  public MobilePopupStatus(MobilePopupState state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.state = state;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobilePopupStatus)) return false;
    MobilePopupStatus o = (MobilePopupStatus) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(state, o.state);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. It is the
    // unknown-field hash times 37 plus the state's hash, or plus 0 when state is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (state != null ? state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.state = state;
    // Copying unknown fields lets a rebuilt message still carry state numbers that decoding could
    // not map.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (state != null) builder.append(", state=").append(state);
    return d.k(builder, 0, 2, "MobilePopupStatus{", '}');
  }

  public static final class Builder extends Message.Builder<MobilePopupStatus, Builder> {
    public MobilePopupState state;

    @Override
    public MobilePopupStatus build() {
      return new MobilePopupStatus(state, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobilePopupStatus extends ProtoAdapter<MobilePopupStatus> {
    public ProtoAdapter_MobilePopupStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, MobilePopupStatus.class);
    }

    @Override
    public int encodedSize(MobilePopupStatus value) {
      // The enum encodes as a varint, and a null state adds 0 bytes.
      return MobilePopupState.ADAPTER.encodedSizeWithTag(1, value.state)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MobilePopupStatus value) throws IOException {
      MobilePopupState.ADAPTER.encodeWithTag(writer, 1, value.state);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobilePopupStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // For example, an input state of 9 makes fromValue return null and the adapter
              // throws. The catch keeps 9 as a tag 1 varint unknown field, while state keeps its
              // previous value.
              builder.state = MobilePopupState.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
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
      // endMessage takes the token from beginMessage and closes this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MobilePopupStatus redact(MobilePopupStatus value) {
      Builder builder = (Builder) value.newBuilder();
      // Only unknown fields are dropped. The state is kept as it is, because no redaction is
      // applied to it.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds an immutable Wire protobuf message with two optional fields: backUrl at tag 1 and
 * apTimeout at tag 2. Each field is a wrapper message that its own ADAPTER encodes. Callers get
 * instances from Builder or ADAPTER.decode, and change them by calling newBuilder, editing fields
 * and building again. The nested adapter does all serialization: encodedSize and encode walk the
 * fields in tag order and then append kept unknown bytes, while decode fills a Builder tag by tag.
 * The tag numbers must match across the annotations, encode, encodedSize and decode.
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

import types.Int32;

public final class MobileDeviceInit extends Message<MobileDeviceInit, MobileDeviceInit.Builder> {
  public static final ProtoAdapter<MobileDeviceInit> ADAPTER = new ProtoAdapter_MobileDeviceInit();

  /**
   * Written fully qualified because importing types.String would shadow java.lang.String, which
   * toString returns. Null when tag 1 was absent.
   */
  @WireField(
      tag = 1,
      adapter = "types.String#ADAPTER"
  )
  public final types.String backUrl;

  @WireField(
      tag = 2,
      adapter = "types.Int32#ADAPTER"
  )
  public final Int32 apTimeout;

  public MobileDeviceInit(types.String backUrl, Int32 apTimeout, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.backUrl = backUrl;
    this.apTimeout = apTimeout;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileDeviceInit)) return false;
    MobileDeviceInit o = (MobileDeviceInit) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(backUrl, o.backUrl)
        && Internal.equals(apTimeout, o.apTimeout);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, and 0 means not yet computed, so a message
    // whose combined hash is exactly 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (backUrl != null ? backUrl.hashCode() : 0);
      result = result * 37 + (apTimeout != null ? apTimeout.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.backUrl = backUrl;
    builder.apTimeout = apTimeout;
    // Carrying unknown fields over lets a decode, edit and encode round trip keep tags this class
    // does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (backUrl != null) builder.append(", back_url=").append(backUrl);
    if (apTimeout != null) builder.append(", ap_timeout=").append(apTimeout);
    return d.k(builder, 0, 2, "MobileDeviceInit{", '}');
  }

  public static final class Builder extends Message.Builder<MobileDeviceInit, Builder> {
    public types.String backUrl;

    public Int32 apTimeout;

    @Override
    public MobileDeviceInit build() {
      return new MobileDeviceInit(backUrl, apTimeout, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobileDeviceInit extends ProtoAdapter<MobileDeviceInit> {
    public ProtoAdapter_MobileDeviceInit() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileDeviceInit.class);
    }

    @Override
    public int encodedSize(MobileDeviceInit value) {
      return types.String.ADAPTER.encodedSizeWithTag(1, value.backUrl)
          + Int32.ADAPTER.encodedSizeWithTag(2, value.apTimeout)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MobileDeviceInit value) throws IOException {
      types.String.ADAPTER.encodeWithTag(writer, 1, value.backUrl);
      Int32.ADAPTER.encodeWithTag(writer, 2, value.apTimeout);
      // Unknown bytes go last, after tags 1 and 2, and encodedSize counts them the same way so its
      // result matches the bytes written. encodeWithTag writes nothing for a null field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileDeviceInit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive after the loop, and nextTag
      // returns -1 once this message ends. If a tag appears twice, the later value overwrites the
      // earlier one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.backUrl = types.String.ADAPTER.decode(reader); break;
          case 2: builder.apTimeout = Int32.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field rather than dropped. For example, a tag 3 varint is written back out on
            // re-encoding.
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
    public MobileDeviceInit redact(MobileDeviceInit value) {
      Builder builder = (Builder) value.newBuilder();
      // Both fields are redacted through their own adapters, and null fields are skipped since
      // nothing is there to redact. Unknown fields are dropped entirely because no adapter exists
      // to redact them.
      if (builder.backUrl != null) builder.backUrl = types.String.ADAPTER.redact(builder.backUrl);
      if (builder.apTimeout != null) builder.apTimeout = Int32.ADAPTER.redact(builder.apTimeout);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

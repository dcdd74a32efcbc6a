/*
 * Wire protobuf message holding two nested banner messages, PreCommBanner on tag 1 and
 * DcCommBanner on tag 2, plus unknown fields carried through from decoding.
 * ProtoAdapter_Notification hands each tag to the nested type's own ADAPTER, so the size, encoding
 * and redaction of a banner are decided by that type. A Builder collects fields during decode and
 * build() freezes them, while newBuilder goes the other way for edits. equals and hashCode compare
 * and combine the unknown fields and both banners in the same order.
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

import talrivan.DcCommBanner;
import zennerio.PreCommBanner;

/**
 * Banners that the device asks the app to show. Either may be null.
 */
public final class Notification extends Message<Notification, Notification.Builder> {
  public static final ProtoAdapter<Notification> ADAPTER = new ProtoAdapter_Notification();

  @WireField(
      tag = 1,
      adapter = "zennerio.PreCommBanner#ADAPTER"
  )
  public final PreCommBanner preCommissioning;

  @WireField(
      tag = 2,
      adapter = "talrivan.DcCommBanner#ADAPTER"
  )
  public final DcCommBanner dcCommissioning;

  public Notification(PreCommBanner preCommissioning, DcCommBanner dcCommissioning, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.preCommissioning = preCommissioning;
    this.dcCommissioning = dcCommissioning;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.preCommissioning = preCommissioning;
    builder.dcCommissioning = dcCommissioning;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Notification)) return false;
    Notification o = (Notification) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(preCommissioning, o.preCommissioning)
        && Internal.equals(dcCommissioning, o.dcCommissioning);
  }

  @Override
  public int hashCode() {
    // Cached like the other messages here: 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (preCommissioning != null ? preCommissioning.hashCode() : 0);
      // Example: the hash is (u * 37 + p) * 37 + c, where u, p and c are the hashes of the unknown
      // fields, preCommissioning and dcCommissioning, with 0 for a null banner.
      result = result * 37 + (dcCommissioning != null ? dcCommissioning.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (preCommissioning != null) builder.append(", preCommissioning=").append(preCommissioning);
    if (dcCommissioning != null) builder.append(", dcCommissioning=").append(dcCommissioning);
    // Only banners that are set appear in the text passed to d.k.
    return d.k(builder, 0, 2, "Notification{", '}');
  }

  public static final class Builder extends Message.Builder<Notification, Builder> {
    public PreCommBanner preCommissioning;

    public DcCommBanner dcCommissioning;

    public Builder() {
    }

    @Override
    public Notification build() {
      return new Notification(preCommissioning, dcCommissioning, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Notification extends ProtoAdapter<Notification> {
    ProtoAdapter_Notification() {
      super(FieldEncoding.LENGTH_DELIMITED, Notification.class);
    }

    @Override
    public int encodedSize(Notification value) {
      // Must match encode: each banner with its tag, 0 for a null one, plus the raw unknown bytes.
      return PreCommBanner.ADAPTER.encodedSizeWithTag(1, value.preCommissioning)
          + DcCommBanner.ADAPTER.encodedSizeWithTag(2, value.dcCommissioning)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Notification value) throws IOException {
      // Null banners write nothing, so an absent banner stays absent.
      PreCommBanner.ADAPTER.encodeWithTag(writer, 1, value.preCommissioning);
      DcCommBanner.ADAPTER.encodeWithTag(writer, 2, value.dcCommissioning);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Notification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.preCommissioning = PreCommBanner.ADAPTER.decode(reader); break;
          // A repeated tag replaces the earlier banner, since each case assigns instead of
          // merging.
          case 2: builder.dcCommissioning = DcCommBanner.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept as unknown fields, read by their wire encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Notification redact(Notification value) {
      Builder builder = value.newBuilder();
      // Each non-null banner is redacted by its own adapter, and a null banner stays null.
      if (builder.preCommissioning != null) builder.preCommissioning = PreCommBanner.ADAPTER.redact(builder.preCommissioning);
      if (builder.dcCommissioning != null) builder.dcCommissioning = DcCommBanner.ADAPTER.redact(builder.dcCommissioning);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

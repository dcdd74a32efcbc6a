/*
 * Immutable protobuf message with three optional fields under tags 1 to 3, each typed as the
 * types.String wrapper and serialized through the Wire runtime. Instances come from the
 * constructor, from Builder.build, which hands its fields and collected unknown fields to that
 * constructor, or from the adapter's decode, which fills a Builder first. newBuilder reverses
 * build for copy-and-modify. The nested adapter, published as ADAPTER, sizes, writes, reads and
 * redacts in tag order 1, 2, 3, and it carries unrecognised tags as unknownFields so they survive
 * a decode and re-encode.
 */
package brarerio;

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

public final class ApiMonitoringDetailsBase extends Message<ApiMonitoringDetailsBase, ApiMonitoringDetailsBase.Builder> {
  /**
   * Handed to the superclass in the constructor, which ties every instance to the adapter defined
   * below.
   */
  public static final ProtoAdapter<ApiMonitoringDetailsBase> ADAPTER = new ProtoAdapter_ApiMonitoringDetailsBase();

  @WireField(
      tag = 1,
      adapter = "types.String#ADAPTER"
  )
  public final types.String installer_id;

  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String account_id;

  @WireField(
      tag = 3,
      adapter = "types.String#ADAPTER"
  )
  public final types.String site_id;

  /**
   * Any of the three fields may be null, meaning the field is absent; unknownFields holds the raw
   * bytes of tags this class does not recognise.
   */
  public ApiMonitoringDetailsBase(types.String installer_id, types.String account_id, types.String site_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.installer_id = installer_id;
    this.account_id = account_id;
    this.site_id = site_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.installer_id = installer_id;
    builder.account_id = account_id;
    builder.site_id = site_id;
    // Copying the unknown fields keeps them when a caller edits the builder and rebuilds.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApiMonitoringDetailsBase)) return false;
    ApiMonitoringDetailsBase o = (ApiMonitoringDetailsBase) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(installer_id, o.installer_id)
        && Internal.equals(account_id, o.account_id)
        && Internal.equals(site_id, o.site_id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where zero means not yet computed, so
    // a message whose hash really is zero recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Yields ((u*37 + h1)*37 + h2)*37 + h3, where u is the unknown-field hash and any absent
      // field contributes 0.
      result = result * 37 + (installer_id != null ? installer_id.hashCode() : 0);
      result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
      result = result * 37 + (site_id != null ? site_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading comma and space; unknown fields are
    // never printed.
    if (installer_id != null) builder.append(", installer_id=").append(installer_id);
    if (account_id != null) builder.append(", account_id=").append(account_id);
    if (site_id != null) builder.append(", site_id=").append(site_id);
    return d.k(builder, 0, 2, "ApiMonitoringDetailsBase{", '}');
  }

  public static final class Builder extends Message.Builder<ApiMonitoringDetailsBase, Builder> {
    public types.String installer_id;

    public types.String account_id;

    public types.String site_id;

    @Override
    public ApiMonitoringDetailsBase build() {
      return new ApiMonitoringDetailsBase(installer_id, account_id, site_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ApiMonitoringDetailsBase extends ProtoAdapter<ApiMonitoringDetailsBase> {
    public ProtoAdapter_ApiMonitoringDetailsBase() {
      super(FieldEncoding.LENGTH_DELIMITED, ApiMonitoringDetailsBase.class);
    }

    @Override
    public int encodedSize(ApiMonitoringDetailsBase value) {
      // A null field adds nothing, because Wire sizes a null value as zero; unknown bytes are
      // counted as stored, matching what encode writes.
      return types.String.ADAPTER.encodedSizeWithTag(1, value.installer_id)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.account_id)
          + types.String.ADAPTER.encodedSizeWithTag(3, value.site_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ApiMonitoringDetailsBase value) throws IOException {
      types.String.ADAPTER.encodeWithTag(writer, 1, value.installer_id);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.account_id);
      types.String.ADAPTER.encodeWithTag(writer, 3, value.site_id);
      // Unrecognised fields are always written after the known ones, so their original position
      // among the known tags is not preserved.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ApiMonitoringDetailsBase decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; if a tag repeats, the last value
      // read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.installer_id = types.String.ADAPTER.decode(reader); break;
          case 2: builder.account_id = types.String.ADAPTER.decode(reader); break;
          case 3: builder.site_id = types.String.ADAPTER.decode(reader); break;
          default: {
            // Unknown tags are read by their wire encoding alone and kept on the builder so encode
            // can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage, using its token to close this message before build runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ApiMonitoringDetailsBase redact(ApiMonitoringDetailsBase value) {
      Builder builder = value.newBuilder();
      if (builder.installer_id != null) builder.installer_id = types.String.ADAPTER.redact(builder.installer_id);
      if (builder.account_id != null) builder.account_id = types.String.ADAPTER.redact(builder.account_id);
      if (builder.site_id != null) builder.site_id = types.String.ADAPTER.redact(builder.site_id);
      // Redaction also drops the unknown fields, since their contents cannot be redacted field by
      // field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

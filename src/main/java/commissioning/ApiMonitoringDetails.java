/*
 * Defines a Wire protobuf message that wraps one nested ApiMonitoringDetailsBase message under tag
 * 1, plus any unrecognised fields. The nested adapter passes the inner value to
 * ApiMonitoringDetailsBase.ADAPTER for sizing, encoding, decoding and redaction, so the inner type
 * decides most of the bytes. The message is immutable; a change goes through newBuilder and build.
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

import brarerio.ApiMonitoringDetailsBase;

import okio.ByteString;

@SuppressWarnings("ALL")
public final class ApiMonitoringDetails extends Message<ApiMonitoringDetails, ApiMonitoringDetails.Builder> {
  public static final ProtoAdapter<ApiMonitoringDetails> ADAPTER = new ProtoAdapter_ApiMonitoringDetails();

  /**
   * Null when tag 1 was absent; it is then left out of the encoded bytes.
   */
  @WireField(
      adapter = "brarerio.ApiMonitoringDetailsBase#ADAPTER",
      tag = 1
  )
  public final ApiMonitoringDetailsBase monitoring_details;

  public ApiMonitoringDetails(ApiMonitoringDetailsBase monitoring_details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.monitoring_details = monitoring_details;
  }

  @SuppressWarnings("TypeParameterUnusedInFormals")
  @Override
  public Builder newBuilder() {
    ApiMonitoringDetails.Builder builder = new ApiMonitoringDetails.Builder();
    builder.monitoringDetails = monitoring_details;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApiMonitoringDetails)) return false;
    ApiMonitoringDetails o = (ApiMonitoringDetails) other;
    // Compares the nested messages by value through the null-safe Internal.equals, and also
    // compares the unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(monitoring_details, o.monitoring_details);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field with 0 as "not computed", so a hash that really is 0 is
    // recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (monitoring_details != null ? monitoring_details.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (monitoring_details != null) builder.append(", monitoring_details=").append(monitoring_details);
    return d.k(builder, 0, 2, "ApiMonitoringDetails{", '}');
  }

  public static final class Builder extends Message.Builder<ApiMonitoringDetails, Builder> {
    public ApiMonitoringDetailsBase monitoringDetails;

    public Builder() {
    }

    @Override
    public ApiMonitoringDetails build() {
      return new ApiMonitoringDetails(monitoringDetails, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ApiMonitoringDetails extends ProtoAdapter<ApiMonitoringDetails> {
    public ProtoAdapter_ApiMonitoringDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, ApiMonitoringDetails.class);
    }

    @Override
    public int encodedSize(ApiMonitoringDetails value) {
      // Counts the inner message with its tag and length prefix, since a message field is
      // length-delimited, plus the raw unknown bytes.
      return ApiMonitoringDetailsBase.ADAPTER.encodedSizeWithTag(1, value.monitoring_details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ApiMonitoringDetails value) throws IOException {
      ApiMonitoringDetailsBase.ADAPTER.encodeWithTag(writer, 1, value.monitoring_details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ApiMonitoringDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A later tag 1 replaces an earlier decoded value, and any other tag is kept as an unknown
      // field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.monitoringDetails = ApiMonitoringDetailsBase.ADAPTER.decode(reader); break;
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
    public ApiMonitoringDetails redact(ApiMonitoringDetails value) {
      Builder builder = (Builder) value.newBuilder();
      // Redacts the inner message with its own adapter; null is skipped because there is nothing
      // to redact.
      if (builder.monitoringDetails != null) builder.monitoringDetails = ApiMonitoringDetailsBase.ADAPTER.redact(builder.monitoringDetails);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

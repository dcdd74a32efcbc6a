/*
 * Holds eleven optional string URL settings as an immutable protobuf message and converts it to
 * and from the wire format through the Wire library. Instances come from the constructor or from
 * Builder.build, and newBuilder copies every field plus any unknown fields back into a mutable
 * Builder for edits. The nested adapter sizes and encodes the fields in tag order 1 to 11, then
 * appends the retained unknown bytes. Decoding fills a Builder tag by tag. Fields with tags this
 * class does not know survive a decode and encode round trip, and equals and hashCode take them
 * into account.
 */
package commissioning;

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
 * Base URLs for web link generation.
 */
public final class WebUrls extends Message<WebUrls, WebUrls.Builder> {
  /**
   * Shared adapter that the constructor hands to the Message base, so every instance encodes and
   * decodes through it; callers use it directly, as in ADAPTER.decode(bytes) or
   * ADAPTER.encode(message).
   */
  public static final ProtoAdapter<WebUrls> ADAPTER = new ProtoAdapter_WebUrls();

  /**
   * Tag numbers identify each field on the wire and are repeated by hand in encodedSize, encode
   * and decode, so a change must be made in all of them and makes data written with the old number
   * unreadable as this field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String homeUrl;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String statusUrl;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String viewOnlyUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String monitoringOnlyBaseUrl;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String preCommissioningBaseUrl;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iwsBaseUrl;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myseBaseUrl;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myseStatusSubUrl;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myseCommunicationSubUrl;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myseEvsaSetupSubUrl;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myse_monitoring_sub_url;

  /**
   * Argument order must match the call in Builder.build; a null argument means the field is absent
   * and is left out of the encoding, and unknownFields holds raw bytes of tags this class does not
   * handle.
   */
  public WebUrls(String homeUrl, String statusUrl, String viewOnlyUrl,
      String monitoringOnlyBaseUrl, String preCommissioningBaseUrl, String iwsBaseUrl,
      String myseBaseUrl, String myseStatusSubUrl, String myseCommunicationSubUrl,
      String myseEvsaSetupSubUrl, String myse_monitoring_sub_url,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.homeUrl = homeUrl;
    this.statusUrl = statusUrl;
    this.viewOnlyUrl = viewOnlyUrl;
    this.monitoringOnlyBaseUrl = monitoringOnlyBaseUrl;
    this.preCommissioningBaseUrl = preCommissioningBaseUrl;
    this.iwsBaseUrl = iwsBaseUrl;
    this.myseBaseUrl = myseBaseUrl;
    this.myseStatusSubUrl = myseStatusSubUrl;
    this.myseCommunicationSubUrl = myseCommunicationSubUrl;
    this.myseEvsaSetupSubUrl = myseEvsaSetupSubUrl;
    this.myse_monitoring_sub_url = myse_monitoring_sub_url;
  }

  /**
   * Produces an independent editable copy: the builder gets its own references to the immutable
   * strings, so reassigning a builder field never changes this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.homeUrl = homeUrl;
    builder.statusUrl = statusUrl;
    builder.viewOnlyUrl = viewOnlyUrl;
    builder.monitoringOnlyBaseUrl = monitoringOnlyBaseUrl;
    builder.preCommissioningBaseUrl = preCommissioningBaseUrl;
    builder.iwsBaseUrl = iwsBaseUrl;
    builder.myseBaseUrl = myseBaseUrl;
    builder.myseStatusSubUrl = myseStatusSubUrl;
    builder.myseCommunicationSubUrl = myseCommunicationSubUrl;
    builder.myseEvsaSetupSubUrl = myseEvsaSetupSubUrl;
    builder.myse_monitoring_sub_url = myse_monitoring_sub_url;
    // Carrying the unknown fields over means build() on an unedited builder returns a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebUrls)) return false;
    WebUrls o = (WebUrls) other;
    // Unknown bytes are part of equality, so two messages with identical URLs but different
    // unknown data are not equal; Internal.equals treats two nulls as equal and a null against a
    // non-null as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(homeUrl, o.homeUrl)
        && Internal.equals(statusUrl, o.statusUrl)
        && Internal.equals(viewOnlyUrl, o.viewOnlyUrl)
        && Internal.equals(monitoringOnlyBaseUrl, o.monitoringOnlyBaseUrl)
        && Internal.equals(preCommissioningBaseUrl, o.preCommissioningBaseUrl)
        && Internal.equals(iwsBaseUrl, o.iwsBaseUrl)
        && Internal.equals(myseBaseUrl, o.myseBaseUrl)
        && Internal.equals(myseStatusSubUrl, o.myseStatusSubUrl)
        && Internal.equals(myseCommunicationSubUrl, o.myseCommunicationSubUrl)
        && Internal.equals(myseEvsaSetupSubUrl, o.myseEvsaSetupSubUrl)
        && Internal.equals(myse_monitoring_sub_url, o.myse_monitoring_sub_url);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the value, with 0 meaning not yet computed;
    // if the combined hash happens to be exactly 0 it is simply recomputed on each call with the
    // same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // field adding 0, so field order affects the result.
      result = result * 37 + (homeUrl != null ? homeUrl.hashCode() : 0);
      result = result * 37 + (statusUrl != null ? statusUrl.hashCode() : 0);
      result = result * 37 + (viewOnlyUrl != null ? viewOnlyUrl.hashCode() : 0);
      result = result * 37 + (monitoringOnlyBaseUrl != null ? monitoringOnlyBaseUrl.hashCode() : 0);
      result = result * 37 + (preCommissioningBaseUrl != null ? preCommissioningBaseUrl.hashCode() : 0);
      result = result * 37 + (iwsBaseUrl != null ? iwsBaseUrl.hashCode() : 0);
      result = result * 37 + (myseBaseUrl != null ? myseBaseUrl.hashCode() : 0);
      result = result * 37 + (myseStatusSubUrl != null ? myseStatusSubUrl.hashCode() : 0);
      result = result * 37 + (myseCommunicationSubUrl != null ? myseCommunicationSubUrl.hashCode() : 0);
      result = result * 37 + (myseEvsaSetupSubUrl != null ? myseEvsaSetupSubUrl.hashCode() : 0);
      result = result * 37 + (myse_monitoring_sub_url != null ? myse_monitoring_sub_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field appends ", name=value"; with only homeUrl set to "a" the text is ",
    // home_url=a", which becomes "WebUrls{home_url=a}", and with every field null the empty
    // builder becomes "WebUrls{}" because replace clamps the end index to the length.
    StringBuilder builder = new StringBuilder();
    if (homeUrl != null) builder.append(", home_url=").append(homeUrl);
    if (statusUrl != null) builder.append(", status_url=").append(statusUrl);
    if (viewOnlyUrl != null) builder.append(", view_only_url=").append(viewOnlyUrl);
    if (monitoringOnlyBaseUrl != null) builder.append(", monitoring_only_base_url=").append(monitoringOnlyBaseUrl);
    if (preCommissioningBaseUrl != null) builder.append(", zennerio_base_url=").append(preCommissioningBaseUrl);
    if (iwsBaseUrl != null) builder.append(", iws_base_url=").append(iwsBaseUrl);
    if (myseBaseUrl != null) builder.append(", myse_base_url=").append(myseBaseUrl);
    if (myseStatusSubUrl != null) builder.append(", myse_status_sub_url=").append(myseStatusSubUrl);
    if (myseCommunicationSubUrl != null) builder.append(", myse_communication_sub_url=").append(myseCommunicationSubUrl);
    if (myseEvsaSetupSubUrl != null) builder.append(", myse_evsa_setup_sub_url=").append(myseEvsaSetupSubUrl);
    if (myse_monitoring_sub_url != null) builder.append(", myse_monitoring_sub_url=").append(myse_monitoring_sub_url);
    // Replace the leading ", " with the type name.
    return builder.replace(0, 2, "WebUrls{").append('}').toString();
  }

  /**
   * Public mutable fields are assigned directly by callers and by decode; nothing is validated, so
   * any field may still be null when build() runs.
   */
  public static final class Builder extends Message.Builder<WebUrls, Builder> {
    public String homeUrl;

    public String statusUrl;

    public String viewOnlyUrl;

    public String monitoringOnlyBaseUrl;

    public String preCommissioningBaseUrl;

    public String iwsBaseUrl;

    public String myseBaseUrl;

    public String myseStatusSubUrl;

    public String myseCommunicationSubUrl;

    public String myseEvsaSetupSubUrl;

    public String myse_monitoring_sub_url;

    @Override
    public WebUrls build() {
      // buildUnknownFields collects everything added through addUnknownField during decode, so
      // unrecognised tags end up in the message.
      return new WebUrls(homeUrl, statusUrl, viewOnlyUrl, monitoringOnlyBaseUrl, preCommissioningBaseUrl, iwsBaseUrl, myseBaseUrl, myseStatusSubUrl, myseCommunicationSubUrl, myseEvsaSetupSubUrl, myse_monitoring_sub_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WebUrls extends ProtoAdapter<WebUrls> {
    public ProtoAdapter_WebUrls() {
      // LENGTH_DELIMITED marks how this message is written when nested inside another message: as
      // a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WebUrls.class);
    }

    @Override
    public int encodedSize(WebUrls value) {
      // Sums the tagged size of each field, where a null field contributes 0, plus the raw unknown
      // bytes; the total must equal exactly what encode writes, because it serves as the length
      // prefix when this message is nested.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.homeUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.statusUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.viewOnlyUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.monitoringOnlyBaseUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.preCommissioningBaseUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.iwsBaseUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.myseBaseUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.myseStatusSubUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.myseCommunicationSubUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.myseEvsaSetupSubUrl)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.myse_monitoring_sub_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebUrls value) throws IOException {
      // Fields go out in ascending tag order and null fields are skipped, mirroring the sizes
      // counted in encodedSize.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.homeUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.statusUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.viewOnlyUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.monitoringOnlyBaseUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.preCommissioningBaseUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.iwsBaseUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.myseBaseUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.myseStatusSubUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.myseCommunicationSubUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.myseEvsaSetupSubUrl);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.myse_monitoring_sub_url);
      // Unknown fields are written last as the raw bytes they were read as, so they follow all
      // known tags in the output.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebUrls decode(ProtoReader reader) throws IOException {
      // Values are gathered in a Builder because the message itself is immutable; the final
      // build() creates the instance.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; if a tag appears more than once,
      // the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.homeUrl = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.statusUrl = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.viewOnlyUrl = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.monitoringOnlyBaseUrl = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.preCommissioningBaseUrl = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.iwsBaseUrl = ProtoAdapter.STRING.decode(reader); break;
          case 7: builder.myseBaseUrl = ProtoAdapter.STRING.decode(reader); break;
          case 8: builder.myseStatusSubUrl = ProtoAdapter.STRING.decode(reader); break;
          case 9: builder.myseCommunicationSubUrl = ProtoAdapter.STRING.decode(reader); break;
          case 10: builder.myseEvsaSetupSubUrl = ProtoAdapter.STRING.decode(reader); break;
          case 11: builder.myse_monitoring_sub_url = ProtoAdapter.STRING.decode(reader); break;
          // For any other tag the wire type is peeked, the value is read with the matching raw
          // adapter, and it is stored as an unknown field so re-encoding reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from the matching beginMessage so the reader returns to
      // the enclosing message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WebUrls redact(WebUrls value) {
      // No URL field is treated as sensitive here, so all of them are kept and only the unknown
      // fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

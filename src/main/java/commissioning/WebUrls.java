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
   * Shared adapter for all encoding and decoding. The constructor passes it to the base class, and
   * the static field is set at class initialisation, before any instance is built.
   */
  public static final ProtoAdapter<WebUrls> ADAPTER = new ProtoAdapter_WebUrls();

  /**
   * Tags 1 to 11 fix the wire format. Renaming a Java field is harmless, but a tag changed here
   * must also change in encodedSize, encode and decode, or stored and new data will misread each
   * other.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String home_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String status_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String viewOnly_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String monitoringOnlyBase_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String preCommissioningBase_url;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iwsbase_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myse_base_url;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myse_status_sub_url;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myse_communication_sub_url;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myse_evseasetup_sub_url;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String myse_monitoring_sub_url;

  /**
   * Stores the values as given. A null field means the tag was absent. unknownFields holds the raw
   * bytes of tags this class does not know, kept so they can be written out again.
   */
  public WebUrls(String home_url, String status_url, String viewOnly_url,
      String monitoringOnlyBase_url, String preCommissioningBase_url, String iwsbase_url,
      String myse_base_url, String myse_status_sub_url, String myse_communication_sub_url,
      String myse_evseasetup_sub_url, String myse_monitoring_sub_url,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.home_url = home_url;
    this.status_url = status_url;
    this.viewOnly_url = viewOnly_url;
    this.monitoringOnlyBase_url = monitoringOnlyBase_url;
    this.preCommissioningBase_url = preCommissioningBase_url;
    this.iwsbase_url = iwsbase_url;
    this.myse_base_url = myse_base_url;
    this.myse_status_sub_url = myse_status_sub_url;
    this.myse_communication_sub_url = myse_communication_sub_url;
    this.myse_evseasetup_sub_url = myse_evseasetup_sub_url;
    this.myse_monitoring_sub_url = myse_monitoring_sub_url;
  }

  /**
   * Copies every field and the unknown bytes, so building the copy without changes gives an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.home_url = home_url;
    builder.status_url = status_url;
    builder.viewOnly_url = viewOnly_url;
    builder.monitoringOnlyBase_url = monitoringOnlyBase_url;
    builder.preCommissioningBase_url = preCommissioningBase_url;
    builder.iwsbase_url = iwsbase_url;
    builder.myse_base_url = myse_base_url;
    builder.myse_status_sub_url = myse_status_sub_url;
    builder.myse_communication_sub_url = myse_communication_sub_url;
    builder.myse_evseasetup_sub_url = myse_evseasetup_sub_url;
    builder.myse_monitoring_sub_url = myse_monitoring_sub_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count too: two messages that agree on all eleven URLs but carried different
   * unrecognised tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebUrls)) return false;
    WebUrls o = (WebUrls) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(home_url, o.home_url)
        && Internal.equals(status_url, o.status_url)
        && Internal.equals(viewOnly_url, o.viewOnly_url)
        && Internal.equals(monitoringOnlyBase_url, o.monitoringOnlyBase_url)
        && Internal.equals(preCommissioningBase_url, o.preCommissioningBase_url)
        && Internal.equals(iwsbase_url, o.iwsbase_url)
        && Internal.equals(myse_base_url, o.myse_base_url)
        && Internal.equals(myse_status_sub_url, o.myse_status_sub_url)
        && Internal.equals(myse_communication_sub_url, o.myse_communication_sub_url)
        && Internal.equals(myse_evseasetup_sub_url, o.myse_evseasetup_sub_url)
        && Internal.equals(myse_monitoring_sub_url, o.myse_monitoring_sub_url);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. This is
   * sound because every field is final, and a hash that is truly 0 is just recomputed on each
   * call. Each step multiplies by 37 before adding, so field order matters. With u the
   * unknown-bytes hash, h the hash of home_url, and all other fields null, the result is (u * 37 +
   * h) * 37^10 in wrapping int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (home_url != null ? home_url.hashCode() : 0);
      result = result * 37 + (status_url != null ? status_url.hashCode() : 0);
      result = result * 37 + (viewOnly_url != null ? viewOnly_url.hashCode() : 0);
      result = result * 37 + (monitoringOnlyBase_url != null ? monitoringOnlyBase_url.hashCode() : 0);
      result = result * 37 + (preCommissioningBase_url != null ? preCommissioningBase_url.hashCode() : 0);
      result = result * 37 + (iwsbase_url != null ? iwsbase_url.hashCode() : 0);
      result = result * 37 + (myse_base_url != null ? myse_base_url.hashCode() : 0);
      result = result * 37 + (myse_status_sub_url != null ? myse_status_sub_url.hashCode() : 0);
      result = result * 37 + (myse_communication_sub_url != null ? myse_communication_sub_url.hashCode() : 0);
      result = result * 37 + (myse_evseasetup_sub_url != null ? myse_evseasetup_sub_url.hashCode() : 0);
      result = result * 37 + (myse_monitoring_sub_url != null ? myse_monitoring_sub_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Only non-null fields are listed. Each entry starts with ", " and the first two characters are
   * then replaced by the type name. With every field null the builder is empty, replace clamps its
   * end to length 0, and the output is "WebUrls{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (home_url != null) builder.append(", home_url=").append(home_url);
    if (status_url != null) builder.append(", status_url=").append(status_url);
    // The labels are snake_case names that do not all match the Java field names, so search logs
    // by these labels.
    if (viewOnly_url != null) builder.append(", view_only_url=").append(viewOnly_url);
    if (monitoringOnlyBase_url != null) builder.append(", monitoring_only_base_url=").append(monitoringOnlyBase_url);
    if (preCommissioningBase_url != null) builder.append(", zennerio_base_url=").append(preCommissioningBase_url);
    if (iwsbase_url != null) builder.append(", iws_base_url=").append(iwsbase_url);
    if (myse_base_url != null) builder.append(", myse_base_url=").append(myse_base_url);
    if (myse_status_sub_url != null) builder.append(", myse_status_sub_url=").append(myse_status_sub_url);
    if (myse_communication_sub_url != null) builder.append(", myse_communication_sub_url=").append(myse_communication_sub_url);
    if (myse_evseasetup_sub_url != null) builder.append(", myse_evsa_setup_sub_url=").append(myse_evseasetup_sub_url);
    if (myse_monitoring_sub_url != null) builder.append(", myse_monitoring_sub_url=").append(myse_monitoring_sub_url);
    // Replace the leading ", " with the type name.
    return builder.replace(0, 2, "WebUrls{").append('}').toString();
  }

  /**
   * A mutable staging area with no checks. build() accepts any mix of nulls, so every URL is
   * optional.
   */
  public static final class Builder extends Message.Builder<WebUrls, Builder> {
    public String home_url;

    public String status_url;

    public String viewOnly_url;

    public String monitoringOnlyBase_url;

    public String preCommissioningBase_url;

    public String iwsbase_url;

    public String myse_base_url;

    public String myse_status_sub_url;

    public String myse_communication_sub_url;

    public String myse_evseasetup_sub_url;

    public String myse_monitoring_sub_url;

    @Override
    public WebUrls build() {
      return new WebUrls(home_url, status_url, viewOnly_url, monitoringOnlyBase_url, preCommissioningBase_url, iwsbase_url, myse_base_url, myse_status_sub_url, myse_communication_sub_url, myse_evseasetup_sub_url, myse_monitoring_sub_url, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED marks this as an embedded message, written with a length prefix when nested
   * inside another message.
   */
  private static final class ProtoAdapter_WebUrls extends ProtoAdapter<WebUrls> {
    public ProtoAdapter_WebUrls() {
      super(FieldEncoding.LENGTH_DELIMITED, WebUrls.class);
    }

    /**
     * Must add up to exactly the bytes encode writes, field by field and including the unknown
     * bytes, because a length prefix is sized from this value.
     */
    @Override
    public int encodedSize(WebUrls value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.home_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.status_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.viewOnly_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.monitoringOnlyBase_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.preCommissioningBase_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.iwsbase_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.myse_base_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.myse_status_sub_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.myse_communication_sub_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.myse_evseasetup_sub_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.myse_monitoring_sub_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebUrls value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.home_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.status_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.viewOnly_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.monitoringOnlyBase_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.preCommissioningBase_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.iwsbase_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.myse_base_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.myse_status_sub_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.myse_communication_sub_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.myse_evseasetup_sub_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.myse_monitoring_sub_url);
      // Unknown fields go last, after the known tags, so data from a newer schema survives a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message. A tag seen twice overwrites
     * the earlier value, so the last one wins. Fields missing from the input stay null.
     */
    @Override
    public WebUrls decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.home_url = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.status_url = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.viewOnly_url = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.monitoringOnlyBase_url = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.preCommissioningBase_url = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.iwsbase_url = ProtoAdapter.STRING.decode(reader); break;
          case 7: builder.myse_base_url = ProtoAdapter.STRING.decode(reader); break;
          case 8: builder.myse_status_sub_url = ProtoAdapter.STRING.decode(reader); break;
          case 9: builder.myse_communication_sub_url = ProtoAdapter.STRING.decode(reader); break;
          case 10: builder.myse_evseasetup_sub_url = ProtoAdapter.STRING.decode(reader); break;
          case 11: builder.myse_monitoring_sub_url = ProtoAdapter.STRING.decode(reader); break;
          // Unrecognised tags are read with their own wire encoding and kept rather than dropped,
          // so encode writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage. The token must be the one that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Keeps every URL as it is and strips only the unknown fields.
     */
    @Override
    public WebUrls redact(WebUrls value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines a protobuf message, built on the Wire runtime, for a Wi-Fi survey: several scalar fields
 * plus a repeated list of nested network records. Each message is immutable and is made through
 * its Builder, and newBuilder copies it back into a mutable Builder for edits. The private
 * ProtoAdapter classes turn messages into bytes and back, and the public ADAPTER fields are their
 * shared entry points. Tags the adapters do not recognise are kept as unknown fields, written back
 * out on encode, counted in equality and hashing, and dropped by redact.
 */
package jalveren;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Every field can be null, meaning absent on the wire, except networks, which is never null
 * because the constructor always stores a copied list.
 */
public final class WifiSurvey extends Message<WifiSurvey, WifiSurvey.Builder> {
  /**
   * Single shared adapter; the tag-8 annotation in this class refers to the nested class's
   * ADAPTER, and the superclass constructor receives this one.
   */
  public static final ProtoAdapter<WifiSurvey> ADAPTER = new ProtoAdapter_WifiSurvey();

  /**
   * Encoded as an unsigned varint, so a negative Java int is written as its unsigned 32-bit value
   * and reads back as the same negative int.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer streamServer;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ssid;

  /**
   * Signed INT32 rather than UINT32, so a negative reading is a legal value but, under protobuf
   * varint rules, takes ten bytes on the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rssi;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer status;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean apOn;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer apConnectionTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean externalAntenna;

  /**
   * Repeated field: each element goes out as its own tag-8 record, and on decode each tag-8 record
   * adds one element in stream order.
   */
  @WireField(
      tag = 8,
      adapter = "jalveren.WifiSurvey$WifiNetwork#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WifiNetwork> networks;

  public WifiSurvey(Integer streamServer, String ssid, Integer rssi, Integer status, Boolean apOn,
      Integer apConnectionTime, Boolean externalAntenna, List<WifiNetwork> networks,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.streamServer = streamServer;
    this.ssid = ssid;
    this.rssi = rssi;
    this.status = status;
    this.apOn = apOn;
    this.apConnectionTime = apConnectionTime;
    this.externalAntenna = externalAntenna;
    // Stores an immutable copy, so the Builder's mutable list can change later without reaching
    // this message.
    this.networks = Internal.immutableCopyOf("networks", networks);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.streamServer = streamServer;
    builder.ssid = ssid;
    builder.rssi = rssi;
    builder.status = status;
    builder.apOn = apOn;
    builder.apConnectionTime = apConnectionTime;
    builder.externalAntenna = externalAntenna;
    // Gives the builder a mutable copy, so adding to or removing from builder.networks leaves this
    // message's list alone.
    builder.networks = Internal.copyOf("networks", networks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WifiSurvey)) return false;
    WifiSurvey o = (WifiSurvey) other;
    // Unknown fields are compared first, so two surveys with equal known fields but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(streamServer, o.streamServer)
        && Internal.equals(ssid, o.ssid)
        && Internal.equals(rssi, o.rssi)
        && Internal.equals(status, o.status)
        && Internal.equals(apOn, o.apOn)
        && Internal.equals(apConnectionTime, o.apConnectionTime)
        && Internal.equals(externalAntenna, o.externalAntenna)
        && networks.equals(o.networks);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really works out to 0 is simply recomputed on each call.
    int result = hashCode;
    if (result != 0) return result;
    result = unknownFields().hashCode();
    // Each field folds in as result * 37 + its hash with 0 for null; for example, a running result
    // of 1 with streamServer 5 gives 1 * 37 + 5 = 42.
    result = result * 37 + (streamServer != null ? streamServer.hashCode() : 0);
    result = result * 37 + (ssid != null ? ssid.hashCode() : 0);
    result = result * 37 + (rssi != null ? rssi.hashCode() : 0);
    result = result * 37 + (status != null ? status.hashCode() : 0);
    result = result * 37 + (apOn != null ? apOn.hashCode() : 0);
    result = result * 37 + (apConnectionTime != null ? apConnectionTime.hashCode() : 0);
    result = result * 37 + (externalAntenna != null ? externalAntenna.hashCode() : 0);
    result = result * 37 + networks.hashCode();
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields, and networks only when non-empty, are appended, each with a leading
    // comma and space; some labels differ from the Java names, such as ssid shown as st_ssid.
    if (streamServer != null) builder.append(", stream_server=").append(streamServer);
    if (ssid != null) builder.append(", st_ssid=").append(ssid);
    if (rssi != null) builder.append(", st_rssi=").append(rssi);
    if (status != null) builder.append(", st_status=").append(status);
    if (apOn != null) builder.append(", ap_on=").append(apOn);
    if (apConnectionTime != null) builder.append(", ap_connection_time=").append(apConnectionTime);
    if (externalAntenna != null) builder.append(", external_antenna=").append(externalAntenna);
    if (!networks.isEmpty()) builder.append(", networks=").append(networks);
    // The built text, the numbers 0 and 2, the opening text and the closing brace are passed to
    // d.k, whose result is returned.
    return d.k(builder, 0, 2, "WifiSurvey{", '}');
  }

  public static final class Builder extends Message.Builder<WifiSurvey, Builder> {
    public Integer streamServer;

    public String ssid;

    public Integer rssi;

    public Integer status;

    public Boolean apOn;

    public Integer apConnectionTime;

    public Boolean externalAntenna;

    public List<WifiNetwork> networks;

    public Builder() {
      // The list starts empty and mutable so decode can append networks one by one; a caller that
      // sets this field replaces it.
      networks = Internal.newMutableList();
    }

    @Override
    public WifiSurvey build() {
      return new WifiSurvey(streamServer, ssid, rssi, status, apOn, apConnectionTime, externalAntenna, networks, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding means that when a survey is nested inside another message it is
   * written as a length prefix followed by these bytes.
   */
  private static final class ProtoAdapter_WifiSurvey extends ProtoAdapter<WifiSurvey> {
    public ProtoAdapter_WifiSurvey() {
      super(FieldEncoding.LENGTH_DELIMITED, WifiSurvey.class);
    }

    @Override
    public int encodedSize(WifiSurvey value) {
      // Must add up to exactly what encode writes; null scalars and an empty list add nothing, and
      // the preserved unknown bytes add their raw length.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.streamServer)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.ssid)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.rssi)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.status)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.apOn)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.apConnectionTime)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.externalAntenna)
          + WifiNetwork.ADAPTER.asRepeated().encodedSizeWithTag(8, value.networks)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WifiSurvey value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.streamServer);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ssid);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rssi);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.status);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.apOn);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.apConnectionTime);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.externalAntenna);
      WifiNetwork.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.networks);
      // Unknown fields go out last as raw bytes already carrying their own tags, so fields this
      // class does not know survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WifiSurvey decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop, so the reader
      // stops at this message's own end when it is nested.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up; a scalar tag seen twice keeps its
      // last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.streamServer = ProtoAdapter.UINT32.decode(reader); break;
          case 2: builder.ssid = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.rssi = ProtoAdapter.INT32.decode(reader); break;
          case 4: builder.status = ProtoAdapter.UINT32.decode(reader); break;
          case 5: builder.apOn = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.apConnectionTime = ProtoAdapter.UINT32.decode(reader); break;
          case 7: builder.externalAntenna = ProtoAdapter.BOOL.decode(reader); break;
          // Appends to the list the Builder constructor created, so this relies on networks never
          // being null during decode.
          case 8: builder.networks.add(WifiNetwork.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept, so
            // it can be re-emitted rather than lost.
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
    public WifiSurvey redact(WifiSurvey value) {
      // No scalar field here is marked for redaction, so only the nested networks are redacted and
      // the preserved unknown fields are removed.
      Builder builder = value.newBuilder();
      // Replaces each element of the builder's copied list with WifiNetwork.ADAPTER's redacted
      // form, leaving this message's own list unchanged.
      Internal.redactElements(builder.networks, WifiNetwork.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested record for one network found in a survey; it follows the same build, encode and decode
   * pattern as the outer message but has no repeated field.
   */
  public static final class WifiNetwork extends Message<WifiNetwork, WifiNetwork.Builder> {
    public static final ProtoAdapter<WifiNetwork> ADAPTER = new ProtoAdapter_WifiNetwork();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ssid;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer rssi;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel;

    /**
     * Plain Java booleans are also accepted: they box to Boolean when passed to the Builder or
     * constructor.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isProtected;

    public WifiNetwork(String ssid, Integer rssi, Integer channel, Boolean isProtected,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ssid = ssid;
      this.rssi = rssi;
      this.channel = channel;
      this.isProtected = isProtected;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ssid = ssid;
      builder.rssi = rssi;
      builder.channel = channel;
      builder.isProtected = isProtected;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof WifiNetwork)) return false;
      WifiNetwork o = (WifiNetwork) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(ssid, o.ssid)
          && Internal.equals(rssi, o.rssi)
          && Internal.equals(channel, o.channel)
          && Internal.equals(isProtected, o.isProtected);
    }

    @Override
    public int hashCode() {
      // Caches through the inherited hashCode field in the same way as the outer message, so a
      // true hash of 0 is recomputed on each call.
      int result = hashCode;
      if (result != 0) return result;
      result = unknownFields().hashCode();
      result = result * 37 + (ssid != null ? ssid.hashCode() : 0);
      result = result * 37 + (rssi != null ? rssi.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (isProtected != null ? isProtected.hashCode() : 0);
      hashCode = result;
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (ssid != null) builder.append(", ssid=").append(ssid);
      if (rssi != null) builder.append(", rssi=").append(rssi);
      if (channel != null) builder.append(", channel=").append(channel);
      if (isProtected != null) builder.append(", is_protected=").append(isProtected);
      return d.k(builder, 0, 2, "WifiNetwork{", '}');
    }

    public static final class Builder extends Message.Builder<WifiNetwork, Builder> {
      public String ssid;

      public Integer rssi;

      public Integer channel;

      public Boolean isProtected;

      /**
       * No list needs preparing here, since every field is a scalar that stays null until it is
       * set.
       */
      public Builder() {
      }

      @Override
      public WifiNetwork build() {
        // Missing fields stay null; nothing is filled in with a protobuf default such as 0, false
        // or the empty string.
        return new WifiNetwork(ssid, rssi, channel, isProtected, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_WifiNetwork extends ProtoAdapter<WifiNetwork> {
      public ProtoAdapter_WifiNetwork() {
        super(FieldEncoding.LENGTH_DELIMITED, WifiNetwork.class);
      }

      @Override
      public int encodedSize(WifiNetwork value) {
        // Must match encode field for field; a null field counts as zero bytes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.ssid)
            + ProtoAdapter.INT32.encodedSizeWithTag(2, value.rssi)
            + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.channel)
            + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isProtected)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, WifiNetwork value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ssid);
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rssi);
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.channel);
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isProtected);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public WifiNetwork decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Same loop as the outer decoder: the last value wins for a repeated tag, and unknown tags
        // are stored in the builder.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.ssid = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.rssi = ProtoAdapter.INT32.decode(reader); break;
            case 3: builder.channel = ProtoAdapter.UINT32.decode(reader); break;
            case 4: builder.isProtected = ProtoAdapter.BOOL.decode(reader); break;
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
      public WifiNetwork redact(WifiNetwork value) {
        // None of the four fields is marked for redaction, so the only change is removing
        // preserved unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}

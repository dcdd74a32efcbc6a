/*
 * Defines a protocol-buffer message, built on the Wire library, that records connection state: two
 * flags, a last-connection timestamp, an unsigned reconnect timeout, a connection-type enum, and
 * one nested message each for LAN, Wi-Fi and cellular details. Each message type pairs an
 * immutable value class with a mutable Builder and a private ProtoAdapter. Decoding reads tags
 * into a fresh Builder and ends with build(), while newBuilder() copies an instance back into a
 * Builder so callers can change a copy. Enum numbers this code does not know, and tags it does not
 * know, are kept as unknown fields so that re-encoding writes them back out. The top-level adapter
 * hands nested fields to each nested type's ADAPTER constant.
 */
package commissioning;

import com.google.firebase.firestore.d;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.DateTime;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field may be null, and null means the field was absent on the wire. Instances are
 * immutable, so changes go through newBuilder(), the Builder's setters and build().
 */
public final class Communication extends Message<Communication, Communication.Builder> {
  public static final ProtoAdapter<Communication> ADAPTER = new ProtoAdapter_Communication();

  /**
   * Each tag number on these fields must match the case with the same number in
   * ProtoAdapter_Communication's encode and decode. If a tag changes in only one place, old and
   * new encodings stop reading each other.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean s_ok;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean internet_connection;

  @WireField(
      tag = 3,
      adapter = "zenvidor.DateTime#ADAPTER"
  )
  public final DateTime last_connection;

  /**
   * UINT32 is carried in a signed Java Integer, so wire values above 2147483647 come back
   * negative; for example 4294967295 decodes as -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer reconnect_timeout;

  /**
   * When decoding meets a number outside 0–6, this field stays null and the raw number is kept
   * among the unknown fields.
   */
  @WireField(
      tag = 5,
      adapter = "commissioning.Communication$ConnectionType#ADAPTER"
  )
  public final ConnectionType connection_type;

  /**
   * Nothing here ties lan, wifi and cellular to connection_type or to each other, so any mix of
   * the three may be set at once.
   */
  @WireField(
      tag = 6,
      adapter = "commissioning.Communication$Lan#ADAPTER"
  )
  public final Lan lan;

  @WireField(
      tag = 7,
      adapter = "commissioning.Communication$Wifi#ADAPTER"
  )
  public final Wifi wifi;

  @WireField(
      tag = 8,
      adapter = "commissioning.Communication$Cellular#ADAPTER"
  )
  public final Cellular cellular;

  // Touches the default connection type so the enum is initialized with this class
  static {
    ConnectionType defaultType = ConnectionType.LAN;
  }

  public Communication(Boolean s_ok, Boolean internet_connection, DateTime last_connection,
      Integer reconnect_timeout, ConnectionType connection_type, Lan lan, Wifi wifi,
      Cellular cellular, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes; unknownFields() later returns
    // those bytes for equals, hashCode, encoding and newBuilder.
    super(ADAPTER, unknownFields);
    this.s_ok = s_ok;
    this.internet_connection = internet_connection;
    this.last_connection = last_connection;
    this.reconnect_timeout = reconnect_timeout;
    this.connection_type = connection_type;
    this.lan = lan;
    this.wifi = wifi;
    this.cellular = cellular;
  }

  @Override
  public Builder newBuilder() {
    // Only references are copied. Nested messages are immutable, so sharing them is harmless. The
    // unknown fields are copied too, so calling build() straight away gives a message equal to
    // this one.
    Builder builder = new Builder();
    builder.s_ok = s_ok;
    builder.internet_connection = internet_connection;
    builder.last_connection = last_connection;
    builder.reconnect_timeout = reconnect_timeout;
    builder.connection_type = connection_type;
    builder.lan = lan;
    builder.wifi = wifi;
    builder.cellular = cellular;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Communication)) return false;
    Communication o = (Communication) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are not equal. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(s_ok, o.s_ok)
        && Internal.equals(internet_connection, o.internet_connection)
        && Internal.equals(last_connection, o.last_connection)
        && Internal.equals(reconnect_timeout, o.reconnect_timeout)
        && Internal.equals(connection_type, o.connection_type)
        && Internal.equals(lan, o.lan)
        && Internal.equals(wifi, o.wifi)
        && Internal.equals(cellular, o.cellular);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed. A message whose real hash is 0 is therefore recomputed on every call. Each null
    // field adds 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (s_ok != null ? s_ok.hashCode() : 0);
      result = result * 37 + (internet_connection != null ? internet_connection.hashCode() : 0);
      result = result * 37 + (last_connection != null ? last_connection.hashCode() : 0);
      result = result * 37 + (reconnect_timeout != null ? reconnect_timeout.hashCode() : 0);
      result = result * 37 + (connection_type != null ? connection_type.hashCode() : 0);
      result = result * 37 + (lan != null ? lan.hashCode() : 0);
      result = result * 37 + (wifi != null ? wifi.hashCode() : 0);
      result = result * 37 + (cellular != null ? cellular.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields show up, each written as ", name=value" in tag order.
    if (s_ok != null) builder.append(", s_ok=").append(s_ok);
    if (internet_connection != null) builder.append(", internet_connection=").append(internet_connection);
    if (last_connection != null) builder.append(", last_connection=").append(last_connection);
    if (reconnect_timeout != null) builder.append(", reconnect_timeout=").append(reconnect_timeout);
    if (connection_type != null) builder.append(", connection_type=").append(connection_type);
    if (lan != null) builder.append(", lan=").append(lan);
    if (wifi != null) builder.append(", wifi=").append(wifi);
    if (cellular != null) builder.append(", cellular=").append(cellular);
    return d.k(builder, 0, 2, "Communication{", '}');
  }

  /**
   * The number written on the wire is getValue(), not the ordinal. Reordering these constants
   * leaves the encoding unchanged, but a new constant needs its own case in fromValue as well.
   */
  public enum ConnectionType implements WireEnum {
    LAN(0),

    WIFI(1),

    WIFI_GATEWAY(2),

    CELLULAR(3),

    RS485_1_SLAVE(4),

    RS485_2_SLAVE(5),

    ZIGBEE_SLAVE(6);

    public static final ProtoAdapter<ConnectionType> ADAPTER = new ProtoAdapter_ConnectionType();

    private final int value;

    ConnectionType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_ConnectionType extends EnumAdapter<ConnectionType> {
      ProtoAdapter_ConnectionType() {
        super(ConnectionType.class);
      }

      @Override
      protected ConnectionType fromValue(int value) {
        // Numbers without a case, such as 7, return null. EnumAdapter turns that null into an
        // EnumConstantNotFoundException, which the message decoder catches.
        switch (value) {
          case 0: return LAN;
          case 1: return WIFI;
          case 2: return WIFI_GATEWAY;
          case 3: return CELLULAR;
          case 4: return RS485_1_SLAVE;
          case 5: return RS485_2_SLAVE;
          case 6: return ZIGBEE_SLAVE;
          default: return null;
        }
      }
    }
  }

  /**
   * Nested message holding a network name and a signal-strength level, encoded under tag 7 of
   * Communication.
   */
  public static final class Wifi extends Message<Wifi, Wifi.Builder> {
    public static final ProtoAdapter<Wifi> ADAPTER = new ProtoAdapter_Wifi();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ssid;

    /**
     * A wire number outside 0–4 leaves this field null, and the number is kept as an unknown
     * field.
     */
    @WireField(
        tag = 2,
        adapter = "commissioning.Communication$Wifi$WifiSignalStrength#ADAPTER"
    )
    public final WifiSignalStrength signal_strength;

    // Touches the default signal strength so the enum is initialized with this class
    static {
      WifiSignalStrength defaultStrength = WifiSignalStrength.NONE;
    }

    public Wifi(String ssid, WifiSignalStrength signal_strength, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ssid = ssid;
      this.signal_strength = signal_strength;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ssid = ssid;
      builder.signal_strength = signal_strength;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Wifi)) return false;
      Wifi o = (Wifi) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(ssid, o.ssid)
          && Internal.equals(signal_strength, o.signal_strength);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Same cached scheme as the outer class. For example, with a null ssid the ssid step adds
        // 0, so the result is unknownFields().hashCode()*37*37 plus the enum's hash.
        result = unknownFields().hashCode();
        result = result * 37 + (ssid != null ? ssid.hashCode() : 0);
        result = result * 37 + (signal_strength != null ? signal_strength.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (ssid != null) builder.append(", ssid=").append(ssid);
      if (signal_strength != null) builder.append(", signal_strength=").append(signal_strength);
      return d.k(builder, 0, 2, "Wifi{", '}');
    }

    /**
     * Levels run 0 to 4 in increasing order, and fromValue has to cover exactly these numbers.
     */
    public enum WifiSignalStrength implements WireEnum {
      NONE(0),

      LOW(1),

      MID(2),

      HIGH(3),

      EXCELLENT(4);

      public static final ProtoAdapter<WifiSignalStrength> ADAPTER = new ProtoAdapter_WifiSignalStrength();

      private final int value;

      WifiSignalStrength(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      private static final class ProtoAdapter_WifiSignalStrength extends EnumAdapter<WifiSignalStrength> {
        ProtoAdapter_WifiSignalStrength() {
          super(WifiSignalStrength.class);
        }

        @Override
        protected WifiSignalStrength fromValue(int value) {
          // Any number above 4, or a negative one, returns null, which makes decoding keep the raw
          // value instead of failing.
          switch (value) {
            case 0: return NONE;
            case 1: return LOW;
            case 2: return MID;
            case 3: return HIGH;
            case 4: return EXCELLENT;
            default: return null;
          }
        }
      }
    }

    /**
     * The fields are public and not checked. build() can be called more than once, and each call
     * makes a new Wifi from the current field values.
     */
    public static final class Builder extends Message.Builder<Wifi, Builder> {
      public String ssid;

      public WifiSignalStrength signal_strength;

      public Builder() {
      }

      @Override
      public Wifi build() {
        // buildUnknownFields() gathers whatever addUnknownField and addUnknownFields stored, so
        // unknown enum values seen while decoding end up in the built message.
        return new Wifi(ssid, signal_strength, super.buildUnknownFields());
      }
    }

    /**
     * LENGTH_DELIMITED makes an embedded Wifi be written as a length prefix followed by its bytes,
     * and that length comes from encodedSize.
     */
    private static final class ProtoAdapter_Wifi extends ProtoAdapter<Wifi> {
      public ProtoAdapter_Wifi() {
        super(FieldEncoding.LENGTH_DELIMITED, Wifi.class);
      }

      @Override
      public int encodedSize(Wifi value) {
        // Fields that are null add 0 to the size. This total has to equal the bytes encode writes,
        // because the parent writes it as this message's length prefix; a mismatch corrupts
        // everything that follows.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.ssid)
            + WifiSignalStrength.ADAPTER.encodedSizeWithTag(2, value.signal_strength)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Wifi value) throws IOException {
        // Known fields go out in ascending tag order, and the retained unknown bytes are appended
        // last, unchanged.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ssid);
        WifiSignalStrength.ADAPTER.encodeWithTag(writer, 2, value.signal_strength);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Wifi decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token from beginMessage has to be passed to endMessage after the loop. nextTag()
        // returns -1 once this message's bytes are used up.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.ssid = ProtoAdapter.STRING.decode(reader); break;
            case 2: {
              try {
                // For example, a signal strength of 9 makes the adapter throw. The catch leaves
                // signal_strength null and stores 9 as a VARINT unknown field under tag 2, so
                // encoding again writes 9 back out.
                builder.signal_strength = WifiSignalStrength.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              // An unrecognized tag is read with the raw adapter for its wire encoding and kept as
              // is, so fields added by other senders survive a decode and re-encode.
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
      public Wifi redact(Wifi value) {
        // Redaction here only drops unknown fields; ssid and signal_strength are copied through
        // unchanged.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Nested message with a single DHCP flag, encoded under tag 6 of Communication.
   */
  public static final class Lan extends Message<Lan, Lan.Builder> {
    public static final ProtoAdapter<Lan> ADAPTER = new ProtoAdapter_Lan();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean dhcp;

    public Lan(Boolean dhcp, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.dhcp = dhcp;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.dhcp = dhcp;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Lan)) return false;
      Lan o = (Lan) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(dhcp, o.dhcp);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // With dhcp true this adds Boolean.TRUE.hashCode(), which is 1231, to
        // unknownFields().hashCode()*37. A null dhcp adds 0.
        result = result * 37 + (dhcp != null ? dhcp.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (dhcp != null) builder.append(", dhcp=").append(dhcp);
      return d.k(builder, 0, 2, "Lan{", '}');
    }

    public static final class Builder extends Message.Builder<Lan, Builder> {
      public Boolean dhcp;

      public Builder() {
      }

      @Override
      public Lan build() {
        return new Lan(dhcp, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Lan extends ProtoAdapter<Lan> {
      public ProtoAdapter_Lan() {
        super(FieldEncoding.LENGTH_DELIMITED, Lan.class);
      }

      @Override
      public int encodedSize(Lan value) {
        // With dhcp true this is 2 bytes, one for the tag-1 key and one for the boolean. With dhcp
        // null and no unknown fields it is 0.
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.dhcp)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Lan value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.dhcp);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Lan decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If tag 1 appears more than once, the last value read is the one kept.
            case 1: builder.dhcp = ProtoAdapter.BOOL.decode(reader); break;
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
      public Lan redact(Lan value) {
        // Only unknown fields are removed, and dhcp is kept.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Nested message holding an operator name and a signal level, encoded under tag 8 of
   * Communication.
   */
  public static final class Cellular extends Message<Cellular, Cellular.Builder> {
    public static final ProtoAdapter<Cellular> ADAPTER = new ProtoAdapter_Cellular();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cellular_operator;

    /**
     * A wire number outside 0–6 leaves this field null and is kept as an unknown field.
     */
    @WireField(
        tag = 2,
        adapter = "commissioning.Communication$Cellular$CellSignalStrength#ADAPTER"
    )
    public final CellSignalStrength signal_strength;

    // Touches the default signal strength so the enum is initialized with this class
    static {
      CellSignalStrength defaultStrength = CellSignalStrength.NONE;
    }

    public Cellular(String cellular_operator, CellSignalStrength signal_strength,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.cellular_operator = cellular_operator;
      this.signal_strength = signal_strength;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.cellular_operator = cellular_operator;
      builder.signal_strength = signal_strength;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Cellular)) return false;
      Cellular o = (Cellular) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(cellular_operator, o.cellular_operator)
          && Internal.equals(signal_strength, o.signal_strength);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (cellular_operator != null ? cellular_operator.hashCode() : 0);
        result = result * 37 + (signal_strength != null ? signal_strength.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (cellular_operator != null) builder.append(", cellular_operator=").append(cellular_operator);
      if (signal_strength != null) builder.append(", signal_strength=").append(signal_strength);
      return d.k(builder, 0, 2, "Cellular{", '}');
    }

    /**
     * UNKNOWN is a real constant with number 6, so a received 6 decodes to UNKNOWN. A received 7
     * has no constant: it leaves signal_strength null and is kept among the unknown fields.
     */
    public enum CellSignalStrength implements WireEnum {
      NONE(0),

      LOWEST(1),

      LOW(2),

      MEDIUM(3),

      HIGH(4),

      HIGHEST(5),

      UNKNOWN(6);

      public static final ProtoAdapter<CellSignalStrength> ADAPTER = new ProtoAdapter_CellSignalStrength();

      private final int value;

      CellSignalStrength(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      private static final class ProtoAdapter_CellSignalStrength extends EnumAdapter<CellSignalStrength> {
        ProtoAdapter_CellSignalStrength() {
          super(CellSignalStrength.class);
        }

        @Override
        protected CellSignalStrength fromValue(int value) {
          // Each number from 0 to 6 has a constant, and every other number returns null, which
          // makes EnumAdapter throw the exception that decode catches.
          switch (value) {
            case 0: return NONE;
            case 1: return LOWEST;
            case 2: return LOW;
            case 3: return MEDIUM;
            case 4: return HIGH;
            case 5: return HIGHEST;
            case 6: return UNKNOWN;
            default: return null;
          }
        }
      }
    }

    /**
     * As with the other builders, the fields are public and unchecked, and each build() call makes
     * a fresh Cellular.
     */
    public static final class Builder extends Message.Builder<Cellular, Builder> {
      public String cellular_operator;

      public CellSignalStrength signal_strength;

      public Builder() {
      }

      @Override
      public Cellular build() {
        return new Cellular(cellular_operator, signal_strength, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Cellular extends ProtoAdapter<Cellular> {
      public ProtoAdapter_Cellular() {
        // Length-delimited, so a parent writes the value of encodedSize as this message's length
        // prefix.
        super(FieldEncoding.LENGTH_DELIMITED, Cellular.class);
      }

      @Override
      public int encodedSize(Cellular value) {
        // Must match encode exactly: each non-null field adds its key plus payload, and the
        // unknown bytes are counted at their raw size.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.cellular_operator)
            + CellSignalStrength.ADAPTER.encodedSizeWithTag(2, value.signal_strength)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Cellular value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cellular_operator);
        // Writes getValue() of the constant, so HIGHEST goes out as 5 and UNKNOWN as 6.
        CellSignalStrength.ADAPTER.encodeWithTag(writer, 2, value.signal_strength);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Cellular decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.cellular_operator = ProtoAdapter.STRING.decode(reader); break;
            case 2: {
              try {
                // The caught exception carries the number that was read, and that number is stored
                // as a VARINT unknown field under tag 2, so it is written out again on re-encode.
                builder.signal_strength = CellSignalStrength.ADAPTER.decode(reader);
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
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Cellular redact(Cellular value) {
        // Only unknown fields are cleared, so the operator name and signal level come through
        // unchanged.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Mutable counterpart of Communication with one public field per message field. All of them
   * start null, which build() turns into absent fields.
   */
  public static final class Builder extends Message.Builder<Communication, Builder> {
    public Boolean s_ok;

    public Boolean internet_connection;

    public DateTime last_connection;

    public Integer reconnect_timeout;

    public ConnectionType connection_type;

    public Lan lan;

    public Wifi wifi;

    public Cellular cellular;

    public Builder() {
    }

    @Override
    public Communication build() {
      // The arguments are passed in the same order as the constructor's parameters, so adding a
      // field means updating both places.
      return new Communication(s_ok, internet_connection, last_connection, reconnect_timeout, connection_type, lan, wifi, cellular, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited like the nested adapters, so a Communication embedded elsewhere gets a length
   * prefix taken from encodedSize.
   */
  private static final class ProtoAdapter_Communication extends ProtoAdapter<Communication> {
    public ProtoAdapter_Communication() {
      super(FieldEncoding.LENGTH_DELIMITED, Communication.class);
    }

    @Override
    public int encodedSize(Communication value) {
      // Worked example: a message with only s_ok set to true and no unknown fields gives 2 bytes,
      // one for key 8 and one for the value. Adding lan with dhcp true adds 4 bytes: key, length
      // 2, then the Lan's 2 bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.s_ok)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.internet_connection)
          + DateTime.ADAPTER.encodedSizeWithTag(3, value.last_connection)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.reconnect_timeout)
          + ConnectionType.ADAPTER.encodedSizeWithTag(5, value.connection_type)
          + Lan.ADAPTER.encodedSizeWithTag(6, value.lan)
          + Wifi.ADAPTER.encodedSizeWithTag(7, value.wifi)
          + Cellular.ADAPTER.encodedSizeWithTag(8, value.cellular)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Communication value) throws IOException {
      // Writes tags 1 to 8 in order, and null fields write nothing. Nested messages are written
      // through their own adapters, which use their own encodedSize for the length.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.s_ok);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.internet_connection);
      DateTime.ADAPTER.encodeWithTag(writer, 3, value.last_connection);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.reconnect_timeout);
      ConnectionType.ADAPTER.encodeWithTag(writer, 5, value.connection_type);
      Lan.ADAPTER.encodeWithTag(writer, 6, value.lan);
      Wifi.ADAPTER.encodeWithTag(writer, 7, value.wifi);
      Cellular.ADAPTER.encodeWithTag(writer, 8, value.cellular);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Communication decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The tokens keep nested reads apart: each nested adapter calls beginMessage and endMessage
      // inside this loop, so its nextTag() stops at the end of its own bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.s_ok = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.internet_connection = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.last_connection = DateTime.ADAPTER.decode(reader); break;
          // A number above 2147483647 on the wire comes back as a negative Integer.
          case 4: builder.reconnect_timeout = ProtoAdapter.UINT32.decode(reader); break;
          case 5: {
            try {
              // For example, a connection type of 9 leaves connection_type null and stores 9 under
              // tag 5 as a VARINT unknown field, which later encoding writes back.
              builder.connection_type = ConnectionType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // When a nested tag appears more than once, each occurrence replaces the previous value,
          // so the last one read is the one that stays.
          case 6: builder.lan = Lan.ADAPTER.decode(reader); break;
          case 7: builder.wifi = Wifi.ADAPTER.decode(reader); break;
          case 8: builder.cellular = Cellular.ADAPTER.decode(reader); break;
          default: {
            // An unrecognized tag is kept in its raw form, so tags 9 and up from other senders are
            // written back out on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Checks that the loop stopped at this message's end and ends this level of nesting, so the
      // caller continues reading after these bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Communication redact(Communication value) {
      // Each non-null nested message is replaced by its adapter's redacted copy. The flags, the
      // timeout and connection_type are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.last_connection != null) builder.last_connection = DateTime.ADAPTER.redact(builder.last_connection);
      if (builder.lan != null) builder.lan = Lan.ADAPTER.redact(builder.lan);
      if (builder.wifi != null) builder.wifi = Wifi.ADAPTER.redact(builder.wifi);
      if (builder.cellular != null) builder.cellular = Cellular.ADAPTER.redact(builder.cellular);
      // Unknown fields are dropped at this level as well, so the result holds only fields this
      // code knows about.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines an immutable protobuf message on the Wire runtime that carries a device status record: a
 * state code, on/off and error flags, product identity, lists of controllers, batteries and
 * external devices, and commissioning and settings details. Instances come from the nested
 * Builder, filled either by hand or by the private adapter's decode loop, which sets builder
 * fields tag by tag and then calls build. The adapter's encodedSize and encode walk the same 27
 * tags in ascending order and append unknown fields last, so both must change together when a
 * field is added. Enum numbers the runtime cannot map, and tags not listed here, are kept as
 * unknown fields, so decoding and re-encoding preserves them.
 */
package ralteren;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import commissioning.Notification;
import commissioning.Status;

import altabex.SupportedGridCodeMethods;

import factory_reset.FactoryReset;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.Device;
import zenvidor.LinuxLayout;
import zenvidor.ProductFamily;
import zenvidor.ProductSegment;
import zenvidor.ProductType;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import dorneno.Region;

/**
 * Inverter state
 */
public final class STATMSG extends Message<STATMSG, STATMSG.Builder> {
  /**
   * Single shared codec for this message; the constructor hands it to the Message base class,
   * which uses it for serialization of every instance.
   */
  public static final ProtoAdapter<STATMSG> ADAPTER = new ProtoAdapter_STATMSG();

  /**
   * Each field's adapter is named as a string of the form class, optional $nested class, then
   * #field, which the Wire runtime resolves by reflection; the tag here must match the tag used in
   * encodedSize, encode and decode.
   */
  @WireField(
      tag = 1,
      adapter = "ralteren.STATMSG$STAT#ADAPTER"
  )
  public final STATMSG.STAT stat;

  /**
   * Scalar fields are boxed so that null can mean the field was absent; Wire's encodeWithTag skips
   * a null value, while a non-null false is still written as a tag plus a one-byte zero.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean switchON;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean S_OK;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean ready;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean error;

  @WireField(
      tag = 6,
      adapter = "zenvidor.ProductType#ADAPTER"
  )
  public final ProductType product_type;

  @WireField(
      tag = 7,
      adapter = "zenvidor.ProductFamily#ADAPTER"
  )
  public final ProductFamily product_family;

  /**
   * Repeated fields are never null once constructed, and each element is written as its own tagged
   * entry rather than as one packed block.
   */
  @WireField(
      tag = 8,
      adapter = "zenvidor.Controller#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Controller> controllers;

  @WireField(
      tag = 9,
      adapter = "zenvidor.Battery#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Battery> batteries;

  /**
   * Strings are written as UTF-8 bytes behind a length prefix, so the encoded size depends on the
   * byte count, not on the character count.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String serial_number;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_activated;

  /**
   * An enum type defined in another package; a number that enum cannot map is not stored here but
   * moved into the unknown fields during decode.
   */
  @WireField(
      tag = 12,
      adapter = "dorneno.Region$Languages#ADAPTER"
  )
  public final Region.Languages language;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean device_manager_enabled;

  /**
   * Factory reset info
   */
  @WireField(
      tag = 14,
      adapter = "factory_reset.FactoryReset#ADAPTER"
  )
  public final FactoryReset factory_reset_status;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pn;

  @WireField(
      tag = 16,
      adapter = "zenvidor.LinuxLayout#ADAPTER"
  )
  public final LinuxLayout linux_layout;

  /**
   * Notifications
   */
  @WireField(
      tag = 17,
      adapter = "commissioning.Notification#ADAPTER"
  )
  public final Notification notification;

  @WireField(
      tag = 18,
      adapter = "commissioning.Status$DeviceMode#ADAPTER"
  )
  public final Status.DeviceMode device_mode;

  /**
   * Central settings
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean central_settings_enabled;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean device_manager_energy_net_enabled;

  /**
   * Encoded as a plain int32 varint, so small positive values take one byte but any negative
   * value, for example -1, is sign-extended and takes ten bytes.
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer stream_server;

  /**
   * Holds nested device messages; like the other two lists it is made immutable in the constructor
   * and compared directly in equals and hashCode.
   */
  @WireField(
      tag = 22,
      adapter = "zenvidor.Device#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Device> external_devices;

  @WireField(
      tag = 23,
      adapter = "zenvidor.ProductSegment#ADAPTER"
  )
  public final ProductSegment product_segment;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_floating_country_table_supported;

  @WireField(
      tag = 25,
      adapter = "altabex.SupportedGridCodeMethods#ADAPTER"
  )
  public final SupportedGridCodeMethods supported_grid_code_methods;

  /**
   * Indicates if the inverter can be upgraded
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable_upgrade;

  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inverterModelName;

  static {
    STATMSG.STAT stat = STATMSG.STAT.NO_AC;
    ProductType type = ProductType.VENUS;
    ProductFamily family = ProductFamily.PRODUCT_FAMILY_NONE;
    Region.Languages languages = Region.Languages.LANGUAGE_ENGLISH;
    LinuxLayout layout = LinuxLayout.LINUX_LAYOUT_NONE;
    Status.DeviceMode mode = Status.DeviceMode.COMMISSIONING;
    ProductSegment segment = ProductSegment.PRODUCT_SEGMENT_NONE;
    SupportedGridCodeMethods methods = SupportedGridCodeMethods.UNKNOWN;
  }

  /**
   * All arguments may be null except the three lists; unknownFields carries bytes for tags or enum
   * numbers this class does not model.
   */
  public STATMSG(STATMSG.STAT stat, Boolean switchON, Boolean S_OK, Boolean ready, Boolean error,
      ProductType product_type, ProductFamily product_family, List<Controller> controllers,
      List<Battery> batteries, String serial_number, Boolean is_activated, Region.Languages language,
      Boolean device_manager_enabled, FactoryReset factory_reset_status, String pn,
      LinuxLayout linux_layout, Notification notification, Status.DeviceMode device_mode,
      Boolean central_settings_enabled, Boolean device_manager_energy_net_enabled,
      Integer stream_server, List<Device> external_devices, ProductSegment product_segment,
      Boolean is_floating_country_table_supported,
      SupportedGridCodeMethods supported_grid_code_methods, Boolean enable_upgrade,
      String inverterModelName, ByteString unknownFields) {
    // The base class stores the adapter and the unknown-field bytes, which unknownFields later
    // returns for equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.stat = stat;
    this.switchON = switchON;
    this.S_OK = S_OK;
    this.ready = ready;
    this.error = error;
    this.product_type = product_type;
    this.product_family = product_family;
    // Each list is copied into an unmodifiable list, so later changes to the Builder's list cannot
    // reach this message; the name string labels the list in any error the copy raises.
    this.controllers = Internal.immutableCopyOf("controllers", controllers);
    this.batteries = Internal.immutableCopyOf("batteries", batteries);
    this.serial_number = serial_number;
    this.is_activated = is_activated;
    this.language = language;
    this.device_manager_enabled = device_manager_enabled;
    this.factory_reset_status = factory_reset_status;
    this.pn = pn;
    this.linux_layout = linux_layout;
    this.notification = notification;
    this.device_mode = device_mode;
    this.central_settings_enabled = central_settings_enabled;
    this.device_manager_energy_net_enabled = device_manager_energy_net_enabled;
    this.stream_server = stream_server;
    this.external_devices = Internal.immutableCopyOf("external_devices", external_devices);
    this.product_segment = product_segment;
    this.is_floating_country_table_supported = is_floating_country_table_supported;
    this.supported_grid_code_methods = supported_grid_code_methods;
    this.enable_upgrade = enable_upgrade;
    this.inverterModelName = inverterModelName;
  }

  /**
   * Returns a Builder preloaded with this message's values, so a caller can change a few fields
   * and build a new message while this one stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stat = stat;
    builder.switchON = switchON;
    builder.S_OK = S_OK;
    builder.ready = ready;
    builder.error = error;
    builder.product_type = product_type;
    builder.product_family = product_family;
    // The lists are copied into fresh mutable lists, because the message's own lists are
    // unmodifiable and the Builder, including decode, adds to them.
    builder.controllers = Internal.copyOf("controllers", controllers);
    builder.batteries = Internal.copyOf("batteries", batteries);
    builder.serial_number = serial_number;
    builder.is_activated = is_activated;
    builder.language = language;
    builder.device_manager_enabled = device_manager_enabled;
    builder.factory_reset_status = factory_reset_status;
    builder.pn = pn;
    builder.linux_layout = linux_layout;
    builder.notification = notification;
    builder.device_mode = device_mode;
    builder.central_settings_enabled = central_settings_enabled;
    builder.device_manager_energy_net_enabled = device_manager_energy_net_enabled;
    builder.stream_server = stream_server;
    builder.external_devices = Internal.copyOf("external_devices", external_devices);
    builder.product_segment = product_segment;
    builder.is_floating_country_table_supported = is_floating_country_table_supported;
    builder.supported_grid_code_methods = supported_grid_code_methods;
    builder.enable_upgrade = enable_upgrade;
    builder.inverterModelName = inverterModelName;
    // Carries the preserved unknown bytes over so a rebuilt message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Same-instance check first, then a type check that also rejects null, because instanceof is
    // false for null.
    if (other == this) return true;
    if (!(other instanceof STATMSG)) return false;
    STATMSG o = (STATMSG) other;
    // Unknown-field bytes take part in equality, so two messages with the same known fields still
    // differ if one kept extra tags; Internal.equals treats two nulls as equal, while the lists
    // are compared with their own equals because they are never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stat, o.stat)
        && Internal.equals(switchON, o.switchON)
        && Internal.equals(S_OK, o.S_OK)
        && Internal.equals(ready, o.ready)
        && Internal.equals(error, o.error)
        && Internal.equals(product_type, o.product_type)
        && Internal.equals(product_family, o.product_family)
        && controllers.equals(o.controllers)
        && batteries.equals(o.batteries)
        && Internal.equals(serial_number, o.serial_number)
        && Internal.equals(is_activated, o.is_activated)
        && Internal.equals(language, o.language)
        && Internal.equals(device_manager_enabled, o.device_manager_enabled)
        && Internal.equals(factory_reset_status, o.factory_reset_status)
        && Internal.equals(pn, o.pn)
        && Internal.equals(linux_layout, o.linux_layout)
        && Internal.equals(notification, o.notification)
        && Internal.equals(device_mode, o.device_mode)
        && Internal.equals(central_settings_enabled, o.central_settings_enabled)
        && Internal.equals(device_manager_energy_net_enabled, o.device_manager_energy_net_enabled)
        && Internal.equals(stream_server, o.stream_server)
        && external_devices.equals(o.external_devices)
        && Internal.equals(product_segment, o.product_segment)
        && Internal.equals(is_floating_country_table_supported, o.is_floating_country_table_supported)
        && Internal.equals(supported_grid_code_methods, o.supported_grid_code_methods)
        && Internal.equals(enable_upgrade, o.enable_upgrade)
        && Internal.equals(inverterModelName, o.inverterModelName);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with 0 meaning not yet computed; a message whose
    // real hash is 0 simply recomputes it on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result times 37 plus its hash, with null adding 0; for example a
      // running result of 5 and a field hash of 3 give 5 * 37 + 3 = 188, and int overflow just
      // wraps.
      result = result * 37 + (stat != null ? stat.hashCode() : 0);
      result = result * 37 + (switchON != null ? switchON.hashCode() : 0);
      result = result * 37 + (S_OK != null ? S_OK.hashCode() : 0);
      result = result * 37 + (ready != null ? ready.hashCode() : 0);
      result = result * 37 + (error != null ? error.hashCode() : 0);
      result = result * 37 + (product_type != null ? product_type.hashCode() : 0);
      result = result * 37 + (product_family != null ? product_family.hashCode() : 0);
      // No null check is needed here because the constructor always stores a non-null list.
      result = result * 37 + controllers.hashCode();
      result = result * 37 + batteries.hashCode();
      result = result * 37 + (serial_number != null ? serial_number.hashCode() : 0);
      result = result * 37 + (is_activated != null ? is_activated.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (device_manager_enabled != null ? device_manager_enabled.hashCode() : 0);
      result = result * 37 + (factory_reset_status != null ? factory_reset_status.hashCode() : 0);
      result = result * 37 + (pn != null ? pn.hashCode() : 0);
      result = result * 37 + (linux_layout != null ? linux_layout.hashCode() : 0);
      result = result * 37 + (notification != null ? notification.hashCode() : 0);
      result = result * 37 + (device_mode != null ? device_mode.hashCode() : 0);
      result = result * 37 + (central_settings_enabled != null ? central_settings_enabled.hashCode() : 0);
      result = result * 37 + (device_manager_energy_net_enabled != null ? device_manager_energy_net_enabled.hashCode() : 0);
      result = result * 37 + (stream_server != null ? stream_server.hashCode() : 0);
      result = result * 37 + external_devices.hashCode();
      result = result * 37 + (product_segment != null ? product_segment.hashCode() : 0);
      result = result * 37 + (is_floating_country_table_supported != null ? is_floating_country_table_supported.hashCode() : 0);
      result = result * 37 + (supported_grid_code_methods != null ? supported_grid_code_methods.hashCode() : 0);
      result = result * 37 + (enable_upgrade != null ? enable_upgrade.hashCode() : 0);
      result = result * 37 + (inverterModelName != null ? inverterModelName.hashCode() : 0);
      // Caching is safe because every field is final and the lists are unmodifiable, so the hash
      // cannot change after construction.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields are printed, each with a leading comma and space; empty lists are skipped
    // like null fields.
    StringBuilder builder = new StringBuilder();
    if (stat != null) builder.append(", stat=").append(stat);
    if (switchON != null) builder.append(", switchON=").append(switchON);
    if (S_OK != null) builder.append(", S_OK=").append(S_OK);
    if (ready != null) builder.append(", ready=").append(ready);
    if (error != null) builder.append(", error=").append(error);
    if (product_type != null) builder.append(", product_type=").append(product_type);
    if (product_family != null) builder.append(", product_family=").append(product_family);
    if (!controllers.isEmpty()) builder.append(", controllers=").append(controllers);
    if (!batteries.isEmpty()) builder.append(", batteries=").append(batteries);
    if (serial_number != null) builder.append(", serial_number=").append(serial_number);
    if (is_activated != null) builder.append(", is_activated=").append(is_activated);
    if (language != null) builder.append(", language=").append(language);
    if (device_manager_enabled != null) builder.append(", device_manager_enabled=").append(device_manager_enabled);
    if (factory_reset_status != null) builder.append(", factory_reset_status=").append(factory_reset_status);
    if (pn != null) builder.append(", pn=").append(pn);
    if (linux_layout != null) builder.append(", linux_layout=").append(linux_layout);
    if (notification != null) builder.append(", notification=").append(notification);
    if (device_mode != null) builder.append(", device_mode=").append(device_mode);
    if (central_settings_enabled != null) builder.append(", central_settings_enabled=").append(central_settings_enabled);
    if (device_manager_energy_net_enabled != null) builder.append(", device_manager_energy_net_enabled=").append(device_manager_energy_net_enabled);
    if (stream_server != null) builder.append(", stream_server=").append(stream_server);
    if (!external_devices.isEmpty()) builder.append(", external_devices=").append(external_devices);
    if (product_segment != null) builder.append(", product_segment=").append(product_segment);
    if (is_floating_country_table_supported != null) builder.append(", is_floating_country_table_supported=").append(is_floating_country_table_supported);
    if (supported_grid_code_methods != null) builder.append(", supported_grid_code_methods=").append(supported_grid_code_methods);
    if (enable_upgrade != null) builder.append(", enable_upgrade=").append(enable_upgrade);
    // The printed label is inverter_model_name, not the Java field name, so log parsers must match
    // that spelling.
    if (inverterModelName != null) builder.append(", inverter_model_name=").append(inverterModelName);
    // The first two characters, the leading comma and space, are replaced with the opening text;
    // for example a message with only stat set to NIGHT gives STATMSG{stat=NIGHT}, and a message
    // with nothing set gives STATMSG{} because replace clamps its end to the builder's length.
    return builder.replace(0, 2, "STATMSG{").append('}').toString();
  }

  /**
   * State codes carried in tag 1; each constant holds the number written on the wire, which must
   * stay fixed even if constants are reordered or renamed.
   */
  public enum STAT implements WireEnum {
    NO_AC(0),

    ZERO_SAFE(1),

    ZERO_BIGGER_SAFE(2),

    NO_PAIRED(3),

    PAIRING(4),

    WAKEUP_GRM(5),

    PRODUCTION(6),

    NIGHT(7),

    ERROR_STAT(8),

    PID_RECTIFICATION(9),

    ZENNERIO(10),

    VAR_AT_NIGHT_ACTIVE(11),

    OPTIMIZER_DETECTION(12);

    /**
     * Codec that the field annotation on stat refers to and that encodedSize, encode and decode
     * call for tag 1.
     */
    public static final ProtoAdapter<STATMSG.STAT> ADAPTER = new ProtoAdapter_STAT();

    /**
     * The wire number, returned by getValue when encoding; it is independent of the constant's
     * ordinal.
     */
    private final int value;

    STAT(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Enum adapter that writes a constant as its getValue varint and reads a varint back through
     * fromValue.
     */
    private static final class ProtoAdapter_STAT extends EnumAdapter<STATMSG.STAT> {
      ProtoAdapter_STAT() {
        super(STATMSG.STAT.class);
      }

      @Override
      protected STATMSG.STAT fromValue(int value) {
        // Maps each of the numbers 0 to 12 back to its constant; any other number, such as 13,
        // returns null, which the Wire enum adapter reports as an EnumConstantNotFoundException
        // that decode catches.
        switch (value) {
          case 0: return STATMSG.STAT.NO_AC;
          case 1: return STATMSG.STAT.ZERO_SAFE;
          case 2: return STATMSG.STAT.ZERO_BIGGER_SAFE;
          case 3: return STATMSG.STAT.NO_PAIRED;
          case 4: return STATMSG.STAT.PAIRING;
          case 5: return STATMSG.STAT.WAKEUP_GRM;
          case 6: return STATMSG.STAT.PRODUCTION;
          case 7: return STATMSG.STAT.NIGHT;
          case 8: return STATMSG.STAT.ERROR_STAT;
          case 9: return STATMSG.STAT.PID_RECTIFICATION;
          case 10: return STATMSG.STAT.ZENNERIO;
          case 11: return STATMSG.STAT.VAR_AT_NIGHT_ACTIVE;
          case 12: return STATMSG.STAT.OPTIMIZER_DETECTION;
          default: return null;
        }
      }
    }
  }

  /**
   * Mutable companion used to assemble a message; it is not thread-safe, and each build call
   * produces a new immutable snapshot of its current values.
   */
  public static final class Builder extends Message.Builder<STATMSG, Builder> {
    /**
     * Fields are public and written directly, both by callers and by the adapter's decode loop;
     * null leaves a field absent in the built message.
     */
    public STATMSG.STAT stat;

    public Boolean switchON;

    public Boolean S_OK;

    public Boolean ready;

    public Boolean error;

    public ProductType product_type;

    public ProductFamily product_family;

    /**
     * Starts as an empty mutable list so decode can append repeated entries; a caller that sets it
     * to null makes build fail when the constructor copies it.
     */
    public List<Controller> controllers;

    public List<Battery> batteries;

    public String serial_number;

    public Boolean is_activated;

    public Region.Languages language;

    public Boolean device_manager_enabled;

    public FactoryReset factory_reset_status;

    public String pn;

    public LinuxLayout linux_layout;

    public Notification notification;

    public Status.DeviceMode device_mode;

    public Boolean central_settings_enabled;

    public Boolean device_manager_energy_net_enabled;

    public Integer stream_server;

    public List<Device> external_devices;

    public ProductSegment product_segment;

    public Boolean is_floating_country_table_supported;

    public SupportedGridCodeMethods supported_grid_code_methods;

    public Boolean enable_upgrade;

    public String inverterModelName;

    /**
     * Only the three list fields need initial values; all scalar and message fields start as null.
     */
    public Builder() {
      controllers = Internal.newMutableList();
      batteries = Internal.newMutableList();
      external_devices = Internal.newMutableList();
    }

    /**
     * Passes every field in constructor order, so adding a field means updating this call, the
     * constructor signature and newBuilder together.
     */
    @Override
    public STATMSG build() {
      // Packs any unknown fields added during decode or newBuilder into the byte string the
      // message keeps.
      return new STATMSG(stat, switchON, S_OK, ready, error, product_type, product_family, controllers, batteries, serial_number, is_activated, language, device_manager_enabled, factory_reset_status, pn, linux_layout, notification, device_mode, central_settings_enabled, device_manager_energy_net_enabled, stream_server, external_devices, product_segment, is_floating_country_table_supported, supported_grid_code_methods, enable_upgrade, inverterModelName, super.buildUnknownFields());
    }
  }

  /**
   * Private codec behind the public ADAPTER; encode and encodedSize must agree byte for byte,
   * since the length prefix written for a nested message comes from encodedSize.
   */
  private static final class ProtoAdapter_STATMSG extends ProtoAdapter<STATMSG> {
    public ProtoAdapter_STATMSG() {
      // A message is always length-delimited when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, STATMSG.class);
    }

    @Override
    public int encodedSize(STATMSG value) {
      // Sums the tagged size of every field in tag order, where a null field or an empty list adds
      // nothing, then adds the raw length of the unknown-field bytes.
      return STATMSG.STAT.ADAPTER.encodedSizeWithTag(1, value.stat)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.switchON)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.S_OK)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.ready)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.error)
          + ProductType.ADAPTER.encodedSizeWithTag(6, value.product_type)
          + ProductFamily.ADAPTER.encodedSizeWithTag(7, value.product_family)
          + Controller.ADAPTER.asRepeated().encodedSizeWithTag(8, value.controllers)
          + Battery.ADAPTER.asRepeated().encodedSizeWithTag(9, value.batteries)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.serial_number)
          + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_activated)
          + Region.Languages.ADAPTER.encodedSizeWithTag(12, value.language)
          + ProtoAdapter.BOOL.encodedSizeWithTag(13, value.device_manager_enabled)
          + FactoryReset.ADAPTER.encodedSizeWithTag(14, value.factory_reset_status)
          + ProtoAdapter.STRING.encodedSizeWithTag(15, value.pn)
          + LinuxLayout.ADAPTER.encodedSizeWithTag(16, value.linux_layout)
          + Notification.ADAPTER.encodedSizeWithTag(17, value.notification)
          + Status.DeviceMode.ADAPTER.encodedSizeWithTag(18, value.device_mode)
          + ProtoAdapter.BOOL.encodedSizeWithTag(19, value.central_settings_enabled)
          + ProtoAdapter.BOOL.encodedSizeWithTag(20, value.device_manager_energy_net_enabled)
          + ProtoAdapter.INT32.encodedSizeWithTag(21, value.stream_server)
          + Device.ADAPTER.asRepeated().encodedSizeWithTag(22, value.external_devices)
          + ProductSegment.ADAPTER.encodedSizeWithTag(23, value.product_segment)
          + ProtoAdapter.BOOL.encodedSizeWithTag(24, value.is_floating_country_table_supported)
          + SupportedGridCodeMethods.ADAPTER.encodedSizeWithTag(25, value.supported_grid_code_methods)
          + ProtoAdapter.BOOL.encodedSizeWithTag(26, value.enable_upgrade)
          + ProtoAdapter.STRING.encodedSizeWithTag(27, value.inverterModelName)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, STATMSG value) throws IOException {
      // Fields are written in ascending tag order; a null field writes nothing, so only set fields
      // appear on the wire.
      STATMSG.STAT.ADAPTER.encodeWithTag(writer, 1, value.stat);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.switchON);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.S_OK);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.ready);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.error);
      ProductType.ADAPTER.encodeWithTag(writer, 6, value.product_type);
      ProductFamily.ADAPTER.encodeWithTag(writer, 7, value.product_family);
      // asRepeated writes one tag and length-prefixed body per element, so a list of three
      // controllers produces three tag 8 entries.
      Controller.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.controllers);
      Battery.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.batteries);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.serial_number);
      ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_activated);
      Region.Languages.ADAPTER.encodeWithTag(writer, 12, value.language);
      ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.device_manager_enabled);
      FactoryReset.ADAPTER.encodeWithTag(writer, 14, value.factory_reset_status);
      ProtoAdapter.STRING.encodeWithTag(writer, 15, value.pn);
      LinuxLayout.ADAPTER.encodeWithTag(writer, 16, value.linux_layout);
      Notification.ADAPTER.encodeWithTag(writer, 17, value.notification);
      Status.DeviceMode.ADAPTER.encodeWithTag(writer, 18, value.device_mode);
      ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.central_settings_enabled);
      ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.device_manager_energy_net_enabled);
      ProtoAdapter.INT32.encodeWithTag(writer, 21, value.stream_server);
      Device.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.external_devices);
      ProductSegment.ADAPTER.encodeWithTag(writer, 23, value.product_segment);
      ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.is_floating_country_table_supported);
      SupportedGridCodeMethods.ADAPTER.encodeWithTag(writer, 25, value.supported_grid_code_methods);
      ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.enable_upgrade);
      ProtoAdapter.STRING.encodeWithTag(writer, 27, value.inverterModelName);
      // Unknown bytes are copied as is after the known fields, so unmapped enum numbers and
      // unlisted tags survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public STATMSG decode(ProtoReader reader) throws IOException {
      // Reads fields into a fresh Builder until the message ends, then builds; fields may arrive
      // in any order.
      Builder builder = new Builder();
      // The token marks where this message ends inside the stream and must be handed back to
      // endMessage once the loop stops.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number the adapter cannot map throws EnumConstantNotFoundException instead
              // of returning a value.
              builder.stat = STATMSG.STAT.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as an unknown varint under the same tag, so stat stays null
              // but the number is written back on encode; for example a state of 13 is preserved
              // this way.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated non-list tag simply overwrites the earlier value, so the last occurrence
          // wins.
          case 2: builder.switchON = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.S_OK = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.ready = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.error = ProtoAdapter.BOOL.decode(reader); break;
          case 6: {
            try {
              builder.product_type = ProductType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.product_family = ProductFamily.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Repeated tags append to the builder's list in arrival order.
          case 8: builder.controllers.add(Controller.ADAPTER.decode(reader)); break;
          case 9: builder.batteries.add(Battery.ADAPTER.decode(reader)); break;
          case 10: builder.serial_number = ProtoAdapter.STRING.decode(reader); break;
          case 11: builder.is_activated = ProtoAdapter.BOOL.decode(reader); break;
          case 12: {
            try {
              builder.language = Region.Languages.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: builder.device_manager_enabled = ProtoAdapter.BOOL.decode(reader); break;
          // A second tag 14 replaces the earlier nested message as a whole; the two are not
          // merged.
          case 14: builder.factory_reset_status = FactoryReset.ADAPTER.decode(reader); break;
          case 15: builder.pn = ProtoAdapter.STRING.decode(reader); break;
          case 16: {
            try {
              builder.linux_layout = LinuxLayout.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 17: builder.notification = Notification.ADAPTER.decode(reader); break;
          case 18: {
            try {
              builder.device_mode = Status.DeviceMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 19: builder.central_settings_enabled = ProtoAdapter.BOOL.decode(reader); break;
          case 20: builder.device_manager_energy_net_enabled = ProtoAdapter.BOOL.decode(reader); break;
          case 21: builder.stream_server = ProtoAdapter.INT32.decode(reader); break;
          case 22: builder.external_devices.add(Device.ADAPTER.decode(reader)); break;
          case 23: {
            try {
              builder.product_segment = ProductSegment.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 24: builder.is_floating_country_table_supported = ProtoAdapter.BOOL.decode(reader); break;
          case 25: {
            try {
              builder.supported_grid_code_methods = SupportedGridCodeMethods.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 26: builder.enable_upgrade = ProtoAdapter.BOOL.decode(reader); break;
          case 27: builder.inverterModelName = ProtoAdapter.STRING.decode(reader); break;
          // Unlisted tags are read with the encoding their wire type gives and stored raw, so
          // newer senders' fields are kept rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Confirms the reader is positioned at the end of this message before the builder is turned
      // into a message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Produces a copy with nested messages passed through their own redact and unknown fields
     * dropped; no field here is marked redacted, so scalar values stay as they are.
     */
    @Override
    public STATMSG redact(STATMSG value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.controllers, Controller.ADAPTER);
      Internal.redactElements(builder.batteries, Battery.ADAPTER);
      // Null checks are needed because these nested message fields are optional, while the lists
      // are handled element by element without a check since they are never null.
      if (builder.factory_reset_status != null) builder.factory_reset_status = FactoryReset.ADAPTER.redact(builder.factory_reset_status);
      if (builder.notification != null) builder.notification = Notification.ADAPTER.redact(builder.notification);
      Internal.redactElements(builder.external_devices, Device.ADAPTER);
      // Unknown bytes are cleared because their content is not known and could hold data that
      // redaction would otherwise remove.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Defines immutable protobuf messages on the Wire runtime that report the commissioning state of a
 * central unit and the slave devices attached to it. Callers fill a Builder and call build(), or
 * decode bytes through the static ADAPTER, which loops over incoming tags into a fresh Builder and
 * then builds. Encoding walks the fields in tag order and hands each nested message to that
 * message's own ADAPTER, so CentralSettings delegates to Slave, and Slave delegates to Steps.
 * Unknown tags and unrecognised enum numbers are stored as unknown fields, so a decode followed by
 * an encode carries them through. Redaction rebuilds a message through newBuilder and drops its
 * unknown fields.
 */
package beldelia;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import torlemex.DeviceChannel;

import zenvidor.Date;
import zenvidor.ProgressInfo;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;
import types.Uint32;

/**
 * Top-level report message; instances are immutable once built, and every scalar field is null
 * when absent on the wire.
 */
public final class CentralSettings extends Message<CentralSettings, CentralSettings.Builder> {
  /**
   * Single shared adapter that Message.encode, decode and redact route through. The constructor
   * passes it to super, so it must be initialised before any instance is made, which static
   * initialisation order guarantees.
   */
  public static final ProtoAdapter<CentralSettings> ADAPTER = new ProtoAdapter_CentralSettings();

  /**
   * Tag numbers are the wire contract: changing one makes older encoded data land in a different
   * field or fall into unknown fields. The adapter string names the static ADAPTER Wire resolves
   * for this field, and nested types use '$' in that path.
   */
  @WireField(
      tag = 1,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool isDone;

  /**
   * Enum field; a number outside Status's known values never reaches this field on decode and is
   * kept as an unknown field instead.
   */
  @WireField(
      tag = 2,
      adapter = "beldelia.CentralSettings$Status#ADAPTER"
  )
  public final Status status;

  /**
   * Nested message encoded through ProgressInfo.ADAPTER; it is null when the sender omitted tag 3.
   */
  @WireField(
      tag = 3,
      adapter = "zenvidor.ProgressInfo#ADAPTER"
  )
  public final ProgressInfo progress;

  /**
   * Repeated field: each tag 4 occurrence on the wire adds one Slave, in arrival order. The field
   * is never null, because the constructor copies it through Internal.immutableCopyOf.
   */
  @WireField(
      tag = 4,
      adapter = "beldelia.CentralSettings$Slave#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Slave> slaves;

  /**
   * statistic summary of the slave's setting status
   */
  @WireField(
      tag = 5,
      adapter = "beldelia.CentralSettings$SettingProgress#ADAPTER"
  )
  public final SettingProgress currentSettingProgress;

  /**
   * date of the last status update
   */
  @WireField(
      tag = 6,
      adapter = "zenvidor.Date#ADAPTER"
  )
  public final Date lastUpdate;

  /**
   * Optional flag, left null rather than false when the sender did not include tag 7.
   */
  @WireField(
      tag = 7,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool hasMaster;

  @WireField(
      tag = 8,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool isBlinking;

  /**
   * Decoded with the same catch as the other enums, so an unrecognised channel number is kept as
   * unknown field 9 instead of failing the decode.
   */
  @WireField(
      tag = 9,
      adapter = "torlemex.DeviceChannel#ADAPTER"
  )
  public final DeviceChannel busChannel;

  @WireField(
      tag = 10,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool isCentralUpgradeSupported;

  /**
   * Stays null when tag 11 is missing; the NO_ERROR constant only appears if the sender wrote 0
   * explicitly.
   */
  @WireField(
      tag = 11,
      adapter = "beldelia.CentralSettings$CentralUpgradeError#ADAPTER"
  )
  public final CentralUpgradeError centralUpgradeError;

  /**
   * Called by Builder.build() and by code that builds a message directly; unknownFields holds raw
   * bytes from tags this class does not model.
   */
  public CentralSettings(Bool isDone, Status status, ProgressInfo progress, List<Slave> slaves,
      SettingProgress currentSettingProgress, Date lastUpdate, Bool hasMaster, Bool isBlinking,
      DeviceChannel busChannel, Bool isCentralUpgradeSupported,
      CentralUpgradeError centralUpgradeError, ByteString unknownFields) {
    // Registers the adapter and the unknown-field bytes with Message, which uses them for encoding
    // and for unknownFields().
    super(ADAPTER, unknownFields);
    this.isDone = isDone;
    this.status = status;
    this.progress = progress;
    // Makes the slaves list read-only for the life of the message, so equals and hashCode stay
    // stable after construction.
    this.slaves = Internal.immutableCopyOf("slaves", slaves);
    this.currentSettingProgress = currentSettingProgress;
    this.lastUpdate = lastUpdate;
    this.hasMaster = hasMaster;
    this.isBlinking = isBlinking;
    this.busChannel = busChannel;
    this.isCentralUpgradeSupported = isCentralUpgradeSupported;
    this.centralUpgradeError = centralUpgradeError;
  }

  /**
   * Copies every field into a fresh Builder, so a caller can change a few values and build a new
   * message while this one stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isDone = isDone;
    builder.status = status;
    builder.progress = progress;
    // The builder receives its own mutable copy, so add or remove calls on builder.slaves never
    // reach this message's read-only list.
    builder.slaves = Internal.copyOf("slaves", slaves);
    builder.currentSettingProgress = currentSettingProgress;
    builder.lastUpdate = lastUpdate;
    builder.hasMaster = hasMaster;
    builder.isBlinking = isBlinking;
    builder.busChannel = busChannel;
    builder.isCentralUpgradeSupported = isCentralUpgradeSupported;
    builder.centralUpgradeError = centralUpgradeError;
    // Carries the unknown fields forward, so a message rebuilt from this builder keeps tags it
    // does not understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over all fields plus the unknown-field bytes: two messages that differ only in
   * an unmodelled tag are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CentralSettings)) return false;
    CentralSettings o = (CentralSettings) other;
    // Internal.equals treats two nulls as equal. Slaves is compared with plain equals because the
    // constructor guarantees a non-null list.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(isDone, o.isDone)
        && Internal.equals(status, o.status)
        && Internal.equals(progress, o.progress)
        && slaves.equals(o.slaves)
        && Internal.equals(currentSettingProgress, o.currentSettingProgress)
        && Internal.equals(lastUpdate, o.lastUpdate)
        && Internal.equals(hasMaster, o.hasMaster)
        && Internal.equals(isBlinking, o.isBlinking)
        && Internal.equals(busChannel, o.busChannel)
        && Internal.equals(isCentralUpgradeSupported, o.isCentralUpgradeSupported)
        && Internal.equals(centralUpgradeError, o.centralUpgradeError);
  }

  /**
   * Lazily computes the hash and caches it in the inherited hashCode field, which is safe because
   * every field is final.
   */
  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed; a message whose real hash is 0 is recomputed on
    // each call but still returns the same result.
    int result = hashCode;
    // Example: unknown-field hash 1 and isDone hash 2 give 1*37+2 = 39. Each of the ten later
    // fields, if null, then multiplies by 37 and adds 0; int overflow simply wraps.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isDone != null ? isDone.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (progress != null ? progress.hashCode() : 0);
      // No null check here, because slaves is never null; an empty list still adds its own list
      // hash.
      result = result * 37 + slaves.hashCode();
      result = result * 37 + (currentSettingProgress != null ? currentSettingProgress.hashCode() : 0);
      result = result * 37 + (lastUpdate != null ? lastUpdate.hashCode() : 0);
      result = result * 37 + (hasMaster != null ? hasMaster.hashCode() : 0);
      result = result * 37 + (isBlinking != null ? isBlinking.hashCode() : 0);
      result = result * 37 + (busChannel != null ? busChannel.hashCode() : 0);
      result = result * 37 + (isCentralUpgradeSupported != null ? isCentralUpgradeSupported.hashCode() : 0);
      result = result * 37 + (centralUpgradeError != null ? centralUpgradeError.hashCode() : 0);
      // Stores the result so later calls skip the computation.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the fields that are set, using the proto field names rather than the Java names.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ", and the replace on the final line turns the first
    // separator into the class prefix.
    if (isDone != null) builder.append(", is_done=").append(isDone);
    if (status != null) builder.append(", status=").append(status);
    if (progress != null) builder.append(", progress=").append(progress);
    // An empty slaves list is left out, like a null scalar field.
    if (!slaves.isEmpty()) builder.append(", slaves=").append(slaves);
    if (currentSettingProgress != null) builder.append(", current_setting_progress=").append(currentSettingProgress);
    if (lastUpdate != null) builder.append(", last_update=").append(lastUpdate);
    if (hasMaster != null) builder.append(", has_master=").append(hasMaster);
    if (isBlinking != null) builder.append(", is_blinking=").append(isBlinking);
    if (busChannel != null) builder.append(", bus_channel=").append(busChannel);
    if (isCentralUpgradeSupported != null) builder.append(", is_central_upgrade_supported=").append(isCentralUpgradeSupported);
    if (centralUpgradeError != null) builder.append(", central_upgrade_error=").append(centralUpgradeError);
    // Replacing chars 0 to 2 swaps the leading ", " for "CentralSettings{". Example: only isDone
    // set gives "CentralSettings{is_done=...}". With nothing set the builder is empty, replace
    // clamps its end to the length, and the result is "CentralSettings{}".
    return builder.replace(0, 2, "CentralSettings{").append('}').toString();
  }

  /**
   * Result code for a central upgrade; getValue is the number written on the wire.
   */
  public enum CentralUpgradeError implements WireEnum {
    NO_ERROR(0),

    DISTRIBUTION_ERROR(1),

    EXECUTION_ERROR(2);

    /**
     * Adapter for tag 11 of CentralSettings. It encodes getValue() as a varint and decodes through
     * fromValue below.
     */
    public static final ProtoAdapter<CentralUpgradeError> ADAPTER = new ProtoAdapter_CentralUpgradeError();

    private final int value;

    CentralUpgradeError(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps wire numbers back to constants. A number it does not know produces
     * EnumConstantNotFoundException during decode, which the decode methods catch.
     */
    private static final class ProtoAdapter_CentralUpgradeError extends EnumAdapter<CentralUpgradeError> {
      ProtoAdapter_CentralUpgradeError() {
        super(CentralUpgradeError.class);
      }

      /**
       * Every case must match the number given to the constant in its declaration, or values would
       * not survive an encode and decode round trip.
       */
      @Override
      protected CentralUpgradeError fromValue(int value) {
        switch (value) {
          case 0: return NO_ERROR;
          case 1: return DISTRIBUTION_ERROR;
          case 2: return EXECUTION_ERROR;
          // Null signals an unrecognised number, for example 3, and EnumAdapter turns it into
          // EnumConstantNotFoundException rather than returning a constant.
          default: return null;
        }
      }
    }
  }

  /**
   * Overall state of the central unit. The wire numbers 0 to 9 are fixed by the constructor
   * argument, not by declaration order.
   */
  public enum Status implements WireEnum {
    NONE(0),

    NO_AVAILABLE_PORT_FOR_MASTER(1),

    /**
     * NO slaves detected
     */
    IDLE_NO_SLAVES(2),

    IN_PROGRESS_SLAVE_DETECT(3),

    IDLE_SLAVES_DETECTED_NO_STATUS(4),

    IN_PROGRESS_CENTRAL_COMMISSIONING(5),

    IN_PROGRESS_COLLECTING_DATA(6),

    IDLE_SLAVES_DETECTED_STATUS(7),

    IN_PROGRESS_CENTRAL_UPGRADE_DISTRIBUTION(8),

    IN_PROGRESS_CENTRAL_UPGRADE_EXECUTION(9);

    /**
     * Used for tag 2 of CentralSettings; encoding writes the constant's value, for example
     * IDLE_SLAVES_DETECTED_STATUS as 7.
     */
    public static final ProtoAdapter<Status> ADAPTER = new ProtoAdapter_Status();

    private final int value;

    Status(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Reverse lookup for Status, with the same switch shape as the other enum adapters.
     */
    private static final class ProtoAdapter_Status extends EnumAdapter<Status> {
      ProtoAdapter_Status() {
        super(Status.class);
      }

      @Override
      protected Status fromValue(int value) {
        switch (value) {
          case 0: return NONE;
          case 1: return NO_AVAILABLE_PORT_FOR_MASTER;
          case 2: return IDLE_NO_SLAVES;
          case 3: return IN_PROGRESS_SLAVE_DETECT;
          case 4: return IDLE_SLAVES_DETECTED_NO_STATUS;
          case 5: return IN_PROGRESS_CENTRAL_COMMISSIONING;
          case 6: return IN_PROGRESS_COLLECTING_DATA;
          case 7: return IDLE_SLAVES_DETECTED_STATUS;
          case 8: return IN_PROGRESS_CENTRAL_UPGRADE_DISTRIBUTION;
          case 9: return IN_PROGRESS_CENTRAL_UPGRADE_EXECUTION;
          // Example: a sender on a newer schema writes 12; the lookup returns null, the decode
          // throws, and CentralSettings.decode keeps 12 as unknown field 2, leaving status null.
          default: return null;
        }
      }
    }
  }

  /**
   * One entry in the central's slaves list: identity, communication state, commissioning status
   * and step flags for a single device.
   */
  public static final class Slave extends Message<Slave, Slave.Builder> {
    public static final ProtoAdapter<Slave> ADAPTER = new ProtoAdapter_Slave();

    /**
     * Fields of type types.String are written with the fully qualified name so they do not clash
     * with java.lang.String, which is implicitly imported.
     */
    @WireField(
        tag = 1,
        adapter = "types.String#ADAPTER"
    )
    public final types.String sn;

    @WireField(
        tag = 2,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool communicating;

    @WireField(
        tag = 3,
        adapter = "zenvidor.Date#ADAPTER"
    )
    public final Date lastCommunication;

    /**
     * commissioning status of the slave (success. fail etc)
     */
    @WireField(
        tag = 4,
        adapter = "beldelia.CentralSettings$Slave$SlaveStatus#ADAPTER"
    )
    public final SlaveStatus status;

    @WireField(
        tag = 5,
        adapter = "types.String#ADAPTER"
    )
    public final types.String model;

    /**
     * Uint32 value carried through its own adapter; null when tag 6 is absent rather than 0.
     */
    @WireField(
        tag = 6,
        adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 modbusId;

    /**
     * commission steps info
     */
    @WireField(
        tag = 7,
        adapter = "beldelia.CentralSettings$Slave$Steps#ADAPTER"
    )
    public final Steps steps;

    @WireField(
        tag = 8,
        adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 numOfOptimizers;

    @WireField(
        tag = 9,
        adapter = "types.Bool#ADAPTER"
    )
    public final Bool selectEnable;

    @WireField(
        tag = 10,
        adapter = "beldelia.CentralSettings$Slave$Warning#ADAPTER"
    )
    public final Warning warning;

    @WireField(
        tag = 11,
        adapter = "types.String#ADAPTER"
    )
    public final types.String inverterModelName;

    /**
     * Same construction rules as the top-level message, but there is no repeated field here, so
     * each argument is stored as given.
     */
    public Slave(types.String sn, Bool communicating, Date lastCommunication, SlaveStatus status,
        types.String model, Uint32 modbusId, Steps steps, Uint32 numOfOptimizers,
        Bool selectEnable, Warning warning, types.String inverterModelName,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.sn = sn;
      this.communicating = communicating;
      this.lastCommunication = lastCommunication;
      this.status = status;
      this.model = model;
      this.modbusId = modbusId;
      this.steps = steps;
      this.numOfOptimizers = numOfOptimizers;
      this.selectEnable = selectEnable;
      this.warning = warning;
      this.inverterModelName = inverterModelName;
    }

    /**
     * Copies every field and the unknown fields into a new Builder. Steps is an immutable message,
     * so sharing the reference is enough.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.sn = sn;
      builder.communicating = communicating;
      builder.lastCommunication = lastCommunication;
      builder.status = status;
      builder.model = model;
      builder.modbusId = modbusId;
      builder.steps = steps;
      builder.numOfOptimizers = numOfOptimizers;
      builder.selectEnable = selectEnable;
      builder.warning = warning;
      builder.inverterModelName = inverterModelName;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Value equality over all eleven fields and the unknown-field bytes, with Internal.equals
     * treating two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Slave)) return false;
      Slave o = (Slave) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(sn, o.sn)
          && Internal.equals(communicating, o.communicating)
          && Internal.equals(lastCommunication, o.lastCommunication)
          && Internal.equals(status, o.status)
          && Internal.equals(model, o.model)
          && Internal.equals(modbusId, o.modbusId)
          && Internal.equals(steps, o.steps)
          && Internal.equals(numOfOptimizers, o.numOfOptimizers)
          && Internal.equals(selectEnable, o.selectEnable)
          && Internal.equals(warning, o.warning)
          && Internal.equals(inverterModelName, o.inverterModelName);
    }

    /**
     * Same lazily cached 37-multiplier hash as CentralSettings, over this message's fields in tag
     * order.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (sn != null ? sn.hashCode() : 0);
        result = result * 37 + (communicating != null ? communicating.hashCode() : 0);
        result = result * 37 + (lastCommunication != null ? lastCommunication.hashCode() : 0);
        result = result * 37 + (status != null ? status.hashCode() : 0);
        result = result * 37 + (model != null ? model.hashCode() : 0);
        result = result * 37 + (modbusId != null ? modbusId.hashCode() : 0);
        result = result * 37 + (steps != null ? steps.hashCode() : 0);
        result = result * 37 + (numOfOptimizers != null ? numOfOptimizers.hashCode() : 0);
        result = result * 37 + (selectEnable != null ? selectEnable.hashCode() : 0);
        result = result * 37 + (warning != null ? warning.hashCode() : 0);
        result = result * 37 + (inverterModelName != null ? inverterModelName.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Lists only the non-null fields under their proto names inside "Slave{...}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (sn != null) builder.append(", sn=").append(sn);
      if (communicating != null) builder.append(", communicating=").append(communicating);
      if (lastCommunication != null) builder.append(", last_communication=").append(lastCommunication);
      if (status != null) builder.append(", status=").append(status);
      if (model != null) builder.append(", model=").append(model);
      if (modbusId != null) builder.append(", modbus_id=").append(modbusId);
      if (steps != null) builder.append(", steps=").append(steps);
      if (numOfOptimizers != null) builder.append(", num_of_optimizers=").append(numOfOptimizers);
      if (selectEnable != null) builder.append(", select_enable=").append(selectEnable);
      if (warning != null) builder.append(", warning=").append(warning);
      if (inverterModelName != null) builder.append(", inverter_model_name=").append(inverterModelName);
      // Swapping the first two characters for the prefix removes the leading ", "; with no field
      // set the result is "Slave{}".
      return builder.replace(0, 2, "Slave{").append('}').toString();
    }

    /**
     * Commissioning outcome for a single slave, carried at Slave tag 4 with values 0 to 6.
     */
    public enum SlaveStatus implements WireEnum {
      NO_STATUS(0),

      NOT_PERFORMED(1),

      IN_PROGRESS_RETRY_PAIRING(2),

      IN_PROGRESS_COMMISSIONING(3),

      SUCCESS(4),

      FAIL(5),

      MODEL_MISMATCH(6);

      public static final ProtoAdapter<SlaveStatus> ADAPTER = new ProtoAdapter_SlaveStatus();

      private final int value;

      SlaveStatus(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Reverse lookup for SlaveStatus; its null default feeds the unknown-field fallback in
       * Slave's decode.
       */
      private static final class ProtoAdapter_SlaveStatus extends EnumAdapter<SlaveStatus> {
        ProtoAdapter_SlaveStatus() {
          super(SlaveStatus.class);
        }

        @Override
        protected SlaveStatus fromValue(int value) {
          switch (value) {
            case 0: return NO_STATUS;
            case 1: return NOT_PERFORMED;
            case 2: return IN_PROGRESS_RETRY_PAIRING;
            case 3: return IN_PROGRESS_COMMISSIONING;
            case 4: return SUCCESS;
            case 5: return FAIL;
            case 6: return MODEL_MISMATCH;
            // Numbers above 6 or below 0 reach this case and are reported as not found.
            default: return null;
          }
        }
      }
    }

    /**
     * Condition flag for a slave at tag 10, with wire values 0 to 5.
     */
    public enum Warning implements WireEnum {
      NO_WARNING(0),

      INV_OFF(1),

      INV_NIGHT_MODE(2),

      INV_OFF_GRID(3),

      RE_PAIRING_FAILED(4),

      INV_LOCKED(5);

      public static final ProtoAdapter<Warning> ADAPTER = new ProtoAdapter_Warning();

      private final int value;

      Warning(int value) {
        this.value = value;
      }

      @Override
      public int getValue() {
        return value;
      }

      /**
       * Reverse lookup for Warning; like the other enum adapters, it depends on the case numbers
       * matching the constructor numbers.
       */
      private static final class ProtoAdapter_Warning extends EnumAdapter<Warning> {
        ProtoAdapter_Warning() {
          super(Warning.class);
        }

        @Override
        protected Warning fromValue(int value) {
          switch (value) {
            case 0: return NO_WARNING;
            case 1: return INV_OFF;
            case 2: return INV_NIGHT_MODE;
            case 3: return INV_OFF_GRID;
            case 4: return RE_PAIRING_FAILED;
            case 5: return INV_LOCKED;
            // An unknown number here is kept by Slave.decode as unknown field 10 instead of
            // failing the whole decode.
            default: return null;
          }
        }
      }
    }

    /**
     * Four optional flags recording which commissioning steps apply to a slave, nested at Slave
     * tag 7.
     */
    public static final class Steps extends Message<Steps, Steps.Builder> {
      public static final ProtoAdapter<Steps> ADAPTER = new ProtoAdapter_Steps();

      @WireField(
          tag = 1,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool fwVersions;

      @WireField(
          tag = 2,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool activation;

      @WireField(
          tag = 3,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool settings;

      @WireField(
          tag = 4,
          adapter = "types.Bool#ADAPTER"
      )
      public final Bool pairing;

      /**
       * Stores the four flags as given; any of them may be null to mean the tag was absent.
       */
      public Steps(Bool fwVersions, Bool activation, Bool settings, Bool pairing,
          ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fwVersions = fwVersions;
        this.activation = activation;
        this.settings = settings;
        this.pairing = pairing;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.fwVersions = fwVersions;
        builder.activation = activation;
        builder.settings = settings;
        builder.pairing = pairing;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Steps)) return false;
        Steps o = (Steps) other;
        return Internal.equals(unknownFields(), o.unknownFields())
            && Internal.equals(fwVersions, o.fwVersions)
            && Internal.equals(activation, o.activation)
            && Internal.equals(settings, o.settings)
            && Internal.equals(pairing, o.pairing);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (fwVersions != null ? fwVersions.hashCode() : 0);
          result = result * 37 + (activation != null ? activation.hashCode() : 0);
          result = result * 37 + (settings != null ? settings.hashCode() : 0);
          result = result * 37 + (pairing != null ? pairing.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      /**
       * Prints the set flags under their proto names, for example "Steps{pairing=...}", or
       * "Steps{}" when none are set.
       */
      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (fwVersions != null) builder.append(", fw_versions=").append(fwVersions);
        if (activation != null) builder.append(", activation=").append(activation);
        if (settings != null) builder.append(", settings=").append(settings);
        if (pairing != null) builder.append(", pairing=").append(pairing);
        return builder.replace(0, 2, "Steps{").append('}').toString();
      }

      /**
       * Mutable holder with public fields; decode fills it tag by tag and build() freezes the
       * result.
       */
      public static final class Builder extends Message.Builder<Steps, Builder> {
        public Bool fwVersions;

        public Bool activation;

        public Bool settings;

        public Bool pairing;

        public Builder() {
        }

        @Override
        public Steps build() {
          // buildUnknownFields collects whatever unknown tags were added to this builder, so they
          // end up in the immutable message.
          return new Steps(fwVersions, activation, settings, pairing, super.buildUnknownFields());
        }
      }

      /**
       * Encodes Steps as a length-delimited message, which is how it appears nested inside Slave.
       */
      private static final class ProtoAdapter_Steps extends ProtoAdapter<Steps> {
        public ProtoAdapter_Steps() {
          super(FieldEncoding.LENGTH_DELIMITED, Steps.class);
        }

        /**
         * Must add up exactly what encode writes, because the enclosing message writes this size
         * as the length prefix before the bytes. A null flag adds 0, since encodedSizeWithTag
         * skips null values.
         */
        @Override
        public int encodedSize(Steps value) {
          return Bool.ADAPTER.encodedSizeWithTag(1, value.fwVersions)
              + Bool.ADAPTER.encodedSizeWithTag(2, value.activation)
              + Bool.ADAPTER.encodedSizeWithTag(3, value.settings)
              + Bool.ADAPTER.encodedSizeWithTag(4, value.pairing)
              + value.unknownFields().size();
        }

        /**
         * Writes the fields in tag order, skipping null ones, and then appends the raw
         * unknown-field bytes unchanged.
         */
        @Override
        public void encode(ProtoWriter writer, Steps value) throws IOException {
          Bool.ADAPTER.encodeWithTag(writer, 1, value.fwVersions);
          Bool.ADAPTER.encodeWithTag(writer, 2, value.activation);
          Bool.ADAPTER.encodeWithTag(writer, 3, value.settings);
          Bool.ADAPTER.encodeWithTag(writer, 4, value.pairing);
          // Re-emits tags this class does not model, so a decode then encode round trip does not
          // lose them.
          writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads fields until the reader reports -1 for the end of this message. A repeated tag
         * overwrites the earlier value, so the last occurrence wins.
         */
        @Override
        public Steps decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          // beginMessage above and endMessage below bracket the loop. The token limits reading to
          // this nested message's length-delimited bytes.
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.fwVersions = Bool.ADAPTER.decode(reader); break;
              case 2: builder.activation = Bool.ADAPTER.decode(reader); break;
              case 3: builder.settings = Bool.ADAPTER.decode(reader); break;
              case 4: builder.pairing = Bool.ADAPTER.decode(reader); break;
              // For an unmodelled tag, the raw adapter for its wire type consumes exactly that
              // field's bytes and keeps them, which keeps the reader aligned for the next tag.
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Must be called with the token from beginMessage before returning, so the reader
          // resumes at the parent's next field.
          reader.endMessage(token);
          return builder.build();
        }

        /**
         * Returns a copy in which each present flag has gone through its own adapter's redact.
         */
        @Override
        public Steps redact(Steps value) {
          Builder builder = value.newBuilder();
          if (builder.fwVersions != null) builder.fwVersions = Bool.ADAPTER.redact(builder.fwVersions);
          if (builder.activation != null) builder.activation = Bool.ADAPTER.redact(builder.activation);
          if (builder.settings != null) builder.settings = Bool.ADAPTER.redact(builder.settings);
          if (builder.pairing != null) builder.pairing = Bool.ADAPTER.redact(builder.pairing);
          // Unknown fields are dropped from the redacted copy, because their contents cannot be
          // checked field by field.
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }

    /**
     * Mutable holder for Slave; any field left unset becomes null in the built message.
     */
    public static final class Builder extends Message.Builder<Slave, Builder> {
      public types.String sn;

      public Bool communicating;

      public Date lastCommunication;

      public SlaveStatus status;

      public types.String model;

      public Uint32 modbusId;

      public Steps steps;

      public Uint32 numOfOptimizers;

      public Bool selectEnable;

      public Warning warning;

      public types.String inverterModelName;

      public Builder() {
      }

      /**
       * Passes the builder fields to the constructor in the same order the constructor parameters
       * are declared.
       */
      @Override
      public Slave build() {
        return new Slave(sn, communicating, lastCommunication, status, model, modbusId, steps, numOfOptimizers, selectEnable, warning, inverterModelName, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter for Slave, used once per element by CentralSettings' repeated tag
     * 4.
     */
    private static final class ProtoAdapter_Slave extends ProtoAdapter<Slave> {
      public ProtoAdapter_Slave() {
        super(FieldEncoding.LENGTH_DELIMITED, Slave.class);
      }

      /**
       * Sum of the tagged sizes of the present fields plus the raw unknown bytes; it must stay in
       * step with encode, field for field.
       */
      @Override
      public int encodedSize(Slave value) {
        return types.String.ADAPTER.encodedSizeWithTag(1, value.sn)
            + Bool.ADAPTER.encodedSizeWithTag(2, value.communicating)
            + Date.ADAPTER.encodedSizeWithTag(3, value.lastCommunication)
            + SlaveStatus.ADAPTER.encodedSizeWithTag(4, value.status)
            + types.String.ADAPTER.encodedSizeWithTag(5, value.model)
            + Uint32.ADAPTER.encodedSizeWithTag(6, value.modbusId)
            + Steps.ADAPTER.encodedSizeWithTag(7, value.steps)
            + Uint32.ADAPTER.encodedSizeWithTag(8, value.numOfOptimizers)
            + Bool.ADAPTER.encodedSizeWithTag(9, value.selectEnable)
            + Warning.ADAPTER.encodedSizeWithTag(10, value.warning)
            + types.String.ADAPTER.encodedSizeWithTag(11, value.inverterModelName)
            + value.unknownFields().size();
      }

      /**
       * Writes tags 1 to 11 in ascending order, skipping null fields; steps is nested through
       * Steps.ADAPTER with its own length prefix.
       */
      @Override
      public void encode(ProtoWriter writer, Slave value) throws IOException {
        types.String.ADAPTER.encodeWithTag(writer, 1, value.sn);
        Bool.ADAPTER.encodeWithTag(writer, 2, value.communicating);
        Date.ADAPTER.encodeWithTag(writer, 3, value.lastCommunication);
        SlaveStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
        types.String.ADAPTER.encodeWithTag(writer, 5, value.model);
        Uint32.ADAPTER.encodeWithTag(writer, 6, value.modbusId);
        Steps.ADAPTER.encodeWithTag(writer, 7, value.steps);
        Uint32.ADAPTER.encodeWithTag(writer, 8, value.numOfOptimizers);
        Bool.ADAPTER.encodeWithTag(writer, 9, value.selectEnable);
        Warning.ADAPTER.encodeWithTag(writer, 10, value.warning);
        types.String.ADAPTER.encodeWithTag(writer, 11, value.inverterModelName);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Same tag loop as Steps.decode, with a fallback for enum fields so an unrecognised number
       * does not abort the decode.
       */
      @Override
      public Slave decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.sn = types.String.ADAPTER.decode(reader); break;
            case 2: builder.communicating = Bool.ADAPTER.decode(reader); break;
            case 3: builder.lastCommunication = Date.ADAPTER.decode(reader); break;
            // A SlaveStatus number with no constant throws EnumConstantNotFoundException; it is
            // caught here, so status stays null.
            case 4: {
              try {
                builder.status = SlaveStatus.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // Keeps the rejected number as a varint unknown field under tag 4, so a re-encode
                // writes it back out as it arrived.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 5: builder.model = types.String.ADAPTER.decode(reader); break;
            case 6: builder.modbusId = Uint32.ADAPTER.decode(reader); break;
            case 7: builder.steps = Steps.ADAPTER.decode(reader); break;
            case 8: builder.numOfOptimizers = Uint32.ADAPTER.decode(reader); break;
            case 9: builder.selectEnable = Bool.ADAPTER.decode(reader); break;
            // Same fallback as tag 4: an unknown Warning number is kept as unknown field 10.
            case 10: {
              try {
                builder.warning = Warning.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 11: builder.inverterModelName = types.String.ADAPTER.decode(reader); break;
            // Any other tag is read with the raw adapter for its wire type and stored, so the
            // reader stays aligned.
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

      /**
       * Rebuilds the slave with each present message-typed field redacted through its own adapter.
       * The enum fields status and warning are copied through unchanged.
       */
      @Override
      public Slave redact(Slave value) {
        Builder builder = value.newBuilder();
        if (builder.sn != null) builder.sn = types.String.ADAPTER.redact(builder.sn);
        if (builder.communicating != null) builder.communicating = Bool.ADAPTER.redact(builder.communicating);
        if (builder.lastCommunication != null) builder.lastCommunication = Date.ADAPTER.redact(builder.lastCommunication);
        if (builder.model != null) builder.model = types.String.ADAPTER.redact(builder.model);
        if (builder.modbusId != null) builder.modbusId = Uint32.ADAPTER.redact(builder.modbusId);
        if (builder.steps != null) builder.steps = Steps.ADAPTER.redact(builder.steps);
        if (builder.numOfOptimizers != null) builder.numOfOptimizers = Uint32.ADAPTER.redact(builder.numOfOptimizers);
        if (builder.selectEnable != null) builder.selectEnable = Bool.ADAPTER.redact(builder.selectEnable);
        if (builder.inverterModelName != null) builder.inverterModelName = types.String.ADAPTER.redact(builder.inverterModelName);
        // The redacted copy drops unknown fields, like every other redact in this document.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Summary of how many slaves fall into each outcome, referenced by CentralSettings tag 5.
   */
  public static final class SettingProgress extends Message<SettingProgress, SettingProgress.Builder> {
    public static final ProtoAdapter<SettingProgress> ADAPTER = new ProtoAdapter_SettingProgress();

    @WireField(
        tag = 1,
        adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 succeeded;

    @WireField(
        tag = 2,
        adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 failed;

    @WireField(
        tag = 3,
        adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 inProgress;

    /**
     * Each count is a Uint32 or null; there is no check that they add up to anything such as the
     * size of the slaves list.
     */
    public SettingProgress(Uint32 succeeded, Uint32 failed, Uint32 inProgress,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.succeeded = succeeded;
      this.failed = failed;
      this.inProgress = inProgress;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.succeeded = succeeded;
      builder.failed = failed;
      builder.inProgress = inProgress;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SettingProgress)) return false;
      SettingProgress o = (SettingProgress) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(succeeded, o.succeeded)
          && Internal.equals(failed, o.failed)
          && Internal.equals(inProgress, o.inProgress);
    }

    /**
     * Cached hash over the unknown fields and the three counts. Example: unknown-field hash 0 with
     * only failed set to hash 5 gives (0*37+0)*37+5 = 5, then 5*37+0 = 185.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (succeeded != null ? succeeded.hashCode() : 0);
        result = result * 37 + (failed != null ? failed.hashCode() : 0);
        result = result * 37 + (inProgress != null ? inProgress.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Prints only the counts that are present, for example "SettingProgress{failed=...}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (succeeded != null) builder.append(", succeeded=").append(succeeded);
      if (failed != null) builder.append(", failed=").append(failed);
      if (inProgress != null) builder.append(", in_progress=").append(inProgress);
      return builder.replace(0, 2, "SettingProgress{").append('}').toString();
    }

    /**
     * Mutable holder for the three counts; build() copies them into an immutable SettingProgress.
     */
    public static final class Builder extends Message.Builder<SettingProgress, Builder> {
      public Uint32 succeeded;

      public Uint32 failed;

      public Uint32 inProgress;

      public Builder() {
      }

      @Override
      public SettingProgress build() {
        return new SettingProgress(succeeded, failed, inProgress, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter, matching how SettingProgress is nested at tag 5 of
     * CentralSettings.
     */
    private static final class ProtoAdapter_SettingProgress extends ProtoAdapter<SettingProgress> {
      public ProtoAdapter_SettingProgress() {
        super(FieldEncoding.LENGTH_DELIMITED, SettingProgress.class);
      }

      /**
       * Must equal the bytes encode writes, because CentralSettings uses this size as the length
       * prefix for tag 5.
       */
      @Override
      public int encodedSize(SettingProgress value) {
        return Uint32.ADAPTER.encodedSizeWithTag(1, value.succeeded)
            + Uint32.ADAPTER.encodedSizeWithTag(2, value.failed)
            + Uint32.ADAPTER.encodedSizeWithTag(3, value.inProgress)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SettingProgress value) throws IOException {
        Uint32.ADAPTER.encodeWithTag(writer, 1, value.succeeded);
        Uint32.ADAPTER.encodeWithTag(writer, 2, value.failed);
        Uint32.ADAPTER.encodeWithTag(writer, 3, value.inProgress);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads counts by tag until -1; there are no enum fields, so no enum fallback is needed, and
       * anything else goes to unknown fields.
       */
      @Override
      public SettingProgress decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.succeeded = Uint32.ADAPTER.decode(reader); break;
            case 2: builder.failed = Uint32.ADAPTER.decode(reader); break;
            case 3: builder.inProgress = Uint32.ADAPTER.decode(reader); break;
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

      /**
       * Redacts each present count through Uint32.ADAPTER and drops the unknown fields.
       */
      @Override
      public SettingProgress redact(SettingProgress value) {
        Builder builder = value.newBuilder();
        if (builder.succeeded != null) builder.succeeded = Uint32.ADAPTER.redact(builder.succeeded);
        if (builder.failed != null) builder.failed = Uint32.ADAPTER.redact(builder.failed);
        if (builder.inProgress != null) builder.inProgress = Uint32.ADAPTER.redact(builder.inProgress);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Mutable holder for the top-level message, and the target that decode fills.
   */
  public static final class Builder extends Message.Builder<CentralSettings, Builder> {
    public Bool isDone;

    public Status status;

    public ProgressInfo progress;

    public List<Slave> slaves;

    public SettingProgress currentSettingProgress;

    public Date lastUpdate;

    public Bool hasMaster;

    public Bool isBlinking;

    public DeviceChannel busChannel;

    public Bool isCentralUpgradeSupported;

    public CentralUpgradeError centralUpgradeError;

    /**
     * Starts with an empty mutable list, so decode can call slaves.add for each tag 4 without a
     * null check.
     */
    public Builder() {
      slaves = Internal.newMutableList();
    }

    /**
     * Builds an immutable message; the constructor turns the mutable slaves list into a read-only
     * list, so later changes to this builder do not reach the result.
     */
    @Override
    public CentralSettings build() {
      return new CentralSettings(isDone, status, progress, slaves, currentSettingProgress, lastUpdate, hasMaster, isBlinking, busChannel, isCentralUpgradeSupported, centralUpgradeError, super.buildUnknownFields());
    }
  }

  /**
   * Top-level adapter; all encoding, decoding and redaction of CentralSettings runs through its
   * four methods.
   */
  private static final class ProtoAdapter_CentralSettings extends ProtoAdapter<CentralSettings> {
    public ProtoAdapter_CentralSettings() {
      super(FieldEncoding.LENGTH_DELIMITED, CentralSettings.class);
    }

    /**
     * Length that encode will produce. The repeated adapter adds one tagged, length-prefixed Slave
     * per element; for example, three slaves add three tag-4 entries, and an empty list adds 0.
     */
    @Override
    public int encodedSize(CentralSettings value) {
      return Bool.ADAPTER.encodedSizeWithTag(1, value.isDone)
          + Status.ADAPTER.encodedSizeWithTag(2, value.status)
          + ProgressInfo.ADAPTER.encodedSizeWithTag(3, value.progress)
          + Slave.ADAPTER.asRepeated().encodedSizeWithTag(4, value.slaves)
          + SettingProgress.ADAPTER.encodedSizeWithTag(5, value.currentSettingProgress)
          + Date.ADAPTER.encodedSizeWithTag(6, value.lastUpdate)
          + Bool.ADAPTER.encodedSizeWithTag(7, value.hasMaster)
          + Bool.ADAPTER.encodedSizeWithTag(8, value.isBlinking)
          + DeviceChannel.ADAPTER.encodedSizeWithTag(9, value.busChannel)
          + Bool.ADAPTER.encodedSizeWithTag(10, value.isCentralUpgradeSupported)
          + CentralUpgradeError.ADAPTER.encodedSizeWithTag(11, value.centralUpgradeError)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order 1 to 11, skipping nulls, with slaves written as one tag 4
     * entry per element.
     */
    @Override
    public void encode(ProtoWriter writer, CentralSettings value) throws IOException {
      Bool.ADAPTER.encodeWithTag(writer, 1, value.isDone);
      Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      ProgressInfo.ADAPTER.encodeWithTag(writer, 3, value.progress);
      // asRepeated wraps Slave.ADAPTER so that each list element is written under tag 4, keeping
      // the list order.
      Slave.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.slaves);
      SettingProgress.ADAPTER.encodeWithTag(writer, 5, value.currentSettingProgress);
      Date.ADAPTER.encodeWithTag(writer, 6, value.lastUpdate);
      Bool.ADAPTER.encodeWithTag(writer, 7, value.hasMaster);
      Bool.ADAPTER.encodeWithTag(writer, 8, value.isBlinking);
      DeviceChannel.ADAPTER.encodeWithTag(writer, 9, value.busChannel);
      Bool.ADAPTER.encodeWithTag(writer, 10, value.isCentralUpgradeSupported);
      CentralUpgradeError.ADAPTER.encodeWithTag(writer, 11, value.centralUpgradeError);
      // Appends the preserved unknown-field bytes after all modelled fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads the top-level message tag by tag into a fresh Builder. Scalar tags overwrite earlier
     * values, while tag 4 accumulates.
     */
    @Override
    public CentralSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop, so the reader
      // checks and closes this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isDone = Bool.ADAPTER.decode(reader); break;
          // The try and catch sends an unrecognised Status number to unknown field 2 instead of
          // failing the whole message.
          case 2: {
            try {
              builder.status = Status.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The cast to long matches how varint unknown fields are stored, so the value can be
              // re-encoded exactly.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.progress = ProgressInfo.ADAPTER.decode(reader); break;
          // Each Slave on the wire is decoded as its own nested message and added to the list in
          // arrival order; duplicates are kept.
          case 4: builder.slaves.add(Slave.ADAPTER.decode(reader)); break;
          case 5: builder.currentSettingProgress = SettingProgress.ADAPTER.decode(reader); break;
          case 6: builder.lastUpdate = Date.ADAPTER.decode(reader); break;
          case 7: builder.hasMaster = Bool.ADAPTER.decode(reader); break;
          case 8: builder.isBlinking = Bool.ADAPTER.decode(reader); break;
          // DeviceChannel gets the same enum fallback, so an unknown channel number is kept under
          // tag 9.
          case 9: {
            try {
              builder.busChannel = DeviceChannel.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.isCentralUpgradeSupported = Bool.ADAPTER.decode(reader); break;
          // An unrecognised CentralUpgradeError number is kept as unknown field 11, leaving
          // centralUpgradeError null.
          case 11: {
            try {
              builder.centralUpgradeError = CentralUpgradeError.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // An unmodelled tag is consumed through the raw adapter for its wire type, so the loop
          // stays aligned, and its value is kept for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened by beginMessage before the builder is frozen.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Produces a copy whose nested messages, flags and slaves are redacted. The enum fields
     * status, busChannel and centralUpgradeError are carried over unchanged.
     */
    @Override
    public CentralSettings redact(CentralSettings value) {
      // Starting from newBuilder gives a mutable copy of slaves, which the element redaction below
      // can change in place.
      Builder builder = value.newBuilder();
      if (builder.isDone != null) builder.isDone = Bool.ADAPTER.redact(builder.isDone);
      if (builder.progress != null) builder.progress = ProgressInfo.ADAPTER.redact(builder.progress);
      // Replaces each list element with Slave.ADAPTER.redact of itself, so every slave also loses
      // its own unknown fields.
      Internal.redactElements(builder.slaves, Slave.ADAPTER);
      if (builder.currentSettingProgress != null) builder.currentSettingProgress = SettingProgress.ADAPTER.redact(builder.currentSettingProgress);
      if (builder.lastUpdate != null) builder.lastUpdate = Date.ADAPTER.redact(builder.lastUpdate);
      if (builder.hasMaster != null) builder.hasMaster = Bool.ADAPTER.redact(builder.hasMaster);
      if (builder.isBlinking != null) builder.isBlinking = Bool.ADAPTER.redact(builder.isBlinking);
      if (builder.isCentralUpgradeSupported != null) builder.isCentralUpgradeSupported = Bool.ADAPTER.redact(builder.isCentralUpgradeSupported);
      // Unknown fields of the top-level message are dropped last, just before the copy is built.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

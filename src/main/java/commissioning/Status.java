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

import features.Features;

import zenvidor.Battery;
import zenvidor.ControllerType;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * A status message, immutable once built. Absent fields are null, except file_state, which is an
 * empty map when no entries were sent.
 */
public final class Status extends Message<Status, Status.Builder> {
  /**
   * Shared adapter that every instance receives through the Message constructor. encode, decode,
   * size and redact for Status all go through it.
   */
  public static final ProtoAdapter<Status> ADAPTER = new ProtoAdapter_Status();

  /**
   * maps filename to file status
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "commissioning.Status$FileState#ADAPTER"
  )
  public final Map<String, FileState> file_state;

  /**
   * the serial number of the controller that send this status
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String serial_number;

  /**
   * status of the whole upgrade process
   */
  @WireField(
      tag = 3,
      adapter = "commissioning.Status$UpgradeStatus#ADAPTER"
  )
  public final UpgradeStatus upgrade_status;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer total_progress;

  @WireField(
      tag = 6,
      adapter = "commissioning.Status$DeviceMode#ADAPTER"
  )
  public final DeviceMode device_mode;

  /**
   * last notification to be displayed to user
   */
  @WireField(
      tag = 7,
      adapter = "commissioning.Notification#ADAPTER"
  )
  public final Notification notification;

  @WireField(
      tag = 8,
      adapter = "features.Features#ADAPTER"
  )
  public final Features features;

  // Touches the default enum values so they are initialized with this class.
  static {
    UpgradeStatus idle = UpgradeStatus.idle;
    DeviceMode mode = DeviceMode.COMMISSIONING;
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not read. encode writes them back
   * after the known fields.
   */
  public Status(Map<String, FileState> file_state, String serial_number,
      UpgradeStatus upgrade_status, Integer total_time, Integer total_progress,
      DeviceMode device_mode, Notification notification, Features features, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is copied into an immutable form, so later changes to the builder's map do not reach
    // this message.
    this.file_state = Internal.immutableCopyOf("file_state", file_state);
    this.serial_number = serial_number;
    this.upgrade_status = upgrade_status;
    this.total_time = total_time;
    this.total_progress = total_progress;
    this.device_mode = device_mode;
    this.notification = notification;
    this.features = features;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so editing the builder leaves this message
    // unchanged.
    builder.file_state = Internal.copyOf("file_state", file_state);
    builder.serial_number = serial_number;
    builder.upgrade_status = upgrade_status;
    builder.total_time = total_time;
    builder.total_progress = total_progress;
    builder.device_mode = device_mode;
    builder.notification = notification;
    builder.features = features;
    // Carries unknown fields over, so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Status)) return false;
    Status o = (Status) other;
    // Unknown fields take part in equality. Two messages that differ only in fields this build
    // cannot read are therefore not equal.
    if (!unknownFields().equals(o.unknownFields())) return false;
    if (!file_state.equals(o.file_state)) return false;
    return Internal.equals(serial_number, o.serial_number)
        && Internal.equals(upgrade_status, o.upgrade_status)
        && Internal.equals(total_time, o.total_time)
        && Internal.equals(total_progress, o.total_progress)
        && Internal.equals(device_mode, o.device_mode)
        && Internal.equals(notification, o.notification)
        && Internal.equals(features, o.features);
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet. A message whose hash really is 0 is
    // recomputed on every call, which still gives the same answer because the fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + file_state.hashCode();
      result = result * 37 + (serial_number != null ? serial_number.hashCode() : 0);
      result = result * 37 + (upgrade_status != null ? upgrade_status.hashCode() : 0);
      result = result * 37 + (total_time != null ? total_time.hashCode() : 0);
      result = result * 37 + (total_progress != null ? total_progress.hashCode() : 0);
      result = result * 37 + (device_mode != null ? device_mode.hashCode() : 0);
      result = result * 37 + (notification != null ? notification.hashCode() : 0);
      result = result * 37 + (features != null ? features.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields and an empty map are left out of the text.
    if (!file_state.isEmpty()) builder.append(", file_state=").append(file_state);
    if (serial_number != null) builder.append(", serial_number=").append(serial_number);
    if (upgrade_status != null) builder.append(", upgrade_status=").append(upgrade_status);
    if (total_time != null) builder.append(", total_time=").append(total_time);
    if (total_progress != null) builder.append(", total_progress=").append(total_progress);
    if (device_mode != null) builder.append(", device_mode=").append(device_mode);
    if (notification != null) builder.append(", notification=").append(notification);
    if (features != null) builder.append(", features=").append(features);
    return d.k(builder, 0, 2, "Status{", '}');
  }

  public static final class Builder extends Message.Builder<Status, Builder> {
    public String serial_number;

    public UpgradeStatus upgrade_status;

    public Integer total_time;

    public Integer total_progress;

    public DeviceMode device_mode;

    public Notification notification;

    public Features features;

    /**
     * Starts as an empty mutable map so decode can putAll into it. Unless a caller replaces it,
     * build never receives a null map.
     */
    public Map<String, FileState> file_state = Internal.newMutableMap();

    @Override
    public Status build() {
      // Unknown fields gathered during decode are passed into the message here; without them they
      // would be lost on re-encode.
      return new Status(file_state, serial_number, upgrade_status, total_time, total_progress, device_mode, notification, features, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Status extends ProtoAdapter<Status> {
    /**
     * Map adapter that writes each entry as a separate tag 1 record with a string key and a
     * FileState value.
     */
    private final ProtoAdapter<Map<String, Status.FileState>> file_state = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Status.FileState.ADAPTER);

    public ProtoAdapter_Status() {
      // When a Status is nested in another message, it is written as a length-delimited record.
      super(FieldEncoding.LENGTH_DELIMITED, Status.class);
    }

    @Override
    public int encodedSize(Status value) {
      // Must count exactly what encode writes, including the unknown bytes. A length prefix for
      // this message is taken from this sum, so any mismatch corrupts the stream.
      return file_state.encodedSizeWithTag(1, value.file_state)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.serial_number)
          + UpgradeStatus.ADAPTER.encodedSizeWithTag(3, value.upgrade_status)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.total_time)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.total_progress)
          + DeviceMode.ADAPTER.encodedSizeWithTag(6, value.device_mode)
          + Notification.ADAPTER.encodedSizeWithTag(7, value.notification)
          + Features.ADAPTER.encodedSizeWithTag(8, value.features)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Status value) throws IOException {
      // A null field writes nothing. Unknown fields are appended after all known tags.
      file_state.encodeWithTag(writer, 1, value.file_state);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.serial_number);
      UpgradeStatus.ADAPTER.encodeWithTag(writer, 3, value.upgrade_status);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.total_time);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.total_progress);
      DeviceMode.ADAPTER.encodeWithTag(writer, 6, value.device_mode);
      Notification.ADAPTER.encodeWithTag(writer, 7, value.notification);
      Features.ADAPTER.encodeWithTag(writer, 8, value.features);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Status decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as its own tag 1 record, so entries are merged across records.
          // A filename that repeats keeps the last value decoded.
          case 1: builder.file_state.putAll(file_state.decode(reader)); break;
          case 2: builder.serial_number = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              builder.upgrade_status = UpgradeStatus.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build has no constant for leaves upgrade_status null. The raw
              // number is kept as an unknown varint under tag 3, so re-encoding still carries it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT32 is read into a signed Integer, so values of 2^31 and above come back negative.
          // For example, 4294967295 reads as -1.
          case 4: builder.total_time = ProtoAdapter.UINT32.decode(reader); break;
          case 5: builder.total_progress = ProtoAdapter.UINT32.decode(reader); break;
          case 6: {
            try {
              builder.device_mode = DeviceMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same handling as tag 3. An unknown device mode number stays in unknownFields and
              // device_mode stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.notification = Notification.ADAPTER.decode(reader); break;
          case 8: builder.features = Features.ADAPTER.decode(reader); break;
          // Tags this class does not know are read with whatever wire encoding they carry and kept
          // in unknownFields. This lets fields from a newer sender survive a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage. It must run after the loop so the reader moves
      // past this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Status redact(Status value) {
      // Redaction keeps scalar and enum fields as they are and redacts only nested messages: each
      // map value, notification and features. All unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.file_state, Status.FileState.ADAPTER);
      // Notification and features are redacted only when present; a null value stays null.
      if (builder.notification != null) builder.notification = Notification.ADAPTER.redact(builder.notification);
      if (builder.features != null) builder.features = Features.ADAPTER.redact(builder.features);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * State of one entry in file_state. Immutable; any field may be null when it was absent from the
   * encoded bytes.
   */
  public static final class FileState extends Message<FileState, FileState.Builder> {
    public static final ProtoAdapter<FileState> ADAPTER = new ProtoAdapter_FileState();

    @WireField(
        tag = 1,
        adapter = "commissioning.FileType#ADAPTER"
    )
    public final FileType file_type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer retry;

    @WireField(
        tag = 3,
        adapter = "commissioning.Status$FileStatus#ADAPTER"
    )
    public final FileStatus file_status;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer execution_progress;

    @WireField(
        tag = 5,
        adapter = "commissioning.Status$ErrorType#ADAPTER"
    )
    public final ErrorType error_type;

    @WireField(
        tag = 6,
        adapter = "zenvidor.ControllerType#ADAPTER"
    )
    public final ControllerType controller_type;

    @WireField(
        tag = 7,
        adapter = "zenvidor.Battery#ADAPTER"
    )
    public final Battery batteries;

    // Touches the default enum values so they are initialized with this class.
    static {
      FileType fileType = FileType.PORTIA;
      FileStatus none = FileStatus.none;
      ErrorType errorType = ErrorType.NONE;
      ControllerType controllerType = ControllerType.PORTIA;
    }

    public FileState(FileType file_type, Integer retry, FileStatus file_status,
        Integer execution_progress, ErrorType error_type, ControllerType controller_type,
        Battery batteries, ByteString unknownFields) {
      // Same contract as Status. unknownFields is kept alongside the fields and written back on
      // encode.
      super(ADAPTER, unknownFields);
      this.file_type = file_type;
      this.retry = retry;
      this.file_status = file_status;
      this.execution_progress = execution_progress;
      this.error_type = error_type;
      this.controller_type = controller_type;
      this.batteries = batteries;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.file_type = file_type;
      builder.retry = retry;
      builder.file_status = file_status;
      builder.execution_progress = execution_progress;
      builder.error_type = error_type;
      builder.controller_type = controller_type;
      builder.batteries = batteries;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof FileState)) return false;
      FileState o = (FileState) other;
      if (!unknownFields().equals(o.unknownFields())) return false;
      return Internal.equals(file_type, o.file_type)
          && Internal.equals(retry, o.retry)
          && Internal.equals(file_status, o.file_status)
          && Internal.equals(execution_progress, o.execution_progress)
          && Internal.equals(error_type, o.error_type)
          && Internal.equals(controller_type, o.controller_type)
          && Internal.equals(batteries, o.batteries);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (file_type != null ? file_type.hashCode() : 0);
        result = result * 37 + (retry != null ? retry.hashCode() : 0);
        result = result * 37 + (file_status != null ? file_status.hashCode() : 0);
        result = result * 37 + (execution_progress != null ? execution_progress.hashCode() : 0);
        result = result * 37 + (error_type != null ? error_type.hashCode() : 0);
        result = result * 37 + (controller_type != null ? controller_type.hashCode() : 0);
        result = result * 37 + (batteries != null ? batteries.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (file_type != null) builder.append(", file_type=").append(file_type);
      if (retry != null) builder.append(", retry=").append(retry);
      if (file_status != null) builder.append(", file_status=").append(file_status);
      if (execution_progress != null) builder.append(", execution_progress=").append(execution_progress);
      if (error_type != null) builder.append(", error_type=").append(error_type);
      if (controller_type != null) builder.append(", controller_type=").append(controller_type);
      if (batteries != null) builder.append(", batteries=").append(batteries);
      return d.k(builder, 0, 2, "FileState{", '}');
    }

    public static final class Builder extends Message.Builder<FileState, Builder> {
      public FileType file_type;

      public Integer retry;

      public FileStatus file_status;

      public Integer execution_progress;

      public ErrorType error_type;

      public ControllerType controller_type;

      public Battery batteries;

      public Builder() {
      }

      @Override
      public FileState build() {
        return new FileState(file_type, retry, file_status, execution_progress, error_type, controller_type, batteries, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_FileState extends ProtoAdapter<FileState> {
      public ProtoAdapter_FileState() {
        // Written as a length-delimited value inside each file_state map entry.
        super(FieldEncoding.LENGTH_DELIMITED, FileState.class);
      }

      @Override
      public int encodedSize(FileState value) {
        return FileType.ADAPTER.encodedSizeWithTag(1, value.file_type)
            + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.retry)
            + FileStatus.ADAPTER.encodedSizeWithTag(3, value.file_status)
            + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.execution_progress)
            + ErrorType.ADAPTER.encodedSizeWithTag(5, value.error_type)
            + ControllerType.ADAPTER.encodedSizeWithTag(6, value.controller_type)
            + Battery.ADAPTER.encodedSizeWithTag(7, value.batteries)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FileState value) throws IOException {
        FileType.ADAPTER.encodeWithTag(writer, 1, value.file_type);
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.retry);
        FileStatus.ADAPTER.encodeWithTag(writer, 3, value.file_status);
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.execution_progress);
        ErrorType.ADAPTER.encodeWithTag(writer, 5, value.error_type);
        ControllerType.ADAPTER.encodeWithTag(writer, 6, value.controller_type);
        Battery.ADAPTER.encodeWithTag(writer, 7, value.batteries);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FileState decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                builder.file_type = FileType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // Like the other UINT32 fields, retry values of 2^31 and above read back as negative.
            case 2: builder.retry = ProtoAdapter.UINT32.decode(reader); break;
            case 3: {
              try {
                builder.file_status = FileStatus.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // execution_progress is UINT32 as well, so the same sign rule applies.
            case 4: builder.execution_progress = ProtoAdapter.UINT32.decode(reader); break;
            case 5: {
              try {
                builder.error_type = ErrorType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 6: {
              try {
                builder.controller_type = ControllerType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 7: builder.batteries = Battery.ADAPTER.decode(reader); break;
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
      public FileState redact(FileState value) {
        // batteries is the only nested message here, so it is the only field redacted. Unknown
        // fields are dropped as in Status.
        Builder builder = value.newBuilder();
        if (builder.batteries != null) builder.batteries = Battery.ADAPTER.redact(builder.batteries);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public enum FileStatus implements WireEnum {
    /**
     * These numbers are the wire values. Renumbering a constant changes how data that is already
     * encoded decodes.
     */
    none(0),

    uploaded(1),

    processing(2),

    error(3),

    done(4);

    public static final ProtoAdapter<FileStatus> ADAPTER = new ProtoAdapter_FileStatus();

    private final int value;

    FileStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_FileStatus extends EnumAdapter<FileStatus> {
      ProtoAdapter_FileStatus() {
        super(FileStatus.class);
      }

      @Override
      protected FileStatus fromValue(int value) {
        // A number with no constant returns null. The enum adapter then reports it as
        // EnumConstantNotFoundException, which the decode cases catch, keeping the raw number.
        switch (value) {
          case 0: return none;
          case 1: return uploaded;
          case 2: return processing;
          case 3: return error;
          case 4: return done;
          default: return null;
        }
      }
    }
  }

  public enum ErrorType implements WireEnum {
    /**
     * Wire values 0 to 8. Reordering or renumbering constants changes how already-encoded errors
     * decode.
     */
    NONE(0),

    ERR_HASH_VERIFICATION(1),

    /**
     * file signature is not found
     * files not signed
     */
    ERR_FILE_SIGNATURE(2),

    /**
     * missing hash file
     */
    ERR_HASH_MISSING(3),

    /**
     * wrong serial number or UID in hash file
     */
    ERR_HASH_WRONG_SN(4),

    /**
     * no space to unpack files
     */
    ERR_INSUFFICIENT_STORAGE(5),

    /**
     * other error not covered by any cases above
     */
    ERR_OTHER(6),

    /**
     * invalid target type
     */
    ERR_TARGET_TYPE(7),

    /**
     * wrong part number
     */
    ERR_WRONG_PN(8);

    public static final ProtoAdapter<ErrorType> ADAPTER = new ProtoAdapter_ErrorType();

    private final int value;

    ErrorType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_ErrorType extends EnumAdapter<ErrorType> {
      ProtoAdapter_ErrorType() {
        super(ErrorType.class);
      }

      @Override
      protected ErrorType fromValue(int value) {
        // Any number outside 0 to 8, negatives included, returns null and ends up in
        // unknownFields.
        switch (value) {
          case 0: return NONE;
          case 1: return ERR_HASH_VERIFICATION;
          case 2: return ERR_FILE_SIGNATURE;
          case 3: return ERR_HASH_MISSING;
          case 4: return ERR_HASH_WRONG_SN;
          case 5: return ERR_INSUFFICIENT_STORAGE;
          case 6: return ERR_OTHER;
          case 7: return ERR_TARGET_TYPE;
          case 8: return ERR_WRONG_PN;
          default: return null;
        }
      }
    }
  }

  public enum DeviceMode implements WireEnum {
    /**
     * Wire values 0 to 2; COMMISSIONING is 0.
     */
    COMMISSIONING(0),

    /**
     * PRE_COMISSIONING has not been activated yet
     */
    ZENNERIO_NOT_ACTIVATED(1),

    /**
     * ZENNERIO is activated
     */
    ZENNERIO_ACTIVATED(2);

    public static final ProtoAdapter<DeviceMode> ADAPTER = new ProtoAdapter_DeviceMode();

    private final int value;

    DeviceMode(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_DeviceMode extends EnumAdapter<DeviceMode> {
      ProtoAdapter_DeviceMode() {
        super(DeviceMode.class);
      }

      @Override
      protected DeviceMode fromValue(int value) {
        // Any number outside 0 to 2 returns null and is kept as an unknown field by the caller.
        switch (value) {
          case 0: return COMMISSIONING;
          case 1: return ZENNERIO_NOT_ACTIVATED;
          case 2: return ZENNERIO_ACTIVATED;
          default: return null;
        }
      }
    }
  }

  /**
   * status of the upgrade process
   */
  public enum UpgradeStatus implements WireEnum {
    /**
     * default value, no upgrade in progress
     */
    idle(0),

    upgrading(1),

    /**
     * encountered an error on last upgrade
     */
    upgrade_error(2),

    /**
     * Central commissioning in progress.
     */
    central_commissioning_in_progress(3),

    /**
     * receiving files
     */
    receiving_files(4);

    public static final ProtoAdapter<UpgradeStatus> ADAPTER = new ProtoAdapter_UpgradeStatus();

    private final int value;

    UpgradeStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_UpgradeStatus extends EnumAdapter<UpgradeStatus> {
      ProtoAdapter_UpgradeStatus() {
        super(UpgradeStatus.class);
      }

      @Override
      protected UpgradeStatus fromValue(int value) {
        // Any number outside 0 to 4 returns null, so upgrade_status stays null and the raw number
        // is kept as an unknown field.
        switch (value) {
          case 0: return idle;
          case 1: return upgrading;
          case 2: return upgrade_error;
          case 3: return central_commissioning_in_progress;
          case 4: return receiving_files;
          default: return null;
        }
      }
    }
  }
}

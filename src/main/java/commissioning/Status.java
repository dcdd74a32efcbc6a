/*
 * Holds a controller's report of its upgrade and commissioning state as immutable Wire protobuf
 * messages: per-file states keyed by file name, serial number, overall upgrade status, time and
 * progress counters, device mode, a notification and features. Each message class pairs a Builder,
 * whose public fields are filled and then turned into a message by build(), with a private
 * ProtoAdapter that sizes, encodes, decodes and redacts it by fixed field tags. Tags the adapter
 * does not recognise, and enum numbers with no matching constant, are kept as unknown fields and
 * written back after the known fields. FileState follows the same pattern for one file's entry,
 * and four enums map wire integers to constants.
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

import features.Features;

import zenvidor.Battery;
import zenvidor.ControllerType;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Instances never change after construction; any field except fileStates may be null, which means
 * it was absent on the wire, and encoding skips such fields.
 */
public final class Status extends Message<Status, Status.Builder> {
  /**
   * Built during class initialisation, before any instance exists, because every constructor hands
   * it to the Message base.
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
  public final Map<String, FileState> fileStates;

  /**
   * the serial number of the controller that send this status
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String serialNumber;

  /**
   * status of the whole upgrade process
   */
  @WireField(
      tag = 3,
      adapter = "commissioning.Status$UpgradeStatus#ADAPTER"
  )
  public final UpgradeStatus upgradeStatus;

  /**
   * Unsigned 32-bit on the wire but held in a Java Integer, so values above 2147483647 read back
   * negative; for example 4294967295 decodes to -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer totalTime;

  /**
   * Same unsigned-to-Integer rule as totalTime; nothing here limits it to a percentage or any
   * other range.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer totalProgress;

  /**
   * If the wire carries a number no DeviceMode constant matches, this stays null and the number
   * survives in the unknown fields.
   */
  @WireField(
      tag = 6,
      adapter = "commissioning.Status$DeviceMode#ADAPTER"
  )
  public final DeviceMode deviceMode;

  /**
   * last notification to be displayed to user
   */
  @WireField(
      tag = 7,
      adapter = "commissioning.Notification#ADAPTER"
  )
  public final Notification notification;

  /**
   * A nested message; redaction passes it through its own adapter.
   */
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

  public Status(Map<String, FileState> fileStates, String serialNumber,
      UpgradeStatus upgradeStatus, Integer totalTime, Integer totalProgress,
      DeviceMode deviceMode, Notification notification, Features features, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf stores an unmodifiable copy, so later changes to the caller's map or
    // builder do not reach this message.
    this.fileStates = Internal.immutableCopyOf("file_state", fileStates);
    this.serialNumber = serialNumber;
    this.upgradeStatus = upgradeStatus;
    this.totalTime = totalTime;
    this.totalProgress = totalProgress;
    this.deviceMode = deviceMode;
    this.notification = notification;
    this.features = features;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so editing the builder's map cannot alter this immutable message.
    builder.fileStates = Internal.copyOf("file_state", fileStates);
    builder.serialNumber = serialNumber;
    builder.upgradeStatus = upgradeStatus;
    builder.totalTime = totalTime;
    builder.totalProgress = totalProgress;
    builder.deviceMode = deviceMode;
    builder.notification = notification;
    builder.features = features;
    // Carrying the unknown bytes over means a decode, edit and re-encode round trip keeps fields
    // this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Status)) return false;
    Status o = (Status) other;
    // Unknown fields are part of equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    if (!unknownFields().equals(o.unknownFields())) return false;
    // Map equality ignores entry order, so the same files reported in a different order still
    // compare equal.
    if (!fileStates.equals(o.fileStates)) return false;
    return Internal.equals(serialNumber, o.serialNumber)
        && Internal.equals(upgradeStatus, o.upgradeStatus)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(totalProgress, o.totalProgress)
        && Internal.equals(deviceMode, o.deviceMode)
        && Internal.equals(notification, o.notification)
        && Internal.equals(features, o.features);
  }

  @Override
  public int hashCode() {
    // The result is cached in the hashCode field inherited from Message; a computed value of
    // exactly 0 looks uncached and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field, and a null
      // field adds 0, so swapping two fields' values changes the hash.
      result = result * 37 + fileStates.hashCode();
      result = result * 37 + (serialNumber != null ? serialNumber.hashCode() : 0);
      result = result * 37 + (upgradeStatus != null ? upgradeStatus.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (totalProgress != null ? totalProgress.hashCode() : 0);
      result = result * 37 + (deviceMode != null ? deviceMode.hashCode() : 0);
      result = result * 37 + (notification != null ? notification.hashCode() : 0);
      result = result * 37 + (features != null ? features.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map and null fields are left out, so only fields actually set appear in the text.
    if (!fileStates.isEmpty()) builder.append(", file_state=").append(fileStates);
    if (serialNumber != null) builder.append(", serial_number=").append(serialNumber);
    if (upgradeStatus != null) builder.append(", upgrade_status=").append(upgradeStatus);
    if (totalTime != null) builder.append(", total_time=").append(totalTime);
    if (totalProgress != null) builder.append(", total_progress=").append(totalProgress);
    if (deviceMode != null) builder.append(", device_mode=").append(deviceMode);
    if (notification != null) builder.append(", notification=").append(notification);
    if (features != null) builder.append(", features=").append(features);
    return d.k(builder, 0, 2, "Status{", '}');
  }

  /**
   * Fields are public and unchecked; build() can be called repeatedly and each call reflects the
   * fields at that moment.
   */
  public static final class Builder extends Message.Builder<Status, Builder> {
    public String serialNumber;

    public UpgradeStatus upgradeStatus;

    public Integer totalTime;

    public Integer totalProgress;

    public DeviceMode deviceMode;

    public Notification notification;

    public Features features;

    /**
     * Starts as an empty mutable map so decode can add entries with putAll without a null check.
     */
    public Map<String, FileState> fileStates = Internal.newMutableMap();

    @Override
    public Status build() {
      // The constructor copies the map, so the builder can be changed and built again without
      // affecting messages already built.
      return new Status(fileStates, serialNumber, upgradeStatus, totalTime, totalProgress, deviceMode, notification, features, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Status extends ProtoAdapter<Status> {
    /**
     * A map field is sent as one tag-1 record per entry, each a small key/value message; this
     * adapter handles that record form.
     */
    private final ProtoAdapter<Map<String, Status.FileState>> fileStates = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Status.FileState.ADAPTER);

    public ProtoAdapter_Status() {
      // LENGTH_DELIMITED because a Status nested in another message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Status.class);
    }

    @Override
    public int encodedSize(Status value) {
      // Must count exactly the bytes encode writes, since the length prefix of an enclosing
      // message depends on it; null fields count 0 and unknown fields add their raw byte length.
      return fileStates.encodedSizeWithTag(1, value.fileStates)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.serialNumber)
          + UpgradeStatus.ADAPTER.encodedSizeWithTag(3, value.upgradeStatus)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.totalTime)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.totalProgress)
          + DeviceMode.ADAPTER.encodedSizeWithTag(6, value.deviceMode)
          + Notification.ADAPTER.encodedSizeWithTag(7, value.notification)
          + Features.ADAPTER.encodedSizeWithTag(8, value.features)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Status value) throws IOException {
      // Fields go out in tag order and nulls are skipped; the map produces one tag-1 record per
      // entry.
      fileStates.encodeWithTag(writer, 1, value.fileStates);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.serialNumber);
      UpgradeStatus.ADAPTER.encodeWithTag(writer, 3, value.upgradeStatus);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.totalTime);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.totalProgress);
      DeviceMode.ADAPTER.encodeWithTag(writer, 6, value.deviceMode);
      Notification.ADAPTER.encodeWithTag(writer, 7, value.notification);
      Features.ADAPTER.encodeWithTag(writer, 8, value.features);
      // Unknown fields are always written last, so their position on the wire may differ from
      // where they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Status decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader knows where
      // this message's bytes stop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map and putAll merges it in; on a repeated
          // key the later record wins, so entries "a"->X then "a"->Y leave {"a"->Y}.
          case 1: builder.fileStates.putAll(fileStates.decode(reader)); break;
          // A repeated scalar tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.serialNumber = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              builder.upgradeStatus = UpgradeStatus.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched enum number is kept as a varint unknown field; for example upgrade
              // status 9 leaves upgradeStatus null and stores tag 3 with value 9, which encode
              // writes back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.totalTime = ProtoAdapter.UINT32.decode(reader); break;
          case 5: builder.totalProgress = ProtoAdapter.UINT32.decode(reader); break;
          case 6: {
            try {
              builder.deviceMode = DeviceMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.notification = Notification.ADAPTER.decode(reader); break;
          case 8: builder.features = Features.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read raw in whatever encoding it declares and kept, so newer
            // senders' fields are not lost.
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
    public Status redact(Status value) {
      Builder builder = value.newBuilder();
      // Replaces each FileState value in the builder's map with its redacted form; the file name
      // keys stay as they are.
      Internal.redactElements(builder.fileStates, Status.FileState.ADAPTER);
      if (builder.notification != null) builder.notification = Notification.ADAPTER.redact(builder.notification);
      if (builder.features != null) builder.features = Features.ADAPTER.redact(builder.features);
      // Unknown fields are dropped because their content cannot be checked for values that need
      // hiding.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One value of the Status file map: a file's type, retry count, status, progress, error and
   * target details; it is encoded, decoded and redacted the same way as Status.
   */
  public static final class FileState extends Message<FileState, FileState.Builder> {
    public static final ProtoAdapter<FileState> ADAPTER = new ProtoAdapter_FileState();

    @WireField(
        tag = 1,
        adapter = "commissioning.FileType#ADAPTER"
    )
    public final FileType fileType;

    /**
     * Unsigned 32-bit read into an Integer, so counts above 2147483647 appear negative.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer retry;

    @WireField(
        tag = 3,
        adapter = "commissioning.Status$FileStatus#ADAPTER"
    )
    public final FileStatus fileStatus;

    /**
     * Same unsigned-to-Integer rule as retry; no range is enforced.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer executionProgress;

    @WireField(
        tag = 5,
        adapter = "commissioning.Status$ErrorType#ADAPTER"
    )
    public final ErrorType errorType;

    @WireField(
        tag = 6,
        adapter = "zenvidor.ControllerType#ADAPTER"
    )
    public final ControllerType controllerType;

    /**
     * A single nested message despite the plural name, and the only nested message in FileState.
     */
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

    public FileState(FileType fileType, Integer retry, FileStatus fileStatus,
        Integer executionProgress, ErrorType errorType, ControllerType controllerType,
        Battery batteries, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.fileType = fileType;
      this.retry = retry;
      this.fileStatus = fileStatus;
      this.executionProgress = executionProgress;
      this.errorType = errorType;
      this.controllerType = controllerType;
      this.batteries = batteries;
    }

    @Override
    public Builder newBuilder() {
      // Copies each field and the unknown bytes into a fresh builder so a changed copy can be
      // built without touching this instance.
      Builder builder = new Builder();
      builder.fileType = fileType;
      builder.retry = retry;
      builder.fileStatus = fileStatus;
      builder.executionProgress = executionProgress;
      builder.errorType = errorType;
      builder.controllerType = controllerType;
      builder.batteries = batteries;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof FileState)) return false;
      FileState o = (FileState) other;
      // As in Status, differing unknown bytes alone make two entries unequal.
      if (!unknownFields().equals(o.unknownFields())) return false;
      return Internal.equals(fileType, o.fileType)
          && Internal.equals(retry, o.retry)
          && Internal.equals(fileStatus, o.fileStatus)
          && Internal.equals(executionProgress, o.executionProgress)
          && Internal.equals(errorType, o.errorType)
          && Internal.equals(controllerType, o.controllerType)
          && Internal.equals(batteries, o.batteries);
    }

    @Override
    public int hashCode() {
      // Cached like Status.hashCode, with the same recomputation when the result is 0.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (fileType != null ? fileType.hashCode() : 0);
        result = result * 37 + (retry != null ? retry.hashCode() : 0);
        result = result * 37 + (fileStatus != null ? fileStatus.hashCode() : 0);
        result = result * 37 + (executionProgress != null ? executionProgress.hashCode() : 0);
        result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
        result = result * 37 + (controllerType != null ? controllerType.hashCode() : 0);
        result = result * 37 + (batteries != null ? batteries.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (fileType != null) builder.append(", file_type=").append(fileType);
      if (retry != null) builder.append(", retry=").append(retry);
      if (fileStatus != null) builder.append(", file_status=").append(fileStatus);
      if (executionProgress != null) builder.append(", execution_progress=").append(executionProgress);
      if (errorType != null) builder.append(", error_type=").append(errorType);
      if (controllerType != null) builder.append(", controller_type=").append(controllerType);
      if (batteries != null) builder.append(", batteries=").append(batteries);
      return d.k(builder, 0, 2, "FileState{", '}');
    }

    /**
     * Every field starts null, so a FileState built without setting anything encodes to no bytes
     * except any unknown fields.
     */
    public static final class Builder extends Message.Builder<FileState, Builder> {
      public FileType fileType;

      public Integer retry;

      public FileStatus fileStatus;

      public Integer executionProgress;

      public ErrorType errorType;

      public ControllerType controllerType;

      public Battery batteries;

      public Builder() {
      }

      @Override
      public FileState build() {
        return new FileState(fileType, retry, fileStatus, executionProgress, errorType, controllerType, batteries, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_FileState extends ProtoAdapter<FileState> {
      public ProtoAdapter_FileState() {
        super(FieldEncoding.LENGTH_DELIMITED, FileState.class);
      }

      @Override
      public int encodedSize(FileState value) {
        // Four of the seven fields go through enum adapters, one is a nested message and two are
        // unsigned integers; this sum must match encode exactly.
        return FileType.ADAPTER.encodedSizeWithTag(1, value.fileType)
            + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.retry)
            + FileStatus.ADAPTER.encodedSizeWithTag(3, value.fileStatus)
            + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.executionProgress)
            + ErrorType.ADAPTER.encodedSizeWithTag(5, value.errorType)
            + ControllerType.ADAPTER.encodedSizeWithTag(6, value.controllerType)
            + Battery.ADAPTER.encodedSizeWithTag(7, value.batteries)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FileState value) throws IOException {
        FileType.ADAPTER.encodeWithTag(writer, 1, value.fileType);
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.retry);
        FileStatus.ADAPTER.encodeWithTag(writer, 3, value.fileStatus);
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.executionProgress);
        ErrorType.ADAPTER.encodeWithTag(writer, 5, value.errorType);
        ControllerType.ADAPTER.encodeWithTag(writer, 6, value.controllerType);
        Battery.ADAPTER.encodeWithTag(writer, 7, value.batteries);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FileState decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Tags 1, 3, 5 and 6 are enums, and each keeps an unmatched number as a varint unknown
            // field instead of failing the whole decode.
            case 1: {
              try {
                builder.fileType = FileType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.retry = ProtoAdapter.UINT32.decode(reader); break;
            case 3: {
              try {
                builder.fileStatus = FileStatus.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 4: builder.executionProgress = ProtoAdapter.UINT32.decode(reader); break;
            case 5: {
              try {
                builder.errorType = ErrorType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 6: {
              try {
                builder.controllerType = ControllerType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 7: builder.batteries = Battery.ADAPTER.decode(reader); break;
            default: {
              // Unrecognised tags are kept raw, as in Status.decode.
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
        Builder builder = value.newBuilder();
        // Only batteries is nested, so it is the only field passed through another adapter before
        // the unknown fields are cleared.
        if (builder.batteries != null) builder.batteries = Battery.ADAPTER.redact(builder.batteries);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Numbers 0 to 4 are the wire values; a decoded number outside that range leaves the field null.
   */
  public enum FileStatus implements WireEnum {
    none(0),

    uploaded(1),

    processing(2),

    error(3),

    done(4);

    /**
     * Declared after the constants because Java requires the constants first; it is created while
     * the enum class initialises.
     */
    public static final ProtoAdapter<FileStatus> ADAPTER = new ProtoAdapter_FileStatus();

    /**
     * The wire number; renaming a constant leaves the encoding unchanged, but changing this number
     * changes what is written and read.
     */
    private final int value;

    FileStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      // EnumAdapter writes this number as a varint when encoding.
      return value;
    }

    private static final class ProtoAdapter_FileStatus extends EnumAdapter<FileStatus> {
      ProtoAdapter_FileStatus() {
        super(FileStatus.class);
      }

      @Override
      protected FileStatus fromValue(int value) {
        // The inverse of getValue; returning null makes EnumAdapter.decode throw
        // EnumConstantNotFoundException, which the message decoders catch and turn into an unknown
        // field.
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

  /**
   * Numbers 0 to 8; 0 is the value reported when there is no error.
   */
  public enum ErrorType implements WireEnum {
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

    /**
     * Used by FileState for tag 5, both in its adapter and in the WireField annotation.
     */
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
        // Must list every constant with the same number as its declaration, or that constant would
        // decode to null and land in unknown fields.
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

  /**
   * Numbers 0 to 2 on the wire; any other number decodes to null with the value preserved as an
   * unknown field.
   */
  public enum DeviceMode implements WireEnum {
    COMMISSIONING(0),

    /**
     * PRE_COMISSIONING has not been activated yet
     */
    ZENNERIO_NOT_ACTIVATED(1),

    /**
     * ZENNERIO is activated
     */
    ZENNERIO_ACTIVATED(2);

    /**
     * Referenced by Status for tag 6.
     */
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
        // Mirrors the declared numbers; a constant missing here could be encoded but never decoded
        // back.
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

    /**
     * Value 1 on the wire.
     */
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

    /**
     * Referenced by Status for tag 3.
     */
    public static final ProtoAdapter<UpgradeStatus> ADAPTER = new ProtoAdapter_UpgradeStatus();

    /**
     * The fixed wire number for this constant.
     */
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
        // Maps 0 to 4 back to the constants declared above; a number outside that range yields
        // null.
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

/*
 * Defines a Wire protobuf message that pairs a controller type with an offered version, that
 * version's importance and the status of its file, along with two nested enums for those last two
 * fields. The private ProtoAdapter converts instances to and from the wire format, while the
 * Builder is the mutable form that decode and newBuilder fill before build() creates an immutable
 * message. Unknown tags and unrecognised enum numbers are kept as unknown fields, so they survive
 * a decode/encode round trip. Equality and hashing cover the four fields plus the unknown bytes.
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

import zenvidor.ControllerType;
import zenvidor.Version;

import java.io.IOException;

import okio.ByteString;

public final class AvailableVersion extends Message<AvailableVersion, AvailableVersion.Builder> {
  /**
   * This single shared codec is passed to the superclass and referenced by the field annotations
   * of enclosing messages, so encoding, sizing, decoding and redaction all go through it.
   */
  public static final ProtoAdapter<AvailableVersion> ADAPTER = new ProtoAdapter_AvailableVersion();

  /**
   * type of controller
   */
  @WireField(
      tag = 1,
      adapter = "zenvidor.ControllerType#ADAPTER"
  )
  public final ControllerType controllerType;

  /**
   * This is the only field that is a nested message rather than an enum, so it is the only one
   * that redact hands to another adapter.
   */
  @WireField(
      tag = 2,
      adapter = "zenvidor.Version#ADAPTER"
  )
  public final Version newVersion;

  /**
   * importance of this version
   */
  @WireField(
      tag = 3,
      adapter = "commissioning.AvailableVersion$VersionImportance#ADAPTER"
  )
  public final VersionImportance versionImportance;

  /**
   * status of file for this version
   */
  @WireField(
      tag = 4,
      adapter = "commissioning.AvailableVersion$FileStatus#ADAPTER"
  )
  public final FileStatus fileStatus;

  /**
   * Any field may be null, meaning it is absent; the adapter then writes nothing for it and
   * toString leaves it out.
   */
  public AvailableVersion(ControllerType controllerType, Version newVersion,
      VersionImportance versionImportance, FileStatus fileStatus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.controllerType = controllerType;
    this.newVersion = newVersion;
    this.versionImportance = versionImportance;
    this.fileStatus = fileStatus;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.controllerType = controllerType;
    builder.newVersion = newVersion;
    builder.versionImportance = versionImportance;
    builder.fileStatus = fileStatus;
    // Carrying the unknown fields over lets a message rebuilt from this builder re-encode bytes it
    // could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AvailableVersion)) return false;
    AvailableVersion o = (AvailableVersion) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(controllerType, o.controllerType)
        && Internal.equals(newVersion, o.newVersion)
        && Internal.equals(versionImportance, o.versionImportance)
        && Internal.equals(fileStatus, o.fileStatus);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really comes out as 0 is just recomputed on each call, which gives the same answer
    // because the message is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (controllerType != null ? controllerType.hashCode() : 0);
      result = result * 37 + (newVersion != null ? newVersion.hashCode() : 0);
      result = result * 37 + (versionImportance != null ? versionImportance.hashCode() : 0);
      result = result * 37 + (fileStatus != null ? fileStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (controllerType != null) builder.append(", controller_type=").append(controllerType);
    if (newVersion != null) builder.append(", new_version=").append(newVersion);
    if (versionImportance != null) builder.append(", version_importance=").append(versionImportance);
    if (fileStatus != null) builder.append(", file_status=").append(fileStatus);
    return d.k( builder, 0, 2, "AvailableVersion{", '}');
  }

  /**
   * The builder's fields are public and unchecked, and each build() call creates a new immutable
   * message from the current values.
   */
  public static final class Builder extends Message.Builder<AvailableVersion, Builder> {
    public ControllerType controllerType;

    public Version newVersion;

    public VersionImportance versionImportance;

    public FileStatus fileStatus;

    public Builder() {
    }

    @Override
    public AvailableVersion build() {
      return new AvailableVersion(controllerType, newVersion, versionImportance, fileStatus, super.buildUnknownFields());
    }
  }

  public enum VersionImportance implements WireEnum {
    IMPORTANCE_UKNOWN(0),

    OPTIONAL(1),

    MANDATORY(2);

    public static final ProtoAdapter<VersionImportance> ADAPTER = new ProtoAdapter_VersionImportance();

    private final int value;

    VersionImportance(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_VersionImportance extends EnumAdapter<VersionImportance> {
      ProtoAdapter_VersionImportance() {
        super(VersionImportance.class);
      }

      /**
       * A null result for an unlisted number makes EnumAdapter throw
       * EnumConstantNotFoundException, which decode catches; for example 2 gives MANDATORY while 7
       * gives null.
       */
      @Override
      protected VersionImportance fromValue(int value) {
        switch (value) {
          case 0: return IMPORTANCE_UKNOWN;
          case 1: return OPTIONAL;
          case 2: return MANDATORY;
          default: return null;
        }
      }
    }
  }

  public enum FileStatus implements WireEnum {
    NOT_UPLOADED(0),

    UPLOAD_FAILED(1),

    UPLOADED(2),

    EXCECUTED(3);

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

      /**
       * The numbers 0 to 3 map to the four constants in order; anything else returns null, and
       * decode keeps it as an unknown field.
       */
      @Override
      protected FileStatus fromValue(int value) {
        switch (value) {
          case 0: return NOT_UPLOADED;
          case 1: return UPLOAD_FAILED;
          case 2: return UPLOADED;
          case 3: return EXCECUTED;
          default: return null;
        }
      }
    }
  }

  private static final class ProtoAdapter_AvailableVersion extends ProtoAdapter<AvailableVersion> {
    public ProtoAdapter_AvailableVersion() {
      super(FieldEncoding.LENGTH_DELIMITED, AvailableVersion.class);
    }

    @Override
    public int encodedSize(AvailableVersion value) {
      // This sum must match what encode writes (the same adapters, tags and unknown bytes), since
      // it supplies the length that prefixes this message wherever it is nested.
      return ControllerType.ADAPTER.encodedSizeWithTag(1, value.controllerType)
          + Version.ADAPTER.encodedSizeWithTag(2, value.newVersion)
          + VersionImportance.ADAPTER.encodedSizeWithTag(3, value.versionImportance)
          + FileStatus.ADAPTER.encodedSizeWithTag(4, value.fileStatus)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AvailableVersion value) throws IOException {
      ControllerType.ADAPTER.encodeWithTag(writer, 1, value.controllerType);
      Version.ADAPTER.encodeWithTag(writer, 2, value.newVersion);
      VersionImportance.ADAPTER.encodeWithTag(writer, 3, value.versionImportance);
      FileStatus.ADAPTER.encodeWithTag(writer, 4, value.fileStatus);
      // Unknown fields are appended after the known tags as raw, already-encoded bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AvailableVersion decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read using the returned token; nextTag returns -1
      // once this message's bytes are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.controllerType = ControllerType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A controller type number with no matching constant is stored as an unknown varint
              // under tag 1 rather than failing the whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.newVersion = Version.ADAPTER.decode(reader); break;
          case 3: {
            try {
              builder.versionImportance = VersionImportance.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.fileStatus = FileStatus.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For example, a file status of 9 has no constant, so it is kept as unknown field 4
              // with varint 9 and written back out on the next encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // For an unrecognised tag, the adapter peeks at its wire encoding to read the value
            // with the matching raw adapter, then stores it as an unknown field.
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
    public AvailableVersion redact(AvailableVersion value) {
      Builder builder = value.newBuilder();
      // Only the nested version is passed to its own redaction; the three enum fields are kept as
      // they are, and every unknown field is dropped.
      if (builder.newVersion != null) builder.newVersion = Version.ADAPTER.redact(builder.newVersion);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Holds an immutable protobuf message that lists follower devices, each with a serial number,
 * along with a back URL, a mapping mode and two enum settings from Description, and converts it to
 * and from the wire format. Callers either fill a Builder and call build, or decode bytes through
 * ADAPTER. newBuilder copies an instance back into a Builder so it can be edited. The adapter
 * reads tags 1 to 5 into the builder. It keeps any other tag, and any enum number it cannot map,
 * as unknown fields, so re-encoding writes them back.
 */
package jalvelin;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import commissioning.Description;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CentralUpgrade extends Message<CentralUpgrade, CentralUpgrade.Builder> {
  public static final ProtoAdapter<CentralUpgrade> ADAPTER = new ProtoAdapter_CentralUpgrade();

  private static final MappingMode DEFAULT_MAPPING_MODE = MappingMode.LATEST_LEADER_MAPPING;

  private static final Description.ExecutionType DEFAULT_EXECUTION_TYPE = Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;

  private static final Description.PostExecutionAction DEFAULT_POST_EXECUTION_ACTION = Description.PostExecutionAction.NO_ACTION;

  /**
   * Tag 1 may occur any number of times on the wire, and each occurrence adds one Follower in wire
   * order. The constructor stores an immutable copy, so this list is never null, and an empty list
   * encodes nothing.
   */
  @WireField(
      tag = 1,
      adapter = "jalvelin.CentralUpgrade$Follower#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Follower> followers;

  /**
   * Null when tag 2 was absent, because decode fills no default for the singular fields, so
   * readers must handle null here and in the enum fields below.
   */
  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String backUrl;

  /**
   * Also null when the wire held a number that MappingMode does not define. That number is then
   * kept in unknownFields instead.
   */
  @WireField(
      tag = 3,
      adapter = "jalvelin.CentralUpgrade$MappingMode#ADAPTER"
  )
  public final MappingMode mappingMode;

  @WireField(
      tag = 4,
      adapter = "commissioning.Description$ExecutionType#ADAPTER"
  )
  public final Description.ExecutionType executionType;

  @WireField(
      tag = 5,
      adapter = "commissioning.Description$PostExecutionAction#ADAPTER"
  )
  public final Description.PostExecutionAction postExecutionAction;

  public CentralUpgrade(List<Follower> followers, types.String backUrl, MappingMode mappingMode,
      Description.ExecutionType executionType,
      Description.PostExecutionAction postExecutionAction, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's or the builder's list cannot
    // alter this message.
    this.followers = Internal.immutableCopyOf("followers", followers);
    this.backUrl = backUrl;
    this.mappingMode = mappingMode;
    this.executionType = executionType;
    this.postExecutionAction = postExecutionAction;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so adding followers to it leaves this instance
    // untouched.
    builder.followers = Internal.copyOf("followers", followers);
    builder.backUrl = backUrl;
    builder.mappingMode = mappingMode;
    builder.executionType = executionType;
    builder.postExecutionAction = postExecutionAction;
    // Carries unknown fields over, so a message rebuilt from this builder still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CentralUpgrade)) return false;
    CentralUpgrade o = (CentralUpgrade) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && followers.equals(o.followers)
        && Internal.equals(backUrl, o.backUrl)
        && Internal.equals(mappingMode, o.mappingMode)
        && Internal.equals(executionType, o.executionType)
        && Internal.equals(postExecutionAction, o.postExecutionAction);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed. If the
    // computed hash itself is 0, it is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + followers.hashCode();
      result = result * 37 + (backUrl != null ? backUrl.hashCode() : 0);
      result = result * 37 + (mappingMode != null ? mappingMode.hashCode() : 0);
      result = result * 37 + (executionType != null ? executionType.hashCode() : 0);
      result = result * 37 + (postExecutionAction != null ? postExecutionAction.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only present fields are printed, and each entry starts with ", ".
    if (!followers.isEmpty()) builder.append(", followers=").append(followers);
    if (backUrl != null) builder.append(", back_url=").append(backUrl);
    if (mappingMode != null) builder.append(", mapping_mode=").append(mappingMode);
    if (executionType != null) builder.append(", execution_type=").append(executionType);
    if (postExecutionAction != null) builder.append(", post_execution_action=").append(postExecutionAction);
    // Swaps the leading ", " of the first entry for the class name. For example, with only the
    // mapping mode set, ", mapping_mode=LATEST_LEADER_MAPPING" becomes
    // "CentralUpgrade{mapping_mode=LATEST_LEADER_MAPPING}". With nothing set the buffer is empty
    // and the result is "CentralUpgrade{}".
    return builder.replace(0, 2, "CentralUpgrade{").append('}').toString();
  }

  /**
   * Mutable counterpart whose public fields callers set directly. build can be called more than
   * once, and each call copies the current state into a new message.
   */
  public static final class Builder extends Message.Builder<CentralUpgrade, Builder> {
    public List<Follower> followers;

    public types.String backUrl;

    public MappingMode mappingMode;

    public Description.ExecutionType executionType;

    public Description.PostExecutionAction postExecutionAction;

    public Builder() {
      // Starts with an empty mutable list, so decode can append followers one at a time without a
      // null check.
      followers = Internal.newMutableList();
    }

    @Override
    public CentralUpgrade build() {
      return new CentralUpgrade(followers, backUrl, mappingMode, executionType, postExecutionAction, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CentralUpgrade extends ProtoAdapter<CentralUpgrade> {
    public ProtoAdapter_CentralUpgrade() {
      // Length-delimited, so when this message is nested inside another it is written as a length
      // prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CentralUpgrade.class);
    }

    @Override
    public int encodedSize(CentralUpgrade value) {
      // Must match encode byte for byte. Each field's size includes its tag, a null field adds 0,
      // the repeated size covers one tagged entry per follower, and unknown fields add their raw
      // length.
      return CentralUpgrade.Follower.ADAPTER.asRepeated().encodedSizeWithTag(1, value.followers)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.backUrl)
          + CentralUpgrade.MappingMode.ADAPTER.encodedSizeWithTag(3, value.mappingMode)
          + commissioning.Description.ExecutionType.ADAPTER.encodedSizeWithTag(4, value.executionType)
          + commissioning.Description.PostExecutionAction.ADAPTER.encodedSizeWithTag(5, value.postExecutionAction)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CentralUpgrade value) throws IOException {
      // Writes the known fields in tag order, skipping null values, then appends the preserved
      // unknown bytes unchanged.
      CentralUpgrade.Follower.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.followers);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.backUrl);
      CentralUpgrade.MappingMode.ADAPTER.encodeWithTag(writer, 3, value.mappingMode);
      commissioning.Description.ExecutionType.ADAPTER.encodeWithTag(writer, 4, value.executionType);
      commissioning.Description.PostExecutionAction.ADAPTER.encodeWithTag(writer, 5, value.postExecutionAction);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CentralUpgrade decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appends rather than replaces, so repeated tag 1 entries accumulate. By contrast, a
          // repeated singular tag such as 2 overwrites the earlier value.
          case 1: builder.followers.add(CentralUpgrade.Follower.ADAPTER.decode(reader)); break;
          case 2: builder.backUrl = types.String.ADAPTER.decode(reader); break;
          case 3: {
            try {
              // Suppose the wire holds 5, which has no constant. EnumConstantNotFoundException is
              // raised, mappingMode stays null, and 5 is stored as a varint unknown field under
              // tag 3, so encode writes it back.
              builder.mappingMode = CentralUpgrade.MappingMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.executionType = commissioning.Description.ExecutionType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.postExecutionAction = commissioning.Description.PostExecutionAction.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Reads an unrecognized field with the raw adapter for its wire type and keeps it, so
            // fields outside tags 1 to 5 survive a decode and re-encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Absent singular fields stay null, and an absent tag 1 leaves an empty follower list.
      return builder.build();
    }

    @Override
    public CentralUpgrade redact(CentralUpgrade value) {
      // Returns a copy in which followers and backUrl go through their own adapters' redact and
      // unknown fields are dropped. The three enum fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.followers, CentralUpgrade.Follower.ADAPTER);
      if (builder.backUrl != null) builder.backUrl = types.String.ADAPTER.redact(builder.backUrl);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Nested message holding one follower's serial number under tag 1. It follows the same builder,
   * equality, hashing and unknown-field rules as the outer message.
   */
  public static final class Follower extends Message<Follower, Follower.Builder> {
    public static final ProtoAdapter<Follower> ADAPTER = new ProtoAdapter_Follower();

    @WireField(
        tag = 1,
        adapter = "types.String#ADAPTER"
    )
    public final types.String serialNumber;

    public Follower(types.String serialNumber, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.serialNumber = serialNumber;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.serialNumber = serialNumber;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Follower)) return false;
      Follower o = (Follower) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(serialNumber, o.serialNumber);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (serialNumber != null ? serialNumber.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // The serial number is printed under the label sn, for example "Follower{sn=...}", and
      // "Follower{}" when it is null.
      if (serialNumber != null) builder.append(", sn=").append(serialNumber);
      return builder.replace(0, 2, "Follower{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Follower, Builder> {
      public types.String serialNumber;

      public Builder() {
      }

      @Override
      public Follower build() {
        return new Follower(serialNumber, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Follower extends ProtoAdapter<Follower> {
      public ProtoAdapter_Follower() {
        super(FieldEncoding.LENGTH_DELIMITED, Follower.class);
      }

      @Override
      public int encodedSize(Follower value) {
        return types.String.ADAPTER.encodedSizeWithTag(1, value.serialNumber)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Follower value) throws IOException {
        types.String.ADAPTER.encodeWithTag(writer, 1, value.serialNumber);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Follower decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.serialNumber = types.String.ADAPTER.decode(reader); break;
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
      public Follower redact(Follower value) {
        Builder builder = value.newBuilder();
        // Passes the serial number through its adapter's redact and drops unknown fields.
        if (builder.serialNumber != null) builder.serialNumber = types.String.ADAPTER.redact(builder.serialNumber);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Defines only the wire number 0.
   */
  public enum MappingMode implements WireEnum {
    LATEST_LEADER_MAPPING(0);

    public static final ProtoAdapter<MappingMode> ADAPTER = new ProtoAdapter_MappingMode();

    private final int value;

    MappingMode(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_MappingMode extends EnumAdapter<MappingMode> {
      ProtoAdapter_MappingMode() {
        super(MappingMode.class);
      }

      @Override
      protected MappingMode fromValue(int value) {
        // Any number other than 0 yields null, which EnumAdapter reports as
        // EnumConstantNotFoundException. CentralUpgrade's decode catches that exception and keeps
        // the number as an unknown field.
        switch (value) {
          case 0: return LATEST_LEADER_MAPPING;
          default: return null;
        }
      }
    }
  }
}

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

/**
 * Wire message with a repeated follower list (tag 1), an optional back URL (tag 2) and three enum
 * settings (tags 3 to 5).
 */
public final class CentralUpgrade extends Message<CentralUpgrade, CentralUpgrade.Builder> {
  public static final ProtoAdapter<CentralUpgrade> ADAPTER = new ProtoAdapter_CentralUpgrade();

  private static final MappingMode DEFAULT_MAPPING_MODE = MappingMode.LATEST_LEADER_MAPPING;

  private static final Description.ExecutionType DEFAULT_EXECUTION_TYPE = Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY;

  private static final Description.PostExecutionAction DEFAULT_POST_EXECUTION_ACTION = Description.PostExecutionAction.NO_ACTION;

  @WireField(
      tag = 1,
      adapter = "jalvelin.CentralUpgrade$Follower#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Follower> followers;

  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String back_url;

  @WireField(
      tag = 3,
      adapter = "jalvelin.CentralUpgrade$MappingMode#ADAPTER"
  )
  public final MappingMode mapping_mode;

  @WireField(
      tag = 4,
      adapter = "commissioning.Description$ExecutionType#ADAPTER"
  )
  public final Description.ExecutionType execution_type;

  @WireField(
      tag = 5,
      adapter = "commissioning.Description$PostExecutionAction#ADAPTER"
  )
  public final Description.PostExecutionAction post_execution_action;

  public CentralUpgrade(List<Follower> followers, types.String back_url, MappingMode mapping_mode,
      Description.ExecutionType execution_type,
      Description.PostExecutionAction post_execution_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own immutable copy, so later edits to the builder's list cannot change
    // it.
    this.followers = Internal.immutableCopyOf("followers", followers);
    this.back_url = back_url;
    this.mapping_mode = mapping_mode;
    this.execution_type = execution_type;
    this.post_execution_action = post_execution_action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy; adding to it leaves this message untouched.
    builder.followers = Internal.copyOf("followers", followers);
    builder.back_url = back_url;
    builder.mapping_mode = mapping_mode;
    builder.execution_type = execution_type;
    builder.post_execution_action = post_execution_action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CentralUpgrade)) return false;
    CentralUpgrade o = (CentralUpgrade) other;
    // followers needs no null check because the constructor always stores a list.
    return unknownFields().equals(o.unknownFields())
        && followers.equals(o.followers)
        && Internal.equals(back_url, o.back_url)
        && Internal.equals(mapping_mode, o.mapping_mode)
        && Internal.equals(execution_type, o.execution_type)
        && Internal.equals(post_execution_action, o.post_execution_action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An empty list hashes to 1 under the List contract, so with an unknown-fields hash of 0
      // this line gives 0*37+1 = 1.
      result = result * 37 + followers.hashCode();
      result = result * 37 + (back_url != null ? back_url.hashCode() : 0);
      result = result * 37 + (mapping_mode != null ? mapping_mode.hashCode() : 0);
      result = result * 37 + (execution_type != null ? execution_type.hashCode() : 0);
      result = result * 37 + (post_execution_action != null ? post_execution_action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out like a null field; with nothing set the result is
    // "CentralUpgrade{}".
    if (!followers.isEmpty()) builder.append(", followers=").append(followers);
    if (back_url != null) builder.append(", back_url=").append(back_url);
    if (mapping_mode != null) builder.append(", mapping_mode=").append(mapping_mode);
    if (execution_type != null) builder.append(", execution_type=").append(execution_type);
    if (post_execution_action != null) builder.append(", post_execution_action=").append(post_execution_action);
    return builder.replace(0, 2, "CentralUpgrade{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CentralUpgrade, Builder> {
    public List<Follower> followers;

    public types.String back_url;

    public MappingMode mapping_mode;

    public Description.ExecutionType execution_type;

    public Description.PostExecutionAction post_execution_action;

    public Builder() {
      // Starts non-null so decode can append followers directly, and build only sees a null list
      // if a caller assigns one.
      followers = Internal.newMutableList();
    }

    @Override
    public CentralUpgrade build() {
      return new CentralUpgrade(followers, back_url, mapping_mode, execution_type, post_execution_action, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CentralUpgrade extends ProtoAdapter<CentralUpgrade> {
    public ProtoAdapter_CentralUpgrade() {
      super(FieldEncoding.LENGTH_DELIMITED, CentralUpgrade.class);
    }

    @Override
    public int encodedSize(CentralUpgrade value) {
      // Must match encode exactly; the repeated adapter counts one tagged record per follower and
      // gives 0 for an empty list.
      return CentralUpgrade.Follower.ADAPTER.asRepeated().encodedSizeWithTag(1, value.followers)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.back_url)
          + CentralUpgrade.MappingMode.ADAPTER.encodedSizeWithTag(3, value.mapping_mode)
          + commissioning.Description.ExecutionType.ADAPTER.encodedSizeWithTag(4, value.execution_type)
          + commissioning.Description.PostExecutionAction.ADAPTER.encodedSizeWithTag(5, value.post_execution_action)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CentralUpgrade value) throws IOException {
      // Each follower is written as its own tag 1 record, in list order.
      CentralUpgrade.Follower.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.followers);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.back_url);
      CentralUpgrade.MappingMode.ADAPTER.encodeWithTag(writer, 3, value.mapping_mode);
      commissioning.Description.ExecutionType.ADAPTER.encodeWithTag(writer, 4, value.execution_type);
      commissioning.Description.PostExecutionAction.ADAPTER.encodeWithTag(writer, 5, value.post_execution_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CentralUpgrade decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag 1 record appends, so the follower order follows the order on the wire.
          case 1: builder.followers.add(CentralUpgrade.Follower.ADAPTER.decode(reader)); break;
          case 2: builder.back_url = types.String.ADAPTER.decode(reader); break;
          case 3: {
            try {
              builder.mapping_mode = CentralUpgrade.MappingMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Only 0 is a known MappingMode number, so a 1, for example, is kept as unknown
              // field 3 with value 1 and mapping_mode stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.execution_type = commissioning.Description.ExecutionType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same rule as tag 3: an unrecognised number is kept as a varint unknown field
              // instead of failing the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.post_execution_action = commissioning.Description.PostExecutionAction.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are kept with their own encoding so they are written back on
            // encode.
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
    public CentralUpgrade redact(CentralUpgrade value) {
      Builder builder = value.newBuilder();
      // Each follower is replaced by its redacted form inside the builder's copy; the three enums
      // are kept unchanged.
      Internal.redactElements(builder.followers, CentralUpgrade.Follower.ADAPTER);
      if (builder.back_url != null) builder.back_url = types.String.ADAPTER.redact(builder.back_url);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One follower entry holding sn (tag 1); an unset sn is not written.
   */
  public static final class Follower extends Message<Follower, Follower.Builder> {
    public static final ProtoAdapter<Follower> ADAPTER = new ProtoAdapter_Follower();

    @WireField(
        tag = 1,
        adapter = "types.String#ADAPTER"
    )
    public final types.String sn;

    public Follower(types.String sn, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.sn = sn;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.sn = sn;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Follower)) return false;
      Follower o = (Follower) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(sn, o.sn);
    }

    @Override
    public int hashCode() {
      // Cached like the outer hash: 0 means not yet computed.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (sn != null ? sn.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (sn != null) builder.append(", sn=").append(sn);
      // With sn unset the builder is empty and the result is "Follower{}".
      return builder.replace(0, 2, "Follower{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Follower, Builder> {
      public types.String sn;

      public Builder() {
      }

      @Override
      public Follower build() {
        return new Follower(sn, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Follower extends ProtoAdapter<Follower> {
      public ProtoAdapter_Follower() {
        super(FieldEncoding.LENGTH_DELIMITED, Follower.class);
      }

      @Override
      public int encodedSize(Follower value) {
        return types.String.ADAPTER.encodedSizeWithTag(1, value.sn)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Follower value) throws IOException {
        types.String.ADAPTER.encodeWithTag(writer, 1, value.sn);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Follower decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated tag 1 overwrites sn, so the last value read wins.
            case 1: builder.sn = types.String.ADAPTER.decode(reader); break;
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
        // Unknown fields are dropped below, so a redacted follower holds at most the redacted sn.
        if (builder.sn != null) builder.sn = types.String.ADAPTER.redact(builder.sn);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  public enum MappingMode implements WireEnum {
    /**
     * 0 is the only known wire number and is what getValue reports.
     */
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
        switch (value) {
          case 0: return LATEST_LEADER_MAPPING;
          // Returning null makes the enum adapter throw EnumConstantNotFoundException, which
          // decode turns into an unknown field.
          default: return null;
        }
      }
    }
  }
}

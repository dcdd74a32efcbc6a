/*
 * Defines an immutable Wire protobuf message holding a repeated list of
 * GridCodeData.GridCodeMetadata entries at tag 1 and an Environment enum at tag 2. Instances come
 * from Builder or ADAPTER.decode. The message holds the list as an immutable copy and the Builder
 * holds a mutable copy, so a builder from newBuilder can be edited without touching the source
 * message. Decoding appends one element per tag 1 record and keeps enum numbers it does not
 * recognise as unknown fields, so re-encoding still writes them.
 */
package jalvelin;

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

import altabex.GridCodeData;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MobileGridCodes extends Message<MobileGridCodes, MobileGridCodes.Builder> {
  public static final ProtoAdapter<MobileGridCodes> ADAPTER = new ProtoAdapter_MobileGridCodes();

  static {
    Environment environment = Environment.PRODUCTION;
  }

  /**
   * Never null in a message built from a Builder, because an absent tag 1 yields an empty list.
   * Element order follows the order of tag 1 records in the input.
   */
  @WireField(
      tag = 1,
      adapter = "altabex.GridCodeData$GridCodeMetadata#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GridCodeData.GridCodeMetadata> gridCodeOptions;

  /**
   * Null when tag 2 is absent, when it carried a number with no matching constant, or when the
   * Builder left it unset.
   */
  @WireField(
      tag = 2,
      adapter = "jalvelin.MobileGridCodes$Environment#ADAPTER"
  )
  public final Environment environment;

  public MobileGridCodes(List<GridCodeData.GridCodeMetadata> gridCodeOptions, Environment environment,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf copies the list, so later changes to the Builder's list do not reach this
    // message. Wire rejects a null list here and names the field in the error.
    this.gridCodeOptions = Internal.immutableCopyOf("grid_code_options", gridCodeOptions);
    this.environment = environment;
  }

  // Not usable; always throws.
  public MobileGridCodes() {
    super(null, null);
    throw null;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileGridCodes)) return false;
    MobileGridCodes o = (MobileGridCodes) other;
    return unknownFields().equals(o.unknownFields())
        && gridCodeOptions.equals(o.gridCodeOptions)
        && Internal.equals(environment, o.environment);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = d.c(gridCodeOptions, result * 37, 37);
      result = result + (environment != null ? environment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a mutable copy, so adding to the builder's list leaves this message's immutable list
    // unchanged.
    builder.gridCodeOptions = Internal.copyOf("grid_code_options", gridCodeOptions);
    builder.environment = environment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, as a null environment is.
    if (!gridCodeOptions.isEmpty()) builder.append(", grid_code_options=").append(gridCodeOptions);
    if (environment != null) builder.append(", environment=").append(environment);
    return d.k(builder, 0, 2, "MobileGridCodes{", '}');
  }

  public enum Environment implements WireEnum {
    /**
     * These numbers are what goes on the wire. fromValue below must list each constant's number,
     * or that number decodes as unknown.
     */
    PRODUCTION(0),

    TESTING(1);

    public static final ProtoAdapter<Environment> ADAPTER = new ProtoAdapter_Environment();

    private final int value;

    Environment(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_Environment extends EnumAdapter<Environment> {
      ProtoAdapter_Environment() {
        super(Environment.class);
      }

      @Override
      protected Environment fromValue(int value) {
        // Numbers with no constant return null, and EnumAdapter turns that into
        // EnumConstantNotFoundException, which the message decoder catches.
        switch (value) {
          case 0: return Environment.PRODUCTION;
          case 1: return Environment.TESTING;
          default: return null;
        }
      }
    }
  }

  public static final class Builder extends Message.Builder<MobileGridCodes, Builder> {
    public List<GridCodeData.GridCodeMetadata> gridCodeOptions;

    public Environment environment;

    public Builder() {
      // Starting with an empty mutable list lets decode add elements directly and lets build run
      // when no list was set.
      gridCodeOptions = Internal.newMutableList();
    }

    @Override
    public MobileGridCodes build() {
      return new MobileGridCodes(gridCodeOptions, environment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobileGridCodes extends ProtoAdapter<MobileGridCodes> {
    public ProtoAdapter_MobileGridCodes() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileGridCodes.class);
    }

    @Override
    public int encodedSize(MobileGridCodes value) {
      // asRepeated writes each element as its own tag 1 record, so an empty list adds 0 bytes.
      return GridCodeData.GridCodeMetadata.ADAPTER.asRepeated().encodedSizeWithTag(1, value.gridCodeOptions)
          + Environment.ADAPTER.encodedSizeWithTag(2, value.environment)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MobileGridCodes value) throws IOException {
      GridCodeData.GridCodeMetadata.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.gridCodeOptions);
      Environment.ADAPTER.encodeWithTag(writer, 2, value.environment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileGridCodes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record adds one element, so a list of three arrives as three separate
          // records.
          case 1: builder.gridCodeOptions.add(GridCodeData.GridCodeMetadata.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              // An unrecognised number, for example 7, is kept as a tag 2 varint unknown field
              // with value 7. environment keeps its previous value (null if none), and re-encoding
              // still writes the 7.
              builder.environment = Environment.ADAPTER.decode(reader);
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
    public MobileGridCodes redact(MobileGridCodes value) {
      Builder builder = (Builder) value.newBuilder();
      // Each list element is redacted in place through its own adapter. environment is left as it
      // was and unknown fields are dropped.
      Internal.redactElements(builder.gridCodeOptions, GridCodeData.GridCodeMetadata.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

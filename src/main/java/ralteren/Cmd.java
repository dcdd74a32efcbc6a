/*
 * Protocol buffer message, built on the Wire runtime, that carries one optional STAT enum at field
 * tag 1 plus any fields it does not recognise. Instances are immutable; a change goes through
 * newBuilder, which copies the field and unknown bytes into a Builder whose build makes a new Cmd.
 * The nested adapter turns messages into wire bytes and back, keeping unrecognised tags and
 * unrecognised enum numbers as unknown fields so a decode then encode round trip keeps them. STAT
 * has its own adapter that maps the numbers 0 to 2 to constants.
 */
package ralteren;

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

import java.io.IOException;

import okio.ByteString;

public final class Cmd extends Message<Cmd, Cmd.Builder> {
  /**
   * Shared codec handed to the superclass; InverterStatus also uses it for its tag 1 member.
   */
  public static final ProtoAdapter<Cmd> ADAPTER = new ProtoAdapter_Cmd();

  @WireField(
      tag = 1,
      adapter = "ralteren.Cmd$STAT#ADAPTER"
  )
  public final Cmd.STAT stat;

  static {
    Cmd.STAT stat = Cmd.STAT.GET_STAT;
  }

  public Cmd(Cmd.STAT stat, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stat = stat;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Cmd)) return false;
    Cmd o = (Cmd) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(stat, o.stat);
  }

  @Override
  public int hashCode() {
    // The superclass field caches the hash and zero means not computed yet, so a message whose
    // hash really is zero recomputes it on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null stat contributes 0 to the 37-multiplier chain.
      result = result * 37 + (stat != null ? stat.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stat = stat;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (stat != null) builder.append(", cmd=").append(stat);
    return d.k(builder, 0, 2, "Cmd{", '}');
  }

  public static final class Builder extends Message.Builder<Cmd, Builder> {
    public Cmd.STAT stat;

    @Override
    public Cmd build() {
      return new Cmd(stat, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Cmd extends ProtoAdapter<Cmd> {
    public ProtoAdapter_Cmd() {
      super(FieldEncoding.LENGTH_DELIMITED, Cmd.class);
    }

    @Override
    public int encodedSize(Cmd value) {
      // A null stat adds nothing; GET_PRODUCTION (2), for example, adds two bytes, one for the key
      // of tag 1 with varint encoding and one for the value.
      return Cmd.STAT.ADAPTER.encodedSizeWithTag(1, value.stat)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Cmd value) throws IOException {
      Cmd.STAT.ADAPTER.encodeWithTag(writer, 1, value.stat);
      // Unknown fields are written back as stored after the known field, so unrecognised data
      // survives re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Cmd decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if tag 1 appears more than once, the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.stat = Cmd.STAT.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number that fromValue does not know, say 7, is kept as an unknown varint field 1
              // instead of failing the whole decode, so re-encoding still emits it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read with the raw adapter for their wire type and stored so they
            // can be written back later.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage to close the length-delimited region before
      // building.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Cmd redact(Cmd value) {
      // stat is kept as is; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum STAT implements WireEnum {
    GET_STAT(0),

    GET_ERROR(1),

    GET_PRODUCTION(2);

    public static final ProtoAdapter<Cmd.STAT> ADAPTER = new ProtoAdapter_STAT();

    /**
     * Protobuf number written on the wire for this constant; getValue exposes it to EnumAdapter.
     */
    private final int value;

    STAT(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_STAT extends EnumAdapter<Cmd.STAT> {
      ProtoAdapter_STAT() {
        super(Cmd.STAT.class);
      }

      /**
       * Return the constant for {@code value} or null.
       */
      @Override
      protected Cmd.STAT fromValue(int value) {
        // Returning null for any other number makes EnumAdapter raise
        // EnumConstantNotFoundException, which decode above catches.
        switch (value) {
          case 0: return GET_STAT;
          case 1: return GET_ERROR;
          case 2: return GET_PRODUCTION;
          default: return null;
        }
      }
    }
  }
}

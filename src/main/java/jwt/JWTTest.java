/*
 * Holds an immutable protobuf message with a user string under tag 1 and a ProductType under tag
 * 2, and converts it to and from the wire format through ADAPTER. Instances come from
 * Builder.build or from decode, and newBuilder copies one back for edits. Unrecognized tags and
 * unmapped ProductType numbers are kept as unknown fields, which take part in equals, hashCode and
 * re-encoding.
 */
package jwt;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.ProductType;

import java.io.IOException;

import okio.ByteString;

public final class JWTTest extends Message<JWTTest, JWTTest.Builder> {
  public static final ProtoAdapter<JWTTest> ADAPTER = new ProtoAdapter_JWTTest();

  private static final ProductType DEFAULT_RETURNED_PRODUCT = ProductType.VENUS;

  @WireField(
      tag = 1,
      adapter = "types.String#ADAPTER"
  )
  public final types.String user;

  @WireField(
      tag = 2,
      adapter = "zenvidor.ProductType#ADAPTER"
  )
  public final ProductType returned_product;

  /**
   * Both fields may be null, since the constructor performs no checks and decode leaves absent
   * tags unset.
   */
  public JWTTest(types.String user, ProductType returned_product, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user = user;
    this.returned_product = returned_product;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.returned_product = returned_product;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JWTTest)) return false;
    JWTTest o = (JWTTest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user, o.user)
        && Internal.equals(returned_product, o.returned_product);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed. A result of
    // 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (returned_product != null ? returned_product.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    if (returned_product != null) builder.append(", returned_product=").append(returned_product);
    // Each present field adds an entry starting with ", ", and the first two characters are
    // replaced by the class name. With neither field set, the result is "JWTTest{}".
    return builder.replace(0, 2, "JWTTest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JWTTest, Builder> {
    public types.String user;

    public ProductType returned_product;

    public Builder() {
    }

    @Override
    public JWTTest build() {
      return new JWTTest(user, returned_product, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JWTTest extends ProtoAdapter<JWTTest> {
    public ProtoAdapter_JWTTest() {
      super(FieldEncoding.LENGTH_DELIMITED, JWTTest.class);
    }

    @Override
    public int encodedSize(JWTTest value) {
      // Must agree with encode: a null field adds 0 bytes, and unknown fields add their raw
      // length.
      return types.String.ADAPTER.encodedSizeWithTag(1, value.user)
          + zenvidor.ProductType.ADAPTER.encodedSizeWithTag(2, value.returned_product)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JWTTest value) throws IOException {
      types.String.ADAPTER.encodeWithTag(writer, 1, value.user);
      zenvidor.ProductType.ADAPTER.encodeWithTag(writer, 2, value.returned_product);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JWTTest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user = types.String.ADAPTER.decode(reader); break;
          case 2: {
            try {
              // If the number on the wire has no ProductType constant, returned_product stays
              // null. The number is kept as a varint unknown field under tag 2, so encode writes
              // it back unchanged.
              builder.returned_product = zenvidor.ProductType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read raw by their wire type and kept, preserving fields this class
            // does not define.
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
    public JWTTest redact(JWTTest value) {
      // Redacts only user through its adapter. returned_product is kept as is, and unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = types.String.ADAPTER.redact(builder.user);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

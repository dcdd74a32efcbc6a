/*
 * Gives three product-segment constants the wire numbers 0 to 2 for Wire protobuf encoding.
 * getValue yields the number to write, and the nested adapter's fromValue maps a number it reads
 * back to a constant.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ProductSegment implements WireEnum {
  PRODUCT_SEGMENT_NONE(0),

  PRODUCT_SEGMENT_RESIDENTIAL(1),

  PRODUCT_SEGMENT_COMMERCIAL(2);

  public static final ProtoAdapter<ProductSegment> ADAPTER = new ProtoAdapter_ProductSegment();

  private final int value;

  ProductSegment(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }

  private static final class ProtoAdapter_ProductSegment extends EnumAdapter<ProductSegment> {
    ProtoAdapter_ProductSegment() {
      super(ProductSegment.class);
    }

    @Override
    protected final ProductSegment fromValue(int value) {
      switch (value) {
        case 0: return PRODUCT_SEGMENT_NONE;
        case 1: return PRODUCT_SEGMENT_RESIDENTIAL;
        case 2: return PRODUCT_SEGMENT_COMMERCIAL;
        // Numbers with no constant, such as 3, return null instead of falling back to
        // PRODUCT_SEGMENT_NONE.
        default: return null;
      }
    }
  }
}

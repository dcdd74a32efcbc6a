/*
 * Defines a protobuf message tree for grid code data, together with the Wire adapters that encode,
 * decode and redact it. A GridCodeData holds an optional GridCodeMetadata and five uint32-keyed
 * maps. Two of those maps hold a single ParamValue per key; the other three hold a ParamsMap,
 * which nests a second uint32-keyed map of ParamValue. Each message type pairs an immutable
 * instance, a mutable Builder and a private ProtoAdapter: decode fills a Builder tag by tag and
 * calls build, while encode writes known fields in tag order and then replays the kept
 * unknown-field bytes. The gridType and zone enums are read through EnumAdapter subclasses, and
 * numbers those adapters do not recognise are kept as unknown fields rather than dropped.
 */
package altabex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.DateTime;
import zenvidor.Version;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GridCodeData extends Message<GridCodeData, GridCodeData.Builder> {
  /**
   * Shared codec for the root message. The constructor hands it to Message, and the annotations'
   * adapter strings point at the nested ADAPTER fields in the same way.
   */
  public static final ProtoAdapter<GridCodeData> ADAPTER = new ProtoAdapter_GridCodeData();

  /**
   * Tag 1, a nested message that is null when absent. Because decode simply assigns it, a later
   * tag-1 occurrence in the input replaces an earlier one rather than merging into it.
   */
  @WireField(
      tag = 1,
      adapter = "altabex.GridCodeData$GridCodeMetadata#ADAPTER"
  )
  public final GridCodeMetadata grid_code_metadata;

  /**
   * Tag 2, a map from uint32 keys to single values. Keys arrive as Java Integer, so any key above
   * 2147483647 on the wire shows up here as a negative number; for example, 4294967295 reads as
   * -1.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
      adapter = "altabex.GridCodeData$ParamValue#ADAPTER"
  )
  public final Map<Integer, ParamValue> dsp_params;

  /**
   * Tag 3, a two-level map. The outer uint32 key selects a ParamsMap, whose own params map is
   * keyed by a second uint32. Tags 5 and 6 use the same shape.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
      adapter = "altabex.GridCodeData$ParamsMap#ADAPTER"
  )
  public final Map<Integer, ParamsMap> dsp_model_dependent_params;

  /**
   * Tag 4 has the same key and value types as dsp_params, but it is a separate field with its own
   * tag and its own adapter instance in ProtoAdapter_GridCodeData.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
      adapter = "altabex.GridCodeData$ParamValue#ADAPTER"
  )
  public final Map<Integer, ParamValue> portia_params;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
      adapter = "altabex.GridCodeData$ParamsMap#ADAPTER"
  )
  public final Map<Integer, ParamsMap> dsp_offgrid_params;

  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
      adapter = "altabex.GridCodeData$ParamsMap#ADAPTER"
  )
  public final Map<Integer, ParamsMap> dsp_storage_params;

  /**
   * Takes every modelled field plus the raw bytes of fields this class does not model. Each map is
   * stored through Internal.immutableCopyOf, so the built message cannot be changed afterwards
   * through the caller's or the builder's map.
   */
  public GridCodeData(GridCodeMetadata grid_code_metadata, Map<Integer, ParamValue> dsp_params,
      Map<Integer, ParamsMap> dsp_model_dependent_params,
      Map<Integer, ParamValue> portia_params, Map<Integer, ParamsMap> dsp_offgrid_params,
      Map<Integer, ParamsMap> dsp_storage_params, ByteString unknownFields) {
    // Registers ADAPTER and the unknown bytes with Message before any field is set. These back
    // unknownFields(), which equals, hashCode, newBuilder and encode all read.
    super(ADAPTER, unknownFields);
    this.grid_code_metadata = grid_code_metadata;
    this.dsp_params = Internal.immutableCopyOf("dsp_params", dsp_params);
    this.dsp_model_dependent_params = Internal.immutableCopyOf("dsp_model_dependent_params", dsp_model_dependent_params);
    this.portia_params = Internal.immutableCopyOf("portia_params", portia_params);
    this.dsp_offgrid_params = Internal.immutableCopyOf("dsp_offgrid_params", dsp_offgrid_params);
    this.dsp_storage_params = Internal.immutableCopyOf("dsp_storage_params", dsp_storage_params);
  }

  @Override
  public Builder newBuilder() {
    // Returns a fresh builder seeded with this message's values. The maps go through
    // Internal.copyOf, so edits to the builder's maps do not touch this message. The metadata
    // reference is copied as is.
    Builder builder = new Builder();
    builder.grid_code_metadata = grid_code_metadata;
    builder.dsp_params = Internal.copyOf("dsp_params", dsp_params);
    builder.dsp_model_dependent_params = Internal.copyOf("dsp_model_dependent_params", dsp_model_dependent_params);
    builder.portia_params = Internal.copyOf("portia_params", portia_params);
    builder.dsp_offgrid_params = Internal.copyOf("dsp_offgrid_params", dsp_offgrid_params);
    builder.dsp_storage_params = Internal.copyOf("dsp_storage_params", dsp_storage_params);
    // Carries the unknown bytes over, so a round trip through newBuilder and build() keeps data
    // this class did not decode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Equality checks the unknown-field bytes first, so two messages with identical known fields
    // still differ if only one of them kept extra unknown data. Maps compare with Map.equals,
    // which ignores entry order. Metadata goes through Internal.equals, so two nulls count as
    // equal.
    if (other == this) return true;
    if (!(other instanceof GridCodeData)) return false;
    GridCodeData o = (GridCodeData) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(grid_code_metadata, o.grid_code_metadata)
        && dsp_params.equals(o.dsp_params)
        && dsp_model_dependent_params.equals(o.dsp_model_dependent_params)
        && portia_params.equals(o.portia_params)
        && dsp_offgrid_params.equals(o.dsp_offgrid_params)
        && dsp_storage_params.equals(o.dsp_storage_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the hashCode field inherited from Message, where 0 means not yet
    // computed; a message whose hash really is 0 recomputes it on every call. Each field folds in
    // as result * 37 + fieldHash, and an empty map hashes to 0. Example: with an unknown-field
    // hash of 1, null metadata and all maps empty, the steps give 37, 1369, 50653 and so on up to
    // 37 to the sixth power, 2565726409. That value wraps in int arithmetic to -1729240887.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (grid_code_metadata != null ? grid_code_metadata.hashCode() : 0);
      result = result * 37 + dsp_params.hashCode();
      result = result * 37 + dsp_model_dependent_params.hashCode();
      result = result * 37 + portia_params.hashCode();
      result = result * 37 + dsp_offgrid_params.hashCode();
      result = result * 37 + dsp_storage_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and maps appear only when non-empty. The
    // final replace(0, 2, ...) swaps the first ", " for the class prefix, so ",
    // dsp_params={7=ParamValue{float_value=1.5}}" becomes
    // "GridCodeData{dsp_params={7=ParamValue{float_value=1.5}}}". When nothing is present, replace
    // clamps its end to the empty length and the result is "GridCodeData{}".
    StringBuilder builder = new StringBuilder();
    if (grid_code_metadata != null) builder.append(", grid_code_metadata=").append(grid_code_metadata);
    if (!dsp_params.isEmpty()) builder.append(", dsp_params=").append(dsp_params);
    if (!dsp_model_dependent_params.isEmpty()) builder.append(", dsp_model_dependent_params=").append(dsp_model_dependent_params);
    if (!portia_params.isEmpty()) builder.append(", portia_params=").append(portia_params);
    if (!dsp_offgrid_params.isEmpty()) builder.append(", dsp_offgrid_params=").append(dsp_offgrid_params);
    if (!dsp_storage_params.isEmpty()) builder.append(", dsp_storage_params=").append(dsp_storage_params);
    return builder.replace(0, 2, "GridCodeData{").append('}').toString();
  }

  /**
   * Mutable counterpart used both by callers and by decode. Its public fields are set directly,
   * and build() passes them to the constructor.
   */
  public static final class Builder extends Message.Builder<GridCodeData, Builder> {
    public GridCodeMetadata grid_code_metadata;

    public Map<Integer, ParamValue> dsp_params;

    public Map<Integer, ParamsMap> dsp_model_dependent_params;

    public Map<Integer, ParamValue> portia_params;

    public Map<Integer, ParamsMap> dsp_offgrid_params;

    public Map<Integer, ParamsMap> dsp_storage_params;

    /**
     * Each map starts as an empty mutable map, so decode can putAll into it and callers can put
     * entries without first creating one.
     */
    public Builder() {
      dsp_params = Internal.newMutableMap();
      dsp_model_dependent_params = Internal.newMutableMap();
      portia_params = Internal.newMutableMap();
      dsp_offgrid_params = Internal.newMutableMap();
      dsp_storage_params = Internal.newMutableMap();
    }

    @Override
    public GridCodeData build() {
      // Passes the builder's live maps straight to the constructor. Because the constructor makes
      // an immutable copy, later changes to this builder do not reach messages it has already
      // built.
      return new GridCodeData(grid_code_metadata, dsp_params, dsp_model_dependent_params, portia_params, dsp_offgrid_params, dsp_storage_params, super.buildUnknownFields());
    }
  }

  /**
   * Enum carried in GridCodeMetadata at tag 4. Each constant's number is what gets written on the
   * wire and what ProtoAdapter_GridType.fromValue maps back.
   */
  public enum GridType implements WireEnum {
    GRID_TYPE_NONE(0),

    SINGLE_PHASE(1),

    SPLIT_PHASE(2),

    THREE_PHASE_DELTA(3),

    THREE_PHASE_WYE(4),

    THREE_PHASE_DELTA_WYE(5);

    public static final ProtoAdapter<GridType> ADAPTER = new ProtoAdapter_GridType();

    /**
     * Wire number, 0 through 5, exposed through getValue. EnumAdapter writes this number when
     * encoding.
     */
    private final int value;

    GridType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Enum carried in GridCodeMetadata at tag 7, numbered 0 through 4. Numbers outside that range do
   * not become a constant; see ProtoAdapter_Zone.
   */
  public enum Zone implements WireEnum {
    ZONE_NONE(0),

    NA(1),

    EU(2),

    ROW(3),

    APAC(4);

    public static final ProtoAdapter<Zone> ADAPTER = new ProtoAdapter_Zone();

    private final int value;

    Zone(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Descriptive record with sixteen fields, every one of them nullable and defaulting to null. It
   * embeds RegulationUpdate, the zenvidor Version and DateTime messages, and the GridType and Zone
   * enums.
   */
  public static final class GridCodeMetadata extends Message<GridCodeMetadata, GridCodeMetadata.Builder> {
    public static final ProtoAdapter<GridCodeMetadata> ADAPTER = new ProtoAdapter_GridCodeMetadata();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gridCodeName;

    /**
     * Tag 2, an unsigned number held in a signed Integer, so very large indexes read back as
     * negative values.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer gridCodeIndex;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gridCodeVersion;

    @WireField(
        tag = 4,
        adapter = "altabex.GridCodeData$GridType#ADAPTER"
    )
    public final GridType gridType;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean grid_settings_allowed;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean grid_protection_settings_allowed;

    @WireField(
        tag = 7,
        adapter = "altabex.GridCodeData$Zone#ADAPTER"
    )
    public final Zone zone;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iso3611_1_alpha_2;

    @WireField(
        tag = 9,
        adapter = "altabex.GridCodeData$RegulationUpdate#ADAPTER"
    )
    public final RegulationUpdate regulation_update;

    /**
     * Tags 10 and 11 share the Version adapter and differ only by tag number. This class does not
     * relate the two values to each other.
     */
    @WireField(
        tag = 10,
        adapter = "zenvidor.Version#ADAPTER"
    )
    public final Version min_dsp_version;

    @WireField(
        tag = 11,
        adapter = "zenvidor.Version#ADAPTER"
    )
    public final Version max_dsp_version;

    @WireField(
        tag = 12,
        adapter = "zenvidor.DateTime#ADAPTER"
    )
    public final DateTime creation_date;

    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uuid;

    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String customName;

    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String translationKey;

    /**
     * Tag 16, a uint32 stored, compared and encoded as a plain Integer. This class does not look
     * at its individual bits.
     */
    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer special_features_bit_mask;

    static {
      GridType defaultGridType = GridType.GRID_TYPE_NONE;
      Zone defaultZone = Zone.ZONE_NONE;
    }

    /**
     * Stores each argument exactly as given, with no checks, so any combination of nulls is
     * accepted. Only unknownFields goes to Message.
     */
    public GridCodeMetadata(String gridCodeName, Integer gridCodeIndex,
        String gridCodeVersion, GridType gridType, Boolean grid_settings_allowed,
        Boolean grid_protection_settings_allowed, Zone zone, String iso3611_1_alpha_2,
        RegulationUpdate regulation_update, Version min_dsp_version, Version max_dsp_version,
        DateTime creation_date, String uuid, String customName, String translationKey,
        Integer special_features_bit_mask, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gridCodeName = gridCodeName;
      this.gridCodeIndex = gridCodeIndex;
      this.gridCodeVersion = gridCodeVersion;
      this.gridType = gridType;
      this.grid_settings_allowed = grid_settings_allowed;
      this.grid_protection_settings_allowed = grid_protection_settings_allowed;
      this.zone = zone;
      this.iso3611_1_alpha_2 = iso3611_1_alpha_2;
      this.regulation_update = regulation_update;
      this.min_dsp_version = min_dsp_version;
      this.max_dsp_version = max_dsp_version;
      this.creation_date = creation_date;
      this.uuid = uuid;
      this.customName = customName;
      this.translationKey = translationKey;
      this.special_features_bit_mask = special_features_bit_mask;
    }

    @Override
    public Builder newBuilder() {
      // Copies every field reference plus the unknown bytes into a new builder. Nested messages
      // are shared by reference rather than rebuilt.
      Builder builder = new Builder();
      builder.gridCodeName = gridCodeName;
      builder.gridCodeIndex = gridCodeIndex;
      builder.gridCodeVersion = gridCodeVersion;
      builder.gridType = gridType;
      builder.grid_settings_allowed = grid_settings_allowed;
      builder.grid_protection_settings_allowed = grid_protection_settings_allowed;
      builder.zone = zone;
      builder.iso3611_1_alpha_2 = iso3611_1_alpha_2;
      builder.regulation_update = regulation_update;
      builder.min_dsp_version = min_dsp_version;
      builder.max_dsp_version = max_dsp_version;
      builder.creation_date = creation_date;
      builder.uuid = uuid;
      builder.customName = customName;
      builder.translationKey = translationKey;
      builder.special_features_bit_mask = special_features_bit_mask;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      // Compares each field with Internal.equals, so null matches null. The unknown-field bytes
      // must match as well.
      if (other == this) return true;
      if (!(other instanceof GridCodeMetadata)) return false;
      GridCodeMetadata o = (GridCodeMetadata) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(gridCodeName, o.gridCodeName)
          && Internal.equals(gridCodeIndex, o.gridCodeIndex)
          && Internal.equals(gridCodeVersion, o.gridCodeVersion)
          && Internal.equals(gridType, o.gridType)
          && Internal.equals(grid_settings_allowed, o.grid_settings_allowed)
          && Internal.equals(grid_protection_settings_allowed, o.grid_protection_settings_allowed)
          && Internal.equals(zone, o.zone)
          && Internal.equals(iso3611_1_alpha_2, o.iso3611_1_alpha_2)
          && Internal.equals(regulation_update, o.regulation_update)
          && Internal.equals(min_dsp_version, o.min_dsp_version)
          && Internal.equals(max_dsp_version, o.max_dsp_version)
          && Internal.equals(creation_date, o.creation_date)
          && Internal.equals(uuid, o.uuid)
          && Internal.equals(customName, o.customName)
          && Internal.equals(translationKey, o.translationKey)
          && Internal.equals(special_features_bit_mask, o.special_features_bit_mask);
    }

    @Override
    public int hashCode() {
      // Uses the same cached, multiply-by-37 scheme as GridCodeData.hashCode, with each null field
      // adding 0. Enum constants hash by identity, so a cached value for a message with gridType
      // or zone set can differ between JVM runs even though equals does not.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (gridCodeName != null ? gridCodeName.hashCode() : 0);
        result = result * 37 + (gridCodeIndex != null ? gridCodeIndex.hashCode() : 0);
        result = result * 37 + (gridCodeVersion != null ? gridCodeVersion.hashCode() : 0);
        result = result * 37 + (gridType != null ? gridType.hashCode() : 0);
        result = result * 37 + (grid_settings_allowed != null ? grid_settings_allowed.hashCode() : 0);
        result = result * 37 + (grid_protection_settings_allowed != null ? grid_protection_settings_allowed.hashCode() : 0);
        result = result * 37 + (zone != null ? zone.hashCode() : 0);
        result = result * 37 + (iso3611_1_alpha_2 != null ? iso3611_1_alpha_2.hashCode() : 0);
        result = result * 37 + (regulation_update != null ? regulation_update.hashCode() : 0);
        result = result * 37 + (min_dsp_version != null ? min_dsp_version.hashCode() : 0);
        result = result * 37 + (max_dsp_version != null ? max_dsp_version.hashCode() : 0);
        result = result * 37 + (creation_date != null ? creation_date.hashCode() : 0);
        result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
        result = result * 37 + (customName != null ? customName.hashCode() : 0);
        result = result * 37 + (translationKey != null ? translationKey.hashCode() : 0);
        result = result * 37 + (special_features_bit_mask != null ? special_features_bit_mask.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Labels use snake_case, such as grid_code_name and custom_name, even where the Java field
      // is camelCase. Apart from that it uses the same leading-comma replacement as
      // GridCodeData.toString.
      StringBuilder builder = new StringBuilder();
      if (gridCodeName != null) builder.append(", grid_code_name=").append(gridCodeName);
      if (gridCodeIndex != null) builder.append(", grid_code_index=").append(gridCodeIndex);
      if (gridCodeVersion != null) builder.append(", grid_code_version=").append(gridCodeVersion);
      if (gridType != null) builder.append(", grid_type=").append(gridType);
      if (grid_settings_allowed != null) builder.append(", grid_settings_allowed=").append(grid_settings_allowed);
      if (grid_protection_settings_allowed != null) builder.append(", grid_protection_settings_allowed=").append(grid_protection_settings_allowed);
      if (zone != null) builder.append(", zone=").append(zone);
      if (iso3611_1_alpha_2 != null) builder.append(", iso3611_1_alpha_2=").append(iso3611_1_alpha_2);
      if (regulation_update != null) builder.append(", regulation_update=").append(regulation_update);
      if (min_dsp_version != null) builder.append(", min_dsp_version=").append(min_dsp_version);
      if (max_dsp_version != null) builder.append(", max_dsp_version=").append(max_dsp_version);
      if (creation_date != null) builder.append(", creation_date=").append(creation_date);
      if (uuid != null) builder.append(", uuid=").append(uuid);
      if (customName != null) builder.append(", custom_name=").append(customName);
      if (translationKey != null) builder.append(", translation_key=").append(translationKey);
      if (special_features_bit_mask != null) builder.append(", special_features_bit_mask=").append(special_features_bit_mask);
      return builder.replace(0, 2, "GridCodeMetadata{").append('}').toString();
    }

    /**
     * Has no defaults: every field starts null, so build() on a fresh builder gives a message
     * whose encoding holds nothing but any unknown fields that were added.
     */
    public static final class Builder extends Message.Builder<GridCodeMetadata, Builder> {
      public String gridCodeName;

      public Integer gridCodeIndex;

      public String gridCodeVersion;

      public GridType gridType;

      public Boolean grid_settings_allowed;

      public Boolean grid_protection_settings_allowed;

      public Zone zone;

      public String iso3611_1_alpha_2;

      public RegulationUpdate regulation_update;

      public Version min_dsp_version;

      public Version max_dsp_version;

      public DateTime creation_date;

      public String uuid;

      public String customName;

      public String translationKey;

      public Integer special_features_bit_mask;

      public Builder() {
      }

      @Override
      public GridCodeMetadata build() {
        return new GridCodeMetadata(gridCodeName, gridCodeIndex, gridCodeVersion, gridType, grid_settings_allowed, grid_protection_settings_allowed, zone, iso3611_1_alpha_2, regulation_update, min_dsp_version, max_dsp_version, creation_date, uuid, customName, translationKey, special_features_bit_mask, super.buildUnknownFields());
      }
    }

    /**
     * Codec for GridCodeMetadata. LENGTH_DELIMITED makes enclosing messages write it as a
     * length-prefixed embedded message.
     */
    private static final class ProtoAdapter_GridCodeMetadata extends ProtoAdapter<GridCodeMetadata> {
      public ProtoAdapter_GridCodeMetadata() {
        super(FieldEncoding.LENGTH_DELIMITED, GridCodeMetadata.class);
      }

      @Override
      public int encodedSize(GridCodeMetadata value) {
        // Sums the tagged size of each field in the same order as encode, plus the raw length of
        // unknownFields; null fields add 0. This total must stay in step with encode, because an
        // enclosing message writes it as this message's length prefix.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.gridCodeName)
            + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.gridCodeIndex)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.gridCodeVersion)
            + GridType.ADAPTER.encodedSizeWithTag(4, value.gridType)
            + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.grid_settings_allowed)
            + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.grid_protection_settings_allowed)
            + Zone.ADAPTER.encodedSizeWithTag(7, value.zone)
            + ProtoAdapter.STRING.encodedSizeWithTag(8, value.iso3611_1_alpha_2)
            + RegulationUpdate.ADAPTER.encodedSizeWithTag(9, value.regulation_update)
            + Version.ADAPTER.encodedSizeWithTag(10, value.min_dsp_version)
            + Version.ADAPTER.encodedSizeWithTag(11, value.max_dsp_version)
            + DateTime.ADAPTER.encodedSizeWithTag(12, value.creation_date)
            + ProtoAdapter.STRING.encodedSizeWithTag(13, value.uuid)
            + ProtoAdapter.STRING.encodedSizeWithTag(14, value.customName)
            + ProtoAdapter.STRING.encodedSizeWithTag(15, value.translationKey)
            + ProtoAdapter.UINT32.encodedSizeWithTag(16, value.special_features_bit_mask)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GridCodeMetadata value) throws IOException {
        // Writes known fields in ascending tag order and only then the kept unknown bytes. As a
        // result, unknown fields always follow known ones in the output, even if they came first
        // in the input.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gridCodeName);
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.gridCodeIndex);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gridCodeVersion);
        GridType.ADAPTER.encodeWithTag(writer, 4, value.gridType);
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.grid_settings_allowed);
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.grid_protection_settings_allowed);
        Zone.ADAPTER.encodeWithTag(writer, 7, value.zone);
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.iso3611_1_alpha_2);
        RegulationUpdate.ADAPTER.encodeWithTag(writer, 9, value.regulation_update);
        Version.ADAPTER.encodeWithTag(writer, 10, value.min_dsp_version);
        Version.ADAPTER.encodeWithTag(writer, 11, value.max_dsp_version);
        DateTime.ADAPTER.encodeWithTag(writer, 12, value.creation_date);
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.uuid);
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.customName);
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.translationKey);
        ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.special_features_bit_mask);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GridCodeMetadata decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage returns a token that must be passed back to endMessage after the loop.
        // nextTag yields -1 at the end of this message's own bytes, so the loop stops at the
        // embedded message's boundary rather than at the end of the whole stream.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A scalar tag seen twice keeps its last value, because each case simply assigns.
            case 1: builder.gridCodeName = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.gridCodeIndex = ProtoAdapter.UINT32.decode(reader); break;
            case 3: builder.gridCodeVersion = ProtoAdapter.STRING.decode(reader); break;
            // An unrecognised number makes the enum adapter throw EnumConstantNotFoundException.
            // The catch leaves gridType unset and records the raw number as a VARINT unknown field
            // under tag 4, so re-encoding writes it back. For example, a wire value of 9 leaves
            // gridType null and stores 9 in unknownFields.
            case 4: {
              try {
                builder.gridType = GridType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 5: builder.grid_settings_allowed = ProtoAdapter.BOOL.decode(reader); break;
            case 6: builder.grid_protection_settings_allowed = ProtoAdapter.BOOL.decode(reader); break;
            // Same fallback for tag 7: a zone number other than 0 through 4 is kept as an unknown
            // varint instead of being dropped.
            case 7: {
              try {
                builder.zone = Zone.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 8: builder.iso3611_1_alpha_2 = ProtoAdapter.STRING.decode(reader); break;
            // Each nested message decodes from its own length-delimited span. A second tag 9
            // replaces the first rather than merging field by field.
            case 9: builder.regulation_update = RegulationUpdate.ADAPTER.decode(reader); break;
            case 10: builder.min_dsp_version = Version.ADAPTER.decode(reader); break;
            case 11: builder.max_dsp_version = Version.ADAPTER.decode(reader); break;
            case 12: builder.creation_date = DateTime.ADAPTER.decode(reader); break;
            case 13: builder.uuid = ProtoAdapter.STRING.decode(reader); break;
            case 14: builder.customName = ProtoAdapter.STRING.decode(reader); break;
            case 15: builder.translationKey = ProtoAdapter.STRING.decode(reader); break;
            case 16: builder.special_features_bit_mask = ProtoAdapter.UINT32.decode(reader); break;
            // Any tag not listed above is read raw according to its wire type and added to the
            // unknown fields, so encode, equals and hashCode still account for it.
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
      public GridCodeMetadata redact(GridCodeMetadata value) {
        // Starts from a full copy, runs each nested message through its own adapter's redact, then
        // drops unknown fields. Strings, numbers, booleans and enums pass through unchanged,
        // because none of their WireField annotations mark them as redacted.
        Builder builder = value.newBuilder();
        if (builder.regulation_update != null) builder.regulation_update = RegulationUpdate.ADAPTER.redact(builder.regulation_update);
        if (builder.min_dsp_version != null) builder.min_dsp_version = Version.ADAPTER.redact(builder.min_dsp_version);
        if (builder.max_dsp_version != null) builder.max_dsp_version = Version.ADAPTER.redact(builder.max_dsp_version);
        if (builder.creation_date != null) builder.creation_date = DateTime.ADAPTER.redact(builder.creation_date);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Message holding one optional DateTime at tag 1; GridCodeMetadata embeds it at tag 9.
   */
  public static final class RegulationUpdate extends Message<RegulationUpdate, RegulationUpdate.Builder> {
    public static final ProtoAdapter<RegulationUpdate> ADAPTER = new ProtoAdapter_RegulationUpdate();

    @WireField(
        tag = 1,
        adapter = "zenvidor.DateTime#ADAPTER"
    )
    public final DateTime regulation_start_date;

    public RegulationUpdate(DateTime regulation_start_date, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.regulation_start_date = regulation_start_date;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.regulation_start_date = regulation_start_date;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RegulationUpdate)) return false;
      RegulationUpdate o = (RegulationUpdate) other;
      // Two instances are equal only if both the date and the unknown bytes match, with two absent
      // dates counting as equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(regulation_start_date, o.regulation_start_date);
    }

    @Override
    public int hashCode() {
      // With a single field, the cached hash is unknownHash * 37 + dateHash. For example, an
      // unknown hash of 2 and a date hash of 5 give 79.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (regulation_start_date != null ? regulation_start_date.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // With the date absent, the buffer stays empty and the output is "RegulationUpdate{}".
      StringBuilder builder = new StringBuilder();
      if (regulation_start_date != null) builder.append(", regulation_start_date=").append(regulation_start_date);
      return builder.replace(0, 2, "RegulationUpdate{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RegulationUpdate, Builder> {
      public DateTime regulation_start_date;

      public Builder() {
      }

      @Override
      public RegulationUpdate build() {
        return new RegulationUpdate(regulation_start_date, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RegulationUpdate extends ProtoAdapter<RegulationUpdate> {
      public ProtoAdapter_RegulationUpdate() {
        super(FieldEncoding.LENGTH_DELIMITED, RegulationUpdate.class);
      }

      @Override
      public int encodedSize(RegulationUpdate value) {
        return DateTime.ADAPTER.encodedSizeWithTag(1, value.regulation_start_date)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RegulationUpdate value) throws IOException {
        // An absent date writes nothing, so an instance with no date and no unknown fields encodes
        // to zero bytes. Inside GridCodeMetadata it still takes up a tag-9 header with length 0.
        DateTime.ADAPTER.encodeWithTag(writer, 1, value.regulation_start_date);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RegulationUpdate decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated tag 1 keeps the last date read.
            case 1: builder.regulation_start_date = DateTime.ADAPTER.decode(reader); break;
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
      public RegulationUpdate redact(RegulationUpdate value) {
        // Redacts the nested date through DateTime's adapter and drops unknown fields. Nothing
        // else is carried.
        Builder builder = value.newBuilder();
        if (builder.regulation_start_date != null) builder.regulation_start_date = DateTime.ADAPTER.redact(builder.regulation_start_date);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Enum with a single constant numbered 0. ProtoAdapter_SpecialFeatures maps only 0 back to it.
   */
  public enum SpecialFeatures implements WireEnum {
    IEEE(0);

    public static final ProtoAdapter<SpecialFeatures> ADAPTER = new ProtoAdapter_SpecialFeatures();

    private final int value;

    SpecialFeatures(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * One parameter value, modelled as a oneof. At most one of uint32_value, int32_value and
   * float_value is set, and all three may be null.
   */
  public static final class ParamValue extends Message<ParamValue, ParamValue.Builder> {
    public static final ProtoAdapter<ParamValue> ADAPTER = new ProtoAdapter_ParamValue();

    /**
     * Tag 1 is unsigned on the wire but held in a signed Integer, so 3000000000 reads back as
     * -1294967296.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer uint32_value;

    /**
     * Tag 2 is signed. INT32 writes a negative number as a ten-byte varint, so -1 takes more space
     * here than the same bits would in uint32_value.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer int32_value;

    /**
     * Tag 3, a four-byte fixed-width float.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float float_value;

    public ParamValue(Integer uint32_value, Integer int32_value, Float float_value,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Enforces the oneof rule for direct construction and Builder.build(): setting both
      // uint32_value and float_value, for example, throws IllegalArgumentException here. decode
      // never triggers it, because it clears the other two fields on every assignment.
      if (Internal.countNonNull(uint32_value, int32_value, float_value) > 1) {
        throw new IllegalArgumentException("at most one of uint32_value, int32_value, float_value may be non-null");
      }
      this.uint32_value = uint32_value;
      this.int32_value = int32_value;
      this.float_value = float_value;
    }

    @Override
    public Builder newBuilder() {
      // Copies the three value fields and the unknown bytes unchanged, so a valid instance yields
      // a builder that builds again without error.
      Builder builder = new Builder();
      builder.uint32_value = uint32_value;
      builder.int32_value = int32_value;
      builder.float_value = float_value;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ParamValue)) return false;
      ParamValue o = (ParamValue) other;
      // Float values compare through Float.equals, so NaN equals NaN and 0.0f differs from -0.0f.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(uint32_value, o.uint32_value)
          && Internal.equals(int32_value, o.int32_value)
          && Internal.equals(float_value, o.float_value);
    }

    @Override
    public int hashCode() {
      // Same cached, multiply-by-37 scheme as the other messages, with unset members adding 0.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (uint32_value != null ? uint32_value.hashCode() : 0);
        result = result * 37 + (int32_value != null ? int32_value.hashCode() : 0);
        result = result * 37 + (float_value != null ? float_value.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Shows just the member that is set, for example ParamValue{float_value=1.5}. With none set,
      // it prints ParamValue{}.
      if (uint32_value != null) builder.append(", uint32_value=").append(uint32_value);
      if (int32_value != null) builder.append(", int32_value=").append(int32_value);
      if (float_value != null) builder.append(", float_value=").append(float_value);
      return builder.replace(0, 2, "ParamValue{").append('}').toString();
    }

    /**
     * build() throws IllegalArgumentException if more than one value field is set, so clear the
     * current one before switching to another type.
     */
    public static final class Builder extends Message.Builder<ParamValue, Builder> {
      public Integer uint32_value;

      public Integer int32_value;

      public Float float_value;

      public Builder() {
      }

      @Override
      public ParamValue build() {
        return new ParamValue(uint32_value, int32_value, float_value, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ParamValue extends ProtoAdapter<ParamValue> {
      public ProtoAdapter_ParamValue() {
        super(FieldEncoding.LENGTH_DELIMITED, ParamValue.class);
      }

      @Override
      public int encodedSize(ParamValue value) {
        // For a valid instance at most one of the three terms is non-zero, so the size is one
        // tagged value plus any unknown bytes.
        return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.uint32_value)
            + ProtoAdapter.INT32.encodedSizeWithTag(2, value.int32_value)
            + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.float_value)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ParamValue value) throws IOException {
        // Nulls write nothing, so only the member that is set reaches the writer.
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.uint32_value);
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.int32_value);
        ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.float_value);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ParamValue decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each case sets its own member and nulls the other two, so the last value tag in the
            // input wins: tag 1 followed by tag 3 yields only float_value.
            case 1: builder.uint32_value = ProtoAdapter.UINT32.decode(reader); builder.int32_value = null; builder.float_value = null; break;
            case 2: builder.int32_value = ProtoAdapter.INT32.decode(reader); builder.uint32_value = null; builder.float_value = null; break;
            case 3: builder.float_value = ProtoAdapter.FLOAT.decode(reader); builder.uint32_value = null; builder.int32_value = null; break;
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
      public ParamValue redact(ParamValue value) {
        // With no nested messages, redaction only drops unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Wraps one uint32-to-ParamValue map so that it can be a map value inside GridCodeData. A lookup
   * such as dsp_model_dependent_params.get(a).params.get(b) reaches a ParamValue in two steps.
   */
  public static final class ParamsMap extends Message<ParamsMap, ParamsMap.Builder> {
    public static final ProtoAdapter<ParamsMap> ADAPTER = new ProtoAdapter_ParamsMap();

    @WireField(
        tag = 1,
        keyAdapter = "com.squareup.wire.ProtoAdapter#UINT32",
        adapter = "altabex.GridCodeData$ParamValue#ADAPTER"
    )
    public final Map<Integer, ParamValue> params;

    public ParamsMap(Map<Integer, ParamValue> params, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stored as an immutable copy, like the root message's maps, so the builder's map can keep
      // changing after build().
      this.params = Internal.immutableCopyOf("params", params);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Hands the builder a mutable copy, so entries can be added or removed before rebuilding
      // without changing this instance.
      builder.params = Internal.copyOf("params", params);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ParamsMap)) return false;
      ParamsMap o = (ParamsMap) other;
      return unknownFields().equals(o.unknownFields())
          && params.equals(o.params);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // The unknown-field hash times 37, plus the map's hash, which sums its entries and is 0
        // when the map is empty.
        result = result * 37 + params.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!params.isEmpty()) builder.append(", params=").append(params);
      return builder.replace(0, 2, "ParamsMap{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ParamsMap, Builder> {
      public Map<Integer, ParamValue> params;

      public Builder() {
        // Starts empty so that decode's putAll has a map to fill.
        params = Internal.newMutableMap();
      }

      @Override
      public ParamsMap build() {
        return new ParamsMap(params, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ParamsMap extends ProtoAdapter<ParamsMap> {
      /**
       * Map codec created once per adapter. Each entry is written as its own tag-1 record holding
       * the key and the value.
       */
      private final ProtoAdapter<Map<Integer, ParamValue>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ParamValue.ADAPTER);

      public ProtoAdapter_ParamsMap() {
        super(FieldEncoding.LENGTH_DELIMITED, ParamsMap.class);
      }

      @Override
      public int encodedSize(ParamsMap value) {
        // An empty map contributes 0 bytes, so an instance with no entries and no unknown fields
        // has size 0.
        return params.encodedSizeWithTag(1, value.params)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ParamsMap value) throws IOException {
        params.encodeWithTag(writer, 1, value.params);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ParamsMap decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag-1 record decodes to a one-entry map that putAll merges in. A key that
            // appears again keeps the later value.
            case 1: builder.params.putAll(this.params.decode(reader)); break;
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
      public ParamsMap redact(ParamsMap value) {
        Builder builder = value.newBuilder();
        // Replaces every ParamValue in the builder's copy with its redacted form, which here only
        // strips their unknown fields.
        Internal.redactElements(builder.params, ParamValue.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Maps wire numbers 0 to 5 to constants. Returning null for any other number is what makes
   * EnumAdapter throw EnumConstantNotFoundException, which GridCodeMetadata's decode catches.
   */
  private static final class ProtoAdapter_GridType extends EnumAdapter<GridType> {
    ProtoAdapter_GridType() {
      super(GridType.class);
    }

    @Override
    protected GridType fromValue(int value) {
      switch (value) {
        case 0: return GridType.GRID_TYPE_NONE;
        case 1: return GridType.SINGLE_PHASE;
        case 2: return GridType.SPLIT_PHASE;
        case 3: return GridType.THREE_PHASE_DELTA;
        case 4: return GridType.THREE_PHASE_WYE;
        case 5: return GridType.THREE_PHASE_DELTA_WYE;
        default: return null;
      }
    }
  }

  /**
   * Maps wire numbers 0 to 4 to constants and returns null otherwise, which leads to the same
   * exception-and-fallback path in decode as GridType.
   */
  private static final class ProtoAdapter_Zone extends EnumAdapter<Zone> {
    ProtoAdapter_Zone() {
      super(Zone.class);
    }

    @Override
    protected Zone fromValue(int value) {
      switch (value) {
        case 0: return Zone.ZONE_NONE;
        case 1: return Zone.NA;
        case 2: return Zone.EU;
        case 3: return Zone.ROW;
        case 4: return Zone.APAC;
        default: return null;
      }
    }
  }

  /**
   * Only 0 maps to a constant; every other number returns null.
   */
  private static final class ProtoAdapter_SpecialFeatures extends EnumAdapter<SpecialFeatures> {
    ProtoAdapter_SpecialFeatures() {
      super(SpecialFeatures.class);
    }

    @Override
    protected SpecialFeatures fromValue(int value) {
      switch (value) {
        case 0: return SpecialFeatures.IEEE;
        default: return null;
      }
    }
  }

  /**
   * Codec for the root message, holding one map adapter per map field. Two map to ParamValue and
   * three to ParamsMap; all use the UINT32 key adapter but are kept as separate instances.
   */
  private static final class ProtoAdapter_GridCodeData extends ProtoAdapter<GridCodeData> {
    private final ProtoAdapter<Map<Integer, ParamValue>> dsp_params = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ParamValue.ADAPTER);

    private final ProtoAdapter<Map<Integer, ParamsMap>> dsp_model_dependent_params = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ParamsMap.ADAPTER);

    private final ProtoAdapter<Map<Integer, ParamValue>> portia_params = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ParamValue.ADAPTER);

    private final ProtoAdapter<Map<Integer, ParamsMap>> dsp_offgrid_params = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ParamsMap.ADAPTER);

    private final ProtoAdapter<Map<Integer, ParamsMap>> dsp_storage_params = ProtoAdapter.newMapAdapter(ProtoAdapter.UINT32, ParamsMap.ADAPTER);

    public ProtoAdapter_GridCodeData() {
      super(FieldEncoding.LENGTH_DELIMITED, GridCodeData.class);
    }

    @Override
    public int encodedSize(GridCodeData value) {
      // Must match encode term for term, because a caller writing this message inside another uses
      // this total as its length prefix.
      return GridCodeMetadata.ADAPTER.encodedSizeWithTag(1, value.grid_code_metadata)
          + dsp_params.encodedSizeWithTag(2, value.dsp_params)
          + dsp_model_dependent_params.encodedSizeWithTag(3, value.dsp_model_dependent_params)
          + portia_params.encodedSizeWithTag(4, value.portia_params)
          + dsp_offgrid_params.encodedSizeWithTag(5, value.dsp_offgrid_params)
          + dsp_storage_params.encodedSizeWithTag(6, value.dsp_storage_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GridCodeData value) throws IOException {
      // Writes the metadata first, then each map as a run of entry records under its tag, then the
      // unknown bytes. An empty map writes nothing, so an empty map and a never-set one encode the
      // same.
      GridCodeMetadata.ADAPTER.encodeWithTag(writer, 1, value.grid_code_metadata);
      dsp_params.encodeWithTag(writer, 2, value.dsp_params);
      dsp_model_dependent_params.encodeWithTag(writer, 3, value.dsp_model_dependent_params);
      portia_params.encodeWithTag(writer, 4, value.portia_params);
      dsp_offgrid_params.encodeWithTag(writer, 5, value.dsp_offgrid_params);
      dsp_storage_params.encodeWithTag(writer, 6, value.dsp_storage_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GridCodeData decode(ProtoReader reader) throws IOException {
      // The builder's maps start empty, and putAll accumulates entries across every occurrence of
      // a map tag, so the entries for one tag need not be contiguous in the input.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The metadata is assigned rather than merged, so when tag 1 appears twice only the last
          // copy is kept.
          case 1: builder.grid_code_metadata = GridCodeMetadata.ADAPTER.decode(reader); break;
          case 2: builder.dsp_params.putAll(this.dsp_params.decode(reader)); break;
          case 3: builder.dsp_model_dependent_params.putAll(this.dsp_model_dependent_params.decode(reader)); break;
          case 4: builder.portia_params.putAll(this.portia_params.decode(reader)); break;
          case 5: builder.dsp_offgrid_params.putAll(this.dsp_offgrid_params.decode(reader)); break;
          case 6: builder.dsp_storage_params.putAll(this.dsp_storage_params.decode(reader)); break;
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
    public GridCodeData redact(GridCodeData value) {
      // Redacts the metadata if present and every value in all five maps through their own
      // adapters, then drops this level's unknown fields. Map keys are left as they are.
      Builder builder = value.newBuilder();
      if (builder.grid_code_metadata != null) builder.grid_code_metadata = GridCodeMetadata.ADAPTER.redact(builder.grid_code_metadata);
      Internal.redactElements(builder.dsp_params, ParamValue.ADAPTER);
      Internal.redactElements(builder.dsp_model_dependent_params, ParamsMap.ADAPTER);
      Internal.redactElements(builder.portia_params, ParamValue.ADAPTER);
      Internal.redactElements(builder.dsp_offgrid_params, ParamsMap.ADAPTER);
      Internal.redactElements(builder.dsp_storage_params, ParamsMap.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

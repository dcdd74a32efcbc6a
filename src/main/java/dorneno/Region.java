/*
 * Protocol buffer message types built on the Wire library that describe a region setting: a Region
 * holds an optional Country, an optional Language and a CountryConfig message from another
 * package. Country and Language each pair one selected enum value with a repeated list of offered
 * values, drawn from the Countries and Languages enums, whose explicit numbers are what goes on
 * the wire. Each message type has a Builder that stages field values and a private ProtoAdapter
 * that encodes, decodes and redacts it. Region's adapter hands each nested field to that type's
 * own ADAPTER, so decoding a Region runs the Country, Language and CountryConfig decoders inside
 * it. Unrecognised tags and unrecognised enum numbers are kept as unknown fields, so a decode
 * followed by an encode writes them back out.
 */
package dorneno;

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

import altabex.CountryConfig;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Immutable message whose three fields are final and may each be null when the tag was absent on
 * decode or left unset in the Builder. Equality, hashing and encoding all include the
 * unknown-field bytes held by the Message base class.
 */
public final class Region extends Message<Region, Region.Builder> {
  /**
   * Codec for this type; it is passed to the Message base constructor, so encoding an instance
   * goes through ProtoAdapter_Region.
   */
  public static final ProtoAdapter<Region> ADAPTER = new ProtoAdapter_Region();

  /**
   * Tag 1, a nested Country message. This tag number and the one written literally in
   * ProtoAdapter_Region's encode, encodedSize and decode are separate copies, so renumbering a
   * field means changing both places.
   */
  @WireField(
      tag = 1,
      adapter = "dorneno.Region$Country#ADAPTER"
  )
  public final Region.Country country;

  /**
   * Tag 2, a nested Language message with the selected language and its offered options.
   */
  @WireField(
      tag = 2,
      adapter = "dorneno.Region$Language#ADAPTER"
  )
  public final Region.Language language;

  /**
   * Tag 3, a CountryConfig message from another package, sized, written, read and redacted only
   * through that type's own ADAPTER.
   */
  @WireField(
      tag = 3,
      adapter = "altabex.CountryConfig#ADAPTER"
  )
  public final CountryConfig countries;

  /**
   * Stores the three references as given, with no copying or null checks; unknownFields holds the
   * raw bytes of fields this code did not recognise and goes to the base class for equals,
   * hashCode and re-encoding.
   */
  public Region(Region.Country country, Region.Language language, CountryConfig countries,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.country = country;
    this.language = language;
    this.countries = countries;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut first; then unknown bytes and each field are compared, using
    // Internal.equals so two nulls count as equal.
    if (other == this) return true;
    if (!(other instanceof Region)) return false;
    Region o = (Region) other;
    // Unknown bytes are compared too, so two Regions with the same known fields but different
    // unrecognised data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(country, o.country)
        && Internal.equals(language, o.language)
        && Internal.equals(countries, o.countries);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; zero means not yet computed, so a
    // message whose hash really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + its hash, with null counting as 0. Enum values
      // inside the nested messages hash by object identity, so the result can differ between JVM
      // runs and is not suitable for storing.
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (countries != null ? countries.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Copies the current references and unknown fields into a fresh Builder; the nested Country and
   * Language objects are shared, not copied, and they have only final fields.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.country = country;
    builder.language = language;
    builder.countries = countries;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (country != null) builder.append(", country=").append(country);
    if (language != null) builder.append(", language=").append(language);
    if (countries != null) builder.append(", countries=").append(countries);
    // Only non-null fields are appended, each as ", name=value"; those pieces, the "Region{"
    // prefix and the closing brace are passed to d.k to produce the returned text. With only
    // language set the buffer holds ", language=Language{...}".
    return d.k(builder, 0, 2, "Region{", '}');
  }

  /**
   * Mutable staging object with public fields and no validation; build() may be called more than
   * once, each time creating a new Region from the fields as they are at that moment.
   */
  public static final class Builder extends Message.Builder<Region, Builder> {
    public Region.Country country;

    public Region.Language language;

    public CountryConfig countries;

    public Builder() {
    }

    @Override
    public Region build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // either during decode or from newBuilder.
      return new Region(country, language, countries, super.buildUnknownFields());
    }
  }

  /**
   * Each constant carries a wire number separate from its ordinal: COUNTRY_NONE has ordinal 0 but
   * value -1. Reordering constants does not change encoding, but changing a number changes how
   * stored or sent data is read. The numbers run without gaps from -1 to 238, and the switch in
   * ProtoAdapter_Countries has to list exactly the same pairs.
   */
  public enum Countries implements WireEnum {
    /**
     * The only negative value. Protobuf writes a negative enum number as a sign-extended varint,
     * so -1 takes ten bytes on the wire, while 0 to 127 take one byte and 128 to 238 take two.
     */
    COUNTRY_NONE(-1),

    COUNTRY_GENERAL(0),

    COUNTRY_AUSTRALIA(1),

    COUNTRY_FRANCE(2),

    COUNTRY_GERMANY(3),

    COUNTRY_GREECE_CONTINENT(4),

    COUNTRY_GREECE_ISLANDS(5),

    COUNTRY_ISRAEL(6),

    COUNTRY_ITALY(7),

    COUNTRY_SPAIN(8),

    COUNTRY_UK(9),

    COUNTRY_US_AUTO(10),

    COUNTRY_US_208V(11),

    COUNTRY_US_240V(12),

    COUNTRY_US_208V_NO_NEUTRAL(13),

    COUNTRY_US_240V_NO_NEUTRAL(14),

    COUNTRY_BULGARIA(15),

    COUNTRY_CZECH_REPUBLIC(16),

    COUNTRY_CYPRESS(17),

    COUNTRY_BELGIUM(18),

    COUNTRY_NETHERLANDS(19),

    COUNTRY_PORTUGAL(20),

    COUNTRY_AUSTRIA(21),

    COUNTRY_THAILAND_MEA(22),

    COUNTRY_SINGAPORE(23),

    COUNTRY_KOREA(24),

    COUNTRY_JAPAN_AUTO(25),

    COUNTRY_JAPAN_50HZ(26),

    COUNTRY_JAPAN_60HZ(27),

    COUNTRY_TAIWAN(28),

    COUNTRY_DENMARK(29),

    COUNTRY_SWEDEN(30),

    COUNTRY_THAILAND_PEA(31),

    COUNTRY_SRI_LANKA(32),

    COUNTRY_MAURITIUS(33),

    COUNTRY_DENMARK_RES(34),

    COUNTRY_US_277V(35),

    COUNTRY_SLOVENIA(36),

    COUNTRY_POLAND(37),

    COUNTRY_GERMANY_MVGC(38),

    COUNTRY_UK_240V(39),

    COUNTRY_LITHUANIA(40),

    COUNTRY_CHINA(41),

    COUNTRY_PHILIPPINES(42),

    COUNTRY_BRAZIL(43),

    COUNTRY_MEXICO_220(44),

    COUNTRY_MEXICO_277(45),

    COUNTRY_ROMANIA(46),

    COUNTRY_LATVIA(47),

    COUNTRY_SOUTH_AFRICA(48),

    COUNTRY_TURKEY(49),

    COUNTRY_ITALY_NO_SPI(50),

    COUNTRY_US_HAWAII_AUTO(51),

    COUNTRY_US_HAWAII_208V(52),

    COUNTRY_US_HAWAII_240V(53),

    COUNTRY_US_HAWAII_208V_NO_NEUTRAL(54),

    COUNTRY_US_HAWAII_240V_NO_NEUTRAL(55),

    COUNTRY_US_HAWAII_277(56),

    COUNTRY_SWITZERLAND(57),

    COUNTRY_CUSTOM(58),

    COUNTRY_INDIA(59),

    COUNTRY_CROATIA(60),

    COUNTRY_JAMAICA_240_NO_NEUTRAL(61),

    COUNTRY_JAMAICA_220_NO_NEUTRAL(62),

    COUNTRY_BARBADOS_230_NO_NEUTRAL(63),

    COUNTRY_ST_LUCIA(64),

    COUNTRY_AUSTRALIA_QLD(65),

    COUNTRY_DENMARK_VDE(66),

    COUNTRY_DENMARK_VDE_RES(67),

    COUNTRY_IRELAND(68),

    COUNTRY_US_KAUAI_AUTO(69),

    COUNTRY_US_KAUAI_208(70),

    COUNTRY_US_KAUAI_240(71),

    COUNTRY_US_KAUAI_208_NO_NEUTRAL(72),

    COUNTRY_US_KAUAI_240_NO_NEUTRAL(73),

    COUNTRY_US_KAUAI_277(74),

    COUNTRY_CYPRESS_240(75),

    COUNTRY_CURACAO(76),

    COUNTRY_N_CYPRESS_240(77),

    COUNTRY_ISRAEL_COMMERCIAL(78),

    COUNTRY_ARUBA(79),

    COUNTRY_MEXICO_240(80),

    COUNTRY_BARBADOS_115V_NO_NEUTRAL(81),

    COUNTRY_MALAYSIA(82),

    COUNTRY_TAHITI(83),

    COUNTRY_HUNGARY(84),

    COUNTRY_KUWAIT(85),

    COUNTRY_CYPRUS_MV(86),

    COUNTRY_NORWAY(87),

    COUNTRY_NORTH_IRELAND(88),

    COUNTRY_GERMANY_MV_480V(89),

    COUNTRY_US_HAWAII2_AUTO(90),

    COUNTRY_US_HAWAII2_208V(91),

    COUNTRY_US_HAWAII2_208V_NO_NEUTRAL(92),

    COUNTRY_US_HAWAII2_240V(93),

    COUNTRY_US_HAWAII2_240V_NO_NEUTRAL(94),

    COUNTRY_US_HAWAII2_277(95),

    COUNTRY_US_NY_AUTO(96),

    COUNTRY_US_NY_208V(97),

    COUNTRY_US_NY_208V_NO_NEUTRAL(98),

    COUNTRY_US_NY_240V(99),

    COUNTRY_US_NY_240V_NO_NEUTRAL(100),

    COUNTRY_US_NY_277(101),

    COUNTRY_JAPAN_MV_380V_50HZ(102),

    COUNTRY_JAPAN_MV_380V_60HZ(103),

    COUNTRY_US_AUTO_RULE21(104),

    COUNTRY_US_208V_RULE21(105),

    COUNTRY_US_208V_NO_NEUTRAL_RULE21(106),

    COUNTRY_US_240V_RULE21(107),

    COUNTRY_US_240V_NO_NEUTRAL_RULE21(108),

    COUNTRY_US_277V_RULE21(109),

    COUNTRY_ITALY_277V_NO_SPI(110),

    COUNTRY_PHILIPPINES_230V_DELTA(111),

    COUNTRY_UK_480V(112),

    COUNTRY_ZIMBABWE_230V(113),

    COUNTRY_INDONESIA(114),

    COUNTRY_JAPAN_MV_480V_50_HZ(115),

    COUNTRY_JAPAN_MV_480V_60_HZ(116),

    COUNTRY_EUROPE_EN50438(117),

    COUNTRY_CAPE_VERDE(118),

    COUNTRY_NEW_ZEALAND(119),

    COUNTRY_GHANA(120),

    COUNTRY_FINLAND(121),

    COUNTRY_GRENADA(122),

    COUNTRY_DUBAI_LV(123),

    COUNTRY_SLOVAKIA_ZSED(124),

    COUNTRY_SLOVAKIA_SSED(125),

    COUNTRY_SLOVAKIA_VSD(126),

    COUNTRY_PUERTO_RICO_277V(127),

    COUNTRY_SOUTH_AFRICA_MV(128),

    COUNTRY_PHILIPPINES_MV(129),

    COUNTRY_TAIWAN_MV(130),

    COUNTRY_INDIA_MV(131),

    COUNTRY_US_CO_AUTO(132),

    COUNTRY_US_CO_208V(133),

    COUNTRY_US_CO_208V_NO_NEUTRAL(134),

    COUNTRY_US_CO_240V_NO_NEUTRAL(135),

    COUNTRY_US_CO_240V(136),

    COUNTRY_US_CO_277V(137),

    COUNTRY_VICTORIA(138),

    COUNTRY_KENYA(139),

    COUNTRY_TURKEY_MV(140),

    COUNTRY_SPAIN_MV(141),

    COUNTRY_THAILAND_MEA_MV(142),

    COUNTRY_THAILAND_PEA_MV(143),

    COUNTRY_CHINA_MV(144),

    COUNTRY_TAIWAN_220_NO_NEUTRAL(145),

    COUNTRY_MAURITIUS_ABOVE_220K(146),

    COUNTRY_FRANCE_MV(147),

    COUNTRY_CEZ(148),

    COUNTRY_BELGIUM_DELTA(149),

    COUNTRY_NORWAY_DELTA(150),

    COUNTRY_NETHERLANDS_MV(151),

    COUNTRY_MACAU(152),

    COUNTRY_ARGENTINA(153),

    COUNTRY_ARGENTINA_COMMERCIAL(154),

    COUNTRY_SWEDEN_MV(155),

    COUNTRY_VIETNAM(156),

    COUNTRY_BRAZIL_127V_220V(157),

    COUNTRY_BARBADOS_200(158),

    COUNTRY_US_NEW_ENGLAND_208(159),

    COUNTRY_US_NEW_ENGLAND_240(160),

    COUNTRY_US_NEW_ENGLAND_208_NO_NEUTRAL(161),

    COUNTRY_US_NEW_ENGLAND_240_NO_NEUTRAL(162),

    COUNTRY_US_NEW_ENGLAND_277(163),

    COUNTRY_KOREA_LOW_DC(164),

    COUNTRY_ISRAEL_480V_MV(165),

    COUNTRY_BRAZIL_277(166),

    COUNTRY_HUNGARY_EON(167),

    COUNTRY_SPANISH_ISLANDS(168),

    COUNTRY_PERU(169),

    COUNTRY_COLUMBIA(170),

    COUNTRY_CHILE(171),

    COUNTRY_ECUADOR(172),

    COUNTRY_QATAR(173),

    COUNTRY_AUSTRALIA_480V(174),

    COUNTRY_HONG_KONG(175),

    COUNTRY_URUGUAY(176),

    COUNTRY_ITALY_A68(177),

    COUNTRY_ESTONIA(178),

    COUNTRY_MAURITIUS_2(179),

    COUNTRY_SURINAM(180),

    COUNTRY_WESTERN_POWER(181),

    COUNTRY_INDIA_KERALA(182),

    COUNTRY_AUSTRALIA_VIC(183),

    COUNTRY_AUSTRALIA_ESSENTIAL_ENERGY(184),

    COUNTRY_AUSTRALIA_AUSGRID(185),

    COUNTRY_AUSTRALIA_ENDEAVOUR_ENERGY(186),

    COUNTRY_AUSTRALIA_SAPN(187),

    COUNTRY_AUSTRALIA_HORIZON_POWER(188),

    COUNTRY_AUSTRALIA_EVOENERGY(189),

    COUNTRY_JAPAN_420V_50HZ(190),

    COUNTRY_JAPAN_440V_60HZ(191),

    COUNTRY_JAPAN_LV_210_50Hz(192),

    COUNTRY_JAPAN_LV_210_60Hz(193),

    COUNTRY_SLOVENIA_MV(194),

    COUNTRY_POLAND_NC_RFG(195),

    COUNTRY_KOREA_LOW_DC_FGRID2(196),

    COUNTRY_PAKISTAN_230_400(197),

    COUNTRY_PAKISTAN_277_480(198),

    COUNTRY_HONG_KONG_CLP(199),

    COUNTRY_TAIWAN_440(200),

    COUNTRY_KOREA_NEW_DC_VOLTAGE_775V(201),

    COUNTRY_URUGUAY_DELTA(202),

    COUNTRY_US_IEEE_1547_2018_208V(203),

    COUNTRY_US_IEEE_1547_2018_208V_NO_N(204),

    COUNTRY_US_IEEE_1547_2018_240V(205),

    COUNTRY_US_IEEE_1547_2018_240V_NO_N(206),

    COUNTRY_US_IEEE_1547_2018_277V(207),

    COUNTRY_LITHUANIA_B(208),

    COUNTRY_JAPAN_300V_50HZ(209),

    COUNTRY_JAPAN_300V_60HZ(210),

    COUNTRY_ITALY_21_LOW(211),

    COUNTRY_ITALY_21_HIGH(212),

    COUNTRY_LITHUANIA_A1_A2(213),

    COUNTRY_GREECE_277_480V(214),

    COUNTRY_SERBIA(215),

    COUNTRY_FRANCE_COSPHI_MINUS_0_94(216),

    COUNTRY_FRANCE_COSPHI_MINUS_0_94_MV(217),

    COUNTRY_KOREA_800VDC(218),

    COUNTRY_NEW_CALEDONIA_2022(219),

    COUNTRY_CYPRUS_P_10400WP(220),

    COUNTRY_US_NY_NAT_G_IEEE_1547_2018_240V(221),

    COUNTRY_US_NY_NAT_G_IEEE_1547_2018_240V_NO_N(222),

    COUNTRY_US_NY_CON_ED_IEEE_1547_2018_208V(223),

    COUNTRY_US_NY_CON_ED_IEEE_1547_2018_208V_NO_N(224),

    COUNTRY_US_NY_CON_ED_IEEE_1547_2018_240V(225),

    COUNTRY_US_NY_CON_ED_IEEE_1547_2018_240V_NO_N(226),

    COUNTRY_US_NY_ORU_IEEE_1547_2018_240V(227),

    COUNTRY_US_NY_ORU_IEEE_1547_2018_240V_NO_N(228),

    COUNTRY_US_NY_RGE_IEEE_1547_2018_240V(229),

    COUNTRY_US_NY_RGE_IEEE_1547_2018_240V_NO_N(230),

    COUNTRY_US_MD_BGE_IEEE_1547_2018_240V(231),

    COUNTRY_US_MD_BGE_IEEE_1547_2018_240V_NO_N(232),

    COUNTRY_US_MD_PE_IEEE_1547_2018_240V(233),

    COUNTRY_US_MD_PE_IEEE_1547_2018_240V_NO_N(234),

    COUNTRY_US_MD_PEPCO_DPL_IEEE_1547_2018_240V(235),

    COUNTRY_US_MD_PEPCO_DPL_IEEE_1547_2018_240V_NO_N(236),

    COUNTRY_US_MD_SMECO_IEEE_1547_2018_240V(237),

    COUNTRY_US_MD_SMECO_IEEE_1547_2018_240V_NO_N(238);

    /**
     * Adapter named by the WireField annotations in Country and used by its encoder and decoder;
     * decoding a number goes through fromValue below.
     */
    public static final ProtoAdapter<Region.Countries> ADAPTER = new ProtoAdapter_Countries();

    /**
     * The number getValue reports and the adapter writes, independent of declaration order.
     */
    private final int value;

    Countries(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * EnumAdapter reads a varint and passes it to fromValue; a null result there is raised as
     * EnumConstantNotFoundException carrying the number, which Country's decoder catches.
     */
    private static final class ProtoAdapter_Countries extends EnumAdapter<Region.Countries> {
      ProtoAdapter_Countries() {
        super(Countries.class);
      }

      @Override
      protected Countries fromValue(int value) {
        // An explicit switch rather than a scan of values(), so a new constant also needs a case
        // here or its number will not decode. For example 238 maps to the last constant, while 239
        // or -2 fall to the default.
        switch (value) {
          case -1: return COUNTRY_NONE;
          case 0: return COUNTRY_GENERAL;
          case 1: return COUNTRY_AUSTRALIA;
          case 2: return COUNTRY_FRANCE;
          case 3: return COUNTRY_GERMANY;
          case 4: return COUNTRY_GREECE_CONTINENT;
          case 5: return COUNTRY_GREECE_ISLANDS;
          case 6: return COUNTRY_ISRAEL;
          case 7: return COUNTRY_ITALY;
          case 8: return COUNTRY_SPAIN;
          case 9: return COUNTRY_UK;
          case 10: return COUNTRY_US_AUTO;
          case 11: return COUNTRY_US_208V;
          case 12: return COUNTRY_US_240V;
          case 13: return COUNTRY_US_208V_NO_NEUTRAL;
          case 14: return COUNTRY_US_240V_NO_NEUTRAL;
          case 15: return COUNTRY_BULGARIA;
          case 16: return COUNTRY_CZECH_REPUBLIC;
          case 17: return COUNTRY_CYPRESS;
          case 18: return COUNTRY_BELGIUM;
          case 19: return COUNTRY_NETHERLANDS;
          case 20: return COUNTRY_PORTUGAL;
          case 21: return COUNTRY_AUSTRIA;
          case 22: return COUNTRY_THAILAND_MEA;
          case 23: return COUNTRY_SINGAPORE;
          case 24: return COUNTRY_KOREA;
          case 25: return COUNTRY_JAPAN_AUTO;
          case 26: return COUNTRY_JAPAN_50HZ;
          case 27: return COUNTRY_JAPAN_60HZ;
          case 28: return COUNTRY_TAIWAN;
          case 29: return COUNTRY_DENMARK;
          case 30: return COUNTRY_SWEDEN;
          case 31: return COUNTRY_THAILAND_PEA;
          case 32: return COUNTRY_SRI_LANKA;
          case 33: return COUNTRY_MAURITIUS;
          case 34: return COUNTRY_DENMARK_RES;
          case 35: return COUNTRY_US_277V;
          case 36: return COUNTRY_SLOVENIA;
          case 37: return COUNTRY_POLAND;
          case 38: return COUNTRY_GERMANY_MVGC;
          case 39: return COUNTRY_UK_240V;
          case 40: return COUNTRY_LITHUANIA;
          case 41: return COUNTRY_CHINA;
          case 42: return COUNTRY_PHILIPPINES;
          case 43: return COUNTRY_BRAZIL;
          case 44: return COUNTRY_MEXICO_220;
          case 45: return COUNTRY_MEXICO_277;
          case 46: return COUNTRY_ROMANIA;
          case 47: return COUNTRY_LATVIA;
          case 48: return COUNTRY_SOUTH_AFRICA;
          case 49: return COUNTRY_TURKEY;
          case 50: return COUNTRY_ITALY_NO_SPI;
          case 51: return COUNTRY_US_HAWAII_AUTO;
          case 52: return COUNTRY_US_HAWAII_208V;
          case 53: return COUNTRY_US_HAWAII_240V;
          case 54: return COUNTRY_US_HAWAII_208V_NO_NEUTRAL;
          case 55: return COUNTRY_US_HAWAII_240V_NO_NEUTRAL;
          case 56: return COUNTRY_US_HAWAII_277;
          case 57: return COUNTRY_SWITZERLAND;
          case 58: return COUNTRY_CUSTOM;
          case 59: return COUNTRY_INDIA;
          case 60: return COUNTRY_CROATIA;
          case 61: return COUNTRY_JAMAICA_240_NO_NEUTRAL;
          case 62: return COUNTRY_JAMAICA_220_NO_NEUTRAL;
          case 63: return COUNTRY_BARBADOS_230_NO_NEUTRAL;
          case 64: return COUNTRY_ST_LUCIA;
          case 65: return COUNTRY_AUSTRALIA_QLD;
          case 66: return COUNTRY_DENMARK_VDE;
          case 67: return COUNTRY_DENMARK_VDE_RES;
          case 68: return COUNTRY_IRELAND;
          case 69: return COUNTRY_US_KAUAI_AUTO;
          case 70: return COUNTRY_US_KAUAI_208;
          case 71: return COUNTRY_US_KAUAI_240;
          case 72: return COUNTRY_US_KAUAI_208_NO_NEUTRAL;
          case 73: return COUNTRY_US_KAUAI_240_NO_NEUTRAL;
          case 74: return COUNTRY_US_KAUAI_277;
          case 75: return COUNTRY_CYPRESS_240;
          case 76: return COUNTRY_CURACAO;
          case 77: return COUNTRY_N_CYPRESS_240;
          case 78: return COUNTRY_ISRAEL_COMMERCIAL;
          case 79: return COUNTRY_ARUBA;
          case 80: return COUNTRY_MEXICO_240;
          case 81: return COUNTRY_BARBADOS_115V_NO_NEUTRAL;
          case 82: return COUNTRY_MALAYSIA;
          case 83: return COUNTRY_TAHITI;
          case 84: return COUNTRY_HUNGARY;
          case 85: return COUNTRY_KUWAIT;
          case 86: return COUNTRY_CYPRUS_MV;
          case 87: return COUNTRY_NORWAY;
          case 88: return COUNTRY_NORTH_IRELAND;
          case 89: return COUNTRY_GERMANY_MV_480V;
          case 90: return COUNTRY_US_HAWAII2_AUTO;
          case 91: return COUNTRY_US_HAWAII2_208V;
          case 92: return COUNTRY_US_HAWAII2_208V_NO_NEUTRAL;
          case 93: return COUNTRY_US_HAWAII2_240V;
          case 94: return COUNTRY_US_HAWAII2_240V_NO_NEUTRAL;
          case 95: return COUNTRY_US_HAWAII2_277;
          case 96: return COUNTRY_US_NY_AUTO;
          case 97: return COUNTRY_US_NY_208V;
          case 98: return COUNTRY_US_NY_208V_NO_NEUTRAL;
          case 99: return COUNTRY_US_NY_240V;
          case 100: return COUNTRY_US_NY_240V_NO_NEUTRAL;
          case 101: return COUNTRY_US_NY_277;
          case 102: return COUNTRY_JAPAN_MV_380V_50HZ;
          case 103: return COUNTRY_JAPAN_MV_380V_60HZ;
          case 104: return COUNTRY_US_AUTO_RULE21;
          case 105: return COUNTRY_US_208V_RULE21;
          case 106: return COUNTRY_US_208V_NO_NEUTRAL_RULE21;
          case 107: return COUNTRY_US_240V_RULE21;
          case 108: return COUNTRY_US_240V_NO_NEUTRAL_RULE21;
          case 109: return COUNTRY_US_277V_RULE21;
          case 110: return COUNTRY_ITALY_277V_NO_SPI;
          case 111: return COUNTRY_PHILIPPINES_230V_DELTA;
          case 112: return COUNTRY_UK_480V;
          case 113: return COUNTRY_ZIMBABWE_230V;
          case 114: return COUNTRY_INDONESIA;
          case 115: return COUNTRY_JAPAN_MV_480V_50_HZ;
          case 116: return COUNTRY_JAPAN_MV_480V_60_HZ;
          case 117: return COUNTRY_EUROPE_EN50438;
          case 118: return COUNTRY_CAPE_VERDE;
          case 119: return COUNTRY_NEW_ZEALAND;
          case 120: return COUNTRY_GHANA;
          case 121: return COUNTRY_FINLAND;
          case 122: return COUNTRY_GRENADA;
          case 123: return COUNTRY_DUBAI_LV;
          case 124: return COUNTRY_SLOVAKIA_ZSED;
          case 125: return COUNTRY_SLOVAKIA_SSED;
          case 126: return COUNTRY_SLOVAKIA_VSD;
          case 127: return COUNTRY_PUERTO_RICO_277V;
          case 128: return COUNTRY_SOUTH_AFRICA_MV;
          case 129: return COUNTRY_PHILIPPINES_MV;
          case 130: return COUNTRY_TAIWAN_MV;
          case 131: return COUNTRY_INDIA_MV;
          case 132: return COUNTRY_US_CO_AUTO;
          case 133: return COUNTRY_US_CO_208V;
          case 134: return COUNTRY_US_CO_208V_NO_NEUTRAL;
          case 135: return COUNTRY_US_CO_240V_NO_NEUTRAL;
          case 136: return COUNTRY_US_CO_240V;
          case 137: return COUNTRY_US_CO_277V;
          case 138: return COUNTRY_VICTORIA;
          case 139: return COUNTRY_KENYA;
          case 140: return COUNTRY_TURKEY_MV;
          case 141: return COUNTRY_SPAIN_MV;
          case 142: return COUNTRY_THAILAND_MEA_MV;
          case 143: return COUNTRY_THAILAND_PEA_MV;
          case 144: return COUNTRY_CHINA_MV;
          case 145: return COUNTRY_TAIWAN_220_NO_NEUTRAL;
          case 146: return COUNTRY_MAURITIUS_ABOVE_220K;
          case 147: return COUNTRY_FRANCE_MV;
          case 148: return COUNTRY_CEZ;
          case 149: return COUNTRY_BELGIUM_DELTA;
          case 150: return COUNTRY_NORWAY_DELTA;
          case 151: return COUNTRY_NETHERLANDS_MV;
          case 152: return COUNTRY_MACAU;
          case 153: return COUNTRY_ARGENTINA;
          case 154: return COUNTRY_ARGENTINA_COMMERCIAL;
          case 155: return COUNTRY_SWEDEN_MV;
          case 156: return COUNTRY_VIETNAM;
          case 157: return COUNTRY_BRAZIL_127V_220V;
          case 158: return COUNTRY_BARBADOS_200;
          case 159: return COUNTRY_US_NEW_ENGLAND_208;
          case 160: return COUNTRY_US_NEW_ENGLAND_240;
          case 161: return COUNTRY_US_NEW_ENGLAND_208_NO_NEUTRAL;
          case 162: return COUNTRY_US_NEW_ENGLAND_240_NO_NEUTRAL;
          case 163: return COUNTRY_US_NEW_ENGLAND_277;
          case 164: return COUNTRY_KOREA_LOW_DC;
          case 165: return COUNTRY_ISRAEL_480V_MV;
          case 166: return COUNTRY_BRAZIL_277;
          case 167: return COUNTRY_HUNGARY_EON;
          case 168: return COUNTRY_SPANISH_ISLANDS;
          case 169: return COUNTRY_PERU;
          case 170: return COUNTRY_COLUMBIA;
          case 171: return COUNTRY_CHILE;
          case 172: return COUNTRY_ECUADOR;
          case 173: return COUNTRY_QATAR;
          case 174: return COUNTRY_AUSTRALIA_480V;
          case 175: return COUNTRY_HONG_KONG;
          case 176: return COUNTRY_URUGUAY;
          case 177: return COUNTRY_ITALY_A68;
          case 178: return COUNTRY_ESTONIA;
          case 179: return COUNTRY_MAURITIUS_2;
          case 180: return COUNTRY_SURINAM;
          case 181: return COUNTRY_WESTERN_POWER;
          case 182: return COUNTRY_INDIA_KERALA;
          case 183: return COUNTRY_AUSTRALIA_VIC;
          case 184: return COUNTRY_AUSTRALIA_ESSENTIAL_ENERGY;
          case 185: return COUNTRY_AUSTRALIA_AUSGRID;
          case 186: return COUNTRY_AUSTRALIA_ENDEAVOUR_ENERGY;
          case 187: return COUNTRY_AUSTRALIA_SAPN;
          case 188: return COUNTRY_AUSTRALIA_HORIZON_POWER;
          case 189: return COUNTRY_AUSTRALIA_EVOENERGY;
          case 190: return COUNTRY_JAPAN_420V_50HZ;
          case 191: return COUNTRY_JAPAN_440V_60HZ;
          case 192: return COUNTRY_JAPAN_LV_210_50Hz;
          case 193: return COUNTRY_JAPAN_LV_210_60Hz;
          case 194: return COUNTRY_SLOVENIA_MV;
          case 195: return COUNTRY_POLAND_NC_RFG;
          case 196: return COUNTRY_KOREA_LOW_DC_FGRID2;
          case 197: return COUNTRY_PAKISTAN_230_400;
          case 198: return COUNTRY_PAKISTAN_277_480;
          case 199: return COUNTRY_HONG_KONG_CLP;
          case 200: return COUNTRY_TAIWAN_440;
          case 201: return COUNTRY_KOREA_NEW_DC_VOLTAGE_775V;
          case 202: return COUNTRY_URUGUAY_DELTA;
          case 203: return COUNTRY_US_IEEE_1547_2018_208V;
          case 204: return COUNTRY_US_IEEE_1547_2018_208V_NO_N;
          case 205: return COUNTRY_US_IEEE_1547_2018_240V;
          case 206: return COUNTRY_US_IEEE_1547_2018_240V_NO_N;
          case 207: return COUNTRY_US_IEEE_1547_2018_277V;
          case 208: return COUNTRY_LITHUANIA_B;
          case 209: return COUNTRY_JAPAN_300V_50HZ;
          case 210: return COUNTRY_JAPAN_300V_60HZ;
          case 211: return COUNTRY_ITALY_21_LOW;
          case 212: return COUNTRY_ITALY_21_HIGH;
          case 213: return COUNTRY_LITHUANIA_A1_A2;
          case 214: return COUNTRY_GREECE_277_480V;
          case 215: return COUNTRY_SERBIA;
          case 216: return COUNTRY_FRANCE_COSPHI_MINUS_0_94;
          case 217: return COUNTRY_FRANCE_COSPHI_MINUS_0_94_MV;
          case 218: return COUNTRY_KOREA_800VDC;
          case 219: return COUNTRY_NEW_CALEDONIA_2022;
          case 220: return COUNTRY_CYPRUS_P_10400WP;
          case 221: return COUNTRY_US_NY_NAT_G_IEEE_1547_2018_240V;
          case 222: return COUNTRY_US_NY_NAT_G_IEEE_1547_2018_240V_NO_N;
          case 223: return COUNTRY_US_NY_CON_ED_IEEE_1547_2018_208V;
          case 224: return COUNTRY_US_NY_CON_ED_IEEE_1547_2018_208V_NO_N;
          case 225: return COUNTRY_US_NY_CON_ED_IEEE_1547_2018_240V;
          case 226: return COUNTRY_US_NY_CON_ED_IEEE_1547_2018_240V_NO_N;
          case 227: return COUNTRY_US_NY_ORU_IEEE_1547_2018_240V;
          case 228: return COUNTRY_US_NY_ORU_IEEE_1547_2018_240V_NO_N;
          case 229: return COUNTRY_US_NY_RGE_IEEE_1547_2018_240V;
          case 230: return COUNTRY_US_NY_RGE_IEEE_1547_2018_240V_NO_N;
          case 231: return COUNTRY_US_MD_BGE_IEEE_1547_2018_240V;
          case 232: return COUNTRY_US_MD_BGE_IEEE_1547_2018_240V_NO_N;
          case 233: return COUNTRY_US_MD_PE_IEEE_1547_2018_240V;
          case 234: return COUNTRY_US_MD_PE_IEEE_1547_2018_240V_NO_N;
          case 235: return COUNTRY_US_MD_PEPCO_DPL_IEEE_1547_2018_240V;
          case 236: return COUNTRY_US_MD_PEPCO_DPL_IEEE_1547_2018_240V_NO_N;
          case 237: return COUNTRY_US_MD_SMECO_IEEE_1547_2018_240V;
          case 238: return COUNTRY_US_MD_SMECO_IEEE_1547_2018_240V_NO_N;
          // Null marks an unknown number; a stream carrying 239 for a country ends up with 239
          // stored as an unknown field rather than as a constant.
          default: return null;
        }
      }
    }
  }

  /**
   * Wire numbers 0 to 13 without gaps, matched one to one by the switch in ProtoAdapter_Languages.
   * Here ordinal and value happen to coincide, but the value, not the ordinal, is what gets
   * encoded.
   */
  public enum Languages implements WireEnum {
    LANGUAGE_ENGLISH(0),

    LANGUAGE_GERMAN(1),

    LANGUAGE_SPANISH_MEXICO(2),

    LANGUAGE_FRANCH(3),

    LANGUAGE_ITALIAN(4),

    LANGUAGE_DUTCH(5),

    LANGUAGE_JAPANESE(6),

    LANGUAGE_KOREAN(7),

    LANGUAGE_CHINESE_TRADITIONAL(8),

    LANGUAGE_PORTUGUESE_BRAZILIAN(9),

    LANGUAGE_POLISH(10),

    LANGUAGE_HUNGARIAN(11),

    LANGUAGE_SWEDISH(12),

    LANGUAGE_HINDI(13);

    /**
     * Adapter named by Language's WireField annotations and used by ProtoAdapter_Language for both
     * fields.
     */
    public static final ProtoAdapter<Region.Languages> ADAPTER = new ProtoAdapter_Languages();

    private final int value;

    Languages(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    private static final class ProtoAdapter_Languages extends EnumAdapter<Region.Languages> {
      ProtoAdapter_Languages() {
        super(Languages.class);
      }

      /**
       * Any number outside 0 to 13, such as 14, returns null and so turns into
       * EnumConstantNotFoundException inside EnumAdapter.
       */
      @Override
      protected Languages fromValue(int value) {
        switch (value) {
          case 0: return LANGUAGE_ENGLISH;
          case 1: return LANGUAGE_GERMAN;
          case 2: return LANGUAGE_SPANISH_MEXICO;
          case 3: return LANGUAGE_FRANCH;
          case 4: return LANGUAGE_ITALIAN;
          case 5: return LANGUAGE_DUTCH;
          case 6: return LANGUAGE_JAPANESE;
          case 7: return LANGUAGE_KOREAN;
          case 8: return LANGUAGE_CHINESE_TRADITIONAL;
          case 9: return LANGUAGE_PORTUGUESE_BRAZILIAN;
          case 10: return LANGUAGE_POLISH;
          case 11: return LANGUAGE_HUNGARIAN;
          case 12: return LANGUAGE_SWEDISH;
          case 13: return LANGUAGE_HINDI;
          default: return null;
        }
      }
    }
  }

  /**
   * Pairs the selected country (tag 1, may be null) with the list of offered countries (tag 2).
   * toString, equals and hashCode use the list without a null check.
   */
  public static final class Country extends Message<Country, Country.Builder> {
    public static final ProtoAdapter<Region.Country> ADAPTER = new ProtoAdapter_Country();

    /**
     * Default constant COUNTRY_NONE, wire number -1; the constructor and decoder here do not
     * substitute it, so an absent tag 1 leaves country null.
     */
    static final Region.Countries DEFAULT_COUNTRY = Region.Countries.COUNTRY_NONE;

    @WireField(
        tag = 1,
        adapter = "dorneno.Region$Countries#ADAPTER"
    )
    public final Region.Countries country;

    /**
     * Repeated field: the encoder writes one tag-2 varint per element, and the decoder appends one
     * element per tag-2 value read, keeping order and duplicates.
     */
    @WireField(
        tag = 2,
        adapter = "dorneno.Region$Countries#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Region.Countries> countryOptions;

    public Country(Region.Countries country, List<Region.Countries> countryOptions,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.country = country;
      // Immutable copy, so later changes to the Builder's mutable list cannot alter this message.
      this.countryOptions = Internal.immutableCopyOf("country_options", countryOptions);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Country)) return false;
      Country o = (Country) other;
      // Options compare element by element in order, so the same options in a different order make
      // two messages unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(country, o.country)
          && countryOptions.equals(o.countryOptions);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (country != null ? country.hashCode() : 0);
        // Under the java.util.List contract an empty list hashes to 1, so it still moves the
        // running total (result * 37 + 1).
        result = result * 37 + countryOptions.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.country = country;
      // Mutable copy, so adding or removing options through the returned Builder leaves this
      // message unchanged.
      builder.countryOptions = Internal.copyOf("country_options", countryOptions);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (country != null) builder.append(", country=").append(country);
      // An empty options list is left out of the text, matching the encoder, which writes nothing
      // for it.
      if (!countryOptions.isEmpty()) builder.append(", country_options=").append(countryOptions);
      return d.k(builder, 0, 2, "Country{", '}');
    }

    public static final class Builder extends Message.Builder<Region.Country, Builder> {
      public Region.Countries country;

      public List<Region.Countries> countryOptions;

      public Builder() {
        // Starts with an empty mutable list so the decoder can call add() straight away.
        countryOptions = Internal.newMutableList();
      }

      @Override
      public Region.Country build() {
        // The constructor copies the list, so the Builder can keep being edited after build
        // without affecting the returned message.
        return new Country(country, countryOptions, super.buildUnknownFields());
      }
    }

    /**
     * LENGTH_DELIMITED because a Country travels as an embedded message inside Region; encodedSize
     * supplies the length prefix, so it must agree byte for byte with encode.
     */
    private static final class ProtoAdapter_Country extends ProtoAdapter<Region.Country> {
      public ProtoAdapter_Country() {
        super(FieldEncoding.LENGTH_DELIMITED, Country.class);
      }

      @Override
      public int encodedSize(Country value) {
        // Sum of tag plus value sizes for each field, plus the raw unknown bytes. For country
        // COUNTRY_FRANCE (2) and options [COUNTRY_UK (9)], each entry is one tag byte (8 or 16)
        // and one value byte, so with no unknown fields the size is 4. A null country adds 0.
        return Countries.ADAPTER.encodedSizeWithTag(1, value.country)
            + Countries.ADAPTER.asRepeated().encodedSizeWithTag(2, value.countryOptions)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Country value) throws IOException {
        // A null country writes nothing. The order on the wire is tag 1, then each option as tag
        // 2, then the unknown bytes as they were stored.
        Countries.ADAPTER.encodeWithTag(writer, 1, value.country);
        Countries.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.countryOptions);
        // Unknown fields are written after the known ones, so tag order may differ from the input
        // while the content is kept.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Country decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // beginMessage and endMessage bound the reader to this embedded message, so nextTag
        // returns -1 at the end of the Country rather than at the end of the enclosing Region.
        final long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                // If tag 1 appears more than once, each read overwrites the previous value and the
                // last one wins.
                builder.country = Countries.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // The unrecognised number is kept as a tag-1 varint unknown field so a re-encode
                // writes it back, and country keeps any earlier value. Input 239 alone gives
                // country null and one unknown field (tag 1, 239).
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: {
              try {
                // Recognised options are appended in read order; an unrecognised one is left out
                // of the list but kept as an unknown tag-2 field, so the list can be shorter than
                // the number of tag-2 values read.
                builder.countryOptions.add(Countries.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              // Any other tag is read with the raw adapter for its wire type and stored as an
              // unknown field, so fields this code lacks survive a decode and re-encode.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the bound opened by beginMessage using its token, returning the reader to the
        // enclosing message's bounds before the result is built.
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Copies the country and options; the unknown fields added next are cleared before build, so
       * the redacted copy carries none of them.
       */
      @Override
      public Country redact(Country value) {
        Builder builder = new Builder();
        builder.country = value.country;
        builder.countryOptions = Internal.copyOf("country_options", value.countryOptions);
        builder.addUnknownFields(value.unknownFields());
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Same layout as Country but over Languages: the selected language at tag 1, which may be null,
   * and the list of offered languages at tag 2.
   */
  public static final class Language extends Message<Language, Language.Builder> {
    public static final ProtoAdapter<Region.Language> ADAPTER = new ProtoAdapter_Language();

    /**
     * Default LANGUAGE_ENGLISH, wire number 0; like Country's default it is not substituted, so an
     * absent tag 1 leaves language null.
     */
    static final Region.Languages DEFAULT_LANGUAGE = Region.Languages.LANGUAGE_ENGLISH;

    @WireField(
        tag = 1,
        adapter = "dorneno.Region$Languages#ADAPTER"
    )
    public final Region.Languages language;

    /**
     * Each element is one varint byte, since every number fits in 0 to 13. For example
     * [LANGUAGE_GERMAN, LANGUAGE_HINDI] encodes as four bytes: tag 16 then 1, tag 16 then 13.
     */
    @WireField(
        tag = 2,
        adapter = "dorneno.Region$Languages#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Region.Languages> languageOptions;

    public Language(Region.Languages language, List<Region.Languages> languageOptions,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.language = language;
      // Immutable copy, so editing the Builder's list after build does not reach this message.
      this.languageOptions = Internal.immutableCopyOf("language_options", languageOptions);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Language)) return false;
      Language o = (Language) other;
      // Options are compared in order, so reordered lists are unequal; unknown bytes also take
      // part.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(language, o.language)
          && languageOptions.equals(o.languageOptions);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (language != null ? language.hashCode() : 0);
        result = result * 37 + languageOptions.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.language = language;
      // Mutable copy for the Builder; the message's own list stays as it was.
      builder.languageOptions = Internal.copyOf("language_options", languageOptions);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (language != null) builder.append(", language=").append(language);
      if (!languageOptions.isEmpty()) builder.append(", language_options=").append(languageOptions);
      return d.k(builder, 0, 2, "Language{", '}');
    }

    public static final class Builder extends Message.Builder<Region.Language, Builder> {
      public Region.Languages language;

      public List<Region.Languages> languageOptions;

      public Builder() {
        // Empty mutable list ready for the decoder's add() calls.
        languageOptions = Internal.newMutableList();
      }

      @Override
      public Region.Language build() {
        // The constructor copies the list, so this Builder stays reusable after build.
        return new Language(language, languageOptions, super.buildUnknownFields());
      }
    }

    /**
     * Embedded in Region as a length-delimited message; encodedSize and encode must stay in step
     * because the size becomes Region's length prefix.
     */
    private static final class ProtoAdapter_Language extends ProtoAdapter<Region.Language> {
      public ProtoAdapter_Language() {
        super(FieldEncoding.LENGTH_DELIMITED, Language.class);
      }

      @Override
      public int encodedSize(Language value) {
        // Language LANGUAGE_KOREAN (7) with no options and no unknown fields sizes to 2 bytes. A
        // null language with an empty list sizes to 0, yet a non-null empty Language inside Region
        // still costs a tag byte and a zero length byte.
        return Languages.ADAPTER.encodedSizeWithTag(1, value.language)
            + Languages.ADAPTER.asRepeated().encodedSizeWithTag(2, value.languageOptions)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Language value) throws IOException {
        // Null language writes nothing; options follow as separate tag-2 varints, then the unknown
        // bytes.
        Languages.ADAPTER.encodeWithTag(writer, 1, value.language);
        Languages.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.languageOptions);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Language decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Bounds the reader to this embedded message so the loop stops at its end.
        final long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                // A repeated tag 1 overwrites the earlier value; the last one read wins.
                builder.language = Languages.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An unrecognised number such as 14 is kept as a tag-1 varint unknown field and
                // language keeps any earlier value.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: {
              try {
                // Unrecognised options are kept as unknown tag-2 fields instead of list entries.
                builder.languageOptions.add(Languages.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              // Other tags are read raw by their wire type and kept as unknown fields for
              // re-encoding.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * The language values are copied unchanged; the unknown fields are cleared before build, so
       * the copy has none.
       */
      @Override
      public Language redact(Language value) {
        Builder builder = new Builder();
        builder.language = value.language;
        builder.languageOptions = Internal.copyOf("language_options", value.languageOptions);
        builder.addUnknownFields(value.unknownFields());
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Top-level codec; each field is an embedded length-delimited message handled by its own type's
   * adapter, which adds the tag and length prefix.
   */
  private static final class ProtoAdapter_Region extends ProtoAdapter<Region> {
    public ProtoAdapter_Region() {
      super(FieldEncoding.LENGTH_DELIMITED, Region.class);
    }

    @Override
    public int encodedSize(Region value) {
      // Each nested size includes its tag and length prefix. A Region holding only the 4-byte
      // Country from the earlier example sizes to 1 tag byte + 1 length byte + 4 = 6.
      return Region.Country.ADAPTER.encodedSizeWithTag(1, value.country)
          + Region.Language.ADAPTER.encodedSizeWithTag(2, value.language)
          + CountryConfig.ADAPTER.encodedSizeWithTag(3, value.countries)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Region value) throws IOException {
      // Null nested messages are skipped, so a Region with all three fields null and no unknown
      // fields encodes to zero bytes.
      Region.Country.ADAPTER.encodeWithTag(writer, 1, value.country);
      Region.Language.ADAPTER.encodeWithTag(writer, 2, value.language);
      CountryConfig.ADAPTER.encodeWithTag(writer, 3, value.countries);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Region decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested decoder returns a finished message; a repeated tag replaces the earlier
          // message instead of merging with it.
          case 1: builder.country = Region.Country.ADAPTER.decode(reader); break;
          case 2: builder.language = Region.Language.ADAPTER.decode(reader); break;
          case 3: builder.countries = CountryConfig.ADAPTER.decode(reader); break;
          default: {
            // Tags other than 1 to 3 are read raw by wire type and kept as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bound opened by beginMessage before the Builder produces the Region.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Redacts each non-null nested message through its own adapter and then clears Region's own
     * unknown fields; what CountryConfig keeps is decided by its adapter.
     */
    @Override
    public Region redact(Region value) {
      Builder builder = new Builder();
      builder.country = value.country;
      builder.language = value.language;
      builder.countries = value.countries;
      builder.addUnknownFields(value.unknownFields());
      // The null checks skip absent messages, so only present nested fields are passed to the
      // nested redact calls.
      if (builder.country != null) builder.country = Region.Country.ADAPTER.redact(builder.country);
      if (builder.language != null) builder.language = Region.Language.ADAPTER.redact(builder.language);
      if (builder.countries != null) builder.countries = CountryConfig.ADAPTER.redact(builder.countries);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Maps each supported country to its two-letter ISO code, its calling code and the drawable id of
 * its flag, held in three public final fields set once by the constructor. findByIsoCode turns a
 * code string into a constant by a case-insensitive scan of values(). allCodes hands out every
 * constant as a new array in declaration order. Callers read the fields directly; nothing here
 * changes after class loading.
 */
package app.country;

import tormevan.rider.R;

/**
 * Each constant's name is the same as its isoCode argument, so valueOf("GB") and
 * findByIsoCode("GB") reach the same constant. valueOf is case-sensitive and throws on an unknown
 * name, while findByIsoCode ignores case and returns null. Dial codes are not unique ("1" is
 * shared by US, CA, PR and many others, "44" by GB, GG, IM and JE), so a constant cannot be
 * recovered from its dial code alone.
 */
public enum CountryCode {
    AF("AF", "93", R.drawable.afghanistan),
    AL("AL", "355", R.drawable.albania),
    DZ("DZ", "213", R.drawable.algeria),
    /**
     * AS is the first constant declared with "1", so a lookup that took the first dial-code match
     * in values() would give AS, not US or CA; likewise "44" would give GB and "7" would give KZ
     * rather than RU.
     */
    AS("AS", "1", R.drawable.american_samoa),
    AD("AD", "376", R.drawable.andorra),
    AO("AO", "244", R.drawable.angola),
    AI("AI", "1", R.drawable.anguilla),
    AG("AG", "1", R.drawable.antigua_and_barbuda),
    AR("AR", "54", R.drawable.argentina),
    AM("AM", "374", R.drawable.armenia),
    AW("AW", "297", R.drawable.aruba),
    AU("AU", "61", R.drawable.australia),
    AT("AT", "43", R.drawable.austria),
    AZ("AZ", "994", R.drawable.azerbaijan),
    BS("BS", "1", R.drawable.bahamas),
    BH("BH", "973", R.drawable.bahrain),
    BD("BD", "880", R.drawable.bangladesh),
    BB("BB", "1", R.drawable.barbados),
    BY("BY", "375", R.drawable.belarus),
    BE("BE", "32", R.drawable.belgium),
    BZ("BZ", "501", R.drawable.belize),
    BJ("BJ", "229", R.drawable.benin),
    BM("BM", "1", R.drawable.bermuda),
    BT("BT", "975", R.drawable.bhutan),
    BA("BA", "387", R.drawable.bosnia),
    BW("BW", "267", R.drawable.botswana),
    BR("BR", "55", R.drawable.brasil),
    IO("IO", "246", R.drawable.british_indian_ocean_territory),
    BG("BG", "359", R.drawable.bulgaria),
    BF("BF", "226", R.drawable.burkina_faso),
    BI("BI", "257", R.drawable.burundi),
    KH("KH", "855", R.drawable.cambodia),
    CM("CM", "237", R.drawable.cameroon),
    CA("CA", "1", R.drawable.canada),
    CV("CV", "238", R.drawable.cape_verde),
    KY("KY", "1", R.drawable.cayman_islands),
    CF("CF", "236", R.drawable.central_african_republic),
    TD("TD", "235", R.drawable.chad),
    CL("CL", "56", R.drawable.chile),
    CN("CN", "86", R.drawable.china),
    /**
     * CX shares "61" with AU and CC; only the isoCode and flag tell the three apart.
     */
    CX("CX", "61", R.drawable.christmas_island),
    CO("CO", "57", R.drawable.colombia),
    KM("KM", "269", R.drawable.comoros),
    CG("CG", "242", R.drawable.congo),
    CK("CK", "682", R.drawable.cook_islands),
    CR("CR", "506", R.drawable.costa_rica),
    HR("HR", "385", R.drawable.croatia),
    CU("CU", "53", R.drawable.cuba),
    CY("CY", "357", R.drawable.cyprus),
    CZ("CZ", "420", R.drawable.czech),
    DK("DK", "45", R.drawable.denmark),
    DJ("DJ", "253", R.drawable.djibouti),
    DM("DM", "1", R.drawable.dominica),
    DO("DO", "1", R.drawable.dominican_republic),
    EC("EC", "593", R.drawable.ecuador),
    EG("EG", "20", R.drawable.egypt),
    SV("SV", "503", R.drawable.el_salvador),
    GQ("GQ", "240", R.drawable.equatorial_guinea),
    ER("ER", "291", R.drawable.eritrea),
    EE("EE", "372", R.drawable.estonia),
    ET("ET", "251", R.drawable.ethiopia),
    FO("FO", "298", R.drawable.faroe_islands),
    FJ("FJ", "679", R.drawable.fiji),
    FI("FI", "358", R.drawable.finland),
    FR("FR", "33", R.drawable.france),
    GF("GF", "594", R.drawable.french_guiana),
    PF("PF", "689", R.drawable.french_polynesia),
    GA("GA", "241", R.drawable.gabon),
    GM("GM", "220", R.drawable.gambia),
    GE("GE", "995", R.drawable.georgia),
    DE("DE", "49", R.drawable.germany),
    GH("GH", "233", R.drawable.ghana),
    GI("GI", "350", R.drawable.gibraltar),
    GR("GR", "30", R.drawable.greece),
    GL("GL", "299", R.drawable.greenland),
    GD("GD", "1", R.drawable.grenada),
    /**
     * GP, BL and MF all carry "590".
     */
    GP("GP", "590", R.drawable.guadeloupe),
    GU("GU", "1", R.drawable.guam),
    GT("GT", "502", R.drawable.guatemala),
    GN("GN", "224", R.drawable.guinea),
    GW("GW", "245", R.drawable.guinea_bissau),
    GY("GY", "592", R.drawable.guyana),
    HT("HT", "509", R.drawable.haiti),
    HN("HN", "504", R.drawable.honduras),
    HU("HU", "36", R.drawable.hungary),
    IS("IS", "354", R.drawable.iceland),
    IN("IN", "91", R.drawable.india),
    ID("ID", "62", R.drawable.indonesia),
    IQ("IQ", "964", R.drawable.iraq),
    IE("IE", "353", R.drawable.ireland),
    IL("IL", "972", R.drawable.israel),
    IT("IT", "39", R.drawable.italy),
    JM("JM", "1", R.drawable.jamaica),
    JP("JP", "81", R.drawable.japan),
    JO("JO", "962", R.drawable.jordan),
    KZ("KZ", "7", R.drawable.kazakhstan),
    KE("KE", "254", R.drawable.kenya),
    KI("KI", "686", R.drawable.kiribati),
    KW("KW", "965", R.drawable.kuwait),
    KG("KG", "996", R.drawable.kyrgyzstan),
    LV("LV", "371", R.drawable.latvia),
    LB("LB", "961", R.drawable.lebanon),
    LS("LS", "266", R.drawable.lesotho),
    LR("LR", "231", R.drawable.liberia),
    LI("LI", "423", R.drawable.liechtenstein),
    LT("LT", "370", R.drawable.lithuania),
    LU("LU", "352", R.drawable.luxembourg),
    MG("MG", "261", R.drawable.madagascar),
    MW("MW", "265", R.drawable.malawi),
    MY("MY", "60", R.drawable.malaysia),
    MV("MV", "960", R.drawable.maldives),
    ML("ML", "223", R.drawable.mali),
    MT("MT", "356", R.drawable.malta),
    MH("MH", "692", R.drawable.marshall_islands),
    MQ("MQ", "596", R.drawable.martinique),
    MR("MR", "222", R.drawable.mauritania),
    MU("MU", "230", R.drawable.mauritius),
    /**
     * YT and RE both carry "262".
     */
    YT("YT", "262", R.drawable.mayotte),
    MX("MX", "52", R.drawable.mexico),
    MC("MC", "377", R.drawable.monaco),
    MN("MN", "976", R.drawable.mongolia),
    ME("ME", "382", R.drawable.montenegro),
    MS("MS", "1", R.drawable.montserrat),
    MA("MA", "212", R.drawable.morocco),
    MM("MM", "95", R.drawable.myanmar),
    NA("NA", "264", R.drawable.namibia),
    NR("NR", "674", R.drawable.nauru),
    NP("NP", "977", R.drawable.nepal),
    NL("NL", "31", R.drawable.netherlands),
    CW("CW", "599", R.drawable.netherlands_antilles),
    NC("NC", "687", R.drawable.new_caledonia),
    NZ("NZ", "64", R.drawable.new_zealand),
    NI("NI", "505", R.drawable.nicaragua),
    NE("NE", "227", R.drawable.niger),
    NG("NG", "234", R.drawable.nigeria),
    NU("NU", "683", R.drawable.niue),
    NF("NF", "672", R.drawable.norfolk_island),
    MP("MP", "1", R.drawable.northern_mariana_islands),
    NO("NO", "47", R.drawable.norway),
    OM("OM", "968", R.drawable.oman),
    PK("PK", "92", R.drawable.pakistan),
    PW("PW", "680", R.drawable.palau),
    PA("PA", "507", R.drawable.panama),
    PG("PG", "675", R.drawable.papua_new_guinea),
    PY("PY", "595", R.drawable.paraguay),
    PE("PE", "51", R.drawable.peru),
    PH("PH", "63", R.drawable.philippines),
    PL("PL", "48", R.drawable.poland),
    PT("PT", "351", R.drawable.portugal),
    PR("PR", "1", R.drawable.puerto_rico),
    QA("QA", "974", R.drawable.qatar),
    RO("RO", "40", R.drawable.romania),
    RW("RW", "250", R.drawable.rwanda),
    WS("WS", "685", R.drawable.samoa),
    SM("SM", "378", R.drawable.san_marino),
    SA("SA", "966", R.drawable.saudi_arabia),
    SN("SN", "221", R.drawable.senegal),
    RS("RS", "381", R.drawable.serbia),
    SC("SC", "248", R.drawable.seychelles),
    SL("SL", "232", R.drawable.sierra_leone),
    SG("SG", "65", R.drawable.singapore),
    SK("SK", "421", R.drawable.slovakia),
    SI("SI", "386", R.drawable.slovenia),
    SB("SB", "677", R.drawable.solomon_islands),
    ZA("ZA", "27", R.drawable.south_africa),
    /**
     * GS and FK both carry "500".
     */
    GS("GS", "500", R.drawable.south_georgia_and_the_south_sandwich_islands),
    ES("ES", "34", R.drawable.spain_),
    LK("LK", "94", R.drawable.sri_lanka),
    SD("SD", "249", R.drawable.sudan),
    SR("SR", "597", R.drawable.suriname),
    SZ("SZ", "268", R.drawable.swaziland),
    SE("SE", "46", R.drawable.sweden),
    CH("CH", "41", R.drawable.switzerland),
    TJ("TJ", "992", R.drawable.tajikistan),
    TH("TH", "66", R.drawable.thailand),
    TG("TG", "228", R.drawable.togo),
    TK("TK", "690", R.drawable.tokelau),
    TO("TO", "676", R.drawable.tonga),
    TT("TT", "1", R.drawable.trinidad_and_tobago),
    TN("TN", "216", R.drawable.tunisia),
    TR("TR", "90", R.drawable.turkey),
    TM("TM", "993", R.drawable.turkmenistan),
    TC("TC", "1", R.drawable.turks_and_caicos_islands),
    TV("TV", "688", R.drawable.tuvalu),
    UG("UG", "256", R.drawable.uganda),
    UA("UA", "380", R.drawable.ukraine),
    AE("AE", "971", R.drawable.united_arab_emirates),
    GB("GB", "44", R.drawable.united_kingdom),
    US("US", "1", R.drawable.united_states),
    UY("UY", "598", R.drawable.uruguay),
    UZ("UZ", "998", R.drawable.uzbekistan),
    VU("VU", "678", R.drawable.vanuatu),
    WF("WF", "681", R.drawable.wallis_and_futuna),
    YE("YE", "967", R.drawable.yemen),
    ZM("ZM", "260", R.drawable.zambia),
    ZW("ZW", "263", R.drawable.zimbabwe),
    /**
     * From here to XK the constants follow ZW in declaration order, so in values() and allCodes
     * they come after ZW rather than among the countries above it; a caller that shows the
     * countries alphabetically has to sort them itself.
     */
    BO("BO", "591", R.drawable.bolivia),
    BN("BN", "673", R.drawable.brunei_darussalam),
    CC("CC", "61", R.drawable.cocos_islands),
    CD("CD", "243", R.drawable.democratic_republic_of_congo),
    CI("CI", "225", R.drawable.ivory_coast),
    FK("FK", "500", R.drawable.falkland_islands),
    GG("GG", "44", R.drawable.guernsey),
    VA("VA", "39", R.drawable.holy_see),
    HK("HK", "852", R.drawable.hong_kong),
    IR("IR", "98", R.drawable.iran),
    IM("IM", "44", R.drawable.isle_of_man),
    JE("JE", "44", R.drawable.jersey),
    KP("KP", "850", R.drawable.north_korea),
    KR("KR", "82", R.drawable.south_korea),
    LA("LA", "856", R.drawable.lao_peoples_democratic_republic),
    LY("LY", "218", R.drawable.libyan_arab_jamahiriya),
    MO("MO", "853", R.drawable.macao),
    MK("MK", "389", R.drawable.macedonia),
    FM("FM", "691", R.drawable.federated_states_of_micronesia),
    MD("MD", "373", R.drawable.moldova),
    MZ("MZ", "258", R.drawable.mozambique),
    PS("PS", "970", R.drawable.palestinian_territory_occupied),
    /**
     * PN shares "64" with NZ.
     */
    PN("PN", "64", R.drawable.pitcairn),
    RE("RE", "262", R.drawable.reunion),
    RU("RU", "7", R.drawable.russian_federation),
    BL("BL", "590", R.drawable.saint_barthelemy),
    SH("SH", "290", R.drawable.saint_helena),
    KN("KN", "1", R.drawable.saint_kitts_and_nevis),
    LC("LC", "1", R.drawable.saint_lucia),
    MF("MF", "590", R.drawable.saint_martin),
    PM("PM", "508", R.drawable.saint_pierre_and_miquelon),
    VC("VC", "1", R.drawable.saint_vincent_and_the_grenadines),
    ST("ST", "239", R.drawable.sao_tome_and_principe),
    SO("SO", "252", R.drawable.somalia),
    SJ("SJ", "47", R.drawable.svalbard_and_jan_mayen),
    SY("SY", "963", R.drawable.syrian_arab_republic),
    TW("TW", "886", R.drawable.taiwan),
    TZ("TZ", "255", R.drawable.tanzania),
    TL("TL", "670", R.drawable.timor_leste),
    VE("VE", "58", R.drawable.venezuela),
    VN("VN", "84", R.drawable.vietnam),
    VG("VG", "1", R.drawable.virgin_islands_british),
    VI("VI", "1", R.drawable.virgin_islands_us),
    /**
     * XK closes the constant list. A constant added after it is found by findByIsoCode, which
     * scans values(), but allCodes spells every constant out by hand and leaves the new one out
     * until it is appended there too.
     */
    XK("XK", "383", R.drawable.kosovo);

    /**
     * Android drawable resource id from the app's generated R class, for example
     * R.drawable.united_kingdom for GB; the int is only meaningful together with that app's
     * resources.
     */
    public final int flagRes;
    /**
     * Upper-case two-letter code, identical to the constant's name; findByIsoCode compares against
     * it ignoring case.
     */
    public final String isoCode;
    /**
     * Calling code as plain digits with no leading plus sign or zero, for example "44" for GB and
     * "1" for both US and CA; kept as a String and shared by several constants.
     */
    public final String dialCode;

    /**
     * Parameters come in the order iso code, dial code, flag id, unlike the field declarations,
     * which list the flag id first; every constant above passes its arguments in this constructor
     * order.
     */
    CountryCode(String isoCode, String dialCode, int flagRes) {
        this.isoCode = isoCode;
        this.dialCode = dialCode;
        this.flagRes = flagRes;
    }

    /**
     * The country of a two-letter ISO code (any case), or null for an unknown or empty one.
     */
    public static CountryCode findByIsoCode(String isoCode) {
        // A null argument returns at once, before the scan of the constants starts.
        if (isoCode == null) {
            return null;
        }
        // Linear scan over the array that values() returns. Each isoCode is unique, so the first
        // match is the only one. Example: "gb" fails against AF, AL and the rest until GB, whose
        // "GB" equals it ignoring case, so GB with dial code "44" is returned.
        for (CountryCode code : values()) {
            if (code.isoCode.equalsIgnoreCase(isoCode)) {
                return code;
            }
        }
        // Reached for any string that matches no code, such as "UK" or a three-letter code like
        // "GBR".
        return null;
    }

    /**
     * Returns a new array on each call holding the same 240 constants that values() holds, in the
     * same declaration order, so a caller may sort or change its copy without affecting others.
     * The list is written out by hand and has to be kept in step with the constants declared
     * above.
     */
    public static final CountryCode[] allCodes() {
        return new CountryCode[] {
                CountryCode.AF, CountryCode.AL, CountryCode.DZ, CountryCode.AS, CountryCode.AD, CountryCode.AO, CountryCode.AI, CountryCode.AG, CountryCode.AR, CountryCode.AM, CountryCode.AW,
                CountryCode.AU, CountryCode.AT, CountryCode.AZ, CountryCode.BS, CountryCode.BH, CountryCode.BD, CountryCode.BB, CountryCode.BY, CountryCode.BE, CountryCode.BZ, CountryCode.BJ,
                CountryCode.BM, CountryCode.BT, CountryCode.BA, CountryCode.BW, CountryCode.BR, CountryCode.IO, CountryCode.BG, CountryCode.BF, CountryCode.BI, CountryCode.KH, CountryCode.CM,
                CountryCode.CA, CountryCode.CV, CountryCode.KY, CountryCode.CF, CountryCode.TD, CountryCode.CL, CountryCode.CN, CountryCode.CX, CountryCode.CO, CountryCode.KM, CountryCode.CG,
                CountryCode.CK, CountryCode.CR, CountryCode.HR, CountryCode.CU, CountryCode.CY, CountryCode.CZ, CountryCode.DK, CountryCode.DJ, CountryCode.DM, CountryCode.DO, CountryCode.EC,
                CountryCode.EG, CountryCode.SV, CountryCode.GQ, CountryCode.ER, CountryCode.EE, CountryCode.ET, CountryCode.FO, CountryCode.FJ, CountryCode.FI, CountryCode.FR, CountryCode.GF,
                CountryCode.PF, CountryCode.GA, CountryCode.GM, CountryCode.GE, CountryCode.DE, CountryCode.GH, CountryCode.GI, CountryCode.GR, CountryCode.GL, CountryCode.GD, CountryCode.GP,
                CountryCode.GU, CountryCode.GT, CountryCode.GN, CountryCode.GW, CountryCode.GY, CountryCode.HT, CountryCode.HN, CountryCode.HU, CountryCode.IS, CountryCode.IN, CountryCode.ID,
                CountryCode.IQ, CountryCode.IE, CountryCode.IL, CountryCode.IT, CountryCode.JM, CountryCode.JP, CountryCode.JO, CountryCode.KZ, CountryCode.KE, CountryCode.KI, CountryCode.KW,
                CountryCode.KG, CountryCode.LV, CountryCode.LB, CountryCode.LS, CountryCode.LR, CountryCode.LI, CountryCode.LT, CountryCode.LU, CountryCode.MG, CountryCode.MW, CountryCode.MY,
                CountryCode.MV, CountryCode.ML, CountryCode.MT, CountryCode.MH, CountryCode.MQ, CountryCode.MR, CountryCode.MU, CountryCode.YT, CountryCode.MX, CountryCode.MC, CountryCode.MN,
                CountryCode.ME, CountryCode.MS, CountryCode.MA, CountryCode.MM, CountryCode.NA, CountryCode.NR, CountryCode.NP, CountryCode.NL, CountryCode.CW, CountryCode.NC, CountryCode.NZ,
                CountryCode.NI, CountryCode.NE, CountryCode.NG, CountryCode.NU, CountryCode.NF, CountryCode.MP, CountryCode.NO, CountryCode.OM, CountryCode.PK, CountryCode.PW, CountryCode.PA,
                CountryCode.PG, CountryCode.PY, CountryCode.PE, CountryCode.PH, CountryCode.PL, CountryCode.PT, CountryCode.PR, CountryCode.QA, CountryCode.RO, CountryCode.RW, CountryCode.WS,
                CountryCode.SM, CountryCode.SA, CountryCode.SN, CountryCode.RS, CountryCode.SC, CountryCode.SL, CountryCode.SG, CountryCode.SK, CountryCode.SI, CountryCode.SB, CountryCode.ZA,
                CountryCode.GS, CountryCode.ES, CountryCode.LK, CountryCode.SD, CountryCode.SR, CountryCode.SZ, CountryCode.SE, CountryCode.CH, CountryCode.TJ, CountryCode.TH, CountryCode.TG,
                CountryCode.TK, CountryCode.TO, CountryCode.TT, CountryCode.TN, CountryCode.TR, CountryCode.TM, CountryCode.TC, CountryCode.TV, CountryCode.UG, CountryCode.UA, CountryCode.AE,
                CountryCode.GB, CountryCode.US, CountryCode.UY, CountryCode.UZ, CountryCode.VU, CountryCode.WF, CountryCode.YE, CountryCode.ZM, CountryCode.ZW, CountryCode.BO, CountryCode.BN,
                CountryCode.CC, CountryCode.CD, CountryCode.CI, CountryCode.FK, CountryCode.GG, CountryCode.VA, CountryCode.HK, CountryCode.IR, CountryCode.IM, CountryCode.JE, CountryCode.KP,
                CountryCode.KR, CountryCode.LA, CountryCode.LY, CountryCode.MO, CountryCode.MK, CountryCode.FM, CountryCode.MD, CountryCode.MZ, CountryCode.PS, CountryCode.PN, CountryCode.RE,
                CountryCode.RU, CountryCode.BL, CountryCode.SH, CountryCode.KN, CountryCode.LC, CountryCode.MF, CountryCode.PM, CountryCode.VC, CountryCode.ST, CountryCode.SO, CountryCode.SJ,
                CountryCode.SY, CountryCode.TW, CountryCode.TZ, CountryCode.TL, CountryCode.VE, CountryCode.VN, CountryCode.VG, CountryCode.VI, CountryCode.XK
        };
    }
}

/*
 * Defines 300 named int constants, one per string resource, for other code to pass to Android
 * resource lookups such as getString or setText. There is no logic: the class is final, its only
 * constructor is private, and every field is static final. Because each field is a compile-time
 * constant, javac copies its value into any class that reads it. A changed value therefore reaches
 * a caller only when that caller is recompiled, not when this class alone is swapped.
 */
package com.jallenia.junk;

/**
 * Holds no state besides the constants below, so nothing here needs an order of calls or setup.
 * Callers read the fields directly, for example R$string.mtrt_tnrera0, and hand the int to a
 * resource API that returns the text.
 */
public final class R$string {
    /**
     * The values run consecutively from 0x7f12011f here to 0x7f12024a on the last field, one step
     * per field in the order written. So a field's value is 0x7f12011f plus its position counted
     * from zero: 299 steps give 0x11f + 0x12b = 0x24a. No two fields share a value. The fields are
     * sorted by name in plain string order, not by the digits at the end of each name. Inserting
     * or removing a field shifts every value after it, which is harmless only if all callers are
     * rebuilt together.
     */
    public static final int mtrt_aeaihqj250 = 0x7f12011f;
    public static final int mtrt_aelyxcj236 = 0x7f120120;
    public static final int mtrt_afecpof144 = 0x7f120121;
    public static final int mtrt_aknqaxh205 = 0x7f120122;
    public static final int mtrt_amshtnh195 = 0x7f120123;
    public static final int mtrt_anvlhek264 = 0x7f120124;
    public static final int mtrt_anwxcxi231 = 0x7f120125;
    public static final int mtrt_apchuci210 = 0x7f120126;
    /**
     * Names are compared character by character, so mtrt_aqmobid86 sorts after mtrt_apchuci210
     * although 86 is smaller than 210. The trailing digits play no part in the ordering or in the
     * assigned value.
     */
    public static final int mtrt_aqmobid86 = 0x7f120127;
    public static final int mtrt_atabedf133 = 0x7f120128;
    public static final int mtrt_axffelf141 = 0x7f120129;
    public static final int mtrt_batzfwi230 = 0x7f12012a;
    public static final int mtrt_bcaoxtg175 = 0x7f12012b;
    public static final int mtrt_bceyilg167 = 0x7f12012c;
    public static final int mtrt_bgohkfg161 = 0x7f12012d;
    public static final int mtrt_bipokcf132 = 0x7f12012e;
    public static final int mtrt_bjzewei212 = 0x7f12012f;
    public static final int mtrt_bkqmvig164 = 0x7f120130;
    public static final int mtrt_blxvysi226 = 0x7f120131;
    public static final int mtrt_bqekyvc73 = 0x7f120132;
    public static final int mtrt_bqwelpj249 = 0x7f120133;
    public static final int mtrt_buoihvd99 = 0x7f120134;
    /**
     * The value follows from position, not from the suffix 3: this is the 23rd field after the
     * first, so it holds 0x7f12011f + 22 = 0x7f120135.
     */
    public static final int mtrt_bvqwcd3 = 0x7f120135;
    public static final int mtrt_bvxkoce106 = 0x7f120136;
    public static final int mtrt_bymcmzg181 = 0x7f120137;
    public static final int mtrt_cfxgpaf130 = 0x7f120138;
    public static final int mtrt_cfxwfdk263 = 0x7f120139;
    public static final int mtrt_cgldsgi214 = 0x7f12013a;
    public static final int mtrt_ckmvovf151 = 0x7f12013b;
    public static final int mtrt_cldrzxd101 = 0x7f12013c;
    public static final int mtrt_cmdhoy24 = 0x7f12013d;
    public static final int mtrt_cwegkwj256 = 0x7f12013e;
    public static final int mtrt_cworlbj235 = 0x7f12013f;
    public static final int mtrt_cxivbsj252 = 0x7f120140;
    public static final int mtrt_cycitpi223 = 0x7f120141;
    public static final int mtrt_ddcnose122 = 0x7f120142;
    public static final int mtrt_dfmvyx23 = 0x7f120143;
    public static final int mtrt_dgfoyui228 = 0x7f120144;
    public static final int mtrt_dhhkkak260 = 0x7f120145;
    public static final int mtrt_dhqlogh188 = 0x7f120146;
    public static final int mtrt_diphidl289 = 0x7f120147;
    public static final int mtrt_dlcqdii216 = 0x7f120148;
    public static final int mtrt_dnetkih190 = 0x7f120149;
    public static final int mtrt_dntyhoj248 = 0x7f12014a;
    public static final int mtrt_drdwljg165 = 0x7f12014b;
    public static final int mtrt_dtcjydb29 = 0x7f12014c;
    public static final int mtrt_dtuqrai208 = 0x7f12014d;
    public static final int mtrt_dzskffh187 = 0x7f12014e;
    public static final int mtrt_ecplbri225 = 0x7f12014f;
    public static final int mtrt_edrnkkb36 = 0x7f120150;
    public static final int mtrt_efkbith201 = 0x7f120151;
    public static final int mtrt_efndweb30 = 0x7f120152;
    public static final int mtrt_egkodvh203 = 0x7f120153;
    /**
     * Same rule at a later point: 53 fields precede this one, so its value is 0x11f + 53 = 0x154
     * in the low bits, giving 0x7f120154.
     */
    public static final int mtrt_ehlhng6 = 0x7f120154;
    public static final int mtrt_elfgrqb42 = 0x7f120155;
    public static final int mtrt_emrbfvk281 = 0x7f120156;
    public static final int mtrt_eoigtld89 = 0x7f120157;
    public static final int mtrt_eqgfanl299 = 0x7f120158;
    public static final int mtrt_eszypqg172 = 0x7f120159;
    public static final int mtrt_fawfldj237 = 0x7f12015a;
    public static final int mtrt_fdsziuj254 = 0x7f12015b;
    public static final int mtrt_feembtk279 = 0x7f12015c;
    public static final int mtrt_ffwcxj9 = 0x7f12015d;
    public static final int mtrt_fhtzmmi220 = 0x7f12015e;
    public static final int mtrt_fjeaujc61 = 0x7f12015f;
    public static final int mtrt_fngshqk276 = 0x7f120160;
    public static final int mtrt_fwywgtf149 = 0x7f120161;
    public static final int mtrt_fzssmbd79 = 0x7f120162;
    public static final int mtrt_gabhzsb44 = 0x7f120163;
    public static final int mtrt_gehreug176 = 0x7f120164;
    public static final int mtrt_gjffwlk271 = 0x7f120165;
    public static final int mtrt_gnytlck262 = 0x7f120166;
    public static final int mtrt_gtolkuc72 = 0x7f120167;
    public static final int mtrt_guhhjsd96 = 0x7f120168;
    public static final int mtrt_haroeel290 = 0x7f120169;
    public static final int mtrt_hccyjrg173 = 0x7f12016a;
    public static final int mtrt_hiffkpd93 = 0x7f12016b;
    public static final int mtrt_hnpnabg157 = 0x7f12016c;
    public static final int mtrt_hxpwlmk272 = 0x7f12016d;
    public static final int mtrt_ibysidc55 = 0x7f12016e;
    public static final int mtrt_idstayh206 = 0x7f12016f;
    public static final int mtrt_idtbgwe126 = 0x7f120170;
    public static final int mtrt_idyupzf155 = 0x7f120171;
    public static final int mtrt_iiyhefe109 = 0x7f120172;
    public static final int mtrt_iltqmsh200 = 0x7f120173;
    public static final int mtrt_iotqvv21 = 0x7f120174;
    public static final int mtrt_ipvxxze129 = 0x7f120175;
    public static final int mtrt_irjkunb39 = 0x7f120176;
    public static final int mtrt_isoxjfl291 = 0x7f120177;
    public static final int mtrt_iudusab26 = 0x7f120178;
    public static final int mtrt_iuwlnnk273 = 0x7f120179;
    public static final int mtrt_ixzdikh192 = 0x7f12017a;
    public static final int mtrt_iymndtd97 = 0x7f12017b;
    public static final int mtrt_jipbmpe119 = 0x7f12017c;
    public static final int mtrt_jovlxhd85 = 0x7f12017d;
    /**
     * Each value keeps 0x7f in the top byte and 0x12 in the next byte. Only the low 16 bits change
     * from field to field, and they always go up by one, as here at 0x017e.
     */
    public static final int mtrt_kbtydic60 = 0x7f12017e;
    public static final int mtrt_kdlbgwg178 = 0x7f12017f;
    public static final int mtrt_keqohfk265 = 0x7f120180;
    public static final int mtrt_kiegqhl293 = 0x7f120181;
    public static final int mtrt_kjsohmg168 = 0x7f120182;
    public static final int mtrt_kkzkbsg174 = 0x7f120183;
    public static final int mtrt_krcmxxc75 = 0x7f120184;
    public static final int mtrt_krlbqgj240 = 0x7f120185;
    public static final int mtrt_kupovke114 = 0x7f120186;
    public static final int mtrt_kveqtye128 = 0x7f120187;
    public static final int mtrt_kvpaqni221 = 0x7f120188;
    public static final int mtrt_kwdvmxf153 = 0x7f120189;
    public static final int mtrt_kxosvkk270 = 0x7f12018a;
    public static final int mtrt_kyfxifc57 = 0x7f12018b;
    public static final int mtrt_letlezb51 = 0x7f12018c;
    public static final int mtrt_lhajqeg160 = 0x7f12018d;
    public static final int mtrt_llrqei8 = 0x7f12018e;
    public static final int mtrt_lmsroqh198 = 0x7f12018f;
    public static final int mtrt_lnmiych184 = 0x7f120190;
    public static final int mtrt_lpnozrf147 = 0x7f120191;
    /**
     * mtrt_lqcvqc2 comes after mtrt_lpnozrf147 because 'q' sorts after 'p' at the third letter.
     * The short length of the name and its small suffix do not move it earlier.
     */
    public static final int mtrt_lqcvqc2 = 0x7f120192;
    public static final int mtrt_lryziqd94 = 0x7f120193;
    public static final int mtrt_lsnyoqc68 = 0x7f120194;
    public static final int mtrt_lvpcynd91 = 0x7f120195;
    public static final int mtrt_lzzhwff135 = 0x7f120196;
    public static final int mtrt_mcptkdd81 = 0x7f120197;
    public static final int mtrt_mctvngl292 = 0x7f120198;
    public static final int mtrt_mduytfb31 = 0x7f120199;
    public static final int mtrt_mdzjqte123 = 0x7f12019a;
    public static final int mtrt_mgjoqli219 = 0x7f12019b;
    public static final int mtrt_mkdrbhj241 = 0x7f12019c;
    public static final int mtrt_mlwmjcg158 = 0x7f12019d;
    public static final int mtrt_mmxalme116 = 0x7f12019e;
    public static final int mtrt_mnfwpmj246 = 0x7f12019f;
    public static final int mtrt_mnoict19 = 0x7f1201a0;
    public static final int mtrt_mtycbhb33 = 0x7f1201a1;
    public static final int mtrt_ndodisk278 = 0x7f1201a2;
    public static final int mtrt_nfqaeij242 = 0x7f1201a3;
    public static final int mtrt_nfxqtmb38 = 0x7f1201a4;
    public static final int mtrt_nhaekbl287 = 0x7f1201a5;
    public static final int mtrt_nhhfevb47 = 0x7f1201a6;
    public static final int mtrt_nlekrw22 = 0x7f1201a7;
    public static final int mtrt_nmqfdoh196 = 0x7f1201a8;
    public static final int mtrt_nmyzxjj243 = 0x7f1201a9;
    public static final int mtrt_noedxmd90 = 0x7f1201aa;
    public static final int mtrt_noxppal286 = 0x7f1201ab;
    public static final int mtrt_nrzijrh199 = 0x7f1201ac;
    public static final int mtrt_nsyrzog170 = 0x7f1201ad;
    public static final int mtrt_ntlstgb32 = 0x7f1201ae;
    public static final int mtrt_nychsah182 = 0x7f1201af;
    public static final int mtrt_nymnhwk282 = 0x7f1201b0;
    public static final int mtrt_obtkptj253 = 0x7f1201b1;
    public static final int mtrt_ofksvrd95 = 0x7f1201b2;
    public static final int mtrt_ojhsfe4 = 0x7f1201b3;
    public static final int mtrt_ojsvhyc76 = 0x7f1201b4;
    /**
     * A worked check in the middle of the list: 150 fields come before this one, and 0x11f + 150 =
     * 287 + 150 = 437 = 0x1b5, which matches 0x7f1201b5.
     */
    public static final int mtrt_oonjkl11 = 0x7f1201b5;
    public static final int mtrt_opaxfrc69 = 0x7f1201b6;
    public static final int mtrt_osagxyk284 = 0x7f1201b7;
    public static final int mtrt_ovxwwje113 = 0x7f1201b8;
    public static final int mtrt_oypeqxk283 = 0x7f1201b9;
    public static final int mtrt_ozjmazh207 = 0x7f1201ba;
    public static final int mtrt_ozzlxnj247 = 0x7f1201bb;
    public static final int mtrt_pcgwzgd84 = 0x7f1201bc;
    public static final int mtrt_pfgomfd83 = 0x7f1201bd;
    public static final int mtrt_pfjcnml298 = 0x7f1201be;
    public static final int mtrt_pgcvlkl296 = 0x7f1201bf;
    public static final int mtrt_pknnphh189 = 0x7f1201c0;
    public static final int mtrt_pkymjtc71 = 0x7f1201c1;
    public static final int mtrt_pnbftne117 = 0x7f1201c2;
    public static final int mtrt_ponksod92 = 0x7f1201c3;
    public static final int mtrt_posqhac52 = 0x7f1201c4;
    public static final int mtrt_prbqimc64 = 0x7f1201c5;
    public static final int mtrt_prrkzvj255 = 0x7f1201c6;
    public static final int mtrt_prvldxj257 = 0x7f1201c7;
    public static final int mtrt_pttqkle115 = 0x7f1201c8;
    public static final int mtrt_pudlqpg171 = 0x7f1201c9;
    public static final int mtrt_pujjoue124 = 0x7f1201ca;
    public static final int mtrt_pumgrdi211 = 0x7f1201cb;
    public static final int mtrt_pvagvzd103 = 0x7f1201cc;
    public static final int mtrt_pveesll297 = 0x7f1201cd;
    public static final int mtrt_pwhaaej238 = 0x7f1201ce;
    public static final int mtrt_pwotzjd87 = 0x7f1201cf;
    public static final int mtrt_pyzagbf131 = 0x7f1201d0;
    public static final int mtrt_pyzcntb45 = 0x7f1201d1;
    public static final int mtrt_qccsaf5 = 0x7f1201d2;
    public static final int mtrt_qizqwnf143 = 0x7f1201d3;
    public static final int mtrt_qlxshgg162 = 0x7f1201d4;
    public static final int mtrt_qpgvowc74 = 0x7f1201d5;
    public static final int mtrt_qqpcjvi229 = 0x7f1201d6;
    public static final int mtrt_qrmcabe105 = 0x7f1201d7;
    public static final int mtrt_qteufuh202 = 0x7f1201d8;
    public static final int mtrt_qtptkwb48 = 0x7f1201d9;
    public static final int mtrt_qtslphe111 = 0x7f1201da;
    public static final int mtrt_qylpqlb37 = 0x7f1201db;
    public static final int mtrt_qzbleq16 = 0x7f1201dc;
    public static final int mtrt_rbsmldg159 = 0x7f1201dd;
    public static final int mtrt_rfxdvu20 = 0x7f1201de;
    public static final int mtrt_riqiujl295 = 0x7f1201df;
    public static final int mtrt_rlpbnhg163 = 0x7f1201e0;
    public static final int mtrt_rmnbflj245 = 0x7f1201e1;
    /**
     * Resource APIs resolve the text at run time from the int alone. Passing a value from this
     * class to a method that expects another resource type, such as a drawable or layout, compiles
     * without error because every field is a plain int.
     */
    public static final int mtrt_rnwhfae104 = 0x7f1201e2;
    public static final int mtrt_rpyokhf137 = 0x7f1201e3;
    public static final int mtrt_rsfglr17 = 0x7f1201e4;
    public static final int mtrt_rtnhlie112 = 0x7f1201e5;
    public static final int mtrt_rxkmdre121 = 0x7f1201e6;
    public static final int mtrt_sbzvmyi232 = 0x7f1201e7;
    public static final int mtrt_sezaakf140 = 0x7f1201e8;
    public static final int mtrt_siyrho14 = 0x7f1201e9;
    public static final int mtrt_smoakfj239 = 0x7f1201ea;
    public static final int mtrt_spljwil294 = 0x7f1201eb;
    public static final int mtrt_sqhtijb35 = 0x7f1201ec;
    public static final int mtrt_ssrgeok274 = 0x7f1201ed;
    public static final int mtrt_swsxkub46 = 0x7f1201ee;
    public static final int mtrt_sxdaive125 = 0x7f1201ef;
    public static final int mtrt_syicing169 = 0x7f1201f0;
    public static final int mtrt_sytlrob40 = 0x7f1201f1;
    public static final int mtrt_tbrlwhk267 = 0x7f1201f2;
    public static final int mtrt_tdwtzpf145 = 0x7f1201f3;
    public static final int mtrt_tepfyyf154 = 0x7f1201f4;
    public static final int mtrt_tepjgzk285 = 0x7f1201f5;
    public static final int mtrt_tgklbti227 = 0x7f1201f6;
    public static final int mtrt_tloyrib34 = 0x7f1201f7;
    public static final int mtrt_tnrera0 = 0x7f1201f8;
    public static final int mtrt_tnrrqkg166 = 0x7f1201f9;
    public static final int mtrt_tpdxwkj244 = 0x7f1201fa;
    public static final int mtrt_tpibaud98 = 0x7f1201fb;
    public static final int mtrt_tpkaehi215 = 0x7f1201fc;
    public static final int mtrt_tqfrqph197 = 0x7f1201fd;
    public static final int mtrt_trwiade107 = 0x7f1201fe;
    public static final int mtrt_tvednvg177 = 0x7f1201ff;
    public static final int mtrt_twhfvmf142 = 0x7f120200;
    public static final int mtrt_twqkboe118 = 0x7f120201;
    public static final int mtrt_twrgogf136 = 0x7f120202;
    public static final int mtrt_tzpgxyd102 = 0x7f120203;
    public static final int mtrt_udjnibh183 = 0x7f120204;
    public static final int mtrt_uixvkwf152 = 0x7f120205;
    public static final int mtrt_unbzrsf148 = 0x7f120206;
    public static final int mtrt_untqhki218 = 0x7f120207;
    public static final int mtrt_uqlezyg180 = 0x7f120208;
    public static final int mtrt_uropakd88 = 0x7f120209;
    public static final int mtrt_usidpkc62 = 0x7f12020a;
    public static final int mtrt_uwmgfuf150 = 0x7f12020b;
    public static final int mtrt_uwrlrp15 = 0x7f12020c;
    public static final int mtrt_vahozrb43 = 0x7f12020d;
    public static final int mtrt_vctlibc53 = 0x7f12020e;
    public static final int mtrt_vefybzc77 = 0x7f12020f;
    public static final int mtrt_vfpcpfi213 = 0x7f120210;
    public static final int mtrt_vfuatcc54 = 0x7f120211;
    public static final int mtrt_vlyudeh186 = 0x7f120212;
    public static final int mtrt_vpjidag156 = 0x7f120213;
    /**
     * Same positional rule: 245 fields precede this one, so the low bits are 0x11f + 245 = 0x214,
     * giving 0x7f120214.
     */
    public static final int mtrt_vqadwn13 = 0x7f120214;
    public static final int mtrt_vqvffqf146 = 0x7f120215;
    public static final int mtrt_vrdsjef134 = 0x7f120216;
    public static final int mtrt_vujkcxe127 = 0x7f120217;
    public static final int mtrt_vvrfrb1 = 0x7f120218;
    public static final int mtrt_vxurcpc67 = 0x7f120219;
    public static final int mtrt_vzuiulc63 = 0x7f12021a;
    public static final int mtrt_vzuyyk10 = 0x7f12021b;
    public static final int mtrt_wdywdjf139 = 0x7f12021c;
    public static final int mtrt_wexszgc58 = 0x7f12021d;
    public static final int mtrt_wghbaed82 = 0x7f12021e;
    public static final int mtrt_wicdtik268 = 0x7f12021f;
    public static final int mtrt_widtcuk280 = 0x7f120220;
    public static final int mtrt_wkwhroc66 = 0x7f120221;
    public static final int mtrt_wngeobb27 = 0x7f120222;
    public static final int mtrt_wpjguh7 = 0x7f120223;
    public static final int mtrt_wtdpnpb41 = 0x7f120224;
    public static final int mtrt_wvgewlh193 = 0x7f120225;
    public static final int mtrt_wwkqycd80 = 0x7f120226;
    public static final int mtrt_wxgcpwh204 = 0x7f120227;
    public static final int mtrt_wxspdzj259 = 0x7f120228;
    public static final int mtrt_wztyfji217 = 0x7f120229;
    public static final int mtrt_xfoblrj251 = 0x7f12022a;
    public static final int mtrt_xlvljxb49 = 0x7f12022b;
    public static final int mtrt_xyesayj258 = 0x7f12022c;
    public static final int mtrt_ygeqxs18 = 0x7f12022d;
    public static final int mtrt_ygpatbi209 = 0x7f12022e;
    public static final int mtrt_yhhdkyb50 = 0x7f12022f;
    public static final int mtrt_yhlyraj234 = 0x7f120230;
    public static final int mtrt_yhpadcb28 = 0x7f120231;
    public static final int mtrt_yhpztjh191 = 0x7f120232;
    public static final int mtrt_ykbsxif138 = 0x7f120233;
    public static final int mtrt_ykgtyrk277 = 0x7f120234;
    public static final int mtrt_yksdgee108 = 0x7f120235;
    public static final int mtrt_ylxrfad78 = 0x7f120236;
    public static final int mtrt_ymhlnnc65 = 0x7f120237;
    public static final int mtrt_ymxfoqe120 = 0x7f120238;
    public static final int mtrt_ynwpdpk275 = 0x7f120239;
    public static final int mtrt_ypvmkjk269 = 0x7f12023a;
    public static final int mtrt_yyfwzmh194 = 0x7f12023b;
    public static final int mtrt_zbolem12 = 0x7f12023c;
    public static final int mtrt_zbumxzi233 = 0x7f12023d;
    public static final int mtrt_zbzcmec56 = 0x7f12023e;
    public static final int mtrt_zdifthc59 = 0x7f12023f;
    public static final int mtrt_zezwqxg179 = 0x7f120240;
    public static final int mtrt_zfjfycl288 = 0x7f120241;
    public static final int mtrt_zgflkqi224 = 0x7f120242;
    public static final int mtrt_zgriez25 = 0x7f120243;
    public static final int mtrt_znkefbk261 = 0x7f120244;
    public static final int mtrt_zqcikge110 = 0x7f120245;
    public static final int mtrt_zqgpooi222 = 0x7f120246;
    public static final int mtrt_zqxdbsc70 = 0x7f120247;
    public static final int mtrt_zsxnlgk266 = 0x7f120248;
    public static final int mtrt_ztfdlwd100 = 0x7f120249;
    /**
     * Last and highest value, 0x7f12024a. A value above this inside the same 0x7f12 range would
     * not belong to any field listed here.
     */
    public static final int mtrt_zumbudh185 = 0x7f12024a;

    /**
     * The private constructor stops anyone from creating an instance, since the class is only a
     * holder of static constants. Without it the compiler would add a public no-argument
     * constructor.
     */
    private R$string() {
    }
}

/*
 * Holds every field any kind of row may need as private members, each with its own setter and many
 * with a getter, and has no logic, parsing or validation. A field that is never set keeps its Java
 * default: null for strings, arrays and the item list, and 0 for error_code. SplashLogoActivity
 * reads the first row of an "intro" request. It checks getError_code() for 0, then copies the
 * version control value, both notice texts and the concert list URL into GlobalApp.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * One parsed row of GetNetworkDataTask: an intro, a concert, a seat or a typed form field, with
 * the request's error code (0 on success) and the name of the JSON node it came from.
 */
public class AppNetworkReceiver {
    /**
     * SplashLogoActivity treats 0 as success and any other value as a failure. In its dialog it
     * picks the retry message for 3 and the no-connection message otherwise. Because the field
     * starts at 0, a row whose code is never set passes as a success.
     */
    private int error_code;
    /**
     * Stored exactly as set, with no check against a known list, so a reader comparing it must
     * allow for null when no name was set.
     */
    private String nodename;
    /**
     * URLs are kept as plain strings; nothing here checks their form, so a malformed or empty
     * value passes through to whoever uses it.
     */
    private String app_main_url;
    private String app_artist_url;
    private String app_sub1_url;
    private String app_sub2_url;
    /**
     * SplashLogoActivity copies this into GlobalApp through setUrl_appconcertlist, null included
     * if the intro row never set it.
     */
    private String app_concert_list_url;
    private String app_intro_ver_url;
    /**
     * Copied into GlobalApp by SplashLogoActivity on success; it is kept as a string, so any
     * comparison with a version number is left to its reader.
     */
    private String app_version_control;
    /**
     * The only intro field held as a JSONArray. The setter stores the same array object it is
     * given, so later changes to that array show through this row.
     */
    private JSONArray app_version;
    private String app_android_version;
    private String app_android_url_market;
    private String app_notice_concert_status;
    /**
     * SplashLogoActivity copies both notice texts into GlobalApp after a success, passing null
     * along for a text that was never set.
     */
    private String app_notice_concert_text;
    private String app_notice_self_status;
    private String app_notice_self_text;
    private String concert_id;
    private String concert_artist;
    private String concert_device;
    private String concert_name;
    /**
     * Date and time are plain strings, so nothing here enforces a format; a caller that compares
     * them as text gets character order, not time order.
     */
    private String concert_date;
    private String concert_time;
    private String concert_location;
    private String concert_countrycode;
    /**
     * The existence flag is a string, not a boolean, so its reader decides which values count as
     * true; an unset flag reads as null.
     */
    private String seatdataexistence;
    private String seatdataexistencedate;
    private String inputtype_qr;
    /**
     * manualform and manualform_url, like inputtype_qr, are stored as given and each has a getter;
     * null means the row never set them.
     */
    private String manualform;
    private String manualform_url;
    /**
     * data_field and data1 to data10 keep org.json arrays by reference in both directions. The
     * setter stores the given object and the getter returns that same object, so edits made
     * through either side change the row.
     */
    private JSONArray data_field;
    private JSONArray data1;
    private JSONArray data2;
    private JSONArray data3;
    private JSONArray data4;
    private JSONArray data5;
    private JSONArray data6;
    private JSONArray data7;
    private JSONArray data8;
    private JSONArray data9;
    private JSONArray data10;
    /**
     * id and concertno are strings, so leading zeros or non-digit characters survive exactly as
     * set.
     */
    private String id;
    private String concertno;
    /**
     * From x2 to texty each value is stored as a string with no parsing or range check, so one a
     * caller expects to be numeric may still be null, empty or non-numeric.
     */
    private String x2;
    private String x1;
    private String x2e;
    private String x1e;
    private String y2;
    private String y1;
    private String y2e;
    private String y1e;
    private String textx;
    private String textxe;
    private String texty;
    /**
     * gx, gy and g1 to g40 follow the same rule: plain strings, set one by one through separate
     * setters, with no array or loop to fill them.
     */
    private String gx;
    private String gy;
    private String g1;
    private String g2;
    private String g3;
    private String g4;
    private String g5;
    private String g6;
    private String g7;
    private String g8;
    private String g9;
    private String g10;
    private String g11;
    private String g12;
    private String g13;
    private String g14;
    private String g15;
    private String g16;
    private String g17;
    private String g18;
    private String g19;
    private String g20;
    private String g21;
    private String g22;
    private String g23;
    private String g24;
    private String g25;
    private String g26;
    private String g27;
    private String g28;
    private String g29;
    private String g30;
    private String g31;
    private String g32;
    private String g33;
    private String g34;
    private String g35;
    private String g36;
    private String g37;
    private String g38;
    private String g39;
    private String g40;
    /**
     * Ten plain strings set one by one; like every field here, a slot that was never set reads
     * back as null.
     */
    private String sdata1;
    private String sdata2;
    private String sdata3;
    private String sdata4;
    private String sdata5;
    private String sdata6;
    private String sdata7;
    private String sdata8;
    private String sdata9;
    private String sdata10;
    /**
     * lable, key and inputtype are stored as single strings and start as null.
     */
    private String lable;
    private String key;
    private String inputtype;
    /**
     * item is a list of string maps kept by reference. setItem stores the caller's list and
     * getItem returns that same list, so adding to it or clearing it from either side changes this
     * row. It stays null until set, not an empty list.
     */
    private ArrayList<HashMap<String, String>> item;

    /**
     * The getters and setters below only read or assign their field; none copies, trims, defaults
     * or validates a value.
     */
    public int getError_code() { return error_code; }
    /**
     * Any int is accepted, negatives included; only 0 and 3 have a meaning in SplashLogoActivity.
     */
    public void setError_code(int error_code) { this.error_code = error_code; }
    public String getNodename() { return nodename; }
    public void setNodename(String nodename) { this.nodename = nodename; }
    public void setApp_main_url(String app_main_url) { this.app_main_url = app_main_url; }
    public void setApp_artist_url(String app_artist_url) { this.app_artist_url = app_artist_url; }
    public void setApp_sub1_url(String app_sub1_url) { this.app_sub1_url = app_sub1_url; }
    public void setApp_sub2_url(String app_sub2_url) { this.app_sub2_url = app_sub2_url; }
    public String getApp_concert_list_url() { return app_concert_list_url; }
    public void setApp_concert_list_url(String app_concert_list_url) { this.app_concert_list_url = app_concert_list_url; }
    public void setApp_intro_ver_url(String app_intro_ver_url) { this.app_intro_ver_url = app_intro_ver_url; }
    public String getApp_version_control() { return app_version_control; }
    public void setApp_version_control(String app_version_control) { this.app_version_control = app_version_control; }
    public void setApp_version(JSONArray app_version) { this.app_version = app_version; }
    public void setApp_android_version(String app_android_version) { this.app_android_version = app_android_version; }
    public void setApp_android_url_market(String app_android_url_market) { this.app_android_url_market = app_android_url_market; }
    public void setApp_notice_concert_status(String app_notice_concert_status) { this.app_notice_concert_status = app_notice_concert_status; }
    public String getApp_notice_concert_text() { return app_notice_concert_text; }
    public void setApp_notice_concert_text(String app_notice_concert_text) { this.app_notice_concert_text = app_notice_concert_text; }
    public void setApp_notice_self_status(String app_notice_self_status) { this.app_notice_self_status = app_notice_self_status; }
    public String getApp_notice_self_text() { return app_notice_self_text; }
    public void setApp_notice_self_text(String app_notice_self_text) { this.app_notice_self_text = app_notice_self_text; }
    public String getConcert_id() { return concert_id; }
    public void setConcert_id(String concert_id) { this.concert_id = concert_id; }
    public void setConcert_artist(String concert_artist) { this.concert_artist = concert_artist; }
    public void setConcert_device(String concert_device) { this.concert_device = concert_device; }
    /**
     * The concert getters return the strings as stored; nothing here formats the name, date, time
     * or location for display.
     */
    public String getConcert_name() { return concert_name; }
    public void setConcert_name(String concert_name) { this.concert_name = concert_name; }
    public String getConcert_date() { return concert_date; }
    public void setConcert_date(String concert_date) { this.concert_date = concert_date; }
    public String getConcert_time() { return concert_time; }
    public void setConcert_time(String concert_time) { this.concert_time = concert_time; }
    public String getConcert_location() { return concert_location; }
    public void setConcert_location(String concert_location) { this.concert_location = concert_location; }
    public void setConcert_countrycode(String concert_countrycode) { this.concert_countrycode = concert_countrycode; }
    public String getSeatdataexistence() { return seatdataexistence; }
    public void setSeatdataexistence(String seatdataexistence) { this.seatdataexistence = seatdataexistence; }
    public String getSeatdataexistencedate() { return seatdataexistencedate; }
    public void setSeatdataexistencedate(String seatdataexistencedate) { this.seatdataexistencedate = seatdataexistencedate; }
    public String getInputtype_qr() { return inputtype_qr; }
    public void setInputtype_qr(String inputtype_qr) { this.inputtype_qr = inputtype_qr; }
    public String getManualform() { return manualform; }
    public void setManualform(String manualform) { this.manualform = manualform; }
    public String getManualform_url() { return manualform_url; }
    public void setManualform_url(String manualform_url) { this.manualform_url = manualform_url; }
    public JSONArray getData_field() { return data_field; }
    public void setData_field(JSONArray data_field) { this.data_field = data_field; }
    public JSONArray getData1() { return data1; }
    public void setData1(JSONArray data1) { this.data1 = data1; }
    public JSONArray getData2() { return data2; }
    public void setData2(JSONArray data2) { this.data2 = data2; }
    public JSONArray getData3() { return data3; }
    public void setData3(JSONArray data3) { this.data3 = data3; }
    public JSONArray getData4() { return data4; }
    public void setData4(JSONArray data4) { this.data4 = data4; }
    public JSONArray getData5() { return data5; }
    public void setData5(JSONArray data5) { this.data5 = data5; }
    public JSONArray getData6() { return data6; }
    public void setData6(JSONArray data6) { this.data6 = data6; }
    public JSONArray getData7() { return data7; }
    public void setData7(JSONArray data7) { this.data7 = data7; }
    public JSONArray getData8() { return data8; }
    public void setData8(JSONArray data8) { this.data8 = data8; }
    public JSONArray getData9() { return data9; }
    public void setData9(JSONArray data9) { this.data9 = data9; }
    public JSONArray getData10() { return data10; }
    public void setData10(JSONArray data10) { this.data10 = data10; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setConcertno(String concertno) { this.concertno = concertno; }
    public void setX2(String x2) { this.x2 = x2; }
    public void setX1(String x1) { this.x1 = x1; }
    public void setX2e(String x2e) { this.x2e = x2e; }
    public void setX1e(String x1e) { this.x1e = x1e; }
    public void setY2(String y2) { this.y2 = y2; }
    public void setY1(String y1) { this.y1 = y1; }
    public void setY2e(String y2e) { this.y2e = y2e; }
    public void setY1e(String y1e) { this.y1e = y1e; }
    public void setTextx(String textx) { this.textx = textx; }
    public void setTextxe(String textxe) { this.textxe = textxe; }
    public void setTexty(String texty) { this.texty = texty; }
    public void setGx(String gx) { this.gx = gx; }
    public void setGy(String gy) { this.gy = gy; }
    public void setG1(String g1) { this.g1 = g1; }
    public void setG2(String g2) { this.g2 = g2; }
    public void setG3(String g3) { this.g3 = g3; }
    public void setG4(String g4) { this.g4 = g4; }
    public void setG5(String g5) { this.g5 = g5; }
    public void setG6(String g6) { this.g6 = g6; }
    public void setG7(String g7) { this.g7 = g7; }
    public void setG8(String g8) { this.g8 = g8; }
    public void setG9(String g9) { this.g9 = g9; }
    public void setG10(String g10) { this.g10 = g10; }
    public void setG11(String g11) { this.g11 = g11; }
    public void setG12(String g12) { this.g12 = g12; }
    public void setG13(String g13) { this.g13 = g13; }
    public void setG14(String g14) { this.g14 = g14; }
    public void setG15(String g15) { this.g15 = g15; }
    public void setG16(String g16) { this.g16 = g16; }
    public void setG17(String g17) { this.g17 = g17; }
    public void setG18(String g18) { this.g18 = g18; }
    public void setG19(String g19) { this.g19 = g19; }
    public void setG20(String g20) { this.g20 = g20; }
    public void setG21(String g21) { this.g21 = g21; }
    public void setG22(String g22) { this.g22 = g22; }
    public void setG23(String g23) { this.g23 = g23; }
    public void setG24(String g24) { this.g24 = g24; }
    public void setG25(String g25) { this.g25 = g25; }
    public void setG26(String g26) { this.g26 = g26; }
    public void setG27(String g27) { this.g27 = g27; }
    public void setG28(String g28) { this.g28 = g28; }
    public void setG29(String g29) { this.g29 = g29; }
    public void setG30(String g30) { this.g30 = g30; }
    public void setG31(String g31) { this.g31 = g31; }
    public void setG32(String g32) { this.g32 = g32; }
    public void setG33(String g33) { this.g33 = g33; }
    public void setG34(String g34) { this.g34 = g34; }
    public void setG35(String g35) { this.g35 = g35; }
    public void setG36(String g36) { this.g36 = g36; }
    public void setG37(String g37) { this.g37 = g37; }
    public void setG38(String g38) { this.g38 = g38; }
    public void setG39(String g39) { this.g39 = g39; }
    public void setG40(String g40) { this.g40 = g40; }
    /**
     * getSdata1 to getSdata4 return the stored strings as they are, or null for a slot that was
     * never set.
     */
    public String getSdata1() { return sdata1; }
    public void setSdata1(String sdata1) { this.sdata1 = sdata1; }
    public String getSdata2() { return sdata2; }
    public void setSdata2(String sdata2) { this.sdata2 = sdata2; }
    public String getSdata3() { return sdata3; }
    public void setSdata3(String sdata3) { this.sdata3 = sdata3; }
    public String getSdata4() { return sdata4; }
    public void setSdata4(String sdata4) { this.sdata4 = sdata4; }
    public void setSdata5(String sdata5) { this.sdata5 = sdata5; }
    public void setSdata6(String sdata6) { this.sdata6 = sdata6; }
    public void setSdata7(String sdata7) { this.sdata7 = sdata7; }
    public void setSdata8(String sdata8) { this.sdata8 = sdata8; }
    public void setSdata9(String sdata9) { this.sdata9 = sdata9; }
    public void setSdata10(String sdata10) { this.sdata10 = sdata10; }
    public String getLable() { return lable; }
    public void setLable(String lable) { this.lable = lable; }
    public void setKey(String key) { this.key = key; }
    /**
     * getInputtype returns the raw string, so any test of its value, such as equals, must allow
     * for null.
     */
    public String getInputtype() { return inputtype; }
    public void setInputtype(String inputtype) { this.inputtype = inputtype; }
    public ArrayList<HashMap<String, String>> getItem() { return item; }
    public void setItem(ArrayList<HashMap<String, String>> item) { this.item = item; }
}

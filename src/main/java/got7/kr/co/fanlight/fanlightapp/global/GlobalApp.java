/*
 * Holds process-wide state that several screens share: the Bluetooth LE service with the chosen
 * characteristic and device, a signal-strength value, the device name, version and language flags,
 * server URLs and notice texts. onCreate stores the framework-created object in a static field, so
 * getInstance hands every caller the same object. Callers then read or replace each value through
 * the getters and setters, or directly, since most fields are public. Only getInstance is
 * synchronized; the fields have no locking.
 */
package got7.kr.co.fanlight.fanlightapp.global;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import got7.kr.co.fanlight.fanlightapp.ble.BluetoothLeService;

public class GlobalApp extends Application {
    /**
     * Set in onCreate and read by getInstance; it stays null until one of the two assigns it.
     */
    private static GlobalApp instance;
    /**
     * Starts empty and holds whatever setBluetoothLeService last stored; getBluetoothLeService
     * returns null until then.
     */
    private BluetoothLeService mBluetoothLeService = null;
    /**
     * Public and also reachable through setCharacteristic and getCharacteristic, so both paths
     * change the same value.
     */
    public BluetoothGattCharacteristic mCharacteristic = null;
    public BluetoothDevice mBluetoothDevice = null;
    /**
     * Starts at -60; setRssiRange stores any int without a range check.
     */
    private int rssiRange = -60;
    /**
     * Starts as the empty string rather than null, so callers can call string methods on it before
     * setDevicename runs.
     */
    public String devicename="";

    /**
     * Kept as a String, so version comparisons need parsing by the caller; defaults to "0".
     */
    public String app_version_control = "0";
    public String currentLanguge = "";

    //앱 서버에서 내려받는 데이터 url 담는 변수들
    public String url_appintrover = "https://app-server.example/gois/appinfo/app_intro_ver.json";
    public String url_appconcertlist = "https://app-server.example/gois/appinfo/concertlist/kr/app_concert_list.json";
    /**
     * Ends with a query separator, so only parameters need to be appended to build a request.
     */
    public String url_seatdata_datareturn  = "https://app-server.example/gois/appinfo/concertlist/concert_data_return.php?";
    public String url_seatdata_datareturn_manual = "https://app-server.example/gois/appinfo/concertlist/concert_data_return_manual.php?";
    /**
     * Empty until setUrl_manualform_url assigns the page address for manual entry.
     */
    public String url_manualform_url = "";          //수기 연동시 뿌려주는 웹뷰페이지 url을 담는 변수
    public String manualform = "";
    public String intputtype_qr="";
    public String app_notice_concert_text="";
    public String app_notice_self_text="";


    @Override
    public void onCreate() {
        // Clears any service reference before the framework setup, so each new process starts
        // without a service until one is set.
        mBluetoothLeService = null;
        super.onCreate();
        // Publishing the framework-created object here lets getInstance return it instead of
        // building a new one.
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setBluetoothLeService(BluetoothLeService leService){
        mBluetoothLeService= leService;
    }

    public BluetoothLeService getBluetoothLeService() {
        return mBluetoothLeService;
    }

    public void setCharacteristic(BluetoothGattCharacteristic leChar){
        mCharacteristic= leChar;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public BluetoothDevice getmBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setmBluetoothDevice(BluetoothDevice mBluetoothDevice) {
        this.mBluetoothDevice = mBluetoothDevice;
    }

    public void setRssiRange(int range){
        rssiRange = range;
    }

    public int getRssiRange(){
        return rssiRange;
    }

    public void setDevicename(String value){
        devicename = value;
    }

    public String getDevicename(){
        return devicename;
    }

    public String getApp_version_control() {
        return app_version_control;
    }

    public void setApp_version_control(String app_version_control) {
        this.app_version_control = app_version_control;
    }

    public String getCurrentLanguge() {
        return currentLanguge;
    }

    public void setCurrentLanguge(String currentLanguge) {
        this.currentLanguge = currentLanguge;
    }

    /* Singleton */
    public static synchronized GlobalApp getInstance() {
        // The synchronized check-then-create stops two threads from each creating an object. If
        // this runs before onCreate, a plain object is stored, and onCreate later replaces it with
        // the framework one.
        if (instance == null) {
            instance = new GlobalApp();
        }

        return instance;
    }

    public String getUrl_appintrover() {
        return url_appintrover;
    }

    public void setUrl_appintrover(String url_appintrover) {
        this.url_appintrover = url_appintrover;
    }

    public String getUrl_appconcertlist() {
        return url_appconcertlist;
    }

    public void setUrl_appconcertlist(String url_appconcertlist) {
        this.url_appconcertlist = url_appconcertlist;
    }

    public String getUrl_seatdata_datareturn() {
        return url_seatdata_datareturn;
    }

    public void setUrl_seatdata_datareturn(String url_seatdata_datareturn) {
        this.url_seatdata_datareturn = url_seatdata_datareturn;
    }

    public String getUrl_seatdata_datareturn_manual() {
        return url_seatdata_datareturn_manual;
    }

    public void setUrl_seatdata_datareturn_manual(String url_seatdata_datareturn_manual) {
        this.url_seatdata_datareturn_manual = url_seatdata_datareturn_manual;
    }

    public String getUrl_manualform_url() {
        return url_manualform_url;
    }

    public void setUrl_manualform_url(String url_manualform_url) {
        this.url_manualform_url = url_manualform_url;
    }

    public String getManualform() {
        return manualform;
    }

    public void setManualform(String manualform) {
        this.manualform = manualform;
    }

    public String getIntputtype_qr() {
        return intputtype_qr;
    }

    public void setIntputtype_qr(String intputtype_qr) {
        this.intputtype_qr = intputtype_qr;
    }

    public String getApp_notice_concert_text() {
        return app_notice_concert_text;
    }

    public void setApp_notice_concert_text(String app_notice_concert_text) {
        this.app_notice_concert_text = app_notice_concert_text;
    }

    public String getApp_notice_self_text() {
        return app_notice_self_text;
    }

    /**
     * Stores the reference as given; null is accepted and returned as is by the getter.
     */
    public void setApp_notice_self_text(String app_notice_self_text) {
        this.app_notice_self_text = app_notice_self_text;
    }

}

/*
 * Downloads JSON with an HTTP GET off the UI thread and turns it into AppNetworkReceiver rows for
 * the screen that created the task. Each constructor records one screen and a node name.
 * onPreExecute builds the progress dialog. doInBackground fetches the body, turns failures into
 * numeric error codes and passes the text to one of four json_ parsers, chosen by the node name,
 * which fill that node's list. onPostExecute closes the dialog and passes the list to the screen's
 * callBackData. The seat and manual-form parsers also write into the shared GlobalData singleton,
 * and since results live in fields, each instance serves one execute call, as AsyncTask requires.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.SplashLogoActivity;
import got7.kr.co.fanlight.fanlightapp.concertmode.InputTypeManualActivity;
import got7.kr.co.fanlight.fanlightapp.concertmode.SelectConcertModeActivity;
import got7.kr.co.fanlight.fanlightapp.concertmode.SelectedConcertInfoActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads JSON from url_link on a background thread and hands the parsed rows to whichever
 * screen created the task. The result list carries at least one entry for the four known node
 * names unless the server sends an empty array, and a failure shows up as an entry whose error
 * code is nonzero, not as an exception.
 */
public class GetNetworkDataTask extends AsyncTask<String, String, ArrayList<AppNetworkReceiver>> {
    /**
     * Tag for the Log.e calls made by the four parsers when a response cannot be read.
     */
    private String TAG = GetNetworkDataTask.class.getSimpleName();
    /*
     * 오류코드
     * 0 : success
     * 1 : 정상 응답(200)이 아님
     * 2 : 인터넷연결없음(호스트를 찾을 수 없음)
     * 3 : 타임아웃
     * 4 : 그 밖의 통신 오류
     * 5 : 데이터 처리문제(json parsing같은..)
     */
    ProgressDialog pdLoading;

    /**
     * Shared singleton: json_seatdata and json_data write into it, so other screens reading it see
     * the values from the latest successful download.
     */
    GlobalData globaldata = GlobalData.getInstance();

    /**
     * Address fetched in doInBackground; it must be a complete URL, because new URL throws on
     * anything else and the task then reports code 4.
     */
    String url_link;

    URL url = null;

    /**
     * Milliseconds: waits up to 25 s for data once connected and up to 30 s to connect; either
     * limit raises SocketTimeoutException, which becomes code 3.
     */
    public static final int READ_TIMEOUT = 25000;
    public static final int CONNECTION_TIMEOUT = 30000;
    int NetworkStatus = 0;
    /**
     * Result list for the manualedittext node; json_data swaps in a fresh list before filling it,
     * and that same list is returned and stored in GlobalData.
     */
    ArrayList<AppNetworkReceiver> al_seatInfoArrayList = new ArrayList<AppNetworkReceiver>();
    /**
     * Picks the parser in the doInBackground switch and, for concert and seatdata, the key of the
     * top-level array, so nodename "concert" reads {"concert":[...]}; it is also stamped on every
     * parsed row.
     */
    String nodename;//json node name check
    /**
     * Created in onPreExecute and closed either by a parser's error path or by onPostExecute; the
     * isShowing checks keep a second dismiss from running.
     */
    private ProgressDialog pDialog;
    /**
     * Kept as a field so the finally block of doInBackground can disconnect it after any outcome
     * of the request.
     */
    HttpURLConnection conn;

    String[] seatdataArray = new String[54];

    /**
     * One list per node name; a run fills and returns only the list that matches nodename.
     */
    ArrayList<AppNetworkReceiver> al_introreceiver = new ArrayList<AppNetworkReceiver>();
    ArrayList<AppNetworkReceiver> al_concertreceiver = new ArrayList<AppNetworkReceiver>();
    ArrayList<AppNetworkReceiver> al_seatdatareceiver = new ArrayList<AppNetworkReceiver>();

    //1:SelectConcertModeActivity, 2:SelectedConcertInfoActivity, 3:splash, 4·5:InputTypeManualActivity
    int activity_who = 0;
    /**
     * Each constructor sets only one of these four references and leaves the rest null, so the
     * code reads only the reference that activity_who points to.
     */
    private SelectConcertModeActivity activity_scm;
    private SelectedConcertInfoActivity activity_itq;
    private InputTypeManualActivity activity_itm;
    private SplashLogoActivity activity_splash;

    ArrayList<HashMap<String, String>> contactList;
    /**
     * Splash variant: the dialog is built but never shown, so the download runs without a visible
     * loading message.
     */
    public GetNetworkDataTask(SplashLogoActivity activity_splash, String url_link, String nodename) {
        this.activity_splash = activity_splash;
        this.url_link = url_link;
        this.nodename = nodename;
        activity_who = 3;   //3: splash
    }
    /**
     * Fixes the node name to manualedittext, so the response is read by json_data as a manual
     * input form; code 5 gets the same dialog and callback handling as code 4.
     */
    public GetNetworkDataTask(InputTypeManualActivity activity_itm, String url_link) {   //직접입력용 두번째
        this.activity_itm = activity_itm;
        this.url_link = url_link;
        this.nodename = "manualedittext";
        activity_who = 5;
    }
    /**
     * The caller picks the node name, which decides the parser and the list that is returned.
     */
    public GetNetworkDataTask(InputTypeManualActivity activity_itm, String url_link, String nodename) {
        this.activity_itm = activity_itm;
        this.url_link = url_link;
        this.nodename = nodename;
        activity_who = 4;   //4: InputTypeManualActivity
    }
    /**
     * The caller's node name, such as concert or seatdata, selects the parser and the array key
     * that is read.
     */
    public GetNetworkDataTask(SelectConcertModeActivity activity_scm, String url_link, String nodename) {
        this.activity_scm = activity_scm;
        this.url_link = url_link;
        this.nodename = nodename;
        contactList = new ArrayList<>();
        activity_who = 1;   //1: SelectConcertModeActivity
    }
    /**
     * Works the same as the SelectConcertModeActivity variant, but results go to
     * SelectedConcertInfoActivity.callBackData.
     */
    public GetNetworkDataTask(SelectedConcertInfoActivity activity_itq, String url_link, String nodename) {
        this.activity_itq = activity_itq;
        this.url_link = url_link;
        this.nodename = nodename;
        contactList = new ArrayList<>();
        activity_who = 2;   //2: SelectedConcertInfoActivity
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is built here;
        // setCancelable(false) stops the back key from closing it while the request is running.
        super.onPreExecute();
        if (activity_who == 1) {
            pDialog = new ProgressDialog(activity_scm);
            pDialog.setCancelable(false);
            pDialog.setTitle(activity_scm.getResources().getString(R.string.gndt_dialog_info_title));
            pDialog.setMessage(activity_scm.getResources().getString(R.string.gndt_dialog_info_loading));
            pDialog.show();
        }
        else if (activity_who == 2) {
            pDialog = new ProgressDialog(activity_itq);
            pDialog.setCancelable(false);
            pDialog.setTitle(activity_itq.getResources().getString(R.string.gndt_dialog_info_title));
            pDialog.setMessage(activity_itq.getResources().getString(R.string.gndt_dialog_info_loading));
            pDialog.show();
        }
        else if (activity_who == 3) {
            // The splash branch builds the dialog but does not call show, so later isShowing
            // checks find it hidden.
            pDialog = new ProgressDialog(activity_splash);
            pDialog.setCancelable(false);
            pDialog.setTitle(activity_splash.getResources().getString(R.string.gndt_dialog_info_title));
            pDialog.setMessage(activity_splash.getResources().getString(R.string.gndt_dialog_info_loading));
            // splash에서는 다이얼로그를 띄우지 않음
        }
        else if (activity_who == 4) {
            pDialog = new ProgressDialog(activity_itm);
            pDialog.setCancelable(false);
            pDialog.setTitle(activity_itm.getResources().getString(R.string.gndt_dialog_info_title));
            pDialog.setMessage(activity_itm.getResources().getString(R.string.gndt_dialog_info_loading));
            pDialog.show();
        }
        else if (activity_who == 5) {
            pDialog = new ProgressDialog(activity_itm);
            pDialog.setCancelable(false);
            pDialog.setTitle(activity_itm.getResources().getString(R.string.gndt_dialog_info_title));
            pDialog.setMessage(activity_itm.getResources().getString(R.string.gndt_dialog_info_loading));
            pDialog.show();
        }
    }

    @Override
    protected ArrayList<AppNetworkReceiver> doInBackground(String... arg0) {
        // Single row used by every failure path in this method; on success it is discarded and the
        // parser builds its own rows.
        AppNetworkReceiver data = new AppNetworkReceiver();
        try {
            // If the connection cannot be set up (a malformed URL too), the result is one entry with
            // code 4 at once.
            url = new URL(url_link);
            // openConnection does not contact the server yet; the request goes out at
            // getResponseCode, so network failures are caught by the second try.
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setRequestMethod("GET");
            // A GET request with no body, so output stays off.
            conn.setDoOutput(false);
        } catch (IOException e) {
            e.printStackTrace();
            data.setError_code(4);
            return new ArrayList<>(Collections.singletonList(data));
        }
        // Both start at their success defaults: each failure branch overwrites errorCode, and out
        // is filled only on status 200, so a parser never sees the body of an error response.
        int errorCode = 0;
        String out = "";
        try {
            // Any status other than 200 gives code 1 without reading the body, so a 404 and a 204
            // are both reported as code 1.
            int respon = conn.getResponseCode();
            if (respon == HttpURLConnection.HTTP_OK) {
                errorCode = 0;
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine strips line breaks, so a multi-line body is joined into one line; JSON
                // parsing is unaffected because breaks between tokens are only whitespace.
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                out = response.toString();
            } else {
                errorCode = 1;
            }
        } catch (UnknownHostException e) {
            errorCode = 2;
        } catch (SocketTimeoutException e) {
            errorCode = 3;
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = 4;
        } finally {
            // Disconnects after every outcome. The switch below then builds the result, and its
            // returns inside finally end the method for the four known node names.
            conn.disconnect();
            // 알 수 없는 nodename이면 아래에서 null을 반환
            switch (nodename) {
                // Each case works the same way: with code 0 the body goes to that node's parser,
                // and otherwise a single row carrying the code is added, so a timeout gives a list
                // with one row whose code is 3.
                case "intro": {//array type
                    if (errorCode == 0) {
                        json_intro(out);

                        return al_introreceiver;
                    } else {
                        data.setError_code(errorCode);
                        al_introreceiver.add(data);
                        return al_introreceiver;
                    }
                }
                case "concert": {//array type
                    if (errorCode == 0) {
                        json_concert(out);

                        return al_concertreceiver;
                    } else {
                        data.setError_code(errorCode);
                        al_concertreceiver.add(data);
                        return al_concertreceiver;
                    }
                }
                case "seatdata": {//array type
                    if (errorCode == 0) {
                        json_seatdata(out);

                        return al_seatdatareceiver;
                    } else {
                        data.setError_code(errorCode);
                        al_seatdatareceiver.add(data);
                        return al_seatdatareceiver;
                    }
                }
                case "manualedittext": {//직접입력if문
                    if (errorCode == 0) {
                        json_data(out);

                        return al_seatInfoArrayList;
                    } else {
                        data.setError_code(errorCode);
                        al_seatInfoArrayList.add(data);
                        return al_seatInfoArrayList;
                    }
                }
                // An unknown node name returns null after the switch, and onPostExecute then
                // neither closes the dialog nor calls back.
                default: {
                    break;
                }
            }
        }
        return null;
    }
    @Override
    protected void onPostExecute(ArrayList<AppNetworkReceiver> result) {
        // An empty result is handed on too: json_concert and json_seatdata return an empty list
        // when the server sends an empty array, and each screen's callBackData handles it.
        if(result!=null) {
            // Runs on the UI thread with the value from doInBackground. The dialog is closed only
            // when the screen is not finishing and the dialog is still showing, but callBackData
            // is called in both cases.
            if (activity_who == 1) {
                if(!activity_scm.isFinishing())
                {
                    if(pDialog != null)
                    {
                        if(pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }
                activity_scm.callBackData(result);
            } else if (activity_who == 2) {
                if(!activity_itq.isFinishing())
                {
                    if(pDialog != null)
                    {
                        if(pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }
                activity_itq.callBackData(result);
            } else if (activity_who == 3) {
                // The splash dialog was never shown, so this branch goes straight on to the
                // callback.
                if(!activity_splash.isFinishing())
                {
                    if(pDialog != null)
                    {
                        if(pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }
                activity_splash.callBackData(result);
            } else if (activity_who == 4) {
                if(!activity_itm.isFinishing())
                {
                    if(pDialog != null)
                    {
                        if(pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }
                activity_itm.callBackData(result);
            } else if (activity_who == 5){
                if(!activity_itm.isFinishing())
                {
                    if(pDialog != null)
                    {
                        if(pDialog.isShowing())
                        {
                            pDialog.dismiss();
                        }
                    }
                }
                activity_itm.callBackData(result);
            }
        }
    }

    /**
     * Reads the single object under the fixed key intro, whatever nodename is, into one row: 13
     * strings plus the app_version array. Any missing key throws before a setter runs, so exactly
     * one row is added each time, either fully set or empty with code 5.
     */
    public void json_intro(String s){
        AppNetworkReceiver data = new AppNetworkReceiver();
        if (s != null) {
            try {
                String app_main_url;
                String app_artist_url;
                String app_sub1_url;
                String app_sub2_url;
                String app_concert_list_url;
                String app_intro_ver_url;

                String app_version_control;
                JSONArray app_version;
                String app_android_version;
                String app_android_market_url;

                String app_notice_concert_status;
                String app_notice_concert_text;

                String app_notice_self_status;
                String app_notice_self_text;

                // Parse the string
                JSONObject jObj = new JSONObject(s);
                // Unlike the other parsers, this node is an object, not an array.
                JSONObject c = jObj.getJSONObject("intro");

                app_main_url = c.getString("app_main_url");
                app_artist_url = c.getString("app_artist_url");

                app_sub1_url = c.getString("app_sub1_url");
                app_sub2_url = c.getString("app_sub2_url");
                app_concert_list_url = c.getString("app_concert_list_url");
                app_intro_ver_url = c.getString("app_intro_ver_url");

                app_version_control = c.getString("app_version_control");
                app_version = c.getJSONArray("app_version");
                app_android_version = c.getString("app_android_version");
                // The JSON key here is app_android_url_market, worded differently from the local
                // name and the setter.
                app_android_market_url = c.getString("app_android_url_market");

                app_notice_concert_status = c.getString("app_notice_concert_status");
                app_notice_concert_text = c.getString("app_notice_concert_text");

                app_notice_self_status = c.getString("app_notice_self_status");
                app_notice_self_text = c.getString("app_notice_self_text");

                data.setApp_main_url(app_main_url);
                data.setApp_artist_url(app_artist_url);
                data.setApp_sub1_url(app_sub1_url);
                data.setApp_sub2_url(app_sub2_url);
                data.setApp_concert_list_url(app_concert_list_url);
                data.setApp_intro_ver_url(app_intro_ver_url);

                data.setApp_version_control(app_version_control);
                data.setApp_version(app_version);
                data.setApp_android_version(app_android_version);
                data.setApp_android_url_market(app_android_market_url);

                data.setApp_notice_concert_status(app_notice_concert_status);
                data.setApp_notice_concert_text(app_notice_concert_text);

                data.setApp_notice_self_status(app_notice_self_status);
                data.setApp_notice_self_text(app_notice_self_text);
                al_introreceiver.add(data);
            } catch (JSONException e) {
                // Closes the dialog as soon as parsing fails; onPostExecute checks isShowing again
                // before its own dismiss.
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                data.setError_code(5);     //error_code
                al_introreceiver.add(data);

                Log.e(TAG, "Json parsing error: " + e.getMessage());
            }
        } else {
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
            data.setError_code(5);    //error_code
            al_introreceiver.add(data);

            Log.e(TAG, "Couldn't get json from server no data");
        }
    }

    /**
     * Reads the array under nodename and builds one row per element: 13 string fields, plus
     * data_field and data1 to data10 kept as JSONArray objects. An empty array adds no rows, so
     * the returned list is empty with no error code.
     */
    public void json_concert(String s){
        AppNetworkReceiver data = new AppNetworkReceiver();
        if (s != null) {
            try {
                JSONArray jsonarrayData = null;
                JSONObject jObj = new JSONObject(s);
                jsonarrayData = jObj.getJSONArray(nodename);  // JSONArray

                // When the array holds no elements the loop is skipped and the list stays empty.
                if(jsonarrayData != null && jsonarrayData.length() > 0) {
                    for (int i = 0; i < jsonarrayData.length(); i++) {
                        // A fresh row per element, with every getString called before any setter.
                        // If element 1 of three lacks concert_time, the list ends as the full row
                        // 0 plus an empty row 1 marked code 5.
                        data = new AppNetworkReceiver();
                        // Storing each json item in variable
                        JSONObject c = jsonarrayData.getJSONObject(i);
                        String concert_id_status = c.getString("concert_id");
                        String concert_artist_status = c.getString("concert_artist");
                        String concert_device_status = c.getString("concert_device");
                        String concert_name_status = c.getString("concert_name");
                        String concert_date_status = c.getString("concert_date");
                        String concert_time_status = c.getString("concert_time");
                        String concert_location_status = c.getString("concert_location");
                        String concert_countrycode_status = c.getString("concert_countrycode");

                        String concert_seatdata_status = c.getString("seatdata_existence");
                        String concert_seatdata_date = c.getString("seatdata_existencedate");

                        String inputtype_qr = c.getString("inputtype_qr");
                        String manualform = c.getString("manualform");
                        String manualform_url = c.getString("manualform_url");

                        // The eleven arrays are stored as they are; their contents are not checked
                        // here.
                        JSONArray data_field = c.getJSONArray("data_field");
                        JSONArray data1 = c.getJSONArray("data1");
                        JSONArray data2 = c.getJSONArray("data2");
                        JSONArray data3 = c.getJSONArray("data3");
                        JSONArray data4 = c.getJSONArray("data4");
                        JSONArray data5 = c.getJSONArray("data5");
                        JSONArray data6 = c.getJSONArray("data6");
                        JSONArray data7 = c.getJSONArray("data7");
                        JSONArray data8 = c.getJSONArray("data8");
                        JSONArray data9 = c.getJSONArray("data9");
                        JSONArray data10 = c.getJSONArray("data10");

                        data.setConcert_id(concert_id_status);
                        data.setConcert_artist(concert_artist_status);
                        data.setConcert_device(concert_device_status);
                        data.setConcert_name(concert_name_status);
                        data.setConcert_date(concert_date_status);
                        data.setConcert_time(concert_time_status);
                        data.setConcert_location(concert_location_status);
                        data.setConcert_countrycode(concert_countrycode_status);

                        data.setSeatdataexistence(concert_seatdata_status);
                        data.setSeatdataexistencedate(concert_seatdata_date);

                        data.setInputtype_qr(inputtype_qr);
                        data.setManualform(manualform);
                        data.setManualform_url(manualform_url);

                        data.setData_field(data_field);
                        data.setData1(data1);
                        data.setData2(data2);
                        data.setData3(data3);
                        data.setData4(data4);
                        data.setData5(data5);
                        data.setData6(data6);
                        data.setData7(data7);
                        data.setData8(data8);
                        data.setData9(data9);
                        data.setData10(data10);

                        data.setNodename(nodename);

                        al_concertreceiver.add(data);
                    }
                }
            } catch (JSONException e) {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                // Marks whichever row was being built, or the first empty row if the top-level
                // object failed, so rows parsed earlier stay in the list ahead of it.
                data.setError_code(5);     //error_code
                al_concertreceiver.add(data);

                Log.e(TAG, "Json parsing error: " + e.getMessage());
            }
        } else {
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
            data.setError_code(5);    //error_code
            al_concertreceiver.add(data);

            Log.e(TAG, "Couldn't get json from server no data");
        }
    }

    /**
     * Reads the array under nodename into one row per element: id and concertno, 53 values a1 to
     * a53, and data1 to data10 as plain strings. It also copies concertno and the a values into a
     * 54-slot array that goes to GlobalData. As in json_concert, an empty array yields an empty
     * list.
     */
    public void json_seatdata(String s){
        AppNetworkReceiver data = new AppNetworkReceiver();
        if (s != null) {
            try {
                JSONArray jsonarraydata = null;
                JSONObject jObj = new JSONObject(s);
                jsonarraydata = jObj.getJSONArray(nodename);  // JSONArray
                if(jsonarraydata != null && jsonarraydata.length() > 0) {

                    // Slot 0 holds concertno and slots 1 to 53 hold a1 to a53. It is created once
                    // before the loop and refilled in place for each element, so after the loop
                    // its contents are those of the last element.
                    String[] b = new String[54];
                    for (int i = 0; i < jsonarraydata.length(); i++) {
                        data = new AppNetworkReceiver();
                        // Storing each json item in variable
                        JSONObject c = jsonarraydata.getJSONObject(i);

                        // Each a key is read twice, once into a local and once into b; a missing
                        // key throws at its first read and stops the whole parse with code 5.
                        String id = c.getString("id");
                        String concertno = c.getString("concertno");
                        b[0] = c.getString("concertno");

                        String a1= c.getString("a1");
                        b[1] = c.getString("a1");
                        String a2= c.getString("a2");
                        b[2] = c.getString("a2");
                        String a3= c.getString("a3");
                        b[3] = c.getString("a3");
                        String a4= c.getString("a4");
                        b[4] = c.getString("a4");
                        String a5= c.getString("a5");
                        b[5] = c.getString("a5");
                        String a6= c.getString("a6");
                        b[6] = c.getString("a6");
                        String a7= c.getString("a7");
                        b[7] = c.getString("a7");
                        String a8= c.getString("a8");
                        b[8] = c.getString("a8");
                        String a9= c.getString("a9");
                        b[9] = c.getString("a9");
                        String a10= c.getString("a10");
                        b[10] = c.getString("a10");
                        String a11= c.getString("a11");
                        b[11] = c.getString("a11");
                        String a12= c.getString("a12");
                        b[12] = c.getString("a12");
                        String a13= c.getString("a13");
                        b[13] = c.getString("a13");
                        String a14= c.getString("a14");
                        b[14] = c.getString("a14");
                        String a15= c.getString("a15");
                        b[15] = c.getString("a15");
                        String a16= c.getString("a16");
                        b[16] = c.getString("a16");
                        String a17= c.getString("a17");
                        b[17] = c.getString("a17");
                        String a18= c.getString("a18");
                        b[18] = c.getString("a18");
                        String a19= c.getString("a19");
                        b[19] = c.getString("a19");
                        String a20= c.getString("a20");
                        b[20] = c.getString("a20");
                        String a21= c.getString("a21");
                        b[21] = c.getString("a21");
                        String a22= c.getString("a22");
                        b[22] = c.getString("a22");
                        String a23= c.getString("a23");
                        b[23] = c.getString("a23");
                        String a24= c.getString("a24");
                        b[24] = c.getString("a24");
                        String a25= c.getString("a25");
                        b[25] = c.getString("a25");
                        String a26= c.getString("a26");
                        b[26] = c.getString("a26");
                        String a27= c.getString("a27");
                        b[27] = c.getString("a27");
                        String a28= c.getString("a28");
                        b[28] = c.getString("a28");
                        String a29= c.getString("a29");
                        b[29] = c.getString("a29");
                        String a30= c.getString("a30");
                        b[30] = c.getString("a30");
                        String a31= c.getString("a31");
                        b[31] = c.getString("a31");
                        String a32= c.getString("a32");
                        b[32] = c.getString("a32");
                        String a33= c.getString("a33");
                        b[33] = c.getString("a33");
                        String a34= c.getString("a34");
                        b[34] = c.getString("a34");
                        String a35= c.getString("a35");
                        b[35] = c.getString("a35");
                        String a36= c.getString("a36");
                        b[36] = c.getString("a36");
                        String a37= c.getString("a37");
                        b[37] = c.getString("a37");
                        String a38= c.getString("a38");
                        b[38] = c.getString("a38");
                        String a39= c.getString("a39");
                        b[39] = c.getString("a39");
                        String a40= c.getString("a40");
                        b[40] = c.getString("a40");
                        String a41= c.getString("a41");
                        b[41] = c.getString("a41");
                        String a42= c.getString("a42");
                        b[42] = c.getString("a42");
                        String a43= c.getString("a43");
                        b[43] = c.getString("a43");
                        String a44= c.getString("a44");
                        b[44] = c.getString("a44");
                        String a45= c.getString("a45");
                        b[45] = c.getString("a45");
                        String a46= c.getString("a46");
                        b[46] = c.getString("a46");
                        String a47= c.getString("a47");
                        b[47] = c.getString("a47");
                        String a48= c.getString("a48");
                        b[48] = c.getString("a48");
                        String a49= c.getString("a49");
                        b[49] = c.getString("a49");
                        String a50= c.getString("a50");
                        b[50] = c.getString("a50");
                        String a51= c.getString("a51");
                        b[51] = c.getString("a51");
                        String a52= c.getString("a52");
                        b[52] = c.getString("a52");
                        String a53= c.getString("a53");
                        b[53] = c.getString("a53");

                        // Runs after all 54 slots of this element are read. If a later data key
                        // then fails, GlobalData has already received the failing element's seat
                        // values.
                        globaldata.setSeatdataarray(b);

                        // Here data1 to data10 are plain strings stored as Sdata fields, unlike
                        // the concert node, where the same keys hold arrays.
                        String data1= c.getString("data1");
                        String data2= c.getString("data2");
                        String data3= c.getString("data3");
                        String data4= c.getString("data4");
                        String data5= c.getString("data5");
                        String data6= c.getString("data6");
                        String data7= c.getString("data7");
                        String data8= c.getString("data8");
                        String data9= c.getString("data9");
                        String data10= c.getString("data10");

                        data.setId(id);
                        data.setConcertno(concertno);

                        // a1 goes to X2 and a2 to X1, a swapped pair, then a3/a4 to X2e/X1e and a5
                        // to a8 the same way for Y. a9 to a11 give the text fields, a12/a13 give
                        // Gx/Gy, and a14 to a53 map to G1 to G40, so Gn comes from a(n+13), for
                        // example a20 to G7.
                        data.setX2(a1);
                        data.setX1(a2);
                        data.setX2e(a3);
                        data.setX1e(a4);
                        data.setY2(a5);
                        data.setY1(a6);
                        data.setY2e(a7);
                        data.setY1e(a8);
                        data.setTextx(a9);
                        data.setTextxe(a10);
                        data.setTexty(a11);
                        data.setGx(a12);
                        data.setGy(a13);
                        data.setG1(a14);
                        data.setG2(a15);
                        data.setG3(a16);
                        data.setG4(a17);
                        data.setG5(a18);
                        data.setG6(a19);
                        data.setG7(a20);
                        data.setG8(a21);
                        data.setG9(a22);
                        data.setG10(a23);
                        data.setG11(a24);
                        data.setG12(a25);
                        data.setG13(a26);
                        data.setG14(a27);
                        data.setG15(a28);
                        data.setG16(a29);
                        data.setG17(a30);
                        data.setG18(a31);
                        data.setG19(a32);
                        data.setG20(a33);
                        data.setG21(a34);
                        data.setG22(a35);
                        data.setG23(a36);
                        data.setG24(a37);
                        data.setG25(a38);
                        data.setG26(a39);
                        data.setG27(a40);
                        data.setG28(a41);
                        data.setG29(a42);
                        data.setG30(a43);
                        data.setG31(a44);
                        data.setG32(a45);
                        data.setG33(a46);
                        data.setG34(a47);
                        data.setG35(a48);
                        data.setG36(a49);
                        data.setG37(a50);
                        data.setG38(a51);
                        data.setG39(a52);
                        data.setG40(a53);

                        data.setSdata1(data1);
                        data.setSdata2(data2);
                        data.setSdata3(data3);
                        data.setSdata4(data4);
                        data.setSdata5(data5);
                        data.setSdata6(data6);
                        data.setSdata7(data7);
                        data.setSdata8(data8);
                        data.setSdata9(data9);
                        data.setSdata10(data10);
                        data.setNodename(nodename);
                        al_seatdatareceiver.add(data);
                    }
                }
            } catch (JSONException e) {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                // Marks the row being built with code 5; rows already added stay ahead of it.
                data.setError_code(5);     //error_code
                al_seatdatareceiver.add(data);

                Log.e(TAG, "Json parsing error: " + e.getMessage());
            }
        } else {
            if(pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
            data.setError_code(5);    //error_code
            al_seatdatareceiver.add(data);

            Log.e(TAG, "Couldn't get json from server no data");
        }
    }

    /**
     * Reads the info array inside the manualform object, with one row per form field holding label
     * and key, an optional inputtype and an optional list of content/value options. The finished
     * list is both returned and stored in GlobalData.
     */
    public void json_data(String s){
        AppNetworkReceiver data = new AppNetworkReceiver();
        if (s != null) {
            try {
                JSONObject jObj = new JSONObject(s);

                JSONArray jsonarraydata = null;
                JSONObject jobjectdata = null;
                jobjectdata = jObj.getJSONObject("manualform");
                jsonarraydata = jobjectdata.getJSONArray("info");
                // Failures before this line add the error row to the original list; failures after
                // it add it to this fresh list, which is what doInBackground returns.
                al_seatInfoArrayList = new ArrayList<>();

                if (jsonarraydata != null && jsonarraydata.length() > 0) {
                    for (int i = 0; i < jsonarraydata.length(); i++) {
                        data = new AppNetworkReceiver();
                        JSONObject c = jsonarraydata.getJSONObject(i);//information정보 한개

                        // getString reads a number as its text, so such values do not fail.
                        data.setLable(c.getString("label"));

                        // label and key are required, and a missing one ends the whole parse with
                        // code 5.
                        data.setKey(c.getString("key"));

                        // has() keeps the optional keys from throwing; without inputtype the row's
                        // input type is simply not set.
                        if(c.has("inputtype")) {
                            data.setInputtype(c.getString("inputtype"));
                        }

                        if(c.has("item")) {
                            JSONArray itemJsonArraydata = c.getJSONArray("item");

                            // An empty item array sets nothing, the same as a field with no item
                            // key at all.
                            if(itemJsonArraydata != null && itemJsonArraydata.length() > 0) {

                                ArrayList<HashMap<String, String>> itemHashmapArr = new ArrayList<>();

                                for (int q = 0; q < itemJsonArraydata.length(); q++) {
                                    JSONObject readfield = itemJsonArraydata.getJSONObject(q);

                                    HashMap<String, String> item = new HashMap<>();
                                    // Both content and value are required for each option. If the
                                    // second field's option lacks value, the list ends as field 0
                                    // plus field 1, already holding label and key and marked code
                                    // 5.
                                    String content = readfield.getString("content");
                                    String value = readfield.getString("value");

                                    item.put("content", content);
                                    item.put("value", value);

                                    itemHashmapArr.add(item);
                                }
                                data.setItem(itemHashmapArr);
                            }
                        }

                        data.setNodename(nodename);
                        al_seatInfoArrayList.add(data);
                    }
                }

                // Reached only when the whole form parsed, so on a parse error GlobalData keeps
                // whatever it held before.
                globaldata.setSeatInfoArrayList(al_seatInfoArrayList);

                // 항목 목록을 순회만 하고 값은 사용하지 않음
                for (int i = 0; i < al_seatInfoArrayList.size(); i++) {

                    if (al_seatInfoArrayList.get(i).getItem() != null) {

                        for (int q = 0; q < al_seatInfoArrayList.get(i).getItem().size(); q++) {
                            HashMap<String, String> item = al_seatInfoArrayList.get(i).getItem().get(q);
                        }
                    }
                }
            } catch (JSONException e) {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
                // Marks the field being built with code 5 and appends it after the fields already
                // parsed.
                data.setError_code(5);     //error_code
                al_seatInfoArrayList.add(data);

                Log.e(TAG, "Json parsing error: " + e.getMessage());
            }
        } else {
            if(pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
            data.setError_code(5);    //error_code
            al_seatInfoArrayList.add(data);

            Log.e(TAG, "Couldn't get json from server no data");
        }
    }

    /**
     * Writes content into an app-private file named path, using the platform default charset.
     * MODE_PRIVATE replaces any earlier contents, and null content leaves an empty file. Returns
     * true on success and false if the file cannot be opened or written.
     */
    private boolean create(Context context, String path, String content) {
        try{
            FileOutputStream fos = context.openFileOutput(path, Context.MODE_PRIVATE);
            if(content != null) {
                fos.write(content.getBytes());
            }
            fos.close();
            return true;
        } catch (FileNotFoundException e){
            return false;
        } catch(IOException e){
            return false;
        }
    }
}

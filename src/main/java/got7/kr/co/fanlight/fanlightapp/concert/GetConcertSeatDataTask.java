/*
 * Downloads a concert's seat-layout JSON in the background and turns each entry of its "seatdata"
 * array into a map of named coordinates. A constructor records the address and which of two
 * screens started the task. On the UI thread, onPreExecute uses that choice to build a loading
 * dialog. doInBackground then performs the GET, reads the body, parses it and fills the
 * seatdataArray and contactList fields as a side effect. onPostExecute receives a status or body
 * string rather than the parsed data, so the fields are the only place the parsed values end up.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import got7.kr.co.fanlight.fanlightapp.concertmode.InputTypeManualActivity;
import got7.kr.co.fanlight.fanlightapp.concertmode.SelectedConcertInfoActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Takes String[] arguments that doInBackground never reads, reports no progress, and yields a
 * String that is either the raw body or a status or error text.
 */
public class GetConcertSeatDataTask extends AsyncTask<String[], Void, String> {

    private Activity activity;
    private InputTypeManualActivity activity_itm;
    private SelectedConcertInfoActivity activity_itq;
    /**
     * Address fetched by doInBackground; only the constructors set it, since the arguments passed
     * to execute are not read.
     */
    private String url_link;
    URL url=null;
    /**
     * Opened in the middle try block and released in the finally of the last one, so the same
     * connection is shared across the steps of doInBackground.
     */
    HttpURLConnection conn;
    /**
     * Both timeouts are in milliseconds, 15 s to wait for data and 10 s to connect; exceeding
     * either raises an IOException that doInBackground returns as text.
     */
    public static final int READ_TIMEOUT  = 15000;
    public static final int CONNECTION_TIMEOUT  = 10000;
    private ProgressDialog pDialog;
    private XmlPullParserFactory xmlFactoryObject;
    private String TAG = GetConcertSeatDataTask.class.getSimpleName();
    /**
     * Slot 0 holds concertno and slot n holds field "a"+n for n from 1 to 53. Every element
     * rewrites the slots, so after parsing they hold the last element read, or a mix of the last
     * two if a key was missing partway through, e.g. slots 0 to 19 from the failing element and 20
     * onward from the one before.
     */
    String[] seatdataArray = new String[54];
    /**
     * Stays 0 until a constructor sets it, to 1 for the manual-input screen or 2 for the
     * selected-concert screen; onPreExecute and onPostExecute branch on it.
     */
    int activity_who = 0;
    GlobalData globaldata = GlobalData.getInstance();
    ArrayList<ConcertSeat> arrayList = new ArrayList<ConcertSeat>();

    /**
     * Gains one map per fully parsed seatdata element, in array order; a parse error stops the
     * loop but keeps the maps already added.
     */
    ArrayList<HashMap<String, String>> contactList;

    /**
     * Binds the task to the manual-input screen; onPreExecute builds its dialog on this activity.
     */
    public GetConcertSeatDataTask(InputTypeManualActivity activity, String str_url) {

        this.activity_itm = activity;
        this.url_link = str_url;
        this.contactList = new ArrayList<>();
        this.activity_who = 1;

    }

    /**
     * Binds the task to the selected-concert screen; onPreExecute builds its dialog on this
     * activity instead.
     */
    public GetConcertSeatDataTask(SelectedConcertInfoActivity activity, String str_url) {

        this.activity_itq = activity;
        this.url_link = str_url;
        this.contactList = new ArrayList<>();
        this.activity_who = 2;

    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground. The dialog is created against whichever
        // activity the constructor stored; if activity_who were still 0, neither branch would run
        // and pDialog would stay null.
        super.onPreExecute();
        // Preparing progress dialog
        if (activity_who == 1) {
            pDialog = new ProgressDialog(activity_itm);
            pDialog.setTitle("Get Concert Information from XML");//상단 타이틀
            pDialog.setMessage("Loading...");                //프로그레스 다이얼로그 메세지
        } else if (activity_who == 2) {
            pDialog = new ProgressDialog(activity_itq);
            pDialog.setTitle("Get Concert Information from XML");//상단 타이틀
            pDialog.setMessage("Loading...");                //프로그레스 다이얼로그 메세지
        }

    }

    @Override
    protected String doInBackground(String[]... params) {
        try
        {
            // A MalformedURLException ends the task with a null result, which the null check in
            // onPostExecute filters out.
            url = new URL(url_link);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            return null;
        }
        try
        {
            // Setup HttpURLConnection class to send and receive data
            conn = (HttpURLConnection)url.openConnection();
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            // Output stays off: HttpURLConnection can turn a request with output enabled into a
            // POST, and this must be a plain GET.
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);

        }
        catch ( IOException e1)
        {
            e1.printStackTrace();
            // Failures while opening or configuring the connection return the exception text
            // instead of null, so the caller gets a non-empty string.
            return e1.toString();
        }
        try {
            // getResponseCode makes the actual connection and sends the request, so connect and
            // read timeouts surface here and go to the outer IOException catch.
            int response_code = conn.getResponseCode();
            // Check if successful connection made
            if (response_code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // Read data sent from server
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String seat_line;
                // readLine drops line terminators, so the body is joined into one string with no
                // newlines; JSON parsing does not depend on them.
                while ((seat_line = bufferedReader.readLine()) != null)
                {
                    stringBuilder.append(seat_line);
                }
                String jsonStr = stringBuilder.toString();
                if (jsonStr != null) {
                    try {
                        // The body must be a JSON object holding a "seatdata" array; any other
                        // shape throws JSONException, which is logged, and parsing stops there.
                        JSONObject jsonObj = new JSONObject(jsonStr);


                        JSONArray seatdataJsonArray = jsonObj.getJSONArray("seatdata");


                        // Each element must carry "id", "concertno" and "a1" through "a53";
                        // getString throws on the first missing key, which abandons that element
                        // and every element after it.
                        for(int j=0;j<seatdataJsonArray.length();j++) {
                            JSONObject concertinfo = seatdataJsonArray.getJSONObject(j);
                            String id = concertinfo.getString("id");
                            String concertno = concertinfo.getString("concertno");
                            seatdataArray[0] = concertno;
                            String a1 = concertinfo.getString("a1");
                            seatdataArray[1] = a1;
                            String a2 = concertinfo.getString("a2");
                            seatdataArray[2] = a2;
                            String a3 = concertinfo.getString("a3");
                            seatdataArray[3] = a3;
                            String a4 = concertinfo.getString("a4");
                            seatdataArray[4] = a4;
                            String a5 = concertinfo.getString("a5");
                            seatdataArray[5] = a5;
                            String a6 = concertinfo.getString("a6");
                            seatdataArray[6] = a6;
                            String a7 = concertinfo.getString("a7");
                            seatdataArray[7] = a7;
                            String a8 = concertinfo.getString("a8");
                            seatdataArray[8] = a8;
                            String a9 = concertinfo.getString("a9");
                            seatdataArray[9] = a9;
                            String a10 = concertinfo.getString("a10");
                            seatdataArray[10] = a10;
                            String a11 = concertinfo.getString("a11");
                            seatdataArray[11] = a11;
                            String a12 = concertinfo.getString("a12");
                            seatdataArray[12] = a12;
                            String a13 = concertinfo.getString("a13");
                            seatdataArray[13] = a13;
                            String a14 = concertinfo.getString("a14");
                            seatdataArray[14] = a14;
                            String a15 = concertinfo.getString("a15");
                            seatdataArray[15] = a15;
                            String a16 = concertinfo.getString("a16");
                            seatdataArray[16] = a16;
                            String a17 = concertinfo.getString("a17");
                            seatdataArray[17] = a17;
                            String a18 = concertinfo.getString("a18");
                            seatdataArray[18] = a18;
                            String a19 = concertinfo.getString("a19");
                            seatdataArray[19] = a19;
                            String a20 = concertinfo.getString("a20");
                            seatdataArray[20] = a20;
                            String a21 = concertinfo.getString("a21");
                            seatdataArray[21] = a21;
                            String a22 = concertinfo.getString("a22");
                            seatdataArray[22] = a22;
                            String a23 = concertinfo.getString("a23");
                            seatdataArray[23] = a23;
                            String a24 = concertinfo.getString("a24");
                            seatdataArray[24] = a24;
                            String a25 = concertinfo.getString("a25");
                            seatdataArray[25] = a25;
                            String a26 = concertinfo.getString("a26");
                            seatdataArray[26] = a26;
                            String a27 = concertinfo.getString("a27");
                            seatdataArray[27] = a27;
                            String a28 = concertinfo.getString("a28");
                            seatdataArray[28] = a28;
                            String a29 = concertinfo.getString("a29");
                            seatdataArray[29] = a29;
                            String a30 = concertinfo.getString("a30");
                            seatdataArray[30] = a30;
                            String a31 = concertinfo.getString("a31");
                            seatdataArray[31] = a31;
                            String a32 = concertinfo.getString("a32");
                            seatdataArray[32] = a32;
                            String a33 = concertinfo.getString("a33");
                            seatdataArray[33] = a33;
                            String a34 = concertinfo.getString("a34");
                            seatdataArray[34] = a34;
                            String a35 = concertinfo.getString("a35");
                            seatdataArray[35] = a35;
                            String a36 = concertinfo.getString("a36");
                            seatdataArray[36] = a36;
                            String a37 = concertinfo.getString("a37");
                            seatdataArray[37] = a37;
                            String a38 = concertinfo.getString("a38");
                            seatdataArray[38] = a38;
                            String a39 = concertinfo.getString("a39");
                            seatdataArray[39] = a39;
                            String a40 = concertinfo.getString("a40");
                            seatdataArray[40] = a40;
                            String a41 = concertinfo.getString("a41");
                            seatdataArray[41] = a41;
                            String a42 = concertinfo.getString("a42");
                            seatdataArray[42] = a42;
                            String a43 = concertinfo.getString("a43");
                            seatdataArray[43] = a43;
                            String a44 = concertinfo.getString("a44");
                            seatdataArray[44] = a44;
                            String a45 = concertinfo.getString("a45");
                            seatdataArray[45] = a45;
                            String a46 = concertinfo.getString("a46");
                            seatdataArray[46] = a46;
                            String a47 = concertinfo.getString("a47");
                            seatdataArray[47] = a47;
                            String a48 = concertinfo.getString("a48");
                            seatdataArray[48] = a48;
                            String a49 = concertinfo.getString("a49");
                            seatdataArray[49] = a49;
                            String a50 = concertinfo.getString("a50");
                            seatdataArray[50] = a50;
                            String a51 = concertinfo.getString("a51");
                            seatdataArray[51] = a51;
                            String a52 = concertinfo.getString("a52");
                            seatdataArray[52] = a52;
                            String a53 = concertinfo.getString("a53");
                            seatdataArray[53] = a53;
                            // tmp hash map for single contact
                            HashMap<String, String> contactInfo = new HashMap<>();

                            // adding each child node to HashMap key => value

                            contactInfo.put("id", id);
                            contactInfo.put("concertno", concertno);

                            // The a-fields are renamed rather than copied by name: a1 to a11
                            // become x2, x1, x2e, x1e, y2, y1, y2e, y1e, textx, textxe and texty,
                            // in that order.
                            contactInfo.put("x2", a1);
                            contactInfo.put("x1", a2);
                            contactInfo.put("x2e", a3);
                            contactInfo.put("x1e", a4);
                            contactInfo.put("y2", a5);
                            contactInfo.put("y1", a6);

                            contactInfo.put("y2e", a7);
                            contactInfo.put("y1e", a8);
                            contactInfo.put("textx", a9);
                            contactInfo.put("textxe", a10);
                            contactInfo.put("texty", a11);

                            // a12 and a13 become gx and gy.
                            contactInfo.put("gx", a12);
                            contactInfo.put("gy", a13);
                            // From here the offset is fixed: aN maps to g(N-13), so a14 becomes
                            // g1, a20 becomes g7 and a53 becomes g40, giving 40 g keys in all.
                            contactInfo.put("g1", a14);
                            contactInfo.put("g2", a15);
                            contactInfo.put("g3", a16);
                            contactInfo.put("g4", a17);
                            contactInfo.put("g5", a18);
                            contactInfo.put("g6", a19);
                            contactInfo.put("g7", a20);
                            contactInfo.put("g8", a21);
                            contactInfo.put("g9", a22);
                            contactInfo.put("g10", a23);
                            contactInfo.put("g11", a24);
                            contactInfo.put("g12", a25);
                            contactInfo.put("g13", a26);
                            contactInfo.put("g14", a27);
                            contactInfo.put("g15", a28);
                            contactInfo.put("g16", a29);
                            contactInfo.put("g17", a30);
                            contactInfo.put("g18", a31);
                            contactInfo.put("g19", a32);
                            contactInfo.put("g20", a33);
                            contactInfo.put("g21", a34);
                            contactInfo.put("g22", a35);
                            contactInfo.put("g23", a36);
                            contactInfo.put("g24", a37);
                            contactInfo.put("g25", a38);
                            contactInfo.put("g26", a39);
                            contactInfo.put("g27", a40);
                            contactInfo.put("g28", a41);
                            contactInfo.put("g29", a42);
                            contactInfo.put("g30", a43);
                            contactInfo.put("g31", a44);
                            contactInfo.put("g32", a45);
                            contactInfo.put("g33", a46);
                            contactInfo.put("g34", a47);
                            contactInfo.put("g35", a48);
                            contactInfo.put("g36", a49);
                            contactInfo.put("g37", a50);
                            contactInfo.put("g38", a51);
                            contactInfo.put("g39", a52);
                            contactInfo.put("g40", a53);

                            // The map is appended only after every getString for the element has
                            // succeeded, so contactList never holds a partly filled entry.
                            contactList.add(contactInfo);
                            String[] seatdataArray = new String[contactList.size()];
                            for(int i=0; i<contactList.size(); i++) {
                                seatdataArray[i]=String.valueOf(contactList.get(i));
                            }

                        }
                    }
                    catch (final JSONException e) {
                        // Parse errors are only logged, and the raw body is still returned below,
                        // so a non-empty result does not mean the data parsed.
                        Log.e(TAG, "Json parsing error: " + e.getMessage());

                    }
                } else {
                    Log.e(TAG, "Couldn't get json from server.");

                }

                // On HTTP 200 the raw response text is returned whatever the outcome of parsing; a
                // 200 with an empty body yields an empty string.
                return stringBuilder.toString();
            }
            else
            {
                // Any status other than 200, such as 201, 404 or 500, yields this fixed text
                // without the body being read.
                return "unsuccessful";
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Timeouts and read failures during the request also return the exception text.
            return e.toString();
        }
        finally
        {
            // Runs on every exit from this try, on the 200, non-200 and IOException paths alike,
            // so the connection is released each time.
            conn.disconnect();
        }
    }

    /**
     * Runs on the UI thread with doInBackground's return value: null for a malformed address,
     * exception text for I/O failures, "unsuccessful" for a non-200 status, or the raw body.
     */
    @Override
    protected void onPostExecute(String result){
        // Null and empty results are dropped before the per-screen branch; an empty string comes
        // from a 200 response with no body.
        if ((result != null) && (!result.isEmpty())) {
            if (activity_who != 1) {

            }
        }

    }
}

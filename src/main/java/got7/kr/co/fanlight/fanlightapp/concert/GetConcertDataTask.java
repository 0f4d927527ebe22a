/*
 * Downloads a concert list as XML over HTTP on a background thread and stores it in the shared
 * GlobalData singleton. onPreExecute shows a progress dialog, doInBackground opens a GET
 * connection to the URL given to the constructor and hands the stream to parseXML, and
 * onPostExecute closes the dialog. The list is published only when it is non-null and non-empty.
 * Any exception during download or parsing yields null, so the shared list keeps its previous
 * contents.
 */
package got7.kr.co.fanlight.fanlightapp.concert;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import got7.kr.co.fanlight.fanlightapp.MainActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetConcertDataTask extends AsyncTask<String[], Void, ArrayList<Concert>> {

    private MainActivity activity;
    private ProgressDialog pDialog;
    private String url;
    private XmlPullParserFactory xmlFactoryObject;
    GlobalData globaldata = GlobalData.getInstance();

    /**
     * parseXML appends to this field and returns it, so the list doInBackground returns is this
     * same object.
     */
    ArrayList<Concert> arrayList = new ArrayList<Concert>();

    public GetConcertDataTask(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(activity);
        pDialog.setTitle("Get Concert Information from XML");
        pDialog.setMessage("Loading...");
        pDialog.show();
    }

    @Override
    protected ArrayList<Concert>doInBackground(String[]... params) {
        try {
            URL urlServer = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlServer.openConnection();
            // The read timeout is 10 s and the connect timeout is 15 s; exceeding either throws,
            // and the catch below turns that into a null result.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            urlConnection.connect();

            InputStream stream = urlConnection.getInputStream();
            xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser parser = xmlFactoryObject.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the XML declaration or the stream.
            parser.setInput(stream, null);

            arrayList = parseXML(parser);

            stream.close();
            return arrayList;

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("AsyncTask", "exception");

            // A null result tells onPostExecute to leave GlobalData unchanged while still closing
            // the dialog.
            return null;
        }

    }

    public ArrayList<Concert> parseXML(XmlPullParser myParser) {
        int event;
        Concert concert = null;

        try {
            event = myParser.getEventType();
            while(  event != XmlPullParser.END_DOCUMENT){
                String name = myParser.getName();
                switch (event) {
                    case XmlPullParser.TEXT:
                        break;

                    case XmlPullParser.START_TAG:
                        String tag = myParser.getName();

                        if(tag.equals("item")) {
                            // Each item start tag begins a fresh Concert, and the child tags below
                            // fill it until the matching end tag.
                            concert = new Concert();
                        }

                        if(tag.equals("id")) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's END_TAG, so the next() call below moves past it and the
                            // END_TAG case only ever sees other closing tags, such as item.
                            concert.setId(myParser.nextText());
                        }

                        if(tag.equals("name")) {
                            concert.setName(myParser.nextText());
                        }

                        if(tag.equals("time")) {
                            concert.setTime(myParser.nextText());
                        }

                        if(tag.equals("description")) {
                            concert.setDescription(myParser.nextText());
                        }

                        if(tag.equals("devicename")) {
                            concert.setDevicename(myParser.nextText());
                        }

                        if(tag.equals("seatdataexistence")) {
                            concert.setSeatdataexistence(myParser.nextText());
                        }

                        if(tag.equals("seatdataexistencedate")) {
                            concert.setSeatdataexistencedate(myParser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String end = myParser.getName();
                        if(end.equals("item")){
                            // The Concert is added when its item closes, so an item that lacks
                            // some child tags is still added, with those fields left unset.
                            arrayList.add(concert);
                        }
                        break;
                }
                event = myParser.next();
            }

            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Concert> result) {
        // The dialog is closed before the result is checked, so it also closes when loading
        // failed.
        pDialog.dismiss();
        if(result != null){
            if(!result.isEmpty()) {
                globaldata.setAl_concertlist(result);
            }
        }
    }
}

/*
 * Holds the state that the concert screens share, in one instance that is created on first use and
 * kept for the life of the process. Screens write values through the setters and read them back
 * through the getters. Each setter stores the reference it is given, and each getter returns the
 * stored object itself, so a list or array that one screen gets and then changes is changed for
 * every other reader too. The lists start empty, the ids start as empty strings, and the data and
 * choice-list fields start as null.
 */
package got7.kr.co.fanlight.fanlightapp.global;

import got7.kr.co.fanlight.fanlightapp.concert.AppNetworkReceiver;
import got7.kr.co.fanlight.fanlightapp.concert.Concert;

import java.util.ArrayList;

/**
 * Process-wide holder for what the concert screens pass to each other: the concert lists, the
 * selected card page, the concert id (ci) and ticket id (ti), the seat fields data1..data10 and
 * their choice lists, the seat data array of the last seat reply and the typed form's fields.
 */
public class GlobalData {
    /**
     * Stays null until the first getInstance call creates the instance.
     */
    private static GlobalData instance;

    /**
     * Each of the three lists starts empty rather than null, so a caller can iterate or add to it
     * before any setter has run.
     */
    private ArrayList<Concert> al_concertlist = new ArrayList<>();
    private ArrayList<AppNetworkReceiver> al_AppNetworkReceiver = new ArrayList<>();
    private ArrayList<AppNetworkReceiver> seatInfoArrayList = new ArrayList<>();
    /**
     * Starts at page 0, which is the first card.
     */
    private int cardviewpagenumber = 0;
    /**
     * The concert id and the ticket id both start as empty strings, not null, so string calls on
     * them work before anything is set.
     */
    private String ci = "";
    private String ti = "";
    /**
     * Starts with 54 slots that are all null. setSeatdataarray swaps in a whole new array and does
     * not check its length, so readers must not assume there are still 54 slots.
     */
    private String[] seatdataarray = new String[54];

    /**
     * These fields stay null until their setters run, so a reader must handle null.
     */
    private String data1, data2, data3, data4, data5, data6, data7, data8, data9, data10;
    /**
     * Each choice list stays null until it is set, and this class gives them setters but no
     * getters.
     */
    private ArrayList<String> aldata1, aldata2, aldata3, aldata4, aldata5, aldata6, aldata7, aldata8, aldata9, aldata10;

    /* Singleton */
    public static synchronized GlobalData getInstance() {
        // The method is synchronized, so two threads that call it for the first time at once still
        // create only one instance.
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    /**
     * Hands back the stored list itself, not a copy, so a caller that adds to it changes the
     * shared list.
     */
    public ArrayList<Concert> getAl_concertlist() { return al_concertlist; }
    /**
     * Replaces the reference that later getters return, so a list a screen got earlier is no
     * longer the shared one.
     */
    public void setAl_concertlist(ArrayList<Concert> al_concertlist) { this.al_concertlist = al_concertlist; }

    public ArrayList<AppNetworkReceiver> getAl_AppNetworkReceiver() { return al_AppNetworkReceiver; }
    public void setAl_AppNetworkReceiver(ArrayList<AppNetworkReceiver> al_AppNetworkReceiver) { this.al_AppNetworkReceiver = al_AppNetworkReceiver; }

    public ArrayList<AppNetworkReceiver> getSeatInfoArrayList() { return seatInfoArrayList; }
    public void setSeatInfoArrayList(ArrayList<AppNetworkReceiver> seatInfoArrayList) { this.seatInfoArrayList = seatInfoArrayList; }

    public int getCardviewpagenumber() { return cardviewpagenumber; }
    public void setCardviewpagenumber(int cardviewpagenumber) { this.cardviewpagenumber = cardviewpagenumber; }

    public String getCi() { return ci; }
    public void setCi(String ci) { this.ci = ci; }

    public String getTi() { return ti; }
    public void setTi(String ti) { this.ti = ti; }

    /**
     * Returns the array itself, so writing to one of its slots changes what every reader sees.
     */
    public String[] getSeatdataarray() { return seatdataarray; }
    public void setSeatdataarray(String[] seatdataarray) { this.seatdataarray = seatdataarray; }

    public String getData1() { return data1; }
    public void setData1(String data1) { this.data1 = data1; }
    public String getData2() { return data2; }
    public void setData2(String data2) { this.data2 = data2; }
    public String getData3() { return data3; }
    public void setData3(String data3) { this.data3 = data3; }
    public String getData4() { return data4; }
    public void setData4(String data4) { this.data4 = data4; }
    public String getData5() { return data5; }
    public void setData5(String data5) { this.data5 = data5; }
    public String getData6() { return data6; }
    public void setData6(String data6) { this.data6 = data6; }
    public String getData7() { return data7; }
    public void setData7(String data7) { this.data7 = data7; }
    public String getData8() { return data8; }
    public void setData8(String data8) { this.data8 = data8; }
    public String getData9() { return data9; }
    public void setData9(String data9) { this.data9 = data9; }
    public String getData10() { return data10; }
    public void setData10(String data10) { this.data10 = data10; }

    public void setAldata1(ArrayList<String> aldata1) { this.aldata1 = aldata1; }
    public void setAldata2(ArrayList<String> aldata2) { this.aldata2 = aldata2; }
    public void setAldata3(ArrayList<String> aldata3) { this.aldata3 = aldata3; }
    public void setAldata4(ArrayList<String> aldata4) { this.aldata4 = aldata4; }
    public void setAldata5(ArrayList<String> aldata5) { this.aldata5 = aldata5; }
    public void setAldata6(ArrayList<String> aldata6) { this.aldata6 = aldata6; }
    public void setAldata7(ArrayList<String> aldata7) { this.aldata7 = aldata7; }
    public void setAldata8(ArrayList<String> aldata8) { this.aldata8 = aldata8; }
    public void setAldata9(ArrayList<String> aldata9) { this.aldata9 = aldata9; }
    public void setAldata10(ArrayList<String> aldata10) { this.aldata10 = aldata10; }
}

/*
 * Builds a bottom-anchored dialog with up to ten string picker columns, each with a label, filled
 * from the network entry in GlobalData that matches the current card page. onCreateDialog copies
 * the ten JSON arrays into lists, hides every column whose list came out empty, shrinks the
 * layout's weight sum to match, and records each picker's visibility in a status field. On
 * confirm, onClick reads those status fields and writes the current value of each visible column
 * back into GlobalData before dismissing. Both buttons end in a dismiss, and onDismiss passes the
 * event on to the hosting activity when it listens for it.
 */
package got7.kr.co.fanlight.fanlightapp.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import hotchemi.stringpicker.StringPicker;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Selections leave this fragment only through the GlobalData setters in onClick; nothing is
 * returned to the caller. The host learns the dialog has closed through onDismiss, which runs on
 * both confirm and cancel.
 */
public class CustomStringPicker extends DialogFragment implements View.OnClickListener{
    /**
     * Ten picker columns looked up from the inflated form in onCreateDialog. Column N shows the
     * values of dataN from the current network entry.
     */
    StringPicker string_picker1;
    StringPicker string_picker2;
    StringPicker string_picker3;
    StringPicker string_picker4;
    StringPicker string_picker5;
    StringPicker string_picker6;
    StringPicker string_picker7;
    StringPicker string_picker8;
    StringPicker string_picker9;
    StringPicker string_picker10;

    /**
     * Label above each picker column. Column N takes its text from index N-1 of the entry's
     * data_field array.
     */
    TextView tv_data1;
    TextView tv_data2;
    TextView tv_data3;
    TextView tv_data4;
    TextView tv_data5;
    TextView tv_data6;
    TextView tv_data7;
    TextView tv_data8;
    TextView tv_data9;
    TextView tv_data10;


    /**
     * Each status caches the picker's visibility as it was set in onCreateDialog; onClick reads
     * only this cached value, not the view. Visible columns keep the default View.VISIBLE.
     */
    int picker1_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker2_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker3_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker4_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker5_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker6_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker7_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker8_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker9_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone
    int picker10_status=View.VISIBLE;    //status 0 -> visible / 4 -> invisible / 8 -> gone


    /**
     * Row that holds all the columns. Its weight sum is lowered by one for each column hidden in
     * onCreateDialog.
     */
    LinearLayout ll_pickertotallayout;

    /**
     * Working copy of the row's weight sum. It starts from the inflated layout's value and is
     * written back after each decrement, so each step writes the running total.
     */
    float pickerlayoutweightsum=0;

    /**
     * Shared singleton. It is read for the card page number and network entries, and written with
     * the confirmed selections.
     */
    GlobalData globalData = GlobalData.getInstance();       //전역변수 사용선언

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No state is restored here; onCreateDialog rebuilds the whole form from GlobalData each
        // time it runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null root, so the form is attached only when builder.setView hands it to
        // the dialog.
        final View form = getActivity().getLayoutInflater().inflate(R.layout.seat_choice_dialog_hundred, null);
        ButterKnife.bind(getActivity());

        string_picker1 = (StringPicker)form.findViewById(R.id.string_picker1);
        string_picker2 = (StringPicker)form.findViewById(R.id.string_picker2);
        string_picker3 = (StringPicker)form.findViewById(R.id.string_picker3);
        string_picker4 = (StringPicker)form.findViewById(R.id.string_picker4);
        string_picker5 = (StringPicker)form.findViewById(R.id.string_picker5);
        string_picker6 = (StringPicker)form.findViewById(R.id.string_picker6);
        string_picker7 = (StringPicker)form.findViewById(R.id.string_picker7);
        string_picker8 = (StringPicker)form.findViewById(R.id.string_picker8);
        string_picker9 = (StringPicker)form.findViewById(R.id.string_picker9);
        string_picker10 = (StringPicker)form.findViewById(R.id.string_picker10);
        tv_data1 = (TextView)form.findViewById(R.id.tv_data1);
        tv_data2 = (TextView)form.findViewById(R.id.tv_data2);
        tv_data3 = (TextView)form.findViewById(R.id.tv_data3);
        tv_data4 = (TextView)form.findViewById(R.id.tv_data4);
        tv_data5 = (TextView)form.findViewById(R.id.tv_data5);
        tv_data6 = (TextView)form.findViewById(R.id.tv_data6);
        tv_data7 = (TextView)form.findViewById(R.id.tv_data7);
        tv_data8 = (TextView)form.findViewById(R.id.tv_data8);
        tv_data9 = (TextView)form.findViewById(R.id.tv_data9);
        tv_data10 = (TextView)form.findViewById(R.id.tv_data10);
        ll_pickertotallayout =(LinearLayout)form.findViewById(R.id.ll_pickertotallayout);

        // Captures the sum from the layout XML before any column is hidden. The decrements below
        // rely on this as their starting point.
        pickerlayoutweightsum = ll_pickertotallayout.getWeightSum();

        // The list names are offset by one from the columns: strings feeds picker 1, strings1
        // feeds picker 2, and so on up to strings9, which feeds picker 10.
        ArrayList<String> strings = new ArrayList<String>();
        ArrayList<String> strings1 = new ArrayList<String>();
        ArrayList<String> strings2 = new ArrayList<String>();
        ArrayList<String> strings3 = new ArrayList<String>();
        ArrayList<String> strings4 = new ArrayList<String>();
        ArrayList<String> strings5 = new ArrayList<String>();
        ArrayList<String> strings6 = new ArrayList<String>();
        ArrayList<String> strings7 = new ArrayList<String>();
        ArrayList<String> strings8 = new ArrayList<String>();
        ArrayList<String> strings9 = new ArrayList<String>();

        //network 첫번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData1().length();i++){
            // Each pass re-reads the entry at getCardviewpagenumber(), and the loop bound re-reads
            // the array length every iteration. An element that getString rejects is printed and
            // skipped, so the list can end up shorter than the array. An empty array leaves the
            // list empty, which later hides the column.
            try {
                strings.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData1().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //network 두번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData2().length();i++){
            try {
                // Same copy for data2 into strings1, the source for picker 2.
                strings1.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData2().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //network 세번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData3().length();i++){
            try {
                // data3 into strings2, for picker 3.
                strings2.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData3().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //network 네번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData4().length();i++){
            try {
                // data4 into strings3, for picker 4.
                strings3.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData4().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //network 다섯번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData5().length();i++){
            try {
                // data5 into strings4, for picker 5.
                strings4.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData5().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //network 여섯번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData6().length();i++){
            try {
                // data6 into strings5, for picker 6.
                strings5.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData6().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //network 일곱번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData7().length();i++){
            try {
                // data7 into strings6, for picker 7.
                strings6.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData7().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //network 여덟번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData8().length();i++){
            try {
                // data8 into strings7, for picker 8.
                strings7.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData8().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //network 아홉번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData9().length();i++){
            try {
                // data9 into strings8, for picker 9.
                strings8.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData9().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //network 열번째 줄 Data 값 받기
        for(int i=0;i<globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData10().length();i++){
            try {
                // data10 into strings9, for picker 10, the last column.
                strings9.add(globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData10().getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A non-empty list fills the picker and keeps the visibility the layout gave it. An empty
        // list hides both the label and the picker and takes one from the weight sum. The same
        // pattern repeats for all ten columns, each using its own list and label index.
        if(strings.size()!=0){
            string_picker1.setValues( strings );
            // The status is taken from the view itself rather than set to VISIBLE, so a picker the
            // XML declares hidden stays excluded from confirm even when it has data.
            picker1_status=string_picker1.getVisibility();  //picker1 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 0 belongs to column 1. If data_field has no usable entry there, the
                // exception is printed and the label keeps its layout text while the picker stays
                // shown.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(0);     //datafield 값 받기
                tv_data1.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // GONE rather than INVISIBLE, so the column takes no space and the remaining columns
            // close the gap.
            tv_data1.setVisibility(View.GONE);
            string_picker1.setVisibility(View.GONE);
            // Each hidden column subtracts one. A sum that starts at 10 ends at 7 when three lists
            // are empty, and each write updates the row immediately.
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Read right after the GONE call, so this stores View.GONE. onClick then skips column
            // 1.
            picker1_status=string_picker1.getVisibility();  //picker1 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings1.size()!=0){
            string_picker2.setValues( strings1 );
            picker2_status=string_picker2.getVisibility();  //picker2 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 1, for column 2.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(1);     //datafield 값 받기
                tv_data2.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data2.setVisibility(View.GONE);
            string_picker2.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE, so confirm leaves GlobalData's data2 as it was.
            picker2_status=string_picker2.getVisibility();  //picker2 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings2.size()!=0){
            string_picker3.setValues( strings2 );
            picker3_status=string_picker3.getVisibility();  //picker3 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 2 for column 3; a missing label is only printed.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(2);     //datafield 값 받기
                tv_data3.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data3.setVisibility(View.GONE);
            string_picker3.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 3.
            picker3_status=string_picker3.getVisibility();  //picker3 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings3.size()!=0){
            string_picker4.setValues( strings3 );
            picker4_status=string_picker4.getVisibility();  //picker4 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 3 for column 4.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(3);     //datafield 값 받기
                tv_data4.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data4.setVisibility(View.GONE);
            string_picker4.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 4.
            picker4_status=string_picker4.getVisibility();  //picker4 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings4.size()!=0){
            string_picker5.setValues( strings4 );
            picker5_status=string_picker5.getVisibility();  //picker5 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 4 for column 5.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(4);     //datafield 값 받기
                tv_data5.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data5.setVisibility(View.GONE);
            string_picker5.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 5.
            picker5_status=string_picker5.getVisibility();  //picker5 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings5.size()!=0){
            string_picker6.setValues( strings5 );
            picker6_status=string_picker6.getVisibility();  //picker6 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 5 for column 6.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(5);     //datafield 값 받기
                tv_data6.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data6.setVisibility(View.GONE);
            string_picker6.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 6.
            picker6_status=string_picker6.getVisibility();  //picker6 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings6.size()!=0){
            string_picker7.setValues( strings6 );
            picker7_status=string_picker7.getVisibility();  //picker7 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 6 for column 7.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(6);     //datafield 값 받기
                tv_data7.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data7.setVisibility(View.GONE);
            string_picker7.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 7.
            picker7_status=string_picker7.getVisibility();  //picker7 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings7.size()!=0){
            string_picker8.setValues( strings7 );
            picker8_status=string_picker8.getVisibility();  //picker8 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 7 for column 8.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(7);     //datafield 값 받기
                tv_data8.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data8.setVisibility(View.GONE);
            string_picker8.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 8.
            picker8_status=string_picker8.getVisibility();  //picker8 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings8.size()!=0){
            string_picker9.setValues( strings8 );
            picker9_status=string_picker9.getVisibility();  //picker9 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                // Label index 8 for column 9.
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(8);     //datafield 값 받기
                tv_data9.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data9.setVisibility(View.GONE);
            string_picker9.setVisibility(View.GONE);
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            // Stored as GONE for column 9.
            picker9_status=string_picker9.getVisibility();  //picker9 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }

        if(strings9.size()!=0){
            // The last column takes strings9 and, below, label index 9, so data_field needs ten
            // entries for every label to be set.
            string_picker10.setValues( strings9 );
            picker10_status=string_picker10.getVisibility();  //picker10 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
            try {
                String getdata = globalData.getAl_AppNetworkReceiver().get(globalData.getCardviewpagenumber()).getData_field().getString(9);     //datafield 값 받기
                tv_data10.setText(getdata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            tv_data10.setVisibility(View.GONE);
            string_picker10.setVisibility(View.GONE);
            // If all ten lists are empty, the weight sum drops by ten from its XML value.
            pickerlayoutweightsum=pickerlayoutweightsum-1;
            ll_pickertotallayout.setWeightSum(pickerlayoutweightsum);
            picker10_status=string_picker10.getVisibility();  //picker10 상태값 저장 0 -> visible / 4 -> invisible / 8 -> gone
        }
        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        form.findViewById(R.id.choice_btn).setOnClickListener(this);            //확인 버튼(리스너 설정)
        form.findViewById(R.id.cancel_btn).setOnClickListener(this);            //취소 버튼(리스너 설정)
        // The form is the whole dialog body; the builder adds no title or buttons of its own.
        builder.setView(form);

        Dialog dialog = builder.create();
        // With a transparent window background, only what the inflated form draws is seen behind
        // and around the columns.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not close the dialog, so a selection ends through a button or another
        // dismiss path.
        dialog.setCanceledOnTouchOutside(false);
        // Changes the window's attribute object in place to pin the dialog to the bottom of the
        // screen.
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        return dialog;
    }
    /**
     * Only columns whose saved status is View.VISIBLE write to GlobalData. A column hidden
     * because its list was empty keeps its previous global value rather than being cleared, so
     * stale data from an earlier card can survive a confirm.
     */
    @Override public void onClick(View v) {
        // Only the two button ids are handled; any other view id falls through and does nothing.
        switch (v.getId()) {

            case R.id.choice_btn: {         //확인버튼 클릭시, picker값이 보일때만(visibility 0일때만), 그때만 값 담기
                // 확인 버튼 클릭 시 설정
                if(picker1_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    //picker1 상태가 보일때만, 데이터 값 갱신
                    globalData.setData1(string_picker1.getCurrentValue());
                }
                // Columns are written in order from 1 to 10. Each picker's getCurrentValue is read
                // at the moment of the click.
                if(picker2_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    //picker2 상태가 보일때만, 데이터 값 갱신
                    globalData.setData2(string_picker2.getCurrentValue());
                }
                // Column 3 is written only if its status was VISIBLE when the dialog was built.
                if(picker3_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData3(string_picker3.getCurrentValue());
                }
                // Column 4 follows the same rule.
                if(picker4_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData4(string_picker4.getCurrentValue());
                }
                // Column 5 follows the same rule.
                if(picker5_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData5(string_picker5.getCurrentValue());
                }
                // Column 6 follows the same rule.
                if(picker6_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData6(string_picker6.getCurrentValue());
                }
                // Column 7 follows the same rule.
                if(picker7_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData7(string_picker7.getCurrentValue());
                }
                // Column 8 follows the same rule.
                if(picker8_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData8(string_picker8.getCurrentValue());
                }
                // Column 9 follows the same rule.
                if(picker9_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData9(string_picker9.getCurrentValue());
                }
                // Column 10 is the last one written before closing.
                if(picker10_status==View.VISIBLE){                 //status 0 -> visible / 4 -> invisible / 8 -> gone
                    globalData.setData10(string_picker10.getCurrentValue());
                }
                // Called after every write, so when the activity's dismiss listener runs,
                // GlobalData already holds the new selections.
                dismiss();

                break;
            }

            // Closes without touching GlobalData. The activity's onDismiss still fires, so the
            // callback alone does not show whether the user confirmed or cancelled.
            case R.id.cancel_btn: {         //취소버튼 클릭시
                dismiss();
            }
        }
    }

    /**
     * Runs for every dismissal, whether from either button or from another path such as the back
     * key. The superclass call comes first so the fragment finishes its own teardown handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
        // getActivity can be null once the fragment is detached. instanceof is false for null, so
        // the forward is skipped in that case.
        final Activity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener){
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

}

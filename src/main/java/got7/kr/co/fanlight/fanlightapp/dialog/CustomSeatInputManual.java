package got7.kr.co.fanlight.fanlightapp.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manual seat entry dialog. It creates one input field per seat info entry and copies the typed
 * values into GlobalData when choice_btn is pressed.
 */
public class CustomSeatInputManual extends DialogFragment implements View.OnClickListener {
    /**
     * UI 객체 fields
     */
    LinearLayout ll_pickertotallayout;
    NumberPicker string_picker;

    /**
     * @field       picker   데이터 처리를 위해 사용되는 HashMap<Integer, CustomSeatInputEditText>
     */
    HashMap<Integer, CustomSeatInputEditText> picker = new HashMap<Integer, CustomSeatInputEditText>();

    /**
     * @field       pickerlayoutweightsum   ll_pickertotallayout Weight 값을 저장하기 위한 field
     */
    float pickerlayoutweightsum = 0;

    CustomSeatInputEditText customSeatInputEditText;

    String[] group;

    /**
     * @field       globalData 데이터 처리를 위해 사용되는 GlobalData 객체
     */
    GlobalData globalData = GlobalData.getInstance();

    /**
     * @field       View 선언
     */
    View view;

    TextView tv_data1, tv_data2, tv_data3, tv_data4, tv_data5, tv_data6, tv_data7, tv_data8, tv_data9, tv_data10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceType")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        /** dialog에 사용할 XML 매핑 */
        view = inflater.inflate(R.layout.seat_input_manual, null);

        // 입력 필드 생성 호출
        setupstringedittext();

        // 버튼 클릭 리스너 XML 바인딩
        view.findViewById(R.id.choice_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);

        builder.setView(view);

        // Create the AlertDialog object and return it
        Dialog dialog = builder.create();
        // A transparent window background lets the layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it, so input is only kept through the buttons.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // This anchors the dialog to the bottom of the screen.
        params.gravity = Gravity.BOTTOM;

        return dialog;
    }

    /**
     * @method onClick
     * @Description     XML 버튼과 바인딩 작업
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // choice_btn 선택시 입력 값을 GlobalData에 저장
            case R.id.choice_btn:
                // Values are read before dismiss() while the fields still exist.
                getStringPickerValue();
                this.dismiss();
                break;

            case R.id.cancel_btn:
                this.dismiss();
                break;
        }

    }

    /**
     * @method  onDismiss
     * @Description  dismiss 이벤트를 Activity에 전달함
     * @param    DialogInterface dialog
     * @return   없음
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final Activity activity = getActivity();
        // The dismiss event reaches the Activity only if it implements OnDismissListener. Both
        // choice and cancel end up here.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    public void setupstringedittext() {

        // 입력 필드를 담을 layout 설정
        ll_pickertotallayout = (LinearLayout) view.findViewById(R.id.ll_pickertotallayout);
        pickerlayoutweightsum = ll_pickertotallayout.getWeightSum();

        // 데이터 매핑을 위한 변수들
        int numberofSeatInfo = globalData.getSeatInfoArrayList().size();
        HashMap<String, ArrayList<HashMap<String, String>>> map = new HashMap<String, ArrayList<HashMap<String, String>>>();
        ArrayList<String> keylist = new ArrayList<String>();

        // keylist keeps the server order, while map is keyed by label. If two entries share a
        // label, both fields get the later entry's item list.
        for (int i = 0; i < numberofSeatInfo; i++) {
            keylist.add(globalData.getSeatInfoArrayList().get(i).getLable().toString());
            map.put(globalData.getSeatInfoArrayList().get(i).getLable().toString(), globalData.getSeatInfoArrayList().get(i).getItem());
        }

        int next_done = 0;

        for (int i = 0; i < numberofSeatInfo; i++) {

            // Only the last field gets next_done 1 and so shows Done. With a single entry, that
            // field is the last one.
            if (i == numberofSeatInfo - 1) {
                next_done = 1;
            }

            String inputtype = globalData.getSeatInfoArrayList().get(i).getInputtype();
            customSeatInputEditText = new CustomSeatInputEditText(view.getContext(), keylist.get(i).toString(), map.get(keylist.get(i).toString()), inputtype, next_done);

            // picker.put로 picker hashMap에 customSeatInputEditText 데이터 저장
            picker.put(i, customSeatInputEditText);

            ll_pickertotallayout.addView(customSeatInputEditText);

        }
    }

    /**
     * @method    getStringPickerValue
     * @Description    각 입력 필드의 값을 GlobalData에 저장하는 method
     * @param    없음
     * @return   없음
     */
    private void getStringPickerValue() {

        // 값을 얻어 curValues 변수에 할당
        for (int i = 0; i < picker.size(); i++) {

            // The text is taken as typed and may be empty.
            String curValues = picker.get(i).actv_seatinput.getText().toString();

            // pickerID값에 따라 다른 변수에 값을 저장하는 작업
            if (i == 0) {
                globalData.setData1(curValues);
            } else if (i == 1) {
                globalData.setData2(curValues);
            } else if (i == 2) {
                globalData.setData3(curValues);
            } else if (i == 3) {
                globalData.setData4(curValues);
            } else if (i == 4) {
                globalData.setData5(curValues);
            } else if (i == 5) {
                globalData.setData6(curValues);
            } else if (i == 6) {
                globalData.setData7(curValues);
            } else if (i == 7) {
                globalData.setData8(curValues);
            } else if (i == 8) {
                globalData.setData9(curValues);
            } else if (i == 9) {
                globalData.setData10(curValues);
            }
        }
    }
}

/*
 * A compound LinearLayout that shows one labeled seat-entry field with autocomplete suggestions
 * and tappable hint chips. The five-argument constructor stores a category label, suggestion rows,
 * an input type and a last-field flag, then builds the full form. The XML constructors inflate
 * only the bare form. Each row's "content" value becomes both an autocomplete entry and a bordered
 * TextView that copies its text into the field when tapped. Callers read the entry through
 * actv_seatinput and can restyle the two helper layouts afterwards.
 */
package got7.kr.co.fanlight.fanlightapp.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import got7.kr.co.fanlight.fanlightapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomSeatInputEditText extends LinearLayout {

    TextView tv_seatcategory;
    AutoCompleteTextView actv_seatinput;
    LinearLayout layout_seatinputhelper;
    LinearLayout layout_seatinputhelper_tvhint;

    String inputtype;
    /**
     * A value of 1 marks the last field in a sequence so its keyboard action becomes Done; any
     * other value keeps the layout's default IME action.
     */
    int next_done = 0;

    String seatcategory;
    ArrayList<HashMap<String, String>> value;
    String[] seathint;

    public CustomSeatInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomSeatInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView();
    }

    public CustomSeatInputEditText(Context context, String seatcategory, ArrayList<HashMap<String, String>> value, String inputtype, int next_done) {
        super(context);
        this.seatcategory = seatcategory;
        this.value = value;
        this.inputtype = inputtype;
        // These fields must be assigned before initView(value), because it reads next_done,
        // inputtype and seatcategory while building the form.
        this.next_done = next_done;

        initView(this.value);
    }

    private void initView() {
        // Main View를 inflate하는 코드
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        // Inflating with attachToRoot false and then calling addView places the form as a single
        // child of this LinearLayout.
        View v = li.inflate(R.layout.seat_manual_input_form, this, false);
        addView(v);

        // U/I 요소 매핑
        layout_seatinputhelper = (LinearLayout) findViewById(R.id.layout_seatinputhelper);
        layout_seatinputhelper_tvhint = (LinearLayout) findViewById(R.id.layout_seatinputhelper_tvhint);

        tv_seatcategory = (TextView) findViewById(R.id.tv_seatcategory);
        actv_seatinput = (AutoCompleteTextView) findViewById(R.id.actv_seatinput);

        // On this path seatcategory has never been assigned, so the label receives null.
        tv_seatcategory.setText(seatcategory);
    }

    private void initView(ArrayList<HashMap<String, String>> value) {
        // Main View를 inflate하는 코드
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        View v = li.inflate(R.layout.seat_manual_input_form, this, false);
        addView(v);

        // U/I 요소 매핑
        layout_seatinputhelper = (LinearLayout) findViewById(R.id.layout_seatinputhelper);
        layout_seatinputhelper_tvhint = (LinearLayout) findViewById(R.id.layout_seatinputhelper_tvhint);

        tv_seatcategory = (TextView) findViewById(R.id.tv_seatcategory);
        actv_seatinput = (AutoCompleteTextView) findViewById(R.id.actv_seatinput);

        if ( next_done == 1 ) {
            actv_seatinput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // Only the exact string "number" switches to a numeric keyboard; null or any other value
        // keeps the layout's input type.
        if ( inputtype != null && ( inputtype.equals("number") ) ) {
            actv_seatinput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // 몇몇 문자열에 대한 Hint List 생성 부분
        if ( value != null ) {
            // The array has one slot per row, filled from each row's "content" key; a row without
            // that key leaves a null element. For example, rows with content "A" and "B" give
            // {"A","B"}.
            seathint = new String[value.size()];

            for (int i = 0; i < value.size(); i++) {
                seathint[i] = value.get(i).get("content");
            }
        }

        // View 요소에 문자열 매핑
        tv_seatcategory.setText(seatcategory);

        // seathint stays null when value is null, so no adapter and no hint chips are created in
        // that case.
        if ( seathint != null ) {
            // AutoCompleteTextView 에 Adapter 설정
            ArrayAdapter adapter = new ArrayAdapter(getRootView().getContext(), R.layout.simple_item, R.id.text1, seathint);
            actv_seatinput.setAdapter(adapter);

            // ManualInput layout에 minihint 설정
            for (int i = 0; i < seathint.length; i++) {
                // tv is final so the anonymous click listener below can read its text.
                final TextView tv = new TextView(v.getContext());
                tv.setText(seathint[i]);

                tv.setBackground(getResources().getDrawable(R.drawable.boarder));

                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Tapping a chip replaces the whole field content with that hint rather
                        // than appending to it.
                        actv_seatinput.setText( tv.getText() );
                    }
                });

                // Chips are added in the same order as the rows in value.
                layout_seatinputhelper_tvhint.addView(tv);
            }
        }
    }

    private void getAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SeatManualInputEditText);
        setTypeArray(typedArray);
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SeatManualInputEditText, defStyle, 0);
        setTypeArray(typedArray);
    }

    private void setTypeArray(TypedArray typedArray) {
        typedArray.recycle();
    }

    /**
     * @method    setLayout_seatinputhelper
     * @Description    layout_seatinputhelper LinearLayout 배경 변경 method
     * @param    resId 배경 resource id
     * @return    없음
     */
    public void setLayout_seatinputhelper ( int resId ) {
        // layout_seatinputhelper is assigned in both initView variants, and every constructor
        // calls one of them, so it is set before this can be called.
        layout_seatinputhelper.setBackgroundResource(resId);
    }

    /**
     * @method    setLayout_seatinputhelper_tvhint
     * @Description    layout_seatinputhelper_tvhint LinearLayout 배경 변경 method
     * @param    resId 배경 resource id
     * @return    없음
     */
    public void setLayout_seatinputhelper_tvhint ( int  resId ) {
        layout_seatinputhelper_tvhint.setBackgroundResource(resId);
    }

}

package got7.kr.co.fanlight.fanlightapp.cardfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import got7.kr.co.fanlight.fanlightapp.R;
import got7.kr.co.fanlight.fanlightapp.concertmode.SelectedConcertInfoActivity;
import got7.kr.co.fanlight.fanlightapp.global.GlobalData;
import got7.kr.co.fanlight.fanlightapp.utils.Dday;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/*******************************************************************
 * ViewPager Fragment Class
 * CardView에 보여질 Fragment UI 생성
 * Show on CardView Create a fragment UI
 *******************************************************************/
public class CardFragment extends Fragment {

    private CardView cardView;          //ViewPager 에 보여질 카드
	                                    //Card to be displayed in ViewPager
    GlobalData globaldata = GlobalData.getInstance();

    // CardViewPager 에 보여질 Fragment 인스턴스를 반환하는 메소드
	//Method to return the fragment instance to be viewed on CardViewPager
    public static Fragment getInstance(int position) {
        // The position goes into the arguments bundle rather than a field, so it is still there
        // when the system re-creates the fragment.
        CardFragment f = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    //Parameter : 해당 프래그먼트를 생성할 때 프래그먼트를 포함하는 액티비티의 LayoutInflater객체
	//Parameter : LayoutInflater object of the activity that contains the fragment when creating the fragment
    @Override
    @SuppressLint("DefaultLocale")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_viewpager, container, false);


        //layout XML에서 item_viewpager.xml 에 있는 View들을 불러옴
        //Import the Views from item_viewpager.xml in layout XML
        cardView = (CardView) v.findViewById(R.id.cardView);
        // Max elevation is set to 8 times the resting elevation, so a card can be raised while it
        // is scrolled without clipping its shadow. Example: a resting elevation of 2 gives a
        // maximum of 16.
        cardView.setMaxCardElevation(cardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        TextView ddayTextView = (TextView) v.findViewById(R.id.tv_card_dday);
        TextView titleTextView = (TextView) v.findViewById(R.id.tv_card_title);
        TextView dayTextView = (TextView) v.findViewById(R.id.tv_card_day);
        TextView locationTextView = (TextView) v.findViewById(R.id.tv_card_location);


        //CardView background setting
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {                               //SDK_INT가 21미만일 경우
                                                                        //Case SDK_INT is less than 21
            cardView.getBackground().setAlpha(0);                       //배경이미지 투명처리
                                                                        //Background Image Transparency
        } else {                                                        //SDK_INT가 21이상일 경우
            // On API 21 and above the background colour is set to transparent. Below 21 the
            // existing background drawable's alpha is set to 0 instead.
            cardView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }                                                               //배경이미지 투명처리
                                                                        //Background Image Transparency


        //ViewPager 에서 스와이핑하면서 리스트 위치에 따라 적절한 값을 할당한다.
        //Assign appropriate values based on the list position as you swipe in ViewPager.

        //1. 콘서트 날짜 가져오기(String Type 이고, 8자 yyyyMMdd 형식)
        //1. Get Concert Date (String Type, 8 characters in yyyyMMdd format)
        int eventyear = Integer.parseInt(globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_date().substring(0, 4));//년
																																						        //Year
        int eventmonth = Integer.parseInt(globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_date().substring(4, 6));//월
																																						        //Month
        int eventday = Integer.parseInt(globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_date().substring(6, 8));//일
																																						        //Day

        //2-1. 날짜차이 구함.    Get the date difference.
        int count = Dday.getInstance().caldate(eventyear, eventmonth, eventday);
        // count is the signed day difference from Dday.caldate. Positive values show as "D+3" and
        // negative values as "D-3", because the minus sign comes from the number itself. Zero
        // shows as "D-0".
        if (count > 0) {
            ddayTextView.setText("D+" + count);
        } else if (count < 0) {
            ddayTextView.setText("D" + count);
        } else {
            ddayTextView.setText("D-" + count);
        }
        // The concert date must be in yyyyMMdd form. If parsing fails, ConvertDay returns null,
        // and that null is passed on to fromHtml.
        String date = ConvertDay(
                globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_date().toString(),
                globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_time().toString());

        titleTextView.setText(fromHtml(globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_name()));
        dayTextView.setText(fromHtml(date));
        locationTextView.setText(fromHtml(globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getConcert_location()));


        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped position is stored globally before any branch runs, so it is recorded
                // even when the activity is not opened.
                globaldata.setCardviewpagenumber(getArguments().getInt("position"));
                Intent intent;
                // This checks that the list is not empty when the card is tapped, because the list
                // read when the view was built can have changed since then.
                if (globaldata.getAl_AppNetworkReceiver().size() != 0) {
                    String dataresult = globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getSeatdataexistence();
                    String date = globaldata.getAl_AppNetworkReceiver().get(getArguments().getInt("position")).getSeatdataexistencedate();
                    // Seat data is a string flag and only the exact values "true" and "false" are
                    // handled. Any other value, such as different casing, falls through to the
                    // error toast.
                    if (dataresult.equals("true")) {            //좌석 데이터가 존재하는 경우 //if seat data exists
                        intent = new Intent(getActivity(), SelectedConcertInfoActivity.class);
                        startActivity(intent);
                    } else if (dataresult.equals("false")) {   //데이터가 존재하지 않는 경우          //if data does not exist
                        Toast toast = Toast.makeText(getActivity(), date + " 에 응원봉과 티켓을 연동해주세요.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast.makeText(getActivity(), "Erro Data Result:" + dataresult + "/" + date, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Data Result", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    public CardView getCardView() {
        return cardView;
    }

    /**
     * A new SimpleDateFormat is made on every call because the class is not thread-safe. Example:
     * "20170227" with "19:00" gives "2017.02.27 / 19:00".
     */
    public static String ConvertDay(String date, String time) { //Date Convert ex)20170227 => 2017.02.27
        SimpleDateFormat origin_format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dest_format = new SimpleDateFormat("yyyy.MM.dd");
        String dateResult = null;
        try {
            dateResult = dest_format.format(origin_format.parse(date)) + " / " + time;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateResult;

    }

    public Spanned fromHtml(String html) {
        Spanned result;

        // From API 24 (N) on, the one-argument Html.fromHtml is deprecated. FROM_HTML_MODE_LEGACY
        // gives the same paragraph handling as the older call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {       //SDK_INT 가 누가(N) 이상일 경우
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);//Html 형식 리턴
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}

package got7.kr.co.fanlight.fanlightapp.cardfragment;

import android.support.v7.widget.CardView;

/*******************************************************************
 * ViewPager CardAdapter Class
 * CardFragment잃력 리스트를 관리하기 위한 인터페이스
 * Interface for managing CardFragment input list
 *******************************************************************/
public interface CardAdapter {

    //CardView 에서의 최대 elevation 배율
	//Maximum elevation factor in CardView
    int MAX_ELEVATION_FACTOR = 8;
	
	//리스트 항목의 개수를 리턴.
	//Returns the number of list items.
    int getCount();
	
	//기본 elevation 값을 리턴합니다.
	//Returns the base elevation.
    float getBaseElevation();
	
	//해당 위치의 cardview를 반환합니다.
	//Returns the cardview at the given position.
    CardView getCardViewAt(int position);
	
}

package got7.kr.co.fanlight.fanlightapp.cardfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import got7.kr.co.fanlight.fanlightapp.global.GlobalData;

import java.util.ArrayList;

/*******************************************************************
 * ViewPager Adapter Class
 * 콘서트 목록의 항목마다 CardFragment 하나를 만든다
 * One CardFragment for each entry of GlobalData's concert list
 *******************************************************************/
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private ArrayList<CardFragment> fragments = new ArrayList<>();
    private float baseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        super(fm);
        this.baseElevation = baseElevation;
        // The page count is fixed here from the current concert list size; entries added to the
        // list later get no page.
        for (int i = 0; i < GlobalData.getInstance().getAl_AppNetworkReceiver().size(); i++) {
            fragments.add((CardFragment) CardFragment.getInstance(i));
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // This can be null before the fragment has built its view, and ShadowTransformer skips a
        // null card.
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // The pager may hand back a fragment it restored itself; keep that one so its card is found.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        fragments.set(position, (CardFragment) fragment);
        return fragment;
    }
}

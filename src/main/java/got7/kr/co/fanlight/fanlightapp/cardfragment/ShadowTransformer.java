package got7.kr.co.fanlight.fanlightapp.cardfragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/*******************************************************************
 * ViewPager PageTransformer Class
 * 스크롤 위치에 따라 가운데 카드를 들어 올리고(elevation) 크게 보여준다
 * Raises the centred card, and with scaling enabled enlarges it, as the pager scrolls
 *******************************************************************/
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE_FACTOR = 0.1f;

    private CardAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
    }

    // share is how much of the centre the card holds: 1 when centred, 0 when a page away; a
    // centred card stands at MAX_ELEVATION_FACTOR times the base elevation.
    private void raise(int position, float share) {
        CardView cardView = adapter.getCardViewAt(position);
        if (cardView == null) {
            return;
        }
        float base = adapter.getBaseElevation();
        // With base 4 and a factor of 3, share 1 gives 12, share 0.5 gives 8 and share 0 gives 4.
        cardView.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * share);
        if (scalingEnabled) {
            // With scaling on, share 1 draws the card at 1.1 times its size and share 0.5 at 1.05.
            cardView.setScaleX(1 + SCALE_FACTOR * share);
            cardView.setScaleY(1 + SCALE_FACTOR * share);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // At positionOffset 0.3 the current card keeps share 0.7 and the next card gains 0.3.
        raise(position, 1 - positionOffset);
        // The last page has no right-hand neighbour to raise.
        if (position + 1 < adapter.getCount()) {
            raise(position + 1, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
    }
}

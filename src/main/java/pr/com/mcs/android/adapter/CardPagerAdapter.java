/*
 * Pages through an array of drawable resource ids, building a fresh ImageView for each page the
 * pager asks for and removing it when the pager lets it go.
 */
package pr.com.mcs.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of card pictures, one picture per page.
 */
public class CardPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount is 0 until setCardImages supplies ids.
     */
    private int[] cardImages = new int[0];

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public void setCardImages(int[] cardImages) {
        this.cardImages = cardImages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns, so matching is by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageResource(cardImages[position]);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Pages over a list of member cards. setCards swaps the list and tells the pager to rebuild. Each
 * page is an inflated image view showing the card's Base64 image, with the card's first name as
 * its page title. A tap passes the listener the card's name, the first and last name joined by a
 * space, the member number and the effective date.
 */
package pr.com.mcs.android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.db.entity.MemberCardEntity;

/**
 * One page per member card, showing the card's picture and titled with the member's first name.
 * Tapping a page hands on the member's name as on the card, plain name, number and issue date.
 */
public class CardPagerAdapter2 extends PagerAdapter {

    public interface CardClickListener {
        void onCardClick(String realName, String plainName, String number, String issueDate);
    }

    private final Context context;
    private final CardClickListener listener;
    /**
     * Empty until setCards runs, so the pager shows no pages; the list given is kept as is, not
     * copied.
     */
    private List<MemberCardEntity> cards = new ArrayList<>();

    public CardPagerAdapter2(Context context, CardClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setCards(List<MemberCardEntity> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cards.get(position).getFirstName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MemberCardEntity card = cards.get(position);
        ImageView page = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_member_card, container, false);
        // With no image, the page keeps whatever the layout sets.
        if (card.getBase64CardImage() != null) {
            // A malformed Base64 string throws here, while the page is being built.
            byte[] image = Base64.decode(card.getBase64CardImage(), Base64.DEFAULT);
            page.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        // The lambda captures this page's card rather than its position.
        page.setOnClickListener(view -> listener.onCardClick(card.getName(),
                card.getFirstName() + " " + card.getLastName(), card.getMemberNumber(), card.getEffectiveDate()));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Serializable value holding a small and a large image id, both fixed at construction. getDefault
 * builds a fresh card on each call from the small_card and large_card drawables.
 */
package pr.com.mcs.android.model;

import java.io.Serializable;

import pr.com.mcs.android.R;

public class Card implements Serializable {
    private static final long serialVersionUID = -5475728339376112030L;
    private int smallImageId;
    private int bigImageId;

    public Card(int smallImageId, int bigImageId) {
        this.smallImageId = smallImageId;
        this.bigImageId = bigImageId;
    }

    public int getSmallImageId() {
        return smallImageId;
    }

    public int getLargeImageId() {
        return bigImageId;
    }

    public static Card getDefault() {
        return new Card(R.drawable.small_card, R.drawable.large_card);
    }
}

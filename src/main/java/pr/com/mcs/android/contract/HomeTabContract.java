/*
 * Declares the home tab's callback: it gets cached member cards or a generic error.
 */
package pr.com.mcs.android.contract;

import java.util.List;

import pr.com.mcs.android.db.entity.MemberCardEntity;

public interface HomeTabContract {

    interface TabListener {
        void showCards(List<MemberCardEntity> cards);
        void showGenericError();
    }
}

/*
 * Loads the home tab's member cards once, from the constructor. It first does a Room lookup on an
 * IO thread and calls the network only when that lookup returns nothing; network results then
 * replace the whole card table. Either way the view gets a list of MemberCardEntity, or a generic
 * error if either step fails. logout and detachView both cancel a pending load.
 */
package pr.com.mcs.android.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.HomeTabContract;
import pr.com.mcs.android.db.McsRoomDatabase;
import pr.com.mcs.android.db.dao.MemberCardDao;
import pr.com.mcs.android.db.entity.MemberCardEntity;
import pr.com.mcs.android.util.LayoutHelper;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.response.MemberCardResponse;

/**
 * The member cards of the home tab. As the tab starts they come from the cache when it holds fresh
 * cards of this account's contracts, else from the server, and are then cached.
 */
public class HomeTabPresenter {

    /**
     * Freshness window of one day, 86,400,000 ms.
     */
    static final long CACHE_LIFETIME_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final HomeTabContract.TabListener view;
    private final McsService service;
    private final MemberCardDao memberCardDao;
    private final LayoutHelper session;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public HomeTabPresenter(HomeTabContract.TabListener view, McsService service, McsRoomDatabase database,
                            LayoutHelper session) {
        this.view = view;
        this.service = service;
        this.memberCardDao = database.getMemberCardDao();
        this.session = session;
        // Loading starts during injection, so the session must already hold a token, because
        // getToken() is read at once.
        loadCards();
    }

    private void loadCards() {
        List<String> contracts = session.getToken().getContracts();
        // The cutoff is now minus one day; for example, now = 90,000,000 ms gives 3,600,000. The
        // DAO read runs in fromCallable to stay off the main thread, and an empty result alone
        // triggers the network fetch.
        disposables.add(Single.fromCallable(() -> memberCardDao.getCards(contracts,
                System.currentTimeMillis() - CACHE_LIFETIME_MILLIS))
                .flatMap(cached -> cached.isEmpty() ? service.getMemberCards().map(this::cache) : Single.just(cached))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showCards, throwable -> view.showGenericError()));
    }

    private List<MemberCardEntity> cache(List<MemberCardResponse> cards) {
        long now = System.currentTimeMillis();
        List<MemberCardEntity> entities = new ArrayList<>();
        for (MemberCardResponse card : cards) {
            entities.add(new MemberCardEntity(card, now));
        }
        // Deletes every cached card before inserting, so cards not in this reply are gone; all new
        // rows share one timestamp.
        memberCardDao.deleteAll();
        memberCardDao.insertAll(entities);
        return entities;
    }

    /**
     * Ends the session and forgets the cached cards.
     */
    public void logout() {
        // Cancels the load first, so a late result cannot show cards after the token is cleared.
        disposables.clear();
        session.setToken(null);
        memberCardDao.deleteAll();
    }

    public void detachView() {
        disposables.clear();
    }
}

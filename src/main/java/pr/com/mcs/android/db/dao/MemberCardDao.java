package pr.com.mcs.android.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import pr.com.mcs.android.db.entity.MemberCardEntity;

/**
 * The member-card cache.
 */
@Dao
public interface MemberCardDao {

    /** The cards of these contracts cached at or after the given time. */
    @Query("SELECT * FROM MembersCards WHERE ContractNumber IN (:contracts) AND CacheCreationDate >= :cachedSince")
    List<MemberCardEntity> getCards(List<String> contracts, long cachedSince);

    @Insert
    void insertAll(List<MemberCardEntity> cards);

    @Query("DELETE FROM MembersCards")
    void deleteAll();
}

/*
 * Implements the member-card cache on Room's RoomDatabase. insertAll writes a list in one
 * transaction through a prepared INSERT whose sixteen placeholders are bound from the entity's
 * getters. deleteAll empties the table through a shared DELETE statement. getCards builds its
 * SELECT per call with one placeholder per contract number, then maps each cursor row back into a
 * MemberCardEntity by column name. The column names used here must match the annotations on
 * MemberCardEntity.
 */
package pr.com.mcs.android.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pr.com.mcs.android.db.entity.MemberCardEntity;

/**
 * MemberCardDao over the MembersCards table, in the form Room generates.
 */
public class MemberCardDaoImpl implements MemberCardDao {
  /**
   * Every statement runs on this database, and every write is wrapped in one of its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT and binds one entity to it; for a list, the same compiled statement is
   * reused for each entity.
   */
  private final EntityInsertionAdapter<MemberCardEntity> __insertionAdapterOfMemberCardEntity;

  /**
   * Shared DELETE statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MemberCardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberCardEntity = new EntityInsertionAdapter<MemberCardEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh CardMembersId to
        // entities never saved. INSERT OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `MembersCards`(`CardMembersId`,`MemberNumber`,`FirstName`,`LastName`,`ContractNumber`,`GroupNumber`,`EffectiveDate`,`PlanName`,`Coverage`,`Status`,`Gender`,`GroupDescription`,`BirthDate`,`Name`,`Base64CardImage`,`CacheCreationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberCardEntity value) {
        // Placeholder 1 is the id. The fourteen text columns follow at 2 to 15, in the order of
        // the column list.
        stmt.bindLong(1, value.getCardMembersId());
        String[] texts = {value.getMemberNumber(), value.getFirstName(), value.getLastName(),
            value.getContractNumber(), value.getGroupNumber(), value.getEffectiveDate(), value.getPlanName(),
            value.getCoverage(), value.getStatus(), value.getGender(), value.getGroupDescription(),
            value.getBirthDate(), value.getName(), value.getBase64CardImage()};
        // i + 2 maps array index 0 (memberNumber) to placeholder 2 and index 13 (base64CardImage)
        // to 15. Reordering either this array or the column list puts values in the wrong columns.
        for (int i = 0; i < texts.length; i++) {
          // bindString rejects null, so a null field is bound as SQL NULL instead.
          if (texts[i] == null) {
            stmt.bindNull(i + 2);
          } else {
            stmt.bindString(i + 2, texts[i]);
          }
        }
        // The cache time takes the last placeholder, matching the last column.
        stmt.bindLong(16, value.getCacheCreationDate());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MembersCards";
      }
    };
  }

  @Override
  public void insertAll(List<MemberCardEntity> cards) {
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberCardEntity.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every cached card, whatever its contract or cache time.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MemberCardEntity> getCards(List<String> contracts, long cachedSince) {
    // The IN list needs one placeholder per contract, so the SQL is built per call. For example,
    // two contracts give IN (?,?) and three arguments in total.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM MembersCards WHERE ContractNumber IN (");
    // A null list throws NullPointerException here. An empty list gives IN (), which SQLite
    // accepts and which matches no row.
    final int _inputSize = contracts.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND CacheCreationDate >= ?");
    // The argument count is one per contract plus one for cachedSince.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + _inputSize);
    // Bind indices start at 1, and after the loop _argIndex is contracts.size() + 1, the slot for
    // cachedSince. With contracts [A, B], A binds at 1, B at 2 and cachedSince at 3.
    int _argIndex = 1;
    for (String _item : contracts) {
      // A null contract binds as NULL, which never matches in an IN comparison.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This value must use the same time unit as the CacheCreationDate values that insertAll
    // stored.
    _statement.bindLong(_argIndex, cachedSince);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized to the row count, and each row becomes a new entity with all sixteen
      // columns copied through its setters.
      final List<MemberCardEntity> _result = new ArrayList<MemberCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemberCardEntity _item = new MemberCardEntity();
        // Columns are found by name, so the column order of SELECT * does not matter, but a
        // renamed column throws IllegalArgumentException.
        _item.setCardMembersId(_cursor.getLong(_cursor.getColumnIndexOrThrow("CardMembersId")));
        _item.setMemberNumber(_cursor.getString(_cursor.getColumnIndexOrThrow("MemberNumber")));
        _item.setFirstName(_cursor.getString(_cursor.getColumnIndexOrThrow("FirstName")));
        _item.setLastName(_cursor.getString(_cursor.getColumnIndexOrThrow("LastName")));
        _item.setContractNumber(_cursor.getString(_cursor.getColumnIndexOrThrow("ContractNumber")));
        _item.setGroupNumber(_cursor.getString(_cursor.getColumnIndexOrThrow("GroupNumber")));
        _item.setEffectiveDate(_cursor.getString(_cursor.getColumnIndexOrThrow("EffectiveDate")));
        _item.setPlanName(_cursor.getString(_cursor.getColumnIndexOrThrow("PlanName")));
        _item.setCoverage(_cursor.getString(_cursor.getColumnIndexOrThrow("Coverage")));
        _item.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("Status")));
        _item.setGender(_cursor.getString(_cursor.getColumnIndexOrThrow("Gender")));
        _item.setGroupDescription(_cursor.getString(_cursor.getColumnIndexOrThrow("GroupDescription")));
        _item.setBirthDate(_cursor.getString(_cursor.getColumnIndexOrThrow("BirthDate")));
        _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("Name")));
        _item.setBase64CardImage(_cursor.getString(_cursor.getColumnIndexOrThrow("Base64CardImage")));
        _item.setCacheCreationDate(_cursor.getLong(_cursor.getColumnIndexOrThrow("CacheCreationDate")));
        _result.add(_item);
      }
      // When nothing matches, the result is an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

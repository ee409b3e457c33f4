/*
 * Concrete Room database for the single MembersCards table. createOpenHelper hands SQLite a
 * RoomOpenHelper whose delegate creates, drops and validates that table, and which stores the
 * opened database before starting the invalidation tracker. The two hash strings let
 * RoomOpenHelper compare the schema identity stored in room_master_table. clearAllTables empties
 * the table inside a transaction and then compacts the file. getMemberCardDao lazily creates one
 * MemberCardDaoImpl, which every caller then shares.
 */
package pr.com.mcs.android.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import pr.com.mcs.android.db.dao.MemberCardDao;
import pr.com.mcs.android.db.dao.MemberCardDaoImpl;

public class McsRoomDatabase_Impl extends McsRoomDatabase {
  /**
   * volatile, so the unlocked first read in getMemberCardDao sees a fully constructed DAO that
   * another thread published.
   */
  private volatile MemberCardDao _memberCardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the Delegate is the same schema version declared by @Database on
    // McsRoomDatabase.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must match the map built in validateMigration(). Any difference makes that check throw
        // IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MembersCards` (`CardMembersId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MemberNumber` TEXT, `FirstName` TEXT, `LastName` TEXT, `ContractNumber` TEXT, `GroupNumber` TEXT, `EffectiveDate` TEXT, `PlanName` TEXT, `Coverage` TEXT, `Status` TEXT, `Gender` TEXT, `GroupDescription` TEXT, `BirthDate` TEXT, `Name` TEXT, `Base64CardImage` TEXT, `CacheCreationDate` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, and INSERT OR REPLACE overwrites it instead of
        // adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written into row 42 is the same string passed to RoomOpenHelper as the first hash argument
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0f02281e48aaeb393099ad0c5dbf36b0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only MembersCards. room_master_table is left in place, and createAllTables
        // rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `MembersCards`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each callback gets
        // onCreate in list order.
        if (McsRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = McsRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            McsRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // _db is stored in mDatabase before the invalidation tracker and the callbacks start.
        McsRoomDatabase_Impl.this.mDatabase = _db;
        McsRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (McsRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = McsRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            McsRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected MembersCards shape with 16 columns. The third Column argument marks
      // NOT NULL, which is true only for CardMembersId and CacheCreationDate. The fourth is the
      // primary-key position: 1 for CardMembersId and 0 for every other column.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMembersCards = new HashMap<String, TableInfo.Column>(16);
        _columnsMembersCards.put("CardMembersId", new TableInfo.Column("CardMembersId", "INTEGER", true, 1));
        _columnsMembersCards.put("MemberNumber", new TableInfo.Column("MemberNumber", "TEXT", false, 0));
        _columnsMembersCards.put("FirstName", new TableInfo.Column("FirstName", "TEXT", false, 0));
        _columnsMembersCards.put("LastName", new TableInfo.Column("LastName", "TEXT", false, 0));
        _columnsMembersCards.put("ContractNumber", new TableInfo.Column("ContractNumber", "TEXT", false, 0));
        _columnsMembersCards.put("GroupNumber", new TableInfo.Column("GroupNumber", "TEXT", false, 0));
        _columnsMembersCards.put("EffectiveDate", new TableInfo.Column("EffectiveDate", "TEXT", false, 0));
        _columnsMembersCards.put("PlanName", new TableInfo.Column("PlanName", "TEXT", false, 0));
        _columnsMembersCards.put("Coverage", new TableInfo.Column("Coverage", "TEXT", false, 0));
        _columnsMembersCards.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        _columnsMembersCards.put("Gender", new TableInfo.Column("Gender", "TEXT", false, 0));
        _columnsMembersCards.put("GroupDescription", new TableInfo.Column("GroupDescription", "TEXT", false, 0));
        _columnsMembersCards.put("BirthDate", new TableInfo.Column("BirthDate", "TEXT", false, 0));
        _columnsMembersCards.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsMembersCards.put("Base64CardImage", new TableInfo.Column("Base64CardImage", "TEXT", false, 0));
        _columnsMembersCards.put("CacheCreationDate", new TableInfo.Column("CacheCreationDate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMembersCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMembersCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMembersCards = new TableInfo("MembersCards", _columnsMembersCards, _foreignKeysMembersCards, _indicesMembersCards);
        final TableInfo _existingMembersCards = TableInfo.read(_db, "MembersCards");
        // TableInfo.equals compares columns, foreign keys and indices. Both expected sets are
        // empty, so any extra index or foreign key on the real table also throws.
        if (! _infoMembersCards.equals(_existingMembersCards)) {
          throw new IllegalStateException("Migration didn't properly handle MembersCards(pr.com.mcs.android.db.entity.MemberCardEntity).\n"
                  + " Expected:\n" + _infoMembersCards + "\n"
                  + " Found:\n" + _existingMembersCards);
        }
      }
    }, "0f02281e48aaeb393099ad0c5dbf36b0", "2025e7917df8a0d68a850e8e11cae455");
    // The helper is opened under the configured database name with the RoomOpenHelper as its
    // callback, so the delegate methods above run when the file is created, opened or upgraded.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "MembersCards");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MembersCards`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the DELETE throws,
      // it rolls back. The checkpoint and VACUUM run in both cases.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MemberCardDao getMemberCardDao() {
    // Double-checked locking: the fast path reads without the lock, and the second null check
    // inside synchronized keeps two racing threads from creating two DAOs.
    if (_memberCardDao != null) {
      return _memberCardDao;
    } else {
      synchronized(this) {
        if(_memberCardDao == null) {
          _memberCardDao = new MemberCardDaoImpl(this);
        }
        return _memberCardDao;
      }
    }
  }
}

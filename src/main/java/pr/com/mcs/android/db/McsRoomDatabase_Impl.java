package pr.com.mcs.android.db;

import android.arch.b.b.e;
import android.arch.b.b.g;

import java.util.HashMap;
import java.util.HashSet;

import pr.com.mcs.android.db.dao.MemberCardDao;
import pr.com.mcs.android.db.dao.MemberCardDaoImpl;

/**
 * Concrete database. It creates, checks and drops the MembersCards table and builds its DAO
 * lazily.
 */
public class McsRoomDatabase_Impl extends McsRoomDatabase {
  private volatile MemberCardDao _memberCardDao;

  @Override
  protected android.arch.b.a.c b(android.arch.b.b.a_2 configuration) {
    final g _openHelper = new g(configuration, new g.a_2(2) {
      @Override
      public void b(android.arch.b.a.b _db) {
        // This column list must match the map built in e(). Any difference makes that check throw
        // IllegalStateException.
        _db.c("CREATE TABLE IF NOT EXISTS `MembersCards` (`CardMembersId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MemberNumber` TEXT, `FirstName` TEXT, `LastName` TEXT, `ContractNumber` TEXT, `GroupNumber` TEXT, `EffectiveDate` TEXT, `PlanName` TEXT, `Coverage` TEXT, `Status` TEXT, `Gender` TEXT, `GroupDescription` TEXT, `BirthDate` TEXT, `Name` TEXT, `Base64CardImage` TEXT, `CacheCreationDate` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written into row 42 is the same string passed to g as the first hash argument
        // below.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0f02281e48aaeb393099ad0c5dbf36b0\")");
      }

      @Override
      public void a(android.arch.b.a.b _db) {
        // Only MembersCards is dropped; room_master_table stays.
        _db.c("DROP TABLE IF EXISTS `MembersCards`");
      }

      @Override
      protected void d(android.arch.b.a.b _db) {
        // The callback list may be null. When present, every callback gets _db in list order.
        if (McsRoomDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = McsRoomDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((e.b) McsRoomDatabase_Impl.this.c_3.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void c(android.arch.b.a.b _db) {
        // _db is stored in field a before a(_db) and the callbacks run.
        McsRoomDatabase_Impl.this.a = _db;
        McsRoomDatabase_Impl.this.a(_db);
        if (McsRoomDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = McsRoomDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            ((e.b) McsRoomDatabase_Impl.this.c_3.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b _db) {
        // Capacity 16 matches the sixteen columns. The true flags sit on exactly the two NOT NULL
        // columns of the CREATE TABLE, and 1 appears only on the primary key.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsMembersCards = new HashMap<String, android.arch.b.b.b.a_2.a_3>(16);
        _columnsMembersCards.put("CardMembersId", new android.arch.b.b.b.a_2.a_3("CardMembersId", "INTEGER", true, 1));
        _columnsMembersCards.put("MemberNumber", new android.arch.b.b.b.a_2.a_3("MemberNumber", "TEXT", false, 0));
        _columnsMembersCards.put("FirstName", new android.arch.b.b.b.a_2.a_3("FirstName", "TEXT", false, 0));
        _columnsMembersCards.put("LastName", new android.arch.b.b.b.a_2.a_3("LastName", "TEXT", false, 0));
        _columnsMembersCards.put("ContractNumber", new android.arch.b.b.b.a_2.a_3("ContractNumber", "TEXT", false, 0));
        _columnsMembersCards.put("GroupNumber", new android.arch.b.b.b.a_2.a_3("GroupNumber", "TEXT", false, 0));
        _columnsMembersCards.put("EffectiveDate", new android.arch.b.b.b.a_2.a_3("EffectiveDate", "TEXT", false, 0));
        _columnsMembersCards.put("PlanName", new android.arch.b.b.b.a_2.a_3("PlanName", "TEXT", false, 0));
        _columnsMembersCards.put("Coverage", new android.arch.b.b.b.a_2.a_3("Coverage", "TEXT", false, 0));
        _columnsMembersCards.put("Status", new android.arch.b.b.b.a_2.a_3("Status", "TEXT", false, 0));
        _columnsMembersCards.put("Gender", new android.arch.b.b.b.a_2.a_3("Gender", "TEXT", false, 0));
        _columnsMembersCards.put("GroupDescription", new android.arch.b.b.b.a_2.a_3("GroupDescription", "TEXT", false, 0));
        _columnsMembersCards.put("BirthDate", new android.arch.b.b.b.a_2.a_3("BirthDate", "TEXT", false, 0));
        _columnsMembersCards.put("Name", new android.arch.b.b.b.a_2.a_3("Name", "TEXT", false, 0));
        _columnsMembersCards.put("Base64CardImage", new android.arch.b.b.b.a_2.a_3("Base64CardImage", "TEXT", false, 0));
        _columnsMembersCards.put("CacheCreationDate", new android.arch.b.b.b.a_2.a_3("CacheCreationDate", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b> _foreignKeysMembersCards = new HashSet<android.arch.b.b.b.a_2.b>(0);
        final HashSet<android.arch.b.b.b.a_2.d> _indicesMembersCards = new HashSet<android.arch.b.b.b.a_2.d>(0);
        final android.arch.b.b.b.a_2 _infoMembersCards = new android.arch.b.b.b.a_2("MembersCards", _columnsMembersCards, _foreignKeysMembersCards, _indicesMembersCards);
        final android.arch.b.b.b.a_2 _existingMembersCards = android.arch.b.b.b.a_2.a(_db, "MembersCards");
        // The expected table is compared with the one read from _db. Any difference in columns,
        // foreign keys or indices throws, and the message prints both.
        if (! _infoMembersCards.equals(_existingMembersCards)) {
          throw new IllegalStateException("Migration didn't properly handle MembersCards(pr.com.mcs.android.db.model.MemberCard).\n"
                  + " Expected:\n" + _infoMembersCards + "\n"
                  + " Found:\n" + _existingMembersCards);
        }
      }
    }, "0f02281e48aaeb393099ad0c5dbf36b0", "2025e7917df8a0d68a850e8e11cae455");
    final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(configuration.b)
        .a(configuration.c)
        .a(_openHelper)
        .a();
    final android.arch.b.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.c c() {
    return new android.arch.b.b.c(this, "MembersCards");
  }

  /**
   * Double-checked lazy init. The volatile field lets the unlocked fast path see a fully built
   * DAO. The second null check inside the lock stops two threads from each creating one.
   */
  @Override
  public MemberCardDao getMemberCardDao() {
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

/*
 * Room database holding only MemberCardEntity at schema version 2. getInstance builds a new
 * database object on every call, allows queries on the main thread, and drops and recreates the
 * tables when a version change has no migration.
 */
package pr.com.mcs.android.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import pr.com.mcs.android.db.dao.MemberCardDao;
import pr.com.mcs.android.db.entity.MemberCardEntity;

@Database(entities = {MemberCardEntity.class}, version = 2)
public abstract class McsRoomDatabase extends RoomDatabase {

    public abstract MemberCardDao getMemberCardDao();

    public static McsRoomDatabase getInstance(Context context) {
        return Room.databaseBuilder(context, McsRoomDatabase.class, "MCS_db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}

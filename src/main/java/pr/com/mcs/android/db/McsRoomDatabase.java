package pr.com.mcs.android.db;

import android.arch.b.b.e;
import android.content.Context;

import pr.com.mcs.android.db.dao.MemberCardDao;

public abstract class McsRoomDatabase extends e {

    public abstract MemberCardDao getMemberCardDao();

    public static McsRoomDatabase getInstance(Context context) {
        // Nothing is cached here: each call builds a new instance over the database named MCS_db.
        return (McsRoomDatabase) android.arch.b.b.d.a(context, McsRoomDatabase.class, "MCS_db")
                .a()
                .b()
                .c();
    }
}

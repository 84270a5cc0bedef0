/*
 * Opens the gym.db SQLite database at schema version 1 and creates the Weight table from the
 * WeightColumns names. The upgrade hook does nothing.
 */
package app.weight;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WeightDbHelper extends SQLiteOpenHelper {
    public WeightDbHelper(Context context) {
        super(context, "gym.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds: id auto-increment primary key, then integer year, month, day and body columns.
        String sql = new StringBuilder("CREATE TABLE IF NOT EXISTS Weight(").append(WeightColumns.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").append(WeightColumns.YEAR).append(" integer, ").append(WeightColumns.MONTH).append(" integer, ").append(WeightColumns.DAY).append(" integer, ").append(WeightColumns.BODY_WEIGHT).append(" integer)").toString();
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Opens or creates the sport.db SQLite database at version 1. When the file is first created, it
 * builds one sportRecord table whose column names all come from RecordColumns.
 */
package app.workout;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SportDbHelper extends SQLiteOpenHelper {


    public SportDbHelper(Context context) {
        super(context, "sport.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names are joined into the SQL unquoted. The workout id column is the
        // autoincrementing integer primary key, and the other columns are integer or varchar.
        String sportTableSql = "CREATE TABLE IF NOT EXISTS sportRecord("
                +RecordColumns.workoutId+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +RecordColumns.exerciseCount+" integer, "
                +RecordColumns.completedExercises+" varchar, "
                +RecordColumns.workoutTimeYear+" integer, "
                +RecordColumns.workoutTimeMonth+" integer, "
                +RecordColumns.workoutTimeDay+" integer, "
                +RecordColumns.workoutDetailTime+" varchar, "
                +RecordColumns.workoutDuration+" varchar, "
                +RecordColumns.completionRate+" varchar, "
                +RecordColumns.pauseCount+" varchar)";

        db.execSQL(sportTableSql);
    }

    /**
     * This runs only when the version passed to super rises above the stored one. onCreate runs
     * only for a new file, so changing the columns needs a higher version plus steps here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

/*
 * Keeps the app's workout, exercise, custom-workout and calendar data in static lists that the
 * rest of the program reads directly. setup relaxes the thread policy and calls loadAllData.
 * loadAllData parses JSON with Gson in a fixed order: built-in workouts, custom workouts, the
 * derived exercise-step set, exercises, then calendar records. Reads prefer a same-named .json
 * file in the app's internal files directory, and built-in data falls back to the bundled jsondata
 * assets. Calendar and custom-workout data have no asset fallback. download writes fetched JSON to
 * *_temp.json files, fileOperation renames files in that directory, and the save methods write the
 * user lists back.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StrictMode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jsoup.helper.HttpConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataManager
{
  /**
   * Base names of the stored JSON files. The methods below repeat these strings as literals and
   * append ".json", so changing a value here does not change which file is read or written.
   */
  public static final String CALENDAR_RECORD_NAME = "calendar_name";
  public static final String APP_JSON = "app";
  public static final String APP_TEMP_JSON = "app_temp";
  public static final String CUSTOM_WORKOUT_NAME = "custom_workout";
  public static final String EXERCISE_JSON_NAME = "exercise";
  public static final String EXERCISE_TEMP_JSON_NAME = "exercise_temp";
  public static final String WORKOUT_JSON_NAME = "workout";
  public static final String WORKOUT_TEMP_JSON_NAME = "workout_temp";
  
  /**
   * Null until readExerciseData first runs; after that it holds one entry per exercise, which is
   * null where an exercise has no sound.
   */
  public static List<String> exerciseSounds;

  /**
   * Filled from disk only by readCalendarRecord, which refills this same list object rather than
   * replacing it; saveCalendarRecord writes it back.
   */
  public static ArrayList<CalendarRecord> calendarRecordList = new ArrayList();
  

  /**
   * Replaced by a new list whenever a saved custom_workout.json exists, so a reference taken
   * before loadAllData can point to the old list.
   */
  public static ArrayList<WorkoutItemData> customCreateWorkoutList = new ArrayList();
  /**
   * Searched linearly by both getExerciseItemData overloads and replaced wholesale by
   * readExerciseData.
   */
  public static ArrayList<ExerciseItemData> exerciseItemDatas = new ArrayList();
  public static boolean isChangedCalendarRecordList = true;

  /**
   * Holds the built-in workouts only; generateWorkoutItemExerciseDataSet draws from this list and
   * not from customCreateWorkoutList.
   */
  public static ArrayList<WorkoutItemData> workoutItemDatas = new ArrayList();

  /**
   * Every exercise step of the built-in workouts. WorkoutItemExerciseData keeps Object's
   * equals/hashCode, so an exercise used by several workouts has one entry per use.
   */
  public static Set<WorkoutItemExerciseData> workoutItemExerciseDataSet = new HashSet();
  /**
   * download writes this same prefix out inline rather than reading this field; the full address
   * is prefix + fileName + ".json?alt=media".
   */
  public static final String downloadUrlDir = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/fit%2Fdata%2FOOG101G%2F";


  /**
   * exerciseSounds is built from the loaded exercise data, not from this array.
   */
  public static String[] sounds = {
    "step_jack",
    "half_wall_sit",
    "knee_push_up",
    "standing_bicycle_crunch",
    "standing_hip_circle",
    "half_squat",
    "lying_triceps_lift",
    "full_plank",
    "high_knee_walking_in_place",
    "side_leg_raise_left",
    "side_leg_raise_right",
    "hand_release_push_up",
    "side_plank_left",
    "side_plank_right",
    "jumping_jack",
    "wall_sit",
    "push_up",
    "abdominal_crunch",
    "step_up",
    "squat",
    "tricep_dip",
    "plank",
    "high_knees_running_in_place",
    "lunge_left",
    "lunge_right",
    "push_ups_with_rotation",
    "bicycle_kick",
    "vertical_leg_crunch",
    "single_leg_v_up",
    "mountain_climber",
    "v_sit",
    "plank_with_leg_lift",
    "squat_thrust",
    "single_leg_hip_extension_left",
    "single_leg_hip_extension_right",
    "squat_jump",
    "inchworm",
    "speed_skater",
    "big_arm_circle",
    "standing_side_bend",
    "shuffle_side_squat",
    "flutter_kick_squat",
    "rest",
    "front_thigh_stretch_left",
    "front_thigh_stretch_right",
    "plank_hip_twist",
    "up_and_down_plank",
    "spiderman_plank",
    "plank_jumping_jack",
    "superman",
    "hip_bridge_hold",
    "bicycle_crunch",
    "reverse_crunch",
    "opposite_arm_leg_lift",
    "russian_twist",
    "flutter_kick",
    "bent_elbow_shoulder_circle",
    "lateral_punch",
    "swimmer",
    "wall_push_up",
    "plank_shoulder_tap",
    "shoulder_blade_squeeze",
    "overhead_press",
    "standing_twist",
    "plie_squat",
    "lunge_alternate",
    "side_lunge_alternate",
    "curtsy_lunge",
    "marching_hip_raise",
    "side_kick_squat",
    "step_ups_with_a_kickback",
    "donkey_kick_alternate",
    "hip_thrust",
    "single_leg_arm_reach_alternate",
    "jog_in_place",
    "cross_jack",
    "butt_kick",
    "walking_burpee",
    "frog_jump",
    "burpee",
    "half_squat_walk"
  };
  
  /**
   * Returns null if neither app.json in internal storage nor the jsondata asset can be read,
   * because getJson then yields null and Gson maps null to null.
   */
  public static AppData getAppData(Context context)
  {
    String json = getJson("app", context);
    return new Gson().fromJson(json, new AppTypeToken().getType());
  }
  
  /**
   * Follows the same lookup as getAppData, for the app_temp name.
   */
  public static AppData getAppTempData(Context context)
  {
    String json = getJson("app_temp", context);
    return new Gson().fromJson(json, new AppTempTypeToken().getType());
  }
  
  /**
   * Reads saved data only, with no asset fallback. It returns null when calendar_name.json is
   * absent or unreadable, and readCalendarRecord then keeps the current list.
   */
  public static ArrayList<CalendarRecord> getCalendarRecordList(Context context)
  {
    String json = getJsonFromSaveFile("calendar_name", context);
    if (json == null) {
      return null;
    }
    return new Gson().fromJson(json, new CalendarRecordListTypeToken().getType());
  }
  
  /**
   * Same as getCalendarRecordList, but for custom_workout.json; null means nothing has been saved
   * yet.
   */
  public static ArrayList<WorkoutItemData> getCustomWorkoutItemDataList(Context context)
  {
    String json = getJsonFromSaveFile("custom_workout", context);
    if (json == null) {
      return null;
    }
    return new Gson().fromJson(json, new CustomWorkoutListTypeToken().getType());
  }
  
  /**
   * Prefers an internal exercise.json, such as one renamed into place by fileOperation, over the
   * bundled asset.
   */
  public static ArrayList<ExerciseItemData> getExerciseItemDataList(Context context)
  {
    String json = getJson("exercise", context);
    return new Gson().fromJson(json, new ExerciseListTypeToken().getType());
  }
  
  /**
   * Uses the same lookup for workout.json; a null result makes the addAll in readWorkOutData
   * throw.
   */
  public static ArrayList<WorkoutItemData> getWorkoutItemDataList(Context context)
  {
    String json = getJson("workout", context);
    return new Gson().fromJson(json, new WorkoutListTypeToken().getType());
  }
  
  /**
   * The static lists stay empty, and exerciseSounds stays null, until this method or downloadOver
   * has run loadAllData.
   */
  public static void setup(Context context)
  {
    // permitAll lifts every StrictMode check for the calling thread, including disk and network
    // access, and stays in force for that thread after setup returns.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);
    loadAllData(context);
  }

  public static void asynDownload(String fileName)
  {
    try {
      String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/fit%2Fdata%2FOOG101G%2F" + fileName + ".json?alt=media";
      String tempName = fileName + "_temp.json";
      String dir = String.valueOf(Environment.getExternalStorageDirectory());
      FileOutputStream fileOutputStream = new FileOutputStream(new File(dir + "/" + tempName));
      fileOutputStream.close();
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Fetches the url's text and writes it into the private internal file <fileName>_temp.json (MODE_PRIVATE
   * overwrites). Returns false on the "<Error>" marker or any exception.
   */
  public static boolean download(String fileName, Context context) {
    String url = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/fit%2Fdata%2FOOG101G%2F" + fileName + ".json?alt=media";
    String tempName = fileName + "_temp.json";

    try {
      // jsoup rejects responses whose content type is not text-like unless ignoreContentType is
      // set; with it set, the JSON body comes back from body() as one String.
      String json = HttpConnection.connect(url).ignoreContentType(true).execute().body();
      // A body containing "<Error>" counts as a failed fetch and is not saved, so any existing
      // temp file keeps its previous contents.
      if (json.contains("<Error>")) {
        return false;
      } else {
        FileOutputStream fileOutputStream = context.openFileOutput(tempName, Context.MODE_PRIVATE);
        fileOutputStream.write(json.getBytes());
        fileOutputStream.close();

        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
  
  public static boolean downloadAll(Context context)
  {
    // && short-circuits: if the workout download fails, exercise is never fetched. A true result
    // means both workout_temp.json and exercise_temp.json were just rewritten.
    if ((DataManager.download("workout", context)) && (DataManager.download("exercise", context)))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Rereads every list from disk, so files placed by download and fileOperation take effect.
   */
  public static void downloadOver(Context context)
  {
    loadAllData(context);
  }
  
  /**
   * Any exception while checking, such as a SecurityException, yields false, the same answer as
   * for a missing file.
   */
  public static boolean fileIsExists(String path)
  {
    try
    {
      File f = new File(path);
      if (f.exists())
        return true;
    }
    catch (Exception e)
    {
      return false;
    }
    return false;
  }
  
  /**
   * Both names get ".json" appended and resolve inside the internal files directory. For example,
   * ("workout_temp", "workout") renames workout_temp.json to workout.json, which getJson then
   * prefers over the asset. Any exception returns false.
   */
  public static boolean fileOperation(String source, String name, Context context)
  {
    String sourceJson = source + ".json";
    String destJson = name + ".json";
    try
    {
      return rename(context.getFileStreamPath(sourceJson), context.getFileStreamPath(destJson));
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  /**
   * Clears the set first so repeated calls don't pile up entries, then adds every step of every
   * workout in workoutItemDatas. The workouts must therefore be loaded before this runs. A workout
   * whose getExercises returns null makes addAll throw.
   */
  public static void generateWorkoutItemExerciseDataSet()
  {
    workoutItemExerciseDataSet.clear();
    for (int i = 0; i < workoutItemDatas.size(); i++) {
      ArrayList<WorkoutItemExerciseData> workoutItemExerciseDatas = workoutItemDatas.get(i).getExercises();
      workoutItemExerciseDataSet.addAll(workoutItemExerciseDatas);
    }
  }
  
  /**
   * Returns the first exercise whose id equals the argument, or null if none matches. An entry
   * with a null id throws while unboxing.
   */
  public static ExerciseItemData getExerciseItemData(int id)
  {
    for (int i = 0; i < exerciseItemDatas.size(); i++)
    {
      ExerciseItemData exerciseItemData = exerciseItemDatas.get(i);
      if (exerciseItemData.getId().intValue() == id) {
        return exerciseItemData;
      }
    }
    return null;
  }
  
  /**
   * Only the stored name is upper-cased, so the argument must already be upper case. "PUSH UP"
   * matches a stored "Push up", but "Push up" matches nothing. toUpperCase uses the default
   * locale, and a null stored name throws.
   */
  public static ExerciseItemData getExerciseItemData(String upperCaseName)
  {
    for (int i = 0; i < exerciseItemDatas.size(); i++)
    {
      ExerciseItemData exerciseItemData = exerciseItemDatas.get(i);

        String name = exerciseItemData.getName();
        name = name.toUpperCase();

      if (name.equals(upperCaseName)) {
        return exerciseItemData;
      }
    }
    return null;
  }
  
  /**
   * Reads <fileName>.json from internal storage when that file exists, otherwise
   * jsondata/<fileName>.json from the assets. The content is decoded as UTF-8, and null comes back
   * if the asset is missing or a read fails.
   */
  public static String getJson(String fileName, Context context) {
    try {
      File filePath = context.getFileStreamPath(fileName + ".json");

      String result;
      InputStream is;
      byte[] buffer;
      if (filePath.exists()) {
          is = new FileInputStream(filePath);
          int size = is.available();
          buffer = new byte[size];
          is.read(buffer);
          is.close();
          result = new String(buffer, "utf-8");
          return result;
      } else {
          AssetManager assets = context.getResources().getAssets();
          InputStream is2 = assets.open("jsondata/" + fileName + ".json");
          int size2 = is2.available();
          byte[] buffer2 = new byte[size2];
          is2.read(buffer2);
          is2.close();
          result = new String(buffer2, "utf-8");

      }

      return result;
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
  }
  
  /**
   * Unlike getJson, this never falls back to the assets; it returns null both when the file is
   * missing and when a read fails.
   */
  public static String getJsonFromSaveFile(String fileName, Context context) {
    try {
      File filePath = context.getFileStreamPath(fileName + ".json");
      if (!filePath.exists()) {
        return null;
      }
      FileInputStream fis = new FileInputStream(filePath);
      byte[] buffer = new byte[fis.available()];
      fis.read(buffer);
      fis.close();
      return new String(buffer, "utf-8");
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
  }
  
  /**
   * Order matters: workouts must be in workoutItemDatas before generateWorkoutItemExerciseDataSet
   * runs. A null workout or exercise list stops the sequence with an exception, and every later
   * step is skipped.
   */
  public static void loadAllData(Context context)
  {
    readWorkOutData(context);
    readCustomWorkOutData(context);
    generateWorkoutItemExerciseDataSet();
    readExerciseData(context);
    readCalendarRecord(context);
  }
  
  /**
   * A missing save file leaves the current list untouched. Otherwise the same list object is
   * cleared and refilled, so every holder of the reference sees the new records.
   */
  public static void readCalendarRecord(Context context)
  {
    ArrayList<CalendarRecord> savedRecords = getCalendarRecordList(context);
    if (savedRecords != null)
    {
      DataManager.calendarRecordList.clear();
      DataManager.calendarRecordList.addAll(savedRecords);
    }
  }
  
  /**
   * Without a saved file the existing list is kept; otherwise a new list object replaces it.
   */
  public static void readCustomWorkOutData(Context context)
  {
    ArrayList<WorkoutItemData> itemDataArrayList = getCustomWorkoutItemDataList(context);
    if (itemDataArrayList != null)
    {
      customCreateWorkoutList = new ArrayList();
      customCreateWorkoutList.addAll(itemDataArrayList);
    }
  }
  
  /**
   * exerciseSounds stays index-aligned with exerciseItemDatas: exerciseSounds.get(i) is the sound of
   * exerciseItemDatas.get(i). A null list from the getter makes addAll throw.
   */
  public static void readExerciseData(Context context)
  {
    ArrayList<ExerciseItemData> exerciseItemDataList = getExerciseItemDataList(context);
    // The field is reassigned before addAll. On a null result, exerciseItemDatas is left as a new
    // empty list while exerciseSounds keeps its old contents.
    exerciseItemDatas = new ArrayList();
    exerciseItemDatas.addAll(exerciseItemDataList);
    exerciseSounds = new ArrayList();
    for (int i = 0; i < exerciseItemDatas.size(); i++) {
      exerciseSounds.add(exerciseItemDatas.get(i).getSound());
    }
  }
  
  /**
   * Reads <fileName>.json from the external storage root line by line and joins the lines with no
   * separator, so "{\n}" becomes "{}". A failed open or read returns "", and any text already read
   * is dropped.
   */
  public static String readFromFile(String fileName)
  {
    String ret = "";
    String filePath = Environment.getExternalStorageDirectory().toString();
    StringBuilder path = new StringBuilder();
    path.append(filePath);
    path.append("/");
    path.append(fileName);
    path.append(".json");
    try
    {
      File file = new File(path.toString());
        FileInputStream inputStream = new FileInputStream(file);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();

        String receiveString = null;
          while ((receiveString = bufferedReader.readLine()) != null) {
              stringBuilder.append(receiveString);
          }
        inputStream.close();
        ret = stringBuilder.toString();
    }
    catch (FileNotFoundException e)
    {
      StringBuilder log = new StringBuilder().append("File not found: ");
      log.append(e.toString());
    }
    catch (IOException e)
    {
      StringBuilder log = new StringBuilder().append("Can not read file: ");
      log.append(e.toString());
    }
    return ret;
  }
  
  public static void readWorkOutData(Context context)
  {
    ArrayList<WorkoutItemData> loadedWorkouts = getWorkoutItemDataList(context);
    // If getWorkoutItemDataList returned null, the field already points to this new empty list
    // when addAll throws.
    workoutItemDatas = new ArrayList();
    workoutItemDatas.addAll(loadedWorkouts);
  }
  
  /**
   * Returns true only when the source's parent directory exists, the source exists and renameTo
   * succeeds. A File with no parent throws here, and fileOperation turns that into false.
   */
  public static boolean rename(File from, File to)
  {
    if ((from.getParentFile().exists()) && (from.exists()) && (from.renameTo(to))) {
      return true;
    }
    return false;
  }
  
  /**
   * Nothing is written while the list is empty, so an emptied list leaves the last saved file in
   * place, and readCalendarRecord brings those records back. Write failures are ignored.
   */
  public static void saveCalendarRecord(Context context)
  {
    if (calendarRecordList.size() > 0)
    {
      Gson gson = new Gson();
      String recordJsonStr = gson.toJson(calendarRecordList);
      try
      {
        FileOutputStream fileOutputStream = context.openFileOutput("calendar_name.json", Context.MODE_PRIVATE);
        fileOutputStream.write(recordJsonStr.getBytes());
        fileOutputStream.close();
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Writes unconditionally, so an empty list saves "[]"; write failures are ignored.
   */
  public static void saveCustomCreateWorkout(Context context)
  {
    Gson gson = new Gson();
    String json = gson.toJson(customCreateWorkoutList);
    try
    {
      FileOutputStream fileOutputStream = context.openFileOutput("custom_workout.json", Context.MODE_PRIVATE);
      fileOutputStream.write(json.getBytes());
      fileOutputStream.close();
    }
    catch (Exception e) {}
  }
  
  /**
   * Gson reads the generic type from each subclass's superclass, so these subclasses carry full
   * parameterized types such as ArrayList<CalendarRecord> past erasure.
   */
  static class AppTempTypeToken
    extends TypeToken<AppData>
  {}
  
  static class AppTypeToken
    extends TypeToken<AppData>
  {}
  
  static class CalendarRecordListTypeToken
    extends TypeToken<ArrayList<CalendarRecord>>
  {}
  
  static class CustomWorkoutListTypeToken
    extends TypeToken<ArrayList<WorkoutItemData>>
  {}
  
  static class ExerciseListTypeToken
    extends TypeToken<ArrayList<ExerciseItemData>>
  {}
  
  static class WorkoutListTypeToken
    extends TypeToken<ArrayList<WorkoutItemData>>
  {}
}

/*
 * Holds workout menu and workout list data parsed with Gson and shares it through a lazily created
 * singleton. initData first parses the menu asset into untyped objects and passes them to
 * setEveryStepData. It then calls getWorkoutData, which picks a remote or local path; if anything
 * in that choice throws, it parses the bundled workout asset into mFireBaseJsonData instead. Local
 * loading, file writes and preference reads run on RxJava io-scheduler workers or observables. The
 * getters hand out the live lists themselves.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.workout.core.shared.module.common.AppGlobals;
import app.ui.callbacks.WorkoutItemParcel;
import app.prefs.async.DataResetTask;
import app.prefs.async.PrefBooleanSingle;
import app.prefs.async.RepositoryClearTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DataRepository {

    public final String WORK_OUT = "work_out";
    /**
     * The asset name that getWorkoutData parses when its normal path throws.
     */
    public final String WORK_OUT_ASSETS = "workout_v2.1.0";
    public Gson gson;
    /**
     * Null until json2List parses a non-empty string successfully.
     */
    public ArrayList<WorkoutItemParcel> mFireBaseJsonData;


    public ArrayList<WorkoutItemParcel> mFireBaseJsonDataForSevenMin = new ArrayList<>();
    public ArrayList<WorkoutItemParcel> mFireBaseJsonDataForShaper = new ArrayList<>();
    public ArrayList<WorkoutItemParcel> mFireBaseJsonDataForBlaster = new ArrayList<>();

    public ArrayList<Object> listForSevenMin = new ArrayList<>();
    public ArrayList<Object> listForShaper = new ArrayList<>();
    public ArrayList<Object> listForBlaster = new ArrayList<>();

    /**
     * Gson reads the list type from these subclasses' generic superclass; they are inner classes,
     * so each instance is tied to this repository.
     */
    class ObjectListTypeToken extends TypeToken<ArrayList<Object>>{}

    class FireBaseJsonListTypeToken extends TypeToken<ArrayList<WorkoutItemParcel>>{
    }


    private void setEveryStepData(ArrayList<Object> list) {
      if (list != null) {
            // Acts when any of the three lists is empty, and first empties the others. For
            // example, with sizes 3, 0 and 2, the first and third lists are cleared.
            if (listForSevenMin.size() <= 0 || listForShaper.size() <= 0 || listForBlaster.size() <= 0) {
                if (listForSevenMin.size() > 0) {
                    listForSevenMin.clear();
                }
                if (listForShaper.size() > 0) {
                    listForShaper.clear();
                }
                if (listForBlaster.size() > 0) {
                    listForBlaster.clear();
                }
                AppGlobals.get();
                throw null;
            }
        }
    }


    public boolean hasConnection() {
        AppGlobals.get();
        throw null;
    }

    private void getFromLocalCase() {
        // Returns at once; RepositoryClearTask runs later on an io worker and is given both this
        // repository and the worker.
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new RepositoryClearTask(this, worker));
    }

    /**
     * Creates one Gson lazily and reuses it in json2List and getTeachList.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Opens the asset by its exact name with no extension added, reads it whole as UTF-8, and
     * returns null on IOException.
     */
    private String getJsonFromAsset(String fileName)
    {
        try {
            InputStream input = AppGlobals.get().getAssets().open(fileName);
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null or empty input is ignored. If Gson throws, mFireBaseJsonData keeps its previous value.
     * If a later step throws, the new list is already assigned. Either way the exception only goes
     * to LogUtil.info.
     */
    private void json2List(String json) {
        if (json != null && !json.equals("")) {
            try {
                Gson gson = getGson();
                Type type = new FireBaseJsonListTypeToken().getType();
                mFireBaseJsonData = gson.fromJson(json, type);
                setJsonDataStep();

            } catch (Exception e) {
                LogUtil.info("Json转换错误:"+e.getMessage());
            }
        }
    }


    private void setJsonDataStep(){
	    if (mFireBaseJsonData != null && mFireBaseJsonData.size()>0) {
          LogUtil.info("workoutName:"+mFireBaseJsonData.get(0).name);

          AppGlobals.get();
          throw null;
	    }
    }


    /**
     * When the menu asset is missing, json is null, Gson returns null for it, and setEveryStepData
     * does nothing with a null list. Every other exception here is swallowed.
     */
    public void getTeachList()
    {
        try {
            Gson gson = getGson();
            String json = getJsonFromAsset("menu");
            setEveryStepData(gson.fromJson(json, new ObjectListTypeToken().getType()));
        } catch (Exception e) {

        }
    }

    /**
     * Any exception from the connection check or from either branch falls back to parsing the
     * bundled workout asset.
     */
    public void getWorkoutData() {
        try {
            if (hasConnection()) {
                getFireBaseData();
            }else {
                getFromLocalCase();
            }

        } catch (Exception e) {
            String json = getJsonFromAsset(WORK_OUT_ASSETS);
            json2List(json);
        }

    }

    public void getFireBaseData(){

    }


    @SuppressLint("CheckResult")
    public void getBooleanValue(Consumer<Boolean> callback, String spName, final String key, final boolean def){
        // PrefBooleanSingle produces the value on an io thread, and the result is delivered to
        // callback on the main thread.
        Observable
                .create(new PrefBooleanSingle(this, spName, key, def))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, new ErrorConsumer());
    }

    /**
     * Passing this to subscribe keeps a failed read from reaching RxJava's global error handler;
     * because it ignores the error, the callback simply never runs.
     */
    class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {

        }
    }

    /**
     * Returns immediately, and DataResetTask receives the string on an io-scheduler worker.
     */
    public void writeStringToFile(String toWrite) {
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new DataResetTask(this, toWrite, worker));
    }

    public SharedPreferences getSharedPreferences(String spName){
        AppGlobals.get();
        throw null;
    }

    /**
     * Returns def when the key is absent, following SharedPreferences.
     */
    public String getSpStringValue(String spName,String key,String def){
        return getSharedPreferences(spName).getString(key,def);
    }

    public boolean getSpBooleanValue(String spName,String key,boolean def){
        return getSharedPreferences(spName).getBoolean(key,def);
    }

    /**
     * These getters return the lists themselves, not copies, so a caller's changes are seen by
     * this repository.
     */
    public ArrayList<Object> getListForSevenMin() {
        return listForSevenMin;
    }

    public ArrayList<Object> getListForShaper() {
        return listForShaper;
    }

    public ArrayList<Object> getListForBlaster() {
        return listForBlaster;
    }

    public ArrayList<WorkoutItemParcel> getFireBaseJsonData() {
        return mFireBaseJsonData;
    }

    public ArrayList<WorkoutItemParcel> getFireBaseJsonDataForSevenMin() {
        return mFireBaseJsonDataForSevenMin;
    }

    public ArrayList<WorkoutItemParcel> getFireBaseJsonDataForShaper() {
        return mFireBaseJsonDataForShaper;
    }

    public ArrayList<WorkoutItemParcel> getFireBaseJsonDataForBlaster() {
        return mFireBaseJsonDataForBlaster;
    }

    private void log(String log) {
    }

    /**
     * The menu is processed before the workout data, and each step handles its own exceptions.
     */
    public void initData() {
        
        getTeachList();
        getWorkoutData();

    }

    /**
     * 内部类实现单例模式
     */
    private static class DataRepositoryHolder
    {
        /**
         * Created when getInstance first triggers the holder's class initialization, which the JVM
         * performs once without extra locking.
         */
        public static final DataRepository INSTANCE = new DataRepository();
    }

    public static DataRepository getInstance()
    {
        return DataRepositoryHolder.INSTANCE;
    }

    /**
     * Public, so instances other than the singleton can be created, each with its own lists.
     */
    public DataRepository() {

    }


    public final File getCacheFile() {
        AppGlobals.get();
        throw null;
    }

    /**
     * Appends "\n" after every line, including the last, so the result ends with a newline even if
     * the file does not. On an error it returns whatever was read before the failure, possibly "".
     */
    private String readStringToFile(File file) {
        LogUtil.info("读取SD卡上的json文件");

        StringBuilder stringBuilder = new StringBuilder();

        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line + "\n");
            }
            bufferedReader.close();
            fileReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.info("读取SD卡上的json文件错误:" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.info("读取SD卡上的json文件错误:" + e.getMessage());
        }
        return stringBuilder.toString();
    }

}

package bradatra.gym.fitness.android.workoutapp.util.data;

/**
 * Contents of jsondata/app.json as parsed by Gson in DataManager. No field of it is read
 * anywhere, so none is declared.
 */
public class AppData {
}

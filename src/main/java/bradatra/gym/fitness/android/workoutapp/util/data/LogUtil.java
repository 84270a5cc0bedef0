package bradatra.gym.fitness.android.workoutapp.util.data;

/**
 * The info methods discard their input and the i methods hand on to them; TAG is not read here.
 */
public class LogUtil {

    public static String TAG = "fit";

    public static void info(String info){
    }

    public static void info(String tag, String info){
    }

    public static void i(String info) {
        info(info);
    }

    public static void i(String tag, String info) {
        info(tag, info);
    }
}

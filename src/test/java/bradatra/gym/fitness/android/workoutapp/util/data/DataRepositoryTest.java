/*
 * Runs a fresh DataRepository's initData under Robolectric and checks that it returns normally and
 * leaves getFireBaseJsonData null.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The workout repository's start, which falls back to its asset files. */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    @Test
    public void initDataWithoutItsAssetsLeavesTheListsEmpty() {
        DataRepository repository = new DataRepository();
        repository.initData();
        assertNull(repository.getFireBaseJsonData());
    }
}

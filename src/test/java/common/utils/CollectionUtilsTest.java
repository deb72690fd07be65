/*
 * Tests three CollectionUtils helpers under Robolectric with a plain Application: the stack of
 * live activities kept once register is called, reduce passing an accumulator from item to item,
 * and daysSince counting days back from a stored time. Each test stands alone. The activity test
 * calls register before it builds any activity, so both creates happen while the callbacks are in
 * place.
 */
package common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import common.utils.function.ReduceFunction;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionUtilsTest {

    @Test
    public void activityStackFollowsLifecycle() {
        // Registration must come before the activities below are created, or their creation would
        // happen before the helper is listening.
        CollectionUtils.register(RuntimeEnvironment.getApplication());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        // The most recently created activity is expected on top of the stack.
        assertSame(second.get(), CollectionUtils.getTopActivity());
        // The list is a copy: finishing while iterating does not break it.
        for (Activity activity : CollectionUtils.getActivities()) {
            activity.finish();
        }
        // Finishing alone is not expected to change the stack: the top is only expected to change
        // once the activity is destroyed, which brings the first one back up.
        second.destroy();
        assertSame(first.get(), CollectionUtils.getTopActivity());
        first.destroy();
        // With both activities destroyed the stack is empty, and getTopActivity is expected to
        // give null rather than throw.
        assertNull(CollectionUtils.getTopActivity());
    }

    @Test
    public void reduceFeedsEachResultBackInOrder() {
        // Batches of two, as AdCacheManager.requestConfigs batches config items.
        final List<List<Object>> sent = new ArrayList<>();
        // Trace: 1 goes into the empty list, 2 fills it to [1, 2], which is recorded and replaced
        // by a new list; 3 and 4 do the same; 5 is left alone in the last list, which reduce is
        // expected to return.
        Object rest = CollectionUtils.reduce(Arrays.asList(1, 2, 3, 4, 5), new ArrayList<Object>(), new ReduceFunction() {
            @Override
            @SuppressWarnings("unchecked")
            public Object apply(Object item, Object accumulated) {
                List<Object> batch = (List<Object>) accumulated;
                batch.add(item);
                if (batch.size() == 2) {
                    sent.add(batch);
                    return new ArrayList<Object>();
                }
                return batch;
            }
        });
        assertEquals(Arrays.asList(Arrays.<Object>asList(1, 2), Arrays.<Object>asList(3, 4)), sent);
        assertEquals(Arrays.<Object>asList(5), rest);
    }

    @Test
    public void daysSinceCountsCalendarDays() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // A time taken just now is zero days back.
        assertEquals(0, CollectionUtils.daysSince(System.currentTimeMillis()));
        // One calendar day back counts as exactly one day.
        assertEquals(1, CollectionUtils.daysSince(yesterday.getTimeInMillis()));
        // A time never stored (0) is long ago, so a first fetch always happens.
        assertTrue(CollectionUtils.daysSince(0L) > 0);
    }
}

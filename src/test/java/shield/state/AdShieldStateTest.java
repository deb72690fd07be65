/*
 * Checks that AdShieldState reports ads as shielded only after each of four networks has been
 * shielded through NetworkCpmManager, and that the fourth shield logs its stat. A dynamic proxy
 * implements AdCacheEntry to record logStat calls. The shared singletons are reset in a finally
 * block so later tests start clean.
 */
package shield.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ad.cache.provider.AdConfigProvider;
import app.ad.cpm.NetworkCpmManager;
import app.core.ad.AdCacheEntry;
import platform.util.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdShieldStateTest {

    @Test
    public void cpmShieldOfEveryNetworkShieldsAds() {
        // Gives NetworkUtils a context before the shield calls below run.
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        final List<String> stats = new ArrayList<>();
        // Every method of the proxy returns null; logStat calls are recorded as "first
        // argument/second argument".
        AdConfigProvider.Holder.INSTANCE.cacheEntry = (AdCacheEntry) Proxy.newProxyInstance(
                AdCacheEntry.class.getClassLoader(), new Class<?>[] {AdCacheEntry.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("logStat")) {
                        stats.add(args[0] + "/" + args[1]);
                    }
                    return null;
                });
        AdShieldState state = AdShieldState.Holder.INSTANCE;
        // Ids shielded by earlier runs would otherwise count toward the four.
        state.shieldedIds.clear();
        try {
            // Before each shield the state is still unshielded, so ids 1 to 3 alone are not
            // enough; only after id 4 is the state expected to be shielded.
            for (int id = 1; id <= 4; id++) {
                assertFalse(state.isShielded(null));
                NetworkCpmManager.shieldSdk(NetworkCpmManager.InstanceHolder.INSTANCE,
                        new NetworkCpmManager.NetworkCpmEntry(id, "n" + id, 1, "k" + id, 0, 0, 0, 0), "test");
            }
            assertTrue(state.isShielded(null));
            // The fourth recorded stat is expected to name id 4.
            assertEquals("yangmaodang_event/yangmaodang_event_ad_4", stats.get(3));
        } finally {
            // The singleton entry is cleared even if an assertion failed, so the proxy does not
            // leak into other tests.
            AdConfigProvider.Holder.INSTANCE.cacheEntry = null;
            state.shieldedIds.clear();
        }
    }
}

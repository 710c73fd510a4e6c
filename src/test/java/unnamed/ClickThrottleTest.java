package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @Test
    public void permissionDialogIsAllowedOncePerWindowSharedWithTheToolFlavour() throws InterruptedException {
        Thread.sleep(1100);
        assertTrue(ClickThrottle.isPermissDialogEnabled());
        assertFalse(ClickThrottle.isPermissDialogEnabled());
        assertFalse(ClickThrottle.canShowDialog1());
        Thread.sleep(1100);
        assertTrue(ClickThrottle.canShowDialog1());
        assertFalse(ClickThrottle.isPermissDialogEnabled());
    }
}

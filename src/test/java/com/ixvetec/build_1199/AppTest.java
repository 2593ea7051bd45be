/*
 * Checks under Robolectric that once the application starts as App, ServicesManager holds a global
 * context and ErrorMessageMapper resolves a known code, the same two effects
 * NetworkConfig.configure produces.
 */
package com.ixvetec.build_1199;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvetec.error.ErrorCodes;
import com.ixvetec.error.ErrorMessageMapper;
import com.ixvetec.util.ServicesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startConfiguresTheGlobalContextAndErrorMessages() {
        // Robolectric builds the application itself, so the checks below see whatever its start
        // did.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(ServicesManager.getGlobalContext());
        assertEquals("Could not connect to the server.",
                ErrorMessageMapper.getErrorMessage(ErrorCodes.CONNECTION_ERROR_CODE));
    }
}

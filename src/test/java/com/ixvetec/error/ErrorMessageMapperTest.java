/*
 * Checks ErrorMessageMapper's lookups against the app's string resources: known codes give their
 * resource text, unknown or null codes give the generic message formatted with the code, and, by
 * reflection, every ErrorCodes constant maps to a message of its own.
 */
package com.ixvetec.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.ixvetec.build_1199.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** ErrorMessageMapper as App's start initialised it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessageMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void knownCodesGiveTheirMessagesAndOthersTheGenericOne() {
        assertEquals(context.getString(R.string.badlogin_error_message),
                ErrorMessageMapper.getErrorMessage(ErrorCodes.BADLOGIN_ERROR_CODE));
        // pm_adminoff is not among the ErrorCodes constants, so the mapper also resolves codes
        // beyond that class.
        assertEquals(context.getString(R.string.pms_disabled),
                ErrorMessageMapper.getErrorMessage("pm_adminoff"));
        assertEquals("Unknown error (xyz)", ErrorMessageMapper.getErrorMessage("xyz"));
        // A null code is formatted as the word null rather than throwing.
        assertEquals("Unknown error (null)", ErrorMessageMapper.getErrorMessage(null));
    }

    @Test
    public void everyErrorCodeHasAMessageOfItsOwn() throws Exception {
        Field[] codes = ErrorCodes.class.getFields();
        Set<String> messages = new HashSet<String>();
        for (Field field : codes) {
            String code = (String) field.get(null);
            String message = ErrorMessageMapper.getErrorMessage(code);
            // Fails, naming the field, when the code falls back to the generic text.
            assertNotEquals(field.getName(),
                    context.getString(R.string.generic_unknown_error_message, code), message);
            messages.add(message);
        }
        // Equal sizes mean no two codes share a message, since a shared message shrinks the set.
        assertEquals(codes.length, messages.size());
    }
}

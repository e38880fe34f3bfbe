/*
 * Checks that SecurityService keeps account key material in a store that separate service
 * instances share. Two accounts are stored through two instances, and a third instance must list
 * both in the order they were stored. After one account is removed, new instances must list only
 * the other.
 */
package it.telvoro.id.business.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import it.telvoro.id.business.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityServiceTest {
    @Test
    public void storedAccountIsListedUntilRemoved() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        // The key arrays have different lengths for each account; only the license strings are
        // asserted afterwards.
        new SecurityService(context).storeKeyMaterial("1234567890", new byte[]{1, 2, 3}, new byte[]{4, 5});
        new SecurityService(context).storeKeyMaterial("2222222222", new byte[]{6}, new byte[]{7});

        // A fresh service reads the store file back.
        SecurityService service = new SecurityService(context);
        assertEquals(2, service.listAccounts().size());
        // The first account stored comes first in the list.
        Account first = service.listAccounts().get(0);
        assertEquals("1234567890", first.getLicense());
        assertTrue(service.isRegistered("1234567890"));

        service.removeAccount("1234567890");
        // Each check uses a new instance, so the removal must have reached the store itself, not
        // only the object that removed it.
        assertEquals("2222222222", new SecurityService(context).listAccounts().get(0).getLicense());
        assertEquals(1, new SecurityService(context).listAccounts().size());
    }
}

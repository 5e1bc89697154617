/*
 * Checks by reflection that the generated build constants match this app's package and build type,
 * and that every resource id in each nested R class has top byte 0x7f and a type byte unique to
 * that class.
 */
package com.veltera.kiosk5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class KioskTest {
    @Test
    public void buildConfigNamesThisApp() throws Exception {
        // read at run time: javac would copy the constants into this class
        assertEquals(R.class.getPackage().getName(), value("APPLICATION_ID"));
        // DEBUG must be true exactly when the build type is debug.
        assertEquals("debug".equals(value("BUILD_TYPE")), value("DEBUG"));
    }

    private static Object value(String name) throws Exception {
        return BuildConfig.class.getField(name).get(null);
    }

    @Test
    public void everyResourceIdIsAnAppIdOfItsOwnType() throws Exception {
        Set<Integer> types = new HashSet<>();
        Class<?>[] classes = R.class.getDeclaredClasses();
        assertTrue(classes.length > 0);
        for (Class<?> type : classes) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // Bits 16 to 23 hold the type, so 0x7f020001 gives 0x02.
                int idType = (id >> 16) & 0xff;
                // The unsigned shift reads the top byte without sign extension.
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    typeByte = idType;
                }
                assertEquals(name, (int) typeByte, idType);
            }
            assertTrue(type.getSimpleName() + " has no ids", typeByte != null);
            // add returns false if an earlier class already used this type byte.
            assertTrue(type.getSimpleName() + " shares a type byte", types.add(typeByte));
        }
    }
}

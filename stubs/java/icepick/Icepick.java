// Stand-in for Icepick (icepick), written for this project: saves and restores a target's fields
// annotated with @State into the instance-state Bundle, by reflection.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

public class Icepick {

    public static void saveInstanceState(Object target, Bundle state) {
        if (state == null) return;
        // Fields are read and written by reflection with setAccessible, so private @State fields
        // work in this stub, unlike Icepick, whose generated helpers reject private fields.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(State.class)) continue;
                Object value = get(f, target);
                String key = c.getName() + "." + f.getName();
                if (value instanceof Parcelable) state.putParcelable(key, (Parcelable) value);
                else if (value == null || value instanceof Serializable) state.putSerializable(key, (Serializable) value);
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                String key = c.getName() + "." + f.getName();
                if (!f.isAnnotationPresent(State.class) || !state.containsKey(key)) continue;
                try {
                    f.setAccessible(true);
                    f.set(target, state.get(key));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static Object get(Field f, Object target) {
        try {
            f.setAccessible(true);
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

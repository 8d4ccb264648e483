/*
 * Stores the signed-in user and their unit list in the shared preferences as Gson JSON under
 * "user_item" and "unit_items", along with plain string and boolean entries. Reads never return
 * null: a missing user becomes a stored placeholder with id 0, which hasUser treats as no user,
 * and a missing unit list becomes an empty one. Every write commits synchronously, and initPrefs
 * must have run first.
 */
package tech.gartafen.androidapp.config;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import tech.gartafen.androidapp.model.response.owners.OwnerListResponse;
import tech.gartafen.androidapp.model.Community;
import tech.gartafen.androidapp.model.User;

public class UserSession extends AppPreferences {


    public static String getString(String key)
    {
        return getPrefs().getString(key, "");
    }

    /**
     * Scans the stored units in order; if none matches, a new empty Community is returned rather
     * than null.
     */
    public static Community findUnitItem(int unitId) {
        for (Community communityItem : getUnitItems().owners)
            if (communityItem.id == unitId)
                return communityItem;
        return new Community();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        editor.commit();
    }

    public static void putBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveUserItem(User user)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("user_item", new Gson().toJson(user));
        editor.commit();
    }

    public static void saveUnitItems(OwnerListResponse ownerListResponse)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("unit_items", new Gson().toJson(ownerListResponse));
        editor.commit();
    }

    public static boolean hasUser()
    {
        // Reading the user may first write the placeholder, so this call can change storage.
        return getUserItem().id != 0;
    }

    public static boolean getBoolean(String key)
    {
        return getBooleanOr(key, false);
    }

    public static boolean getBooleanOr(String key, boolean defaultValue)
    {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static int getUserId()
    {
        return getUserItem().id;
    }

    public static User getUserItem()
    {
        String string = getPrefs().getString("user_item", "");

        // No saved user yet: store a placeholder user with id 0
        if(string == null || string.equals("")) {
            string = "{\"id\": "+0+",\n" +
                    " \"name\": "+"Acme"+"}";
            putString("user_item", string);}

        return new Gson().fromJson(string, User.class);
    }

    public static OwnerListResponse getUnitItems()
    {
        // Gson returns null for an empty string, which is what a missing "unit_items" gives, and
        // that case becomes an empty owners list.
        OwnerListResponse ownerListResponse = new Gson().fromJson(getPrefs().getString("unit_items", ""), OwnerListResponse.class);
        if (ownerListResponse == null) {
            ownerListResponse = new OwnerListResponse();
            ownerListResponse.owners = new ArrayList<Community>();
        }
        return ownerListResponse;
    }

    public static void clearAll() {
        // Removes every key in the default preferences, not just the session ones.
        UserSession.getPrefs().edit().clear().commit();
    }
}

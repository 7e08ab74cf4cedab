/*
 * Sets up the app process: onCreate publishes the instance and four SharedPreferences wrappers
 * through static fields, registers a lifecycle listener that keeps the list of live activities,
 * and installs the download singleton. The activity list backs currentActivity, hasActivity and
 * the two finish methods, and BaseGsonGet uses currentActivity to place its loading tip. The
 * static fields stay null until onCreate has run, so code that can run earlier must check them.
 * Each nested class wraps its own preference files with typed getters and savers.
 */
package com.belrivel.youke.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belrivel.youke.conn.MembeLoginJson;
import com.fenrilio.helper.app.AppApplication;
import com.google.gson.Gson;
import com.liulishuo.okdownload.OkDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplication extends AppApplication {

    public static MyApplication INSTANCE;
    public static UserPreference preference;
    public static PhonePwPreference phonePw;
    public static CheckPreference check;
    public static GuidePreference guidePre;

    /** The open activities, oldest first. */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        preference = new UserPreference(this);
        phonePw = new PhonePwPreference(this);
        check = new CheckPreference(this);
        guidePre = new GuidePreference(this);
        // Activities join the list when created and leave it when destroyed, so it holds every
        // created, not yet destroyed activity in creation order; finishing ones stay listed until
        // destroyed, which is why the lookups below check isFinishing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(this).build());
        } catch (RuntimeException e) {
            // already set (e.g. by an earlier start in the same process)
        }
    }

    /** The newest activity that is not finishing, or null. */
    public Activity currentActivity() {
        // Walks from the newest entry down and skips finishing ones; e.g. with [Main, Detail]
        // where Detail is finishing, Main is returned, and an empty list gives null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Compares the exact class, so an instance of a subclass of cls does not match;
            // finishing instances are ignored.
            if (activity.getClass() == cls && !activity.isFinishing()) return true;
        }
        return false;
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy so the list can change during the loop; every instance of exactly cls is
        // finished, not just the newest.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) activity.finish();
        }
    }

    public void finishAllActivity() {
        // Also calls finish on activities already finishing; entries leave the list only once each
        // is destroyed.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    /** Folder of the downloaded chapter documents. */
    public String getAppFolder() {
        // The folder is created under getAppRoot if needed on every call, so callers get a path
        // that exists when creation succeeds.
        File folder = new File(getAppRoot(), "download");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** The session of the logged-in member and the search history. */
    public static class UserPreference {
        /**
         * sp holds the session, site holds values that outlive logout since clear only empties sp,
         * and history holds the search list as one JSON array.
         */
        private final SharedPreferences sp, site, history;

        UserPreference(Context context) {
            sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            site = context.getSharedPreferences("site", Context.MODE_PRIVATE);
            history = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        }

        /** "" when logged out. */
        public String getUid() {
            return sp.getString("uid", "");
        }

        public void saveUid(String uid) {
            sp.edit().putString("uid", uid).apply();
        }

        public void saveMphone(String mphone) {
            sp.edit().putString("mphone", mphone).apply();
        }

        public void saveHxPw(String password) {
            sp.edit().putString("hxpw", password).apply();
        }

        public void saveLoginInfo(MembeLoginJson.Resp resp) {
            MembeLoginJson.Resp.DataBean data = resp.getData();
            // The uid falls back to mid when the reply has no id; the phone and nickname are
            // written as given.
            sp.edit().putString("uid", data.getId() != null ? data.getId() : data.getMid())
                    .putString("mphone", data.getMphone())
                    .putString("nickname", data.getNickname())
                    .apply();
            // the help page is the site's, kept after logout
            site.edit().putString("help", data.getHelp()).apply();
        }

        public String getNickname() {
            return sp.getString("nickname", "");
        }

        public String getHelpUrl() {
            return site.getString("help", "");
        }

        /** Newest first; a new list the caller may change. */
        public List<String> getHistory() {
            // An absent items key reads as an empty array; copying into an ArrayList makes the
            // result resizable, which putHistory relies on when it adds and removes.
            String[] items = new Gson().fromJson(history.getString("items", "[]"), String[].class);
            return new ArrayList<>(Arrays.asList(items));
        }

        /** Puts keyword first (moving it if present) and keeps at most maxCount entries. */
        public void putHistory(String keyword, int maxCount) {
            // Example with history [a, b, c] and maxCount 3: putHistory("b") gives [b, a, c];
            // putHistory("d") gives [d, a, b, c], then trimming drops c to leave [d, a, b]. A
            // maxCount of 0 or less empties the list, new keyword included.
            List<String> items = getHistory();
            items.remove(keyword);
            items.add(0, keyword);
            while (items.size() > maxCount) items.remove(items.size() - 1);
            history.edit().putString("items", new Gson().toJson(items)).apply();
        }

        /** Logs out: forgets the session. */
        public void clear() {
            // Only the session file is cleared; the help URL in site and the search history
            // survive.
            sp.edit().clear().apply();
        }

        public void clearHistory() {
            history.edit().clear().apply();
        }
    }

    /** The phone and password remembered for the login screen. */
    public static class PhonePwPreference {
        private final SharedPreferences sp;

        PhonePwPreference(Context context) {
            sp = context.getSharedPreferences("phone_pw", Context.MODE_PRIVATE);
        }

        public String getLphone() {
            return sp.getString("phone", "");
        }

        public String getLpw() {
            return sp.getString("pw", "");
        }

        public void savePpw(String phone, String password) {
            sp.edit().putString("phone", phone).putString("pw", password).apply();
        }
    }

    /** The review version code: when it equals the installed one, live wording becomes video wording. */
    public static class CheckPreference {
        private final SharedPreferences sp;

        CheckPreference(Context context) {
            sp = context.getSharedPreferences("check", Context.MODE_PRIVATE);
        }

        public int getCheckNum() {
            // -1 when no code has been saved yet.
            return sp.getInt("check", -1);
        }

        public void saveCheckNum(int check) {
            sp.edit().putInt("check", check).apply();
        }
    }

    /** Whether the guide is still to be shown (first launch). */
    public static class GuidePreference {
        private final SharedPreferences sp;

        GuidePreference(Context context) {
            sp = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        }

        public boolean getFirst() {
            // Defaults to true, so a fresh install reports the guide as pending until
            // saveFirst(false) is called.
            return sp.getBoolean("first", true);
        }

        public void saveFirst(boolean first) {
            sp.edit().putBoolean("first", first).apply();
        }
    }
}

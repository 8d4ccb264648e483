/*
 * Fluent builder for starting screens. IntentBuilderFactory.with(context) creates it, and each
 * setter records the target class, one of two string tags or one of two optional bundles, then
 * returns the same builder for chaining. build, buildWithFlags, start or startWithFlags then turn
 * the recorded values into an Intent and, for the start methods, launch it with the same context.
 */
package tech.gartafen.androidapp.vendor.android.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the Intent of a BaseActivity screen with the extras it reads: activity_tag,
 * fragment_name, activity_bundle and fragment_bundle. The set* names are a second API for the
 * same builder (group tag = activity tag, page tag = fragment name, extras = fragment bundle).
 */
public class IntentBuilder {

    private final Context context;
    private Class<?> target;
    private String activityTag;
    private String fragmentName;
    private Bundle activityBundle;
    private Bundle fragmentBundle;

    /**
     * Package-private, so code outside this package gets builders through
     * IntentBuilderFactory.with.
     */
    IntentBuilder(Context context) {
        this.context = context;
    }

    public static class IntentBuilderFactory {
        public static IntentBuilder with(Context context) {
            return new IntentBuilder(context);
        }
    }

    public IntentBuilder target(Class<?> target) {
        this.target = target;
        return this;
    }

    public IntentBuilder activityTag(String activityTag) {
        this.activityTag = activityTag;
        return this;
    }

    public IntentBuilder fragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
        return this;
    }

    public IntentBuilder activityBundle(Bundle activityBundle) {
        this.activityBundle = activityBundle;
        return this;
    }

    public IntentBuilder fragmentBundle(Bundle fragmentBundle) {
        this.fragmentBundle = fragmentBundle;
        return this;
    }

    public IntentBuilder setActivity(Class<?> target) {
        return target(target);
    }

    public IntentBuilder setGroupTag(String groupTag) {
        return activityTag(groupTag);
    }

    public IntentBuilder setPageTag(String pageTag) {
        return fragmentName(pageTag);
    }

    public IntentBuilder setExtras(Bundle extras) {
        return fragmentBundle(extras);
    }

    public Intent build() {
        Intent intent = new Intent(context, target);
        // Both tag extras are put even when unset, as null, while each bundle is added only when
        // one was given, so its key is absent otherwise.
        intent.putExtra("activity_tag", activityTag);
        intent.putExtra("fragment_name", fragmentName);
        if (activityBundle != null) intent.putExtra("activity_bundle", activityBundle);
        if (fragmentBundle != null) intent.putExtra("fragment_bundle", fragmentBundle);
        return intent;
    }

    public Intent buildWithFlags(int flags) {
        // addFlags ORs the given flags onto the built Intent, for example FLAG_ACTIVITY_NEW_TASK |
        // FLAG_ACTIVITY_CLEAR_TASK to start on a fresh task.
        return build().addFlags(flags);
    }

    public void start() {
        // Each call builds a new Intent from the current fields, so the builder can be reused or
        // changed between starts.
        context.startActivity(build());
    }

    public void startWithFlags(int flags) {
        context.startActivity(buildWithFlags(flags));
    }
}
